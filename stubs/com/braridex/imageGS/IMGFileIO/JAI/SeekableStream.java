/*
 * Stand-in for the JAI codec's SeekableStream: only what TIFFImage uses. The real work of the
 * codec is handed to the JDK's own TIFF reader and writer (javax.imageio, format "tiff").
 */
package com.braridex.imageGS.IMGFileIO.JAI;

import java.io.InputStream;

/**
 * An input stream over a source that can be read again; here only closed.
 */
public abstract class SeekableStream extends InputStream {
}
