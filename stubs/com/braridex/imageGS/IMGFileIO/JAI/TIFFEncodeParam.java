/*
 * Stand-in for the JAI codec's TIFFEncodeParam: only what TIFFImage uses. The codes are those of
 * the TIFF Compression tag; each maps to a compression type of the JDK's TIFF writer.
 */
package com.braridex.imageGS.IMGFileIO.JAI;

import java.util.Iterator;

/**
 * Compression and extra pages for ImageEncoder.
 */
public class TIFFEncodeParam {
    public static final int COMPRESSION_NONE = 1;
    public static final int COMPRESSION_GROUP3_1D = 2;
    public static final int COMPRESSION_GROUP3_2D = 3;
    public static final int COMPRESSION_GROUP4 = 4;
    public static final int COMPRESSION_JPEG_TTN2 = 7;
    public static final int COMPRESSION_PACKBITS = 32773;
    public static final int COMPRESSION_DEFLATE = 32946;

    private int compression = COMPRESSION_NONE;
    Iterator extraImages = null;

    /**
     * Any code is stored, unlike JAI, which throws an Error for codes it does not list.
     */
    public void setCompression(int compression) {
        this.compression = compression;
    }

    /**
     * The images are written after the first one, as further pages.
     */
    public void setExtraImages(Iterator extraImages) {
        this.extraImages = extraImages;
    }

    /**
     * The JDK writer's compression type, or null for none (any code not listed).
     */
    String getCompressionType() {
        switch (compression) {
            case COMPRESSION_PACKBITS:
                return "PackBits";
            case COMPRESSION_GROUP3_1D:
                return "CCITT RLE";
            case COMPRESSION_GROUP3_2D:
                return "CCITT T.4";
            case COMPRESSION_GROUP4:
                return "CCITT T.6";
            case COMPRESSION_JPEG_TTN2:
                return "JPEG";
            case COMPRESSION_DEFLATE:
                return "Deflate";
            default:
                return null;
        }
    }
}
