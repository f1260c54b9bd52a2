package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Static helpers for the T* viewers: each returns a new TYPE_INT_RGB image holding the picture
 * with its title written in a white caption strip under it.
 */
public class TChannelViewer {
    private TChannelViewer() {
        ;
    }

    /**
     * Gray channel with a caption
     */
    static public BufferedImage makeBufferedImage(short[][] gray, String title) throws ImageGSException {
        Channel2BufferedImage cb = new Channel2BufferedImage();
        cb.gray(gray);
        return setBufferedImage(cb.getBufferedImage(), title);
    }

    /**
     * Color channels with a caption
     */
    static public BufferedImage makeBufferedImage(short[][] r, short[][] g, short[][] b, String title) throws ImageGSException {
        Channel2BufferedImage cb = new Channel2BufferedImage();
        cb.color(r, g, b);
        return setBufferedImage(cb.getBufferedImage(), title);
    }

    /**
     * The picture sits at the top-left; the result is as wide as the picture or the title,
     * whichever is wider, and one text line taller than the picture.
     */
    static public BufferedImage setBufferedImage(BufferedImage bi, String title) throws ImageGSException {
        if (bi == null)
            throw new ImageGSException("TChannelViewer.setBufferedImage() >> BufferedImage is null");

        // A 1x1 scratch image supplies a Graphics only to measure the default font before the
        // result size is known.
        Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
        FontMetrics fm = g.getFontMetrics();
        // The extra 4 pixels leave 2 above and below the text, as stringWidth + 4 leaves 2 on each
        // side.
        int captionHeight = fm.getHeight() + 4;
        int width = Math.max(bi.getWidth(), fm.stringWidth(title) + 4);
        g.dispose();

        BufferedImage result = new BufferedImage(width, bi.getHeight() + captionHeight, BufferedImage.TYPE_INT_RGB);
        g = result.getGraphics();
        g.setColor(Color.WHITE);
        // Filled white first so the caption strip and any area right of a narrower picture are
        // white, not black.
        g.fillRect(0, 0, width, result.getHeight());
        g.drawImage(bi, 0, 0, null);
        g.setColor(Color.BLACK);
        // drawString takes the baseline, so ascent is added to put the text top 2 pixels below the
        // picture.
        g.drawString(title, 2, bi.getHeight() + 2 + fm.getAscent());
        g.dispose();

        return result;
    }
}
