package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.image.BufferedImage;

/**
 * Static helper that opens one image file in a one-cell TMultiChannelViewer; it cannot be
 * instantiated.
 */
public class TIMGViewer {
    private TIMGViewer() {
        ;
    }

    /**
     * Run TMultiChannelViewer
     *
     * @param fname file name
     */
    static public void run(String fname) throws ImageGSException {
        run(fname, fname, fname);
    }

    /**
     * Run TMultiChannelViewer
     *
     * @param fname file name
     * @param captionTitle  caption title 
     */
    static public void run(String fname, String captionTitle) throws ImageGSException {
        run(fname, captionTitle, captionTitle);
    }
    /**
     * Run TMultiChannelViewer
     *
     * @param fname file name
     * @param captionTitle  caption title 
     * @param imageTitle  image title 
     */
    static public void run(String fname, String captionTitle, String imageTitle) throws ImageGSException {
        String ExtName = "";
        int ExtName_start = fname.lastIndexOf(".");
        ExtName = fname.substring(ExtName_start+1);
        // Extensions longer than four characters are rejected before the format is looked up.
        if (ExtName.length() > 4) 
            throw new ImageGSException("TIMGViewer.run() >> " + fname + " " + "This format is not support.");

        String LowerString = ExtName.toLowerCase();
        if (LowerString.equals("raw"))
            throw new ImageGSException("TIMGViewer.run() >> " + fname + " not support raw format ");

        // -1 is passed for the dimensions, which are only read on the raw path excluded above.
        run(fname, captionTitle, imageTitle, -1, -1);
    }

    /**
     * Run TMultiChannelViewer
     *
     * @param fname file name
     * @param height number of rows
     * @param width number of cols
     */
    static public void run(String fname, String captionTitle, int height, int width) throws ImageGSException {
        run(fname, captionTitle, captionTitle, height, width);
    }
    /**
     * Run TMultiChannelViewer
     *
     * @param fname file name
     * @param captionTitle  caption title 
     * @param imageTitle  image title 
     * @param height number of rows
     * @param width number of cols
     *
     */
    static public void run(String fname, String captionTitle, String imageTitle, int height, int width) throws ImageGSException {
        String ExtName = "";
        int ExtName_start = fname.lastIndexOf(".");
        ExtName = fname.substring(ExtName_start+1);
        if (ExtName.length() > 4) 
            throw new ImageGSException("TIMGViewer.run() >> " + fname + " " + "This format is not support.");

        String LowerString = ExtName.toLowerCase();

        IMGFileIO img = new IMGFileIO();
        BufferedImage bi = null;
        if (LowerString.equals("ppm") || LowerString.equals("jpg") 
                    || LowerString.equals("png") || LowerString.equals("bmp") || LowerString.equals("gif")) {
            img.readFileName(fname);  
            bi = img.getBufferedImage();
        } else if (LowerString.equals("pgm")) {
            PGMImage pgmImage = new PGMImage(fname);
            bi = pgmImage.getBufferedImage();
        } else if (LowerString.equals("raw")) {
            img.readRAW(fname, height, width);                 
            img.readFileName(fname);  
            bi = img.getBufferedImage();
        } else {
            throw new ImageGSException("TIMGViewer.run() >> " + fname + " " + "This format is not support.");
        }

        // A 1x1 grid holds the single image at cell (0,0).
        TMultiChannelViewer mcv = new TMultiChannelViewer(1, 1);
        mcv.setPosition(0, 0, bi, imageTitle);

        mcv.run(captionTitle); 
    }
}
