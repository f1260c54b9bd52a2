package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

/**
 * BMP 轉 JPEG
 */
public class Bmp2Jpeg {


	private Bmp2Jpeg()
	{
		
	}
	
	/**
	 * 讀入 BMP 檔, 以 JPEG 格式存出. Png2Jpeg reads any format by its extension, so it does the work.
	 */ 
	public static void run(String src_fname,
			               String dest_fname)
	throws ImageGSException
	{
		// Any format IMGFileIO reads by extension works as the source, not only BMP.
		Png2Jpeg.run(src_fname, dest_fname);
	}		
}
