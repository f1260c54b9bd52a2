package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Reads a JPEG file through javax.imageio into a TYPE_INT_RGB image, and writes channels to a
 * JPEG file. The reader goes by the file's content, not its extension.
 */
public class JPEGImage {
	private String fname;

	private BufferedImage myBufferedImage = null;

	protected ImagePanel panel;

	/**
	 * Only stores the name. Nothing is read until getBufferedImage.
	 */
	public JPEGImage(String fname)
	throws ImageGSException {
		this.fname = fname;
	}

	/**
	 * Reads the file on the first call. Also creates the panel that getImagePanel returns.
	 */
	public BufferedImage getBufferedImage()
	throws ImageGSException {
		if(this.myBufferedImage == null)
			this.myBufferedImage = read(this.fname);

		// A new panel is built on every call, even when the image is cached; before the first call
		// getImagePanel returns null.
		this.panel = new ImagePanel(this.myBufferedImage);

		return this.myBufferedImage;
	}

	public JPanel getImagePanel(){
		return this.panel;
	}

	/**
	 * Any image javax.imageio can read, drawn into a TYPE_INT_RGB image, the only type
	 * BufferedImage2Channel takes.
	 */
	static BufferedImage read(String fname)
	throws ImageGSException {
		try {
			BufferedImage src = ImageIO.read(new File(fname));
			// ImageIO.read returns null when no installed reader accepts the file, so this turns
			// that into the format error.
			if(src == null)
				throw new IOException("This format is not support.");

			BufferedImage rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
			// Drawing onto a TYPE_INT_RGB canvas converts any source type; alpha is dropped, so
			// fully transparent pixels end up black.
			rgb.getGraphics().drawImage(src, 0, 0, null);
			return rgb;
		} catch (IOException e) {
			throw new ImageGSException(JPEGImage.class.getName() +
					" >> " + fname + " : " + e.getMessage());
		}
	}

	// save the RGB data specified
	public void save(short[][] OutRedChannel, short[][] OutGreenChannel, short[][] OutBlueChannel,
			int OutHeight, int OutWidth)
	throws ImageGSException {
		write(this.fname, "jpg", OutRedChannel, OutGreenChannel, OutBlueChannel, OutHeight, OutWidth);
	}

	/**
	 * Writes the top-left OutHeight x OutWidth of the channels in the given javax.imageio format.
	 */
	static void write(String fname, String format,
			short[][] OutRedChannel, short[][] OutGreenChannel, short[][] OutBlueChannel,
			int OutHeight, int OutWidth)
	throws ImageGSException {
		Channel2BufferedImage cb = new Channel2BufferedImage();
		cb.color(OutRedChannel, OutGreenChannel, OutBlueChannel);

		try {
			// A size larger than the channels makes getSubimage throw, wrapped below;
			// ImageIO.write returns false when no writer exists for format.
			if(!ImageIO.write(cb.getBufferedImage().getSubimage(0, 0, OutWidth, OutHeight), format, new File(fname)))
				throw new IOException("no writer for " + format);
		} catch (Exception e) {
			throw new ImageGSException(JPEGImage.class.getName() +
					" >> " + e.getMessage());
		}
	}
}
