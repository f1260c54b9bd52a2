package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

/**************************************************************
* :: GetSizeIMG.java::
*
*		
** Description
	Gets a matrix row count when the short/double/int array
	is given.
	Gets a matrix column count when the short/double/int array
	is given.
**************************************************************/
public class GetSizeIMG 
{	
	private GetSizeIMG () {
	}

	/**
	* Gets a matrix row when the short array is given.
	* @param	GrayIMG			the short array
	* @return 	the height value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	public static int HeightFromGrayIMG ( short GrayIMG[][] ) throws ImageGSException {
	
		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.HeightFromGrayIMG() "+
			                            " >> Unknown size of GrayIMG "+
							                        "or GrayIMG is null");	
		}
	
		// The row count; zero for an empty outer array.
		int  height =  GrayIMG.length;
		
		return height;
	}
	
	/**
	* Gets a matrix row when the double array is given.
	* @param	GrayIMG			the double array
	* @return 	the height value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	public static int HeightFromGrayIMG ( double GrayIMG[][] ) throws ImageGSException {
	
		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.HeightFromGrayIMG() >>"+
			                            " Unknown size of GrayIMG "+
			                         "or GrayIMG is null");	
		}
	
		int  height =  GrayIMG.length;
		
		return height;
	}

	/**
	* Gets a matrix row when the integer array is given.
	* @param	GrayIMG			the integer array
	* @return 	the height value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	public static int HeightFromGrayIMG ( int GrayIMG[][] ) throws ImageGSException {
	
		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.HeightFromGrayIMG() >>"+
			" Unknown size of GrayIMG "+
			"or GrayIMG is null");	
		}
		
		int  height =  GrayIMG.length;
		
		return height;
	}
	
	/**
	* Gets a matrix column when the short array is given.
	* @param	GrayIMG			the short array
	* @return 	the width value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	public static int WidthFromGrayIMG ( short GrayIMG[][] ) throws ImageGSException {
	
		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.WidthFromGrayIMG"
			                            +" >> Unknown size of GrayIMG "+
			                         "or GrayIMG is null");	
		}
	
		// Width is taken from the last row only, so ragged arrays report that row's length; an
		// empty outer array throws ArrayIndexOutOfBoundsException.
		int  height =  GrayIMG.length;
          
		int  width  =  GrayIMG[height - 1] .length;
	    
		return width;
	}
	
	/**
	* Gets a matrix column when the double array is given.
	* @param	GrayIMG			the double array
	* @return 	the width value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	public static int WidthFromGrayIMG ( double GrayIMG[][] ) throws ImageGSException {
	
		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.WidthFromGrayIMG " +
				                        " >> Unknown size of GrayIMG "+
				                        "or GrayIMG is null");	
		}
	
		// Same last-row width rule as the short version.
		int  height =  GrayIMG.length;
          
		int  width  =  GrayIMG[height - 1] .length;
	    
		return width;
	}

	/**
	* Gets a matrix column when the integer array is given.
	* @param	GrayIMG			the integer array
	* @return 	the width value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	public static int WidthFromGrayIMG ( int GrayIMG[][] ) throws ImageGSException {
	
		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.WidthFromGrayIMG " +
				" >> Unknown size of GrayIMG "+
			"or GrayIMG is null");	
		}
		
		// Same last-row width rule as the short version.
		int  height =  GrayIMG.length;
          
		int  width  =  GrayIMG[height - 1] .length;
		
		return width;
	}
	
	/**
	* Gets a matrix height when the short array is given.
	* @param	GrayIMG			the short array
	* @return 	the height value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	 public static int getHeight ( short GrayIMG[][] )throws ImageGSException {
 
		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.getHeight() "+
			                             " >> Unknown size of GrayIMG "+
				                        "or GrayIMG is null");	
		}
	
		return GrayIMG.length;
	}
	
	/**
	* Gets a matrix height when the integer array is given.
	* @param	GrayIMG			the integer array
	* @return 	the height value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	 public static int getHeight ( int GrayIMG[][] )throws ImageGSException {
 
		 if( GrayIMG == null ) {
			 throw new ImageGSException( "GetSizeIMG.getHeight() "+
			 " >> Unknown size of GrayIMG "+
			 "or GrayIMG is null");	
		 }
		 
		 return GrayIMG.length;
	 }

	/**
	* Gets a matrix height when the double array is given.
	* @param	GrayIMG			the double array
	* @return 	the height value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	public static int getHeight ( double GrayIMG[][] )throws ImageGSException {
	
		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.getHeight() "+
			" >> Unknown size of GrayIMG "+
			"or GrayIMG is null");	
		}
		
		return GrayIMG.length;
	}
	
	/**
	* Gets a matrix width when the short array is given.
	* @param	GrayIMG			the short array
	* @return 	the width value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	public static int getWidth ( short GrayIMG[][] )throws ImageGSException {
	
		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.getWidth() "+
							                " >> Unknown size of GrayIMG "+
							                "or GrayIMG is null");	
		}
	
		// Width comes from the last row; an empty outer array throws
		// ArrayIndexOutOfBoundsException rather than ImageGSException.
		int  height =  GrayIMG.length;
          
		int  width  =  GrayIMG[height - 1] .length;
	    
		return width;
	}
	
	/**
	* Gets a matrix width when the integer array is given.
	* @param	GrayIMG			the integer array
	* @return 	the width value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	public static int getWidth ( int GrayIMG[][] )throws ImageGSException {

		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.getWidth() "+
						                    " >> Unknown size of GrayIMG "+
						                    "or GrayIMG is null");	
		}
	
		// Same last-row rule as the short getWidth.
		int  height =  GrayIMG.length;
          
		int  width  =  GrayIMG[height - 1] .length;
	    
		return width;
	}
	
	/**
	* Gets a matrix width when the double array is given.
	* @param	GrayIMG			the double array
	* @return 	the width value of the array
	* @exception generates a ImageGSException if array is null.
	*/
	public static int getWidth( double GrayIMG[][] )throws ImageGSException {
	
		if( GrayIMG == null ) {
			throw new ImageGSException( "GetSizeIMG.getWidth() "+
								                    " >> Unknown size of GrayIMG "+
								                    "or GrayIMG is null");	
		}
	
		// Same last-row rule as the short getWidth.
		int  height =  GrayIMG.length;
          
		int  width  =  GrayIMG[height - 1] .length;
	    
		return width;
	}
}
