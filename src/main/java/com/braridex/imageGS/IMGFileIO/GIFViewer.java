/*
 * Opens a visible Swing window titled title that shows fname, loaded through PNGImage's image
 * panel, and rewraps any exception as ImageGSException prefixed with the method name.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * 開視窗顯示影像
 */
public class GIFViewer extends JFrame{


	private GIFViewer()
	{
		
	}
	
	public static void run(String fname, String title)
	throws ImageGSException
	{
		try
		{
			PNGImage pf = new PNGImage(fname);
			pf.getBufferedImage();
		
			JFrame fr = new JFrame(title);
			fr.getContentPane().add(pf.getImagePanel(), BorderLayout.CENTER);
			fr.pack();
			fr.setVisible(true);			
		}
		catch(Exception e)
		{
			throw new ImageGSException("GIFViewer.run() >> "+e.getMessage());
		}
	}
}
