/*
 * Reads a GIF file through IMGFileIO into separate red, green and blue channels and writes them
 * out with PNGImage.save, throwing ImageGSException up front when the source path does not exist.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.io.File;

/**
 * GIF 轉 PNG
 */
public class Gif2Png {


	private Gif2Png()
	{
		
	}
	
	/**
	 * 讀入 GIF 檔, 以 PNG 格式存出
	 */ 
	public static void run(String gif_fname,
			               String png_fname)
	throws ImageGSException
	{
		File fp_src = new File(gif_fname);
		
		if (!fp_src.exists())
			throw new ImageGSException("GIF2Png.run() >> "+
					                   gif_fname+" : "+
					                   " This file is not exist!");
		IMGFileIO img = new IMGFileIO();
		img.ReadGIF(gif_fname);
		
		PNGImage js = new PNGImage(png_fname);
		js.save(img.getRedChannel(),
				img.getGreenChannel(),
				img.getBlueChannel(),
				img.getHeight(), img.getWidth());	
	}		
}
