/*
 * Stand-in for the JAI codec's ImageCodec: only what TIFFImage uses. The real work of the codec
 * is handed to the JDK's own TIFF reader and writer (javax.imageio, format "tiff").
 */
package com.braridex.imageGS.IMGFileIO.JAI;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Makes TIFF decoders and encoders. TIFF is the only codec here, so the name is not looked at.
 */
public final class ImageCodec {
    private ImageCodec() {
    }

    /**
     * @param param  decoding options; none are supported, TIFFImage passes null
     */
    public static ImageDecoder createImageDecoder(String name, File src, Object param) throws IOException {
        // Name ignored; JAI returns null for unknown codecs.
        return new ImageDecoder(src);
    }

    public static ImageEncoder createImageEncoder(String name, OutputStream dst, TIFFEncodeParam param) {
        return new ImageEncoder(dst, param);
    }
}
