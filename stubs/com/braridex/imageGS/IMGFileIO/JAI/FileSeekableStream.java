/*
 * Stand-in for the JAI codec's FileSeekableStream: only what TIFFImage uses. The real work of the
 * codec is handed to the JDK's own TIFF reader and writer (javax.imageio, format "tiff").
 */
package com.braridex.imageGS.IMGFileIO.JAI;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * An open file. Opening a missing file throws FileNotFoundException.
 */
public class FileSeekableStream {
    private RandomAccessFile file;

    public FileSeekableStream(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
    }

    public void close() throws IOException {
        file.close();
    }
}
