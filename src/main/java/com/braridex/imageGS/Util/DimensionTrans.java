package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

/**************************************************************
* :: DimensionTrans.java::
*
*		
** Description
	An image format is comprised of two-dimensional data,
	but it is changed to one-dimensional data by performing
	like this. 
	For example,
	when image width is 10, the element [1,0]
	is stored at index 10.
**************************************************************/

public class DimensionTrans {

	private DimensionTrans() {
	}
	
	/**
	* Do 2-Dimentional double array
	* to 1-Dimentional double array
	* @param 	Buf			the 2-Dimentional data
	* @param 	Buf_height	matrix height of 2-Dimentional array
	* @param 	Buf_width	matrix width of 2-Dimentional array
	* @return 	the 1-Dimentional double array
	* @exception generates a ImageGSException if parameter array are null, size are less than 0.
	*/
	public static double[] Double2SingleArray( double [][] Buf,                   
											   int Buf_height,   
											   int Buf_width ) throws ImageGSException {
											   
		double RetSingleArray[] = null;
		int i = 0,
		j = 0,
		pixels = 0;
		
		if (Buf == null ) 
		throw new ImageGSException(" DimensionTrans.Double2SingleArray() >> "+
		                           "The buf is null");
										
		else if ( Buf_height < 0 || Buf_width < 0 ) 
		throw new ImageGSException(" DimensionTrans.Double2SingleArray() >> "+
		                           "The height or width of buf is less than 0");
		
		else {
			// Row-major order: element [i][j] goes to index i*Buf_width + j, e.g. width 10 puts
			// [1,0] at 10.
			RetSingleArray = new double[Buf_height*Buf_width];
			
			// A height or width of 0 gives an empty array, and the loop does not run.
			while( pixels < RetSingleArray.length ) {
				RetSingleArray[pixels++] = Buf[i][j];
				
				
				// A row ends at column Buf_width-1; the loop stops once i reaches Buf_height after
				// the last row.
				if( j == Buf_width-1 ) {
					i++;
					if( i == Buf_height ) break;
					j=0;
				}
				else j++;
			}
		
			return RetSingleArray; 
		}
	}
	
	/**
	* Do 1-Dimentional double array
	* to 2-Dimentional double array
	* @param 	Buf			the 1-Dimentional data
	* @param 	Buf_height	matrix height of 2-Dimentional array
	* @param 	Buf_width	matrix width of 2-Dimentional array
	* @return 	the 2-Dimentional double array
	* @exception generates a ImageGSException if parameter array are null, size are less than 0.
	*/
	public static double[][] Single2DoubleArray( double Buf[],
												 int Buf_height,                                   
												 int Buf_width ) throws ImageGSException {
										   
		double RetDoubleArray[][] = null;							  
								   
		int i = 0,
		height=0,
		width=0;
	
		if (Buf == null )
		throw new ImageGSException(" DimensionTrans.Single2DoubleArray() >> "+
								   "The buf is null");
		
		else if ( Buf_height < 0 || Buf_width < 0) 
		throw new ImageGSException(" DimensionTrans.Double2SingleArray() >> "+
								   "The height or width of buf is less than 0");
		
		else {
			// Buf must hold at least Buf_height*Buf_width values; extra trailing values are
			// ignored.
			RetDoubleArray = InitIMGBuf.DoubleIMGBuf ( Buf_height,Buf_width );
		
			for( i = 0; i<Buf_height*Buf_width; i ++ ) {
			
				// Wraps to the next row once a row is full, e.g. width 10 sends index 10 to [1,0].
				if( width == Buf_width ) {
					height++;
					width=0;
				}
				RetDoubleArray[height][width] = Buf[i];
				width++;
			}
			return RetDoubleArray;
		}
	}
	
	/**
	* Do 2-Dimentional int array
	* to 1-Dimentional int array
	* @param 	Buf			the 2-Dimentional data
	* @param 	Buf_height	matrix height of 2-Dimentional array
	* @param 	Buf_width	matrix width of 2-Dimentional array
	* @return 	the 1-Dimentional int array
	* @exception generates a ImageGSException if parameter array are null, size are less than 0.
	*/
	public static int[] Double2SingleArray( int [][] Buf,                   
											int Buf_height,   
											int Buf_width ) throws ImageGSException {
											   
		int RetSingleArray[] = null;
		int i = 0,
		j = 0,
		pixels = 0;
		
		if (Buf == null ) 
		throw new ImageGSException(" DimensionTrans.Double2SingleArray() >> "+
								   "The buf is null");
										
		else if ( Buf_height < 0 || Buf_width < 0 ) 
		throw new ImageGSException(" DimensionTrans.Double2SingleArray() >> "+
								   "The height or width of buf is less than 0");
		
		else {
			RetSingleArray = new int[Buf_height*Buf_width];
			
			// Same row-major flattening as the double version; a zero dimension gives an empty
			// array the same way.
			while( pixels < RetSingleArray.length ) {
				RetSingleArray[pixels++] = Buf[i][j];
				
				
				if( j == Buf_width-1 ) {
					i++;
					if( i == Buf_height ) break;
					j=0;
				}
				else j++;
			}
		
			return RetSingleArray; 
		}
	}
	
