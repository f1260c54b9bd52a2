/*
 * Opens a visible Swing window titled title that shows fname, loaded through JPEGImage's image
 * panel, and rewraps any failure as ImageGSException prefixed with the method name.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class JPEGViewer extends JFrame{

	private JPEGViewer()
	{
		
	}
	
	public static void run(String fname, String title)
	throws ImageGSException
	{
		try
		{
			JPEGImage jf = new JPEGImage(fname);
			jf.getBufferedImage();
		
			JFrame fr = new JFrame(title);
			fr.getContentPane().add(jf.getImagePanel(), BorderLayout.CENTER);
			fr.pack();
			fr.setVisible(true);			
		}
		catch(Exception e)
		{
			throw new ImageGSException("JPEGViewer.run() >> "+e.getMessage());
		}
	}
}
