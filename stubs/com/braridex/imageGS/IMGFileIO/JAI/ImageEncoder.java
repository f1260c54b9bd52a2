/*
 * Stand-in for the JAI codec's ImageEncoder: only what TIFFImage uses. The real work of the
 * codec is handed to the JDK's own TIFF writer (javax.imageio, format "tiff").
 */
package com.braridex.imageGS.IMGFileIO.JAI;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes one image, then the param's extra images, as the pages of one TIFF file.
 */
public class ImageEncoder {
    private OutputStream out;
    private TIFFEncodeParam param;

    ImageEncoder(OutputStream out, TIFFEncodeParam param) {
        this.out = out;
        this.param = param;
    }

    /**
     * A failure of the writer, such as CCITT compression on a colour image, comes out as the
     * writer's IIOException. The output stream is flushed but not closed.
     */
    public void encode(RenderedImage im) throws IOException {
        // Without a registered TIFF writer this throws NoSuchElementException, unlike JAI, whose
        // encoder writes TIFF itself.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        try {
            writer.setOutput(ios);
            ImageWriteParam wp = writer.getDefaultWriteParam();
            String type = param.getCompressionType();
            if (type == null) {
                wp.setCompressionMode(ImageWriteParam.MODE_DISABLED);
            } else {
                wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                wp.setCompressionType(type);
            }

            writer.prepareWriteSequence(null);
            writer.writeToSequence(new IIOImage(im, null, null), wp);
            while (param.extraImages != null && param.extraImages.hasNext())
                writer.writeToSequence(new IIOImage((RenderedImage) param.extraImages.next(), null, null), wp);
            writer.endWriteSequence();
        } finally {
            writer.dispose();
            ios.close();
        }
    }
}
