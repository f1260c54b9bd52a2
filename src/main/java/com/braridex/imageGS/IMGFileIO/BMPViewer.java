/*
 * Opens a titled window that shows a bitmap file after the image loader has decoded it onto its
 * panel.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * <p>Used to view a Bitmap file.
 */
public class BMPViewer extends JFrame {
	private BMPViewer() {}

	public static void run(String fname, String title) throws ImageGSException {
		try{
			BMPImage jf = new BMPImage(fname);
			jf.load();
			// Needed for its side effect: it builds the panel that getImagePanel returns, which
			// stays null until this runs.
			jf.getBufferedImage();
	
			JFrame fr = new JFrame(title);
			fr.getContentPane().add(jf.getImagePanel(), BorderLayout.CENTER); 
			fr.pack();
			fr.setVisible(true);
		}catch (Exception e){
			throw new ImageGSException("BMPViewer.run() >> " + e.getMessage());
		}
	}
}
