package com.braridex.imageGS.IMGFileIO;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * A panel that draws one image at its own size, at the top-left corner. The image is drawn on
 * every paint, so later changes to its pixels show on the next repaint.
 */
@SuppressWarnings("serial")
public class ImagePanel extends JPanel
{
	private BufferedImage bi;

	public ImagePanel(BufferedImage bi)
	{
		this.bi = bi;
		// Preferred size is the image size, so a packed window fits it exactly; a null image
		// throws NullPointerException here.
		setPreferredSize(new Dimension(bi.getWidth(), bi.getHeight()));
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.drawImage(bi, 0, 0, this);
	}
}
