package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

/**
 * BMP 轉 PNG
 */
public class Bmp2Png {


	private Bmp2Png()
	{
		
	}
	
	/**
	 * 讀入 BMP 檔, 以 PNG 格式存出. Jpeg2Png reads any format by its extension, so it does the work.
	 */ 
	public static void run(String src_fname,
			               String dest_fname)
	throws ImageGSException
	{
		// Any format IMGFileIO reads by extension works as the source, not only BMP.
		Jpeg2Png.run(src_fname, dest_fname);
	}		
}
