package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

/**************************************************************
* :: DiffIMGBuf.java::
*
*		
** Description
	The DiffIMGBuf class for checking the different of pixel value.
**************************************************************/

public class DiffIMGBuf {

	private DiffIMGBuf() {
	}
	
	/**
	 Overloading comp method ( non-printer )
	 @param 	Image1		Any one image array
	 @param 	Image2		Another image array
	 @return 	true/false  true if equal, otherwise there are different at least one pixel..
	 @exception generates a ImageGSException if parameter array are null, size are not equal.
	*/
	public static boolean comp( short Image1[][],short Image2[][] ) throws       
	ImageGSException {
		// Stops at the first differing pixel and prints nothing.
		return DiffIMGBuf.comp ( Image1,Image2,false );
	}
	
	/**
	 Overloading comp method ( printer )
	 @param 	Image1		Any one image array
	 @param 	Image2		Another image array
	 @param 	display		If true or false( if equal does not print, if not equal print )
	 @return 	true/false  true if equal, otherwise there are different at least one pixel..
	 @exception generates a ImageGSException if parameter array are null, size are not equal.
	*/
	public static boolean comp( short Image1 [][],short Image2[][],boolean display ) throws
	ImageGSException{
	
		int i = 0,
		    j=0,
		    count=0;
	
		boolean retval = true;
		
		int Image1_height = 0;
	    int Image1_width = 0;
	    int Image2_height = 0;
	    int Image2_width = 0;
		
		if( Image1 == null || Image2 == null ) {
			throw new ImageGSException( "DiffIMGBuf.comp() >>  "+
										"Unknown size of GrayIMG "+
							                         "or GrayIMG is null");	
		}

		Image1_height = GetSizeIMG.getHeight( Image1 );
	    Image1_width = GetSizeIMG.getWidth( Image1 );
	    Image2_height = GetSizeIMG.getHeight( Image2 );
	    Image2_width = GetSizeIMG.getWidth( Image2 );

	    if( Image1_height != Image2_height || 
	   	    Image1_width  != Image2_width  ) {
	
			throw new ImageGSException( "DiffIMGBuf.comp() >>  "+
				                      	"The height, width of two images is not equal." );
		}

		// The width bound uses the second image, which equals the first after the size check
		// above.
		for ( i = 0; i < Image1_height; i++ ) {
			for ( j =0; j < Image2_width; j++ ) {
				if( Image1[i][j] != Image2[i][j] ) {
					// Without display the break leaves only the inner loop, so the next rows are
					// still scanned; the result stays false.
					retval = false;
					if ( ! display ) {
						break;
					}
					else {
												
						System.out.println( "[" + i + "," + j + "] " +
						                    Image1[i][j] + " <-> " + Image2[i][j] );
						count += 1;
					}
				}
			}
		}
		if ( display )
		System.out.println( "Detect count of pixel value of images ==> "+count );
		
		return retval;
	}
    
	
	/**
	 Overloading comp method ( non-printer )
	 @param 	Image1		Any one image array
	 @param 	Image2		Another image array
	 @return 	true/false  true if equal, otherwise there are different at least one pixel..
	 @exception generates a ImageGSException if parameter array are null, size are not equal.
	*/
	public static boolean comp( double Image1[][],double Image2[][] ) throws     
	ImageGSException {
	   // Values are compared with !=, so NaN never equals itself and 0.0 equals -0.0.
	   return DiffIMGBuf.comp( Image1,Image2,false );
	}
	
	/**
	 Overloading comp method ( printer )
	 @param 	Image1		Any one image array
	 @param 	Image2		Another image array
	 @param 	display		If true or false( if equal does not print, if not equal print )
	 @return 	true/false  true if equal, otherwise there are different at least one pixel..
	 @exception generates a ImageGSException if parameter array are null, size are not equal.
	*/
	public static boolean comp( double Image1 [][],double Image2[][],boolean display ) throws
	ImageGSException {
	
		int i = 0,
		j=0,
		count=0;
	
		boolean retval = true;
		
		int Image1_height = 0;
		int Image1_width = 0;
		int Image2_height = 0;
		int Image2_width = 0;
	
		if( Image1 == null || Image2 == null ) {
			throw new ImageGSException( "DiffIMGBuf.comp() >>  "+
				"Unknown size of GrayIMG "+
				"or GrayIMG is null");	
		}
		
		Image1_height = GetSizeIMG.getHeight( Image1 );
	    Image1_width = GetSizeIMG.getWidth( Image1 );
	    Image2_height = GetSizeIMG.getHeight( Image2 );
	    Image2_width = GetSizeIMG.getWidth( Image2 );

	    if( Image1_height != Image2_height || 
	   	    Image1_width  != Image2_width  ) {
	
			throw new ImageGSException( "DiffIMGBuf.comp() >>  "+
				                      	"The height, width of two images is not equal." );
		}
			
	    
	    for ( i = 0; i < Image1_height; i++ ) {
			for ( j =0; j < Image2_width; j++ ) {
				if( Image1[i][j] != Image2[i][j] ) {
					// Same early row exit as the short version; display mode likewise prints every
					// difference and returns false.
					retval = false;
					if ( ! display ) {
						break;
					}
					else {
												
						System.out.println( "[" + i + "," + j + "] " +
							Image1[i][j] + " <-> " + Image2[i][j] );
						count += 1;
					}
				}
			}
		}
		if ( display )
		System.out.println( "Detect count of pixel value of images ==> "+count );
		
		return retval;
	}
	
}
