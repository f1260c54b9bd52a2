package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.io.File;

/**
 * PNG 轉 JPEG
 */
public class Png2Jpeg {


	private Png2Jpeg()
	{
		
	}
	
	/**
	 * 讀入 PNG 檔, 以 JPEG 格式存出
	 */ 
	public static void run(String src_fname,
			               String dest_fname)
	throws ImageGSException
	{
		File fp_src = new File(src_fname);
		
		// Only the source file is checked. The reader goes by the source's extension.
		if (!fp_src.exists())
			throw new ImageGSException("Png2Jpeg.run() >> "+
					                   src_fname+" : "+
					                   " This file is not exist!");
		// The source is read by its own extension, so any supported format works, not only PNG.
		IMGFileIO img = new IMGFileIO();
		img.readFileName(src_fname);
		
		// JPEG is lossy and holds no alpha, so saved pixels differ from the channels.
		JPEGImage js = new JPEGImage(dest_fname);
		js.save(img.getRedChannel(),
				img.getGreenChannel(),
				img.getBlueChannel(),
				img.getHeight(), img.getWidth());	
	}		
}
