package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

/**
 * JPEG 轉 BMP
 */
public class Jpeg2Bmp {


	private Jpeg2Bmp()
	{
		
	}
	
	/**
	 * 讀入 JPEG 檔, 以 BMP 格式存出. Png2Bmp reads any format by its extension, so it does the work.
	 */ 
	public static void run(String src_fname,
			               String dest_fname)
	throws ImageGSException
	{
		// Any format IMGFileIO reads by extension works as the source, not only JPEG.
		Png2Bmp.run(src_fname, dest_fname);
	}		
}
