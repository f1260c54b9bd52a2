/*
 * Dispatches a single file conversion by comparing the lowercased extensions of the source and
 * destination names and calling the matching converter class, with jpg and jpeg treated alike. A
 * missing source file, or an extension pair with no branch, raises ImageGSException.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.io.File;

/**
  *  which support conversionn
	   bmp    ---->       jpg
	   bmp    ---->       png
	   jpg    ---->       ppm
	   jpg    ---->       bmp
	   jpg    ---->       png
	   png    ---->       bmp
	   png    ---->       jpg
	   ppm    ---->       jpg
 */

public class ImageConvert
{
	private ImageConvert()
	{		
	}

	/**
	 * 依來源與目的副檔名選擇轉換方式
	 */
	public static void run(String src_fname,
			               String dest_fname) 
	        throws ImageGSException
	{
		int extName_start = 0;
		File fp = new File(src_fname);
		// The existence check runs first, so a missing source fails before any extension parsing.
		if (!fp.exists())
			throw new ImageGSException("ImageConvert.run() >>  This file is not exist!");
		
		/**
		 * 重新分析檔案類型
		 */
		extName_start = src_fname.lastIndexOf(".");
		// The extension is everything after the last dot, lowercased, so Photo.JPG gives jpg, and
		// a name with no dot yields the whole string, which then matches no branch.
		String src_ext = src_fname.substring(extName_start+1).toLowerCase();
		extName_start = dest_fname.lastIndexOf(".");
		String dest_ext = dest_fname.substring(extName_start+1).toLowerCase();
		
		// Branches are tried in order and the first match wins, while png to png, gif input or any
		// other pair falls through to the final throw.
		if (src_ext.equals("bmp") && (dest_ext.equals("jpg") || dest_ext.equals("jpeg")))
			Bmp2Jpeg.run(src_fname, dest_fname);
		else if (src_ext.equals("bmp") && dest_ext.equals("png"))
			Bmp2Png.run(src_fname, dest_fname);
		
		else if ((src_ext.equals("jpg") || src_ext.equals("jpeg")) && dest_ext.equals("bmp"))
			Jpeg2Bmp.run(src_fname, dest_fname);			
		else if ((src_ext.equals("jpg") || src_ext.equals("jpeg")) && dest_ext.equals("png"))
			Jpeg2Png.run(src_fname, dest_fname);
		else if ((src_ext.equals("jpg") || src_ext.equals("jpeg")) && dest_ext.equals("ppm"))
			Jpeg2Ppm.run(src_fname, dest_fname);
		
		else if (src_ext.equals("png") && dest_ext.equals("bmp"))
			Png2Bmp.run(src_fname, dest_fname);
		else if ((src_ext.equals("png")) && (dest_ext.equals("jpg") || dest_ext.equals("jpeg")))
			Png2Jpeg.run(src_fname, dest_fname);
		
		else if (src_ext.equals("ppm") && (dest_ext.equals("jpg") || dest_ext.equals("jpeg")))
					       Png2Jpeg.run(src_fname, dest_fname);
		else
		throw new ImageGSException("ImageConvert.run() >> The user's convert method is not support");
    }
}
