/*
 * Tells whether two image files hold the same pixels. It first checks that both names are
 * non-null, that both files exist, and that each extension is bmp, jpg, jpeg, png, ppm or gif in
 * any case. Each file is then read through one IMGFileIO, and its red, green and blue short
 * channels are taken. The matching channels of the two files are compared pair by pair with
 * DiffIMGBuf.comp.
 */
package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.IMGFileIO.IMGFileIO;

import java.io.File;

/**************************************************************
* :: DiffIMG.java::
*
*		
** Description
	The DiffIMG class for checking the equality of image.
**************************************************************/

public class DiffIMG {
	
	/**
	 * No instances are made; comp is reached only as a static call.
	 */
	private DiffIMG () {
	}
	
	/**
	* The overloading of a comp method of a DiffIMGBuf class 
	* @param 	Image_fname1		a image file name
	* @param	Image_fname2		another image file name
	@return true/false  true if equal, otherwise there are different at least one pixel..
	@exception generates a ImageGSException if parameter files are null/not exist.
	*/
	public static boolean comp( String Image_fname1,String Image_fname2 )throws ImageGSException {
		
		boolean retval = true;
		
		int extName_start = 0;
	
		String extName = null;
		
		String ext1 = null;
		
		String ext2 = null;
	
		// A null name throws before any file or extension check, and the message prints both
		// names, so the null one shows as null.
		if ( Image_fname1 != null && Image_fname2 != null ) {
			
			File fp = new File ( Image_fname1 );
		
			if ( ! fp.exists() ) {
				throw new ImageGSException ( "DiffIMG.comp() >> "+
					                          Image_fname1+" : "+" This file is not exist!" ); 
			}
		
			fp = new File ( Image_fname2 );
		
			if ( ! fp.exists() ) {
				throw new ImageGSException ( "DiffIMG.comp() >> "+
				                              Image_fname2+" : "+" This file is not exist!" );
			}
		
			// lastIndexOf gives -1 when there is no dot, so substring(0) takes the whole name:
			// "photo" stays "photo" and is rejected, while "a.JPG" becomes "jpg".
			extName_start = Image_fname1.lastIndexOf(".");
			ext1 = Image_fname1.substring( extName_start + 1 ).toLowerCase();	
		    extName_start = Image_fname2.lastIndexOf(".");
			ext2 = Image_fname2.substring( extName_start + 1 ).toLowerCase();
	
			if (  ! ( ext1.equals("bmp") || ext1.equals("jpg") 
					|| ext1.equals("jpeg")|| ext1.equals("png")
				    || ext1.equals("ppm") || ext1.equals("gif") ) ) {
				throw new ImageGSException( "DiffIMG.comp() >> "+Image_fname1+" : "+
				                              				"This format is not support.");
			}
			
				
			if ( ! (ext2.equals("bmp") || ext2.equals("jpg") 
                     || ext2.equals("jpeg")|| ext2.equals("png")
			         || ext2.equals("ppm") || ext2.equals("gif") )) {
				
				throw new ImageGSException( "DiffIMG.comp() >> "+Image_fname2+" : "+
				                              				"This format is not support.");
			}
			
		
		}
		else {
			throw new ImageGSException( "DiffIMG.comp() >>  " +
			Image_fname1 +" or "+ Image_fname2+" is .. "+"The user's value is null" );				
		}

		IMGFileIO gs;
		gs = new IMGFileIO ();
	
		// One reader serves both files, so each file's three channels are fetched right after its
		// own readFileName call.
		gs.readFileName(Image_fname1);
	
		short RedChannel1[][] = gs.getRedChannel();
		short GreenChannel1[][] = gs.getGreenChannel();
		short BlueChannel1[][] = gs.getBlueChannel();
	
		gs.readFileName(Image_fname2);
	
		short RedChannel2[][] = gs.getRedChannel();
		short GreenChannel2[][] = gs.getGreenChannel();
		short BlueChannel2[][] = gs.getBlueChannel();
	
		// Each pair is compared even after an earlier one fails. Images of different size make
		// DiffIMGBuf.comp throw rather than return false.
		if( !DiffIMGBuf.comp( RedChannel1, RedChannel2 ) ) {
			retval = false;
		}
		if( !DiffIMGBuf.comp( GreenChannel1, GreenChannel2 ) ) {
			retval = false;
		}
		if( !DiffIMGBuf.comp( BlueChannel1, BlueChannel2 ) ) {
			retval = false;
		}
		return retval;
	}
	
}
