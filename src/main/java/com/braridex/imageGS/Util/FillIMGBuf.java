package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

/**************************************************************
* :: FillIMGBuf.java::
*
*		
** Description
	The FillIMGBuf class for filling an image buffer with a constant value.
**************************************************************/

public class FillIMGBuf {

	
	private FillIMGBuf() {	
	}
	
	/**
	* To make the image array when changing given invariable value.
	* @param 	constant 	the invariable value
	* @param 	height		the height of makes image.
	* @param 	width		the width of makes image.
	* @return 	the short type array 
	* @exception generates a ImageGSException if out of range of value,
	             height less than 1, width less value than 1
	*/
	public static short[][] FillShortGrayIMGBuf( short constant,
	                                             int height,
	                                             int width ) 
	                                             throws 
	                                             ImageGSException {
		short TargetGrayIMGBuf[][] = null;
		// Both checks run before allocation, so no buffer is built for bad input.
		if( height <= 0 || width <= 0 ) {
			throw new ImageGSException( "FillIMGBuf.FillShortGrayIMGBuf() >> "
			                            + "The height or width of buf is less than 0" );
		}
		
		// Only 0 to 255 is accepted even though a short could hold more.
		if ( constant <0 || constant > 255 ) {
			throw new ImageGSException( "FillIMGBuf.FillShortGrayIMGBuf() >> "+
			                            "The range of the value don't satisify (0~255)" );
		}
		// Any failure while allocating or filling is rethrown as ImageGSException with the cause's
		// message.
		try {
			TargetGrayIMGBuf = InitIMGBuf.ShortIMGBuf( height, width );
			
			for( int i = 0; i < height; i++ ) {
				for( int j = 0; j < width; j++ ) {
					TargetGrayIMGBuf[i][j]= constant;
				}
			}
		
			return TargetGrayIMGBuf;
		}
		catch ( Exception e ) {
			throw new ImageGSException( "FillIMGBuf.FillShortGrayIMGBuf() >> "+
			                            e.getMessage() );
		}
	}
	
	/**
	* To make the image array when changing given invariable value.
	* @param 	constant 	the invariable value
	* @param 	height		the height of makes image.
	* @param 	width		the width of makes image.
	* @return 	the int type array 
	* @exception generates a ImageGSException if out of range of value,
	 height less than 1, width less value than 1
	*/
	public static int[][] FillIntegerGrayIMGBuf( int constant,
	                                             int height,
	                                             int width ) 
	                                             throws 
	                                             ImageGSException {
		int TargetGrayIMGBuf[][] = null;
		if( height <= 0 || width <= 0 ) {
			throw new ImageGSException( "FillIMGBuf.FillIntegerGrayIMGBuf() >> "
			                            + "The height or width of buf is less than 0" );
		}
		
		// Same 0 to 255 range as the short version.
		if ( constant <0 || constant >255 ) {
			throw new ImageGSException( "FillIMGBuf.FillIntegerGrayIMGBuf() >> "+
			                            "The range of the value don't satisify (0~255)" );
		}
		try {
			TargetGrayIMGBuf = InitIMGBuf.IntegerIMGBuf( height, width );
			
			for( int i = 0; i < height; i++ ) {
				for( int j = 0; j < width; j++ ) {
					TargetGrayIMGBuf[i][j] = constant;
				}
			}
		
			return TargetGrayIMGBuf;
		}
		catch ( Exception e ) {
			// This message names FillDoubleGrayIMGBuf although it comes from the integer method.
			throw new ImageGSException( "FillIMGBuf.FillDoubleGrayIMGBuf() >> "+
			                            e.getMessage() );
		}
	}
	
	/**
	* To make the image array when changing given invariable value.
	* @param 	constant 	the invariable value
	* @param 	height		the height of makes image.
	* @param 	width		the width of makes image.
	* @return 	the double type array 
	* @exception generates a ImageGSException if out of range of value,
	             height less than 1, width less value than 1
	*/
	public static double[][] FillDoubleGrayIMGBuf( double constant,
	                                               int height,
													int width ) 
	                                             throws 
	                                             ImageGSException {
		double TargetGrayIMGBuf[][] = null;
		if( height <= 0 || width <= 0 ) {
			throw new ImageGSException( "FillIMGBuf.FillDoubleGrayIMGBuf() >> "
			                            + "The height or width of buf is less than 0" );
		}
		
		// Fractional values inside 0 to 255 are accepted; NaN fails neither comparison and passes.
		if ( constant <0 || constant >255 ) {
			throw new ImageGSException( "FillIMGBuf.FillDoubleGrayIMGBuf() >> "+
			                            "The range of the value don't satisify (0~255)" );
		}
		try {
			TargetGrayIMGBuf = InitIMGBuf.DoubleIMGBuf( height, width );
			
			for( int i = 0; i < height; i++ ) {
				for( int j = 0; j < width; j++ ) {
					TargetGrayIMGBuf[i][j] = constant;
				}
			}
		
			return TargetGrayIMGBuf;
		}
		catch ( Exception e ) {
			throw new ImageGSException( "FillIMGBuf.FillDoubleGrayIMGBuf() >> "+
			                            e.getMessage() );
		}
	}
}
