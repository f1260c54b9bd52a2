package com.braridex.imageGS.IMGFileIO;

import java.awt.image.BufferedImage;

/**
 * The panel BMPImage builds: an ImagePanel under the name BMPImage uses.
 */
@SuppressWarnings("serial")
public class BMPImagePanel extends ImagePanel
{
	/**
	 * Adds nothing to ImagePanel; sizing and drawing come from it.
	 */
	public BMPImagePanel(BufferedImage bi)
	{
		super(bi);
	}
}
