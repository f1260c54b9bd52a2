/*
 * Reads a TIFF file into per-page RenderedImages, splits one page into short channel arrays plus a
 * BufferedImage, and writes images back out as TIFF with a chosen compression. load() must run
 * first, because it fills the page array and the width and height fields that both split paths
 * use. splitImageData copies samples into gray or red, green and blue arrays, decides binary
 * versus gray from a histogram, and then builds bi from those arrays. fastSplitImageData instead
 * writes the raster straight into bi and sets fastSplit, so the channel getters rebuild their
 * arrays from bi on each call. The save methods share only compressMethod, which setCompressTIFF
 * sets.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.GeometryProc.Mirror;
import com.braridex.imageGS.IMGFileIO.JAI.FileSeekableStream;
import com.braridex.imageGS.IMGFileIO.JAI.ImageCodec;
import com.braridex.imageGS.IMGFileIO.JAI.ImageDecoder;
import com.braridex.imageGS.IMGFileIO.JAI.ImageEncoder;
import com.braridex.imageGS.IMGFileIO.JAI.TIFFEncodeParam;
import com.braridex.imageGS.Util.InitIMGBuf;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class TIFFImage {
    private String fname = null;

    /**
     * Size of page 0, set by load(); the split methods swap height and width while scanning and
     * swap them back before returning.
     */
    private int height = 0;
    private int width = 0;
    private int numPages = 0;
    private RenderedImage [] images = null;

    /**
     * Stays -1 until a split classifies the page; the channel getters reject only a mismatching
     * type, so at -1 they reject nothing and return whatever the arrays hold.
     */
    private int imageType = -1;

    private short grayChannel[][] = null;
    private short redChannel[][] = null;
    private short greenChannel[][] = null;
    private short blueChannel[][] = null;

    /**
     * Result of the last split; in fast mode it is also the source the channel getters rebuild
     * from.
     */
    private BufferedImage bi = null;

    /**
     * Instance constants, not static, so callers compare getImageType() against them through a
     * TIFFImage object.
     */
    public final int BINARY =    0;
    public final int GRAY =      1;
    public final int COLOR =     2;

    /**
     * Every scan compares values just copied from each other, so its test always holds and it
     * picks ROTATE_Y; ROTATE_N survives only as an initial value.
     */
    private final int ROTATE_N = 0;
    private final int ROTATE_Y = 1;

    private int rotateType = ROTATE_N;
    /**
     * Handed unchanged to TIFFEncodeParam by every save method; it stays 0 until setCompressTIFF
     * runs.
     */
    private int compressMethod = 0;
 
    /**
     * Set by fastSplitImageData and cleared by splitImageData(RenderedImage); while set, every
     * channel getter rebuilds its array from bi.
     */
    private boolean fastSplit = false;

    /**
     * Only stores the path; nothing is read until load().
     */
    public TIFFImage(String fname) throws ImageGSException {
        this.fname = fname;
    }
    public int getNumPages() {
        return numPages;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Read TIFF image
     */
    public void load() throws ImageGSException {
        // The decoder is created from the File itself, not from this stream; the stream is only
        // opened here and closed in finally.
        FileSeekableStream stream = null;

        try {
            File file = new File(fname);
            stream = new FileSeekableStream(file);
            ImageDecoder decoder = ImageCodec.createImageDecoder("tiff", file, null);

            // Every page is decoded up front; width and height come from page 0 alone.
            numPages = decoder.getNumPages();
            
            images = new RenderedImage[numPages];
            for (int i = 0; i < decoder.getNumPages(); i++) {
                images[i] = decoder.decodeAsRenderedImage(i);
            }

            height = images[0].getHeight();
            width  = images[0].getWidth();

        } catch (IOException e) {
            throw new ImageGSException(getClass().getName() + " >> " + e.getMessage());
        } finally {
            if (stream != null)
                try {
                    stream.close();
                } catch (IOException e) {
                    // A failure while closing is ignored, so it cannot replace the result or the
                    // wrapped error of the read.
                    ;
                }
        }
    }

    /**
     * Return RenderedImage
     */
    public RenderedImage[] getRenderImages() {
        // Returns the field itself, which is null until load() runs.
        return images;
    }

    /**
     * Return BufferedImage
     */
    public BufferedImage getBufferedImage() throws ImageGSException {
        return bi;
    }

    public short[][] getRedChannel() throws ImageGSException {
        if (imageType == GRAY || imageType == BINARY)
            throw new ImageGSException(getClass().getName() + " >> " + " gray image!");

        // In fast mode the full color split reruns on each call, so fetching red, green and blue
        // costs three passes over bi.
        if (fastSplit) {
            BufferedImage2Channel bc = new BufferedImage2Channel();
            bc.color(bi);
            redChannel = bc.getRedChannel();
        }

        return redChannel;
    }

    public short[][] getGreenChannel() throws ImageGSException {
        if (imageType == GRAY || imageType == BINARY)
            throw new ImageGSException(getClass().getName() + " >> " + " gray image!");

        if (fastSplit) {
            BufferedImage2Channel bc = new BufferedImage2Channel();
            bc.color(bi);
            greenChannel = bc.getGreenChannel();
        }
        return greenChannel;
    }

    public short[][] getBlueChannel() throws ImageGSException {
        if (imageType == GRAY || imageType == BINARY)
            throw new ImageGSException(getClass().getName() + " >> " + " gray image!");

        if (fastSplit) {
            BufferedImage2Channel bc = new BufferedImage2Channel();
            bc.color(bi);
            blueChannel = bc.getBlueChannel();
        }
        return blueChannel;
    }

    public short[][] getGrayChannel() throws ImageGSException {
        if (imageType == COLOR)
            throw new ImageGSException(getClass().getName() + " >> " + " color image!");

        // A binary page rebuilt here maps sample 1 to 255 and 0 to 0, whereas splitImageData
        // inverts binary pages so that 0 becomes 255.
        if (fastSplit) 
           grayChannel = getGrayChannel(bi, imageType);

        return grayChannel;
    }

    /**
     * Rebuilds a gray array from bi: binary samples are multiplied by 255, gray samples copied as
     * is, and the buffer is rotated afterwards.
     */
    private short[][] getGrayChannel(BufferedImage bi, int imageType) throws ImageGSException {
        short [][] image = null;
        try {
            int height = bi.getHeight();
            int width  = bi.getWidth();
            // These locals shadow the fields, so this scan changes neither rotateType nor the
            // object's size.
            int rotateType = ROTATE_N;
            int tmpHeight = width;
            int tmpWidth = height;
            if (tmpHeight == width && tmpWidth == height)
                rotateType = ROTATE_Y;
            else
                rotateType = ROTATE_N;

            if (rotateType == ROTATE_Y) {
                int tmp = height;
                height = width;
                width  = tmp;
            }

            // After the swap the buffer has one row per x: for bi 640 wide and 480 high it is 640
            // rows of 480.
            image = InitIMGBuf.ShortIMGBuf(height, width);

            Raster raster = bi.getData();
            int [] data = new int[3];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // getPixel takes x then y, so i walks columns of bi and j walks its rows,
                    // filling image[x][y].
                    data = raster.getPixel(i, j, (int[])null);
                    if (imageType == BINARY) {
                        image[i][j] = (short)(255 * data[0]);
                    } else if (imageType == GRAY) {
                        image[i][j] = (short)data[0];
                    }
                }
            }

            if (rotateType == ROTATE_Y) {
                image = rotate(image, height, width);
            }


        } catch (Exception e) {
            // Any exception, including a coordinate outside the raster, is printed and then
            // wrapped.
            e.printStackTrace();
            throw new ImageGSException(getClass().getName() + " >> " + e.getMessage());
        }

        return image;
    }

    /**
     * Split image data
     */
    public void splitImageData() throws ImageGSException {
        // Requires load() on a single-page file; zero or several pages throw here, so the next
        // test only ever sees 1.
        if (numPages != 1) 
            throw new ImageGSException(getClass().getName() + " >> " + " not support multi-TIFF");

        if (numPages == 1) 
            splitImageData(images[0]);
    }

    /**
     * False before any split; after splitImageData or searchBinaryGrayImage has run it is true,
     * since both always pick ROTATE_Y.
     */
    public boolean getRotateImage() {
        if (rotateType == ROTATE_Y)
            return true;

        else
            return false;
    }
    /**
     * Fast Split image data
     */
    public BufferedImage fastSplitImageData(RenderedImage image) throws ImageGSException {
        // bi is sized from the width and height fields set by load(), not from the size of the
        // passed image.
        try {
            int []rgba = null;
            fastSplit = true;

            Raster raster = image.getData();
            // The sample count of pixel (0,0) decides the path: 1 means gray or binary, 3 means
            // RGB, more than 3 is rejected.
            rgba = raster.getPixel(0, 0,(int[]) null);
            if (rgba.length > 3) {
                throw new ImageGSException(getClass().getName() + " >> " + " not support 32-bit in TIFF"); 
            } else if (rgba.length == 1) {
                // Fills grayChannel and sets imageType to BINARY or GRAY, leaving width and height
                // as they were.
                searchBinaryGrayImage(raster, rgba);
                // A 16-bit gray page keeps its samples in a 16-bit gray image.
                if (imageType == BINARY) 
                    bi = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_BYTE_BINARY);
                else if (imageType == GRAY) 
                    bi = new BufferedImage(getWidth(), getHeight(), raster.getSampleModel().getSampleSize(0) > 8
                                           ? BufferedImage.TYPE_USHORT_GRAY : BufferedImage.TYPE_BYTE_GRAY);
            } else if (rgba.length == 3) {
                imageType = COLOR;
                bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            }

            // A pixel with 2 samples matches no branch above, so setData runs on whatever bi held
            // before.
            bi.setData(raster);

        } catch (Exception e) {
            // The 32-bit rejection thrown above is caught here too, so its message reaches the
            // caller with the class-name prefix twice.
            throw new ImageGSException(getClass().getName() + " >> " + e.getMessage());
        }

        return bi;
    }
    /**
     * Split image data
     */
    public void splitImageData(RenderedImage image) throws ImageGSException {
        try {
            // Clearing fastSplit makes the getters return the arrays filled below.
            fastSplit = false;
            Raster raster = image.getData();
            int [] rgba = null;
            double alpha = 0;

            // The fields themselves are swapped: for a page 640 wide and 480 high, height becomes
            // 640 and width 480 until the swap back below.
            int tmpHeight = width;
            int tmpWidth = height;
            if (tmpHeight == width && tmpWidth == height)
                rotateType = ROTATE_Y;
            else
                rotateType = ROTATE_N;

            if (rotateType == ROTATE_Y) {
                int tmp = height;
                height = width;
                width  = tmp;
            }

            // The first pixel fixes which arrays are allocated; each later pixel is stored
            // according to its own sample count.
            rgba = raster.getPixel(0, 0,(int[]) null);
            if (rgba.length > 3) {
                throw new ImageGSException(getClass().getName() + " >> " + " not support 32-bit in TIFF");
            } else if (rgba.length == 1) {
                grayChannel = InitIMGBuf.ShortIMGBuf(height, width);
            } else if (rgba.length == 3 ){
                redChannel = InitIMGBuf.ShortIMGBuf(height, width);
                greenChannel = InitIMGBuf.ShortIMGBuf(height, width);
                blueChannel = InitIMGBuf.ShortIMGBuf(height, width);
            }

            // 256 bins; a sample of 256 or more (16-bit gray) is counted in the last bin, which is
            // all the binary test below needs.
            int [] histogram = new int[256];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // i is x and j is y, so every array is filled x-major, as grayChannel[x][y].
                    rgba = raster.getPixel(i, j,(int[]) null);

                    if (rgba.length == 1) {
                        imageType = GRAY;
                        grayChannel[i][j] = (short)rgba[0];
                        histogram[Math.min(rgba[0], 255)]++;
                    } else if (rgba.length == 3) {
                        imageType = COLOR;
                        redChannel[i][j] = (short)rgba[0];
                        greenChannel[i][j] = (short)rgba[1];
                        blueChannel[i][j] = (short)rgba[2];
                    }
                }
            }

            // a gray image using only the values 0 and 1 is treated as binary
            if (imageType == GRAY) {
                // Counts occupied bins from 2 upward: a page of only 0s and 1s gives 0 and becomes
                // BINARY, while one holding 0 and 255 gives 1 and stays GRAY.
                int pixels  = 0;
                for (int i = 2; i < 256; i++)
                    if (histogram[i] != 0) pixels++;

                if (pixels == 0)
                    imageType = BINARY;
            }

            if (imageType == BINARY) {
                // Maps 0 to 255 and every other value to 0, so a binary sample of 1 ends as 0.
                grayChannel = inverse(grayChannel);
            }

            if (rotateType == ROTATE_Y) {
                if (imageType == GRAY || imageType == BINARY) {
                    // rotate receives the swapped sizes that describe the x-major arrays.
                    grayChannel = rotate(grayChannel, height, width);
                } else if (imageType == COLOR){
                    redChannel = rotate(redChannel, height, width);
                    greenChannel = rotate(greenChannel, height, width);
                    blueChannel = rotate(blueChannel, height, width);
                }
                // Height and width were swapped for the scan above; swap them back, as
                // searchBinaryGrayImage does, so they describe the rotated channels.
                int tmp = height;
                height = width;
                width  = tmp;
            }

     


            // bi is built from the final arrays, so it includes the inversion and rotation done
            // above.
            Channel2BufferedImage cb = new Channel2BufferedImage();
            if (imageType == GRAY || imageType == BINARY) {
                cb.gray(grayChannel);
            } else if (imageType == COLOR) {
                cb.color(redChannel, greenChannel, blueChannel);
            }

            bi = cb.getBufferedImage();

        } catch (Exception e) {
            throw new ImageGSException(getClass().getName() + " >> " + e.getMessage());
        }
    }

    /**
     * Returns a new array; the row length is taken from the last row and used for every row.
     */
    private short [][] inverse(short [][] binaryImage) throws ImageGSException {
        int height = binaryImage.length;
        int width  = binaryImage[height-1].length;

        short [][] inverseBinaryImage =  InitIMGBuf.ShortIMGBuf(height, width);
      
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                inverseBinaryImage[i][j] = binaryImage[i][j] == 0 ?  (short)255 
                                                                            : (short)0;
            }
        }

        return inverseBinaryImage;
    }
    /**
     * Applies Mirror's FlipOP, transposes that result by hand into a width-by-height buffer, then
     * applies ReflectOP and returns its result; image is read as height rows of width values.
     */
    private short [][] rotate(short [][] image, int height, int width) throws ImageGSException {
        Mirror flip = new Mirror(image);
        flip.FlipOP(); 
        short [][] tmpImage1 = flip.getShortResultIMG();


        short [][] tmpImage2 = InitIMGBuf.ShortIMGBuf(width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                tmpImage2[j][i] = tmpImage1[i][j];
            } 
        }

        flip = new Mirror(tmpImage2);
        flip.ReflectOP();

        return flip.getShortResultIMG();
    }

    public int getImageType() {
        return imageType;
    }

    /**
     * image[0] is encoded as the first page and image[1] onward go in as extra pages through an
     * iterator, so the array needs at least one entry.
     */
    public void saveMultiBufferedImage(String fname, BufferedImage[] image) throws ImageGSException {
        OutputStream out = null;

        try {
            out = new FileOutputStream(fname);

            TIFFEncodeParam encodeParam = new TIFFEncodeParam();
            encodeParam.setCompression(compressMethod);
            ImageEncoder encoder = ImageCodec.createImageEncoder("TIFF", out, encodeParam);

            ArrayList arrayList = new ArrayList();
            for (int i = 1; i < image.length; i++) {
                arrayList.add(image[i]);
            }

            encodeParam.setExtraImages(arrayList.iterator());
            encoder.encode(image[0]);

            // A second close on a closed FileOutputStream has no effect; the close in finally is
            // the one that releases the file when encoding throws.
            out.close();
        } catch (IOException e) {
            throw new ImageGSException(getClass().getName() + " >> " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ;
                }
            }
        }
    }

    /**
     * Writes one single-page TIFF with the current compressMethod; FileOutputStream replaces any
     * file already at fname.
     */
    public void saveBufferedImage(String fname, BufferedImage image) throws ImageGSException {
        OutputStream out = null;

        try {
            out = new FileOutputStream(fname);

            TIFFEncodeParam encodeParam = new TIFFEncodeParam();
            encodeParam.setCompression(compressMethod);
            ImageEncoder encoder = ImageCodec.createImageEncoder("TIFF", out, encodeParam);
            encoder.encode(image);

            out.close();
        } catch (IOException e) {
            throw new ImageGSException(getClass().getName() + " >> " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ;
                }
            }
        }
    }

    /**
     * Same page layout as saveMultiBufferedImage, for RenderedImage pages such as those from
     * getRenderImages().
     */
    public void saveMultiRenderedImage(String fname, RenderedImage[] image) throws ImageGSException {
        OutputStream out = null;

        try {
            out = new FileOutputStream(fname);

            TIFFEncodeParam encodeParam = new TIFFEncodeParam();
            encodeParam.setCompression(compressMethod);
            ImageEncoder encoder = ImageCodec.createImageEncoder("TIFF", out, encodeParam);

            ArrayList arrayList = new ArrayList();
            for (int i = 1; i < image.length; i++) {
                arrayList.add(image[i]);
            }

            encodeParam.setExtraImages(arrayList.iterator());
            encoder.encode(image[0]);

            out.close();
        } catch (IOException e) {
            throw new ImageGSException(getClass().getName() + " >> " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ;
                }
            }
        }
    }

    /**
     * Single-page counterpart of saveMultiRenderedImage.
     */
    public void saveRenderedImage(String fname, RenderedImage image) throws ImageGSException {
        OutputStream out = null;

        try {
            out = new FileOutputStream(fname);

            TIFFEncodeParam encodeParam = new TIFFEncodeParam();
            encodeParam.setCompression(compressMethod);
            ImageEncoder encoder = ImageCodec.createImageEncoder("TIFF", out, encodeParam);
            encoder.encode(image);

            out.close();
        } catch (IOException e) {
            throw new ImageGSException(getClass().getName() + " >> " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ;
                }
            }
        }
    }
    public void setCompressTIFF() {
        // 7 matches no case, so this reaches the default branch and selects no compression.
        setCompressTIFF(7);
    }
    public void setCompressTIFF(int method) {
        // Codes 0 to 6 follow the list in printCompressTIFFMethod; any other code, negative ones
        // included, selects no compression.
        switch (method) {
            case 0:
                compressMethod = TIFFEncodeParam.COMPRESSION_NONE; 
                break;
            case 1:
                compressMethod = TIFFEncodeParam.COMPRESSION_PACKBITS;
                break;
            case 2:
                compressMethod = TIFFEncodeParam.COMPRESSION_GROUP3_1D;
                break;
            case 3:
                compressMethod = TIFFEncodeParam.COMPRESSION_GROUP3_2D;
                break;
            case 4:
                compressMethod = TIFFEncodeParam.COMPRESSION_GROUP4;
                break;
            case 5:
                compressMethod = TIFFEncodeParam.COMPRESSION_JPEG_TTN2;
                break;
            case 6:
                compressMethod = TIFFEncodeParam.COMPRESSION_DEFLATE;
                break;
            default:
                compressMethod = TIFFEncodeParam.COMPRESSION_NONE;
                break;
        }
    }
    public String printCompressTIFFMethod() {
        // Entries are appended with no separator, so they run together on one line.
        StringBuffer sb = new StringBuffer();

        sb.append("0 : No compression");
        sb.append("1 : Byte-oriented run-length encoding \"PackBits\" compression");
        sb.append("2 : Modified Huffman Compression (CCITT Run Length Encoding (RLE))");
        sb.append("3 : CCITT T.6 bilevel compression (Group 3 facsimile compression)");
        sb.append("4 : CCITT T.6 bilevel compression (Group 4 facsimile compression)");
        sb.append("5 : JPEG-in-TIFF compression");
        sb.append("6 : DEFLATE lossless compression (also known as \"Zip-in-TIFF\")");

        return sb.toString();
    }

    /*
     * Searc binary or gray image
     *
     * @param raster  raster 
     * @param rgba    pixel
     */
    private void searchBinaryGrayImage(Raster raster, int[] rgba) {
        // Same always-true test: the fields swap, the scan fills grayChannel x-major, and the swap
        // at the end restores them; grayChannel is left neither rotated nor inverted.
        int tmpHeight = width;
        int tmpWidth = height;
        if (tmpHeight == width && tmpWidth == height)
            rotateType = ROTATE_Y;
        else
            rotateType = ROTATE_N;

        if (rotateType == ROTATE_Y) {
            int tmp = height;
            height = width;
            width  = tmp;
        }

        grayChannel = InitIMGBuf.ShortIMGBuf(height, width);
        // GRAY is set before scanning; only the histogram test below can change it to BINARY.
        imageType = GRAY;

        int [] histogram = new int[256];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // The rgba argument is overwritten for each pixel; its incoming value served only
                // the caller's sample-count test.
                rgba = raster.getPixel(i, j,(int[]) null);
                grayChannel[i][j] = (short)rgba[0];
                histogram[Math.min(rgba[0], 255)]++;

            }
        }

        int pixels  = 0;
        for (int i = 2; i < 256; i++)
            if (histogram[i] != 0) pixels++;

        if (pixels == 0)
            imageType = BINARY;

        if (rotateType == ROTATE_Y) {
            int tmp = width;
            width = height;
            height = tmp;
        }
    }
}
