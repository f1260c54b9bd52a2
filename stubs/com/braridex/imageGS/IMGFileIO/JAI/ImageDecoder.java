/*
 * Stand-in for the JAI codec's ImageDecoder: only what TIFFImage uses. The real work of the
 * codec is handed to the JDK's own TIFF reader (javax.imageio, format "tiff").
 */
package com.braridex.imageGS.IMGFileIO.JAI;

import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Decodes every page of a TIFF file when it is made, and hands them out by page number.
 */
public class ImageDecoder {
    private ArrayList<RenderedImage> pages = new ArrayList<RenderedImage>();

    ImageDecoder(File src) throws IOException {
        ImageInputStream in = ImageIO.createImageInputStream(src);
        if (in == null)
            throw new IOException("cannot read " + src);
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        try {
            reader.setInput(in);
            int numPages = reader.getNumImages(true);
            for (int i = 0; i < numPages; i++)
                pages.add(reader.read(i));
        } finally {
            reader.dispose();
            in.close();
        }
    }

    public int getNumPages() throws IOException {
        return pages.size();
    }

    public RenderedImage decodeAsRenderedImage(int page) throws IOException {
        // Here a bad page throws IndexOutOfBoundsException; JAI's TIFF decoder throws IOException.
        return pages.get(page);
    }
}
