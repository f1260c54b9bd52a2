package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.io.File;

/**
 * JPEG 轉 PNG
 */
public class Jpeg2Png {


	private Jpeg2Png()
	{
		
	}
	
	/**
	 * 讀入 JPEG 檔, 以 PNG 格式存出
	 */ 
	public static void run(String src_fname,
			               String dest_fname)
	throws ImageGSException
	{
		File fp_src = new File(src_fname);
		
		// Only the source file is checked. The reader goes by the source's extension.
		if (!fp_src.exists())
			throw new ImageGSException("Jpeg2Png.run() >> "+
					                   src_fname+" : "+
					                   " This file is not exist!");
		// Height and width come from the read image, so the whole picture is saved.
		IMGFileIO img = new IMGFileIO();
		img.readFileName(src_fname);
		
		// The destination is written as PNG whatever its extension.
		PNGImage js = new PNGImage(dest_fname);
		js.save(img.getRedChannel(),
				img.getGreenChannel(),
				img.getBlueChannel(),
				img.getHeight(), img.getWidth());	
	}		
}
