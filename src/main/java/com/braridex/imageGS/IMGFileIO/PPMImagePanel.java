package com.braridex.imageGS.IMGFileIO;

import java.awt.image.BufferedImage;

/**
 * The panel PPMImage builds: an ImagePanel under the name PPMImage uses.
 */
@SuppressWarnings("serial")
public class PPMImagePanel extends ImagePanel
{
	/**
	 * Adds nothing to ImagePanel; sizing and drawing come from it.
	 */
	public PPMImagePanel(BufferedImage bi)
	{
		super(bi);
	}
}
