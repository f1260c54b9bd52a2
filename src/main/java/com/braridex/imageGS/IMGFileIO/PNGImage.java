package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Reads a PNG file (or any other file javax.imageio reads, such as GIF) into a TYPE_INT_RGB image,
 * and writes channels to a PNG file. Reading and writing are shared with JPEGImage.
 */
public class PNGImage {
	private String fname;

	private BufferedImage myBufferedImage = null;

	protected ImagePanel panel;

	/**
	 * Only stores the name. Nothing is read until getBufferedImage.
	 */
	public PNGImage(String fname)
	throws ImageGSException {
		this.fname = fname;
	}

	/**
	 * Reads the file on the first call. Also creates the panel that getImagePanel returns.
	 */
	public BufferedImage getBufferedImage()
	throws ImageGSException {
		if(this.myBufferedImage == null)
			this.myBufferedImage = JPEGImage.read(this.fname);

		// As in JPEGImage, a new panel is built on each call; getImagePanel is null until the
		// first.
		this.panel = new ImagePanel(this.myBufferedImage);

		return this.myBufferedImage;
	}

	public JPanel getImagePanel(){
		return this.panel;
	}

	// save the RGB data specified
	public void save(short[][] OutRedChannel, short[][] OutGreenChannel, short[][] OutBlueChannel,
			int OutHeight, int OutWidth)
	throws ImageGSException {
		// The image is built from the three channels, so the PNG written never has alpha.
		JPEGImage.write(this.fname, "png", OutRedChannel, OutGreenChannel, OutBlueChannel, OutHeight, OutWidth);
	}
}