	/**
	* Do 1-Dimentional int array
	* to 2-Dimentional int array
	* @param 	Buf			the 1-Dimentional data
	* @param 	Buf_height	matrix height of 2-Dimentional array
	* @param 	Buf_width	matrix width of 2-Dimentional array
	* @return 	the 2-Dimentional int array
	* @exception generates a ImageGSException if parameter array are null, size are less than 0.
	*/
	public static int[][] Single2DoubleArray( int Buf[],
											  int Buf_height,                                   
											  int Buf_width ) throws ImageGSException {
										   
		int RetDoubleArray[][] = null;							  
								   
		int i = 0,
		height=0,
		width=0;
	
		if (Buf == null )
		throw new ImageGSException(" DimensionTrans.Single2DoubleArray() >> "+
								   "The buf is null");
		
		else if ( Buf_height < 0 || Buf_width < 0) 
		throw new ImageGSException(" DimensionTrans.Double2SingleArray() >> "+
								   "The height or width of buf is less than 0");
		
		else {
			// Same unflattening as the double version; Buf must hold height*width values.
			RetDoubleArray = InitIMGBuf.IntegerIMGBuf ( Buf_height,Buf_width );
		
			for( i = 0; i<Buf_height*Buf_width; i ++ ) {
			
				if( width == Buf_width ) {
					height++;
					width=0;
				}
				RetDoubleArray[height][width] = Buf[i];
				width++;
			}
			return RetDoubleArray;
		}
	}
	
	/**
	* Do 2-Dimentional short array
	* to 1-Dimentional short array
	* @param 	Buf			the 2-Dimentional data
	* @param 	Buf_height	matrix height of 2-Dimentional array
	* @param 	Buf_width	matrix width of 2-Dimentional array
	* @return 	the 1-Dimentional short array
	* @exception generates a ImageGSException if parameter array are null, size are less than 0.
	*/
	public static short[] Double2SingleArray( short [][] Buf,                   
											  int Buf_height,   
											  int Buf_width ) throws ImageGSException {
											   
		short RetSingleArray[] = null;
		int i = 0,
		j = 0,
		pixels = 0;
		
		if (Buf == null ) 
		throw new ImageGSException(" DimensionTrans.Double2SingleArray() >> "+
								   "The buf is null");
										
		else if ( Buf_height < 0 || Buf_width < 0 ) 
		throw new ImageGSException(" DimensionTrans.Double2SingleArray() >> "+
								   "The height or width of buf is less than 0");
		
		else {
			// Same row-major flattening as the double version.
			RetSingleArray = new short[Buf_height*Buf_width];
			
			while( pixels < RetSingleArray.length ) {
				RetSingleArray[pixels++] = Buf[i][j];
				
				
				if( j == Buf_width-1 ) {
					i++;
					if( i == Buf_height ) break;
					j=0;
				}
				else j++;
			}
		
			return RetSingleArray; 
		}
	}
	
	/**
	* Do 1-Dimentional short array
	* to 2-Dimentional short array
	* @param 	Buf			the 1-Dimentional data
	* @param 	Buf_height	matrix height of 2-Dimentional array
	* @param 	Buf_width	matrix width of 2-Dimentional array
	* @return 	the 2-Dimentional short array
	* @exception generates a ImageGSException if parameter array are null, size are less than 0.
	*/
	public static short[][] Single2DoubleArray( short Buf[],
											   int Buf_height,                                   
											   int Buf_width ) throws ImageGSException {
										   
		short RetDoubleArray[][] = null;							  
								   
		int i = 0,
		height=0,
		width=0;
	
		if (Buf == null )
		throw new ImageGSException(" DimensionTrans.Single2DoubleArray() >> "+
								   "The buf is null");
		
		else if ( Buf_height < 0 || Buf_width < 0) 
		throw new ImageGSException(" DimensionTrans.Double2SingleArray() >> "+
								   "The height or width of buf is less than 0");
		
		else {
			// Same unflattening as the double version.
			RetDoubleArray = InitIMGBuf.ShortIMGBuf ( Buf_height,Buf_width );
		
			for( i = 0; i<Buf_height*Buf_width; i ++ ) {
			
				if( width == Buf_width ) {
					height++;
					width=0;
				}
				RetDoubleArray[height][width] = Buf[i];
				width++;
			}
			return RetDoubleArray;
		}
	}
	
	
}
