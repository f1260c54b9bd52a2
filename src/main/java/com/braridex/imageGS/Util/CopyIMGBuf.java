/*
 * Copies 2-D grayscale buffers, either keeping the element type or converting between short, int
 * and double. Every method follows the same path: reject a null source with ImageGSException, read
 * the size through GetSizeIMG, allocate the target through the matching InitIMGBuf method, then
 * fill it row by row. Same-type copies use System.arraycopy per row, while converting copies cast
 * each element in a nested loop. Any exception raised after the null check, such as from a row
 * shorter than the reported width, is rethrown as an ImageGSException carrying the original
 * message behind a method-name prefix.
 */
package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

public class CopyIMGBuf {

	private CopyIMGBuf() {}
	
	/**
	 * short타입의 2차물 데이터 복사
	 * @param SourceGrayIMGBuf
	 * @return
	 * @throws ImageGSException
	 */
	public static short[][] CopyShortGrayIMGBuf(short [][] SourceGrayIMGBuf) throws ImageGSException {
		short [][] TargetGrayIMGBuf = null;
		int SourceGrayIMGBuf_height = 0;;
		int SourceGrayIMGBuf_width = 0;;
		
		// The null test sits outside the try, so its message is not wrapped a second time by the
		// catch below.
		if(SourceGrayIMGBuf == null) {
			throw new ImageGSException("CopyIMGBuf.CopyShortGrayIMGBuf >> Unknown size of GrayIMG or GrayIMG is null");
		}
		
		try {
			SourceGrayIMGBuf_height = GetSizeIMG.getHeight(SourceGrayIMGBuf);
			SourceGrayIMGBuf_width  = GetSizeIMG.getWidth(SourceGrayIMGBuf);
			
			TargetGrayIMGBuf = InitIMGBuf.ShortIMGBuf(SourceGrayIMGBuf_height, SourceGrayIMGBuf_width);
			for(int i=0;i<SourceGrayIMGBuf_height;i++) {
				// Copies exactly width elements per row; a shorter source row makes
				// System.arraycopy throw IndexOutOfBoundsException, which the catch turns into
				// ImageGSException, and extra elements in a longer row are dropped.
				System.arraycopy(SourceGrayIMGBuf[i], 0, TargetGrayIMGBuf[i], 0, SourceGrayIMGBuf_width);
			}
		}catch(Exception e) {
			throw new ImageGSException("CopyIMGBuf.CopyShortGrayIMGBuf >> " + e.getMessage());
		}
		
		return TargetGrayIMGBuf;
	}
	
	/**
	 * short타입의 2차물 데이터 ==> int타입의 2차물 데이터 복사
	 * @param SourceGrayIMGBuf
	 * @return
	 * @throws ImageGSException
	 */
	public static int[][] CopyShort2IntegerGrayIMGBuf(short [][] SourceGrayIMGBuf) throws ImageGSException {
		int [][] TargetGrayIMGBuf = null;
		int SourceGrayIMGBuf_height = 0;;
		int SourceGrayIMGBuf_width = 0;;
		
		if(SourceGrayIMGBuf == null) {
			throw new ImageGSException("CopyIMGBuf.CopyShort2IntegerGrayIMGBuf >>  Unknown size of GrayIMG or GrayIMG is null");
		}
		
		try {
			SourceGrayIMGBuf_height = GetSizeIMG.getHeight(SourceGrayIMGBuf);
			SourceGrayIMGBuf_width  = GetSizeIMG.getWidth(SourceGrayIMGBuf);
			
			TargetGrayIMGBuf = InitIMGBuf.IntegerIMGBuf(SourceGrayIMGBuf_height, SourceGrayIMGBuf_width);
			for(int i=0;i<SourceGrayIMGBuf_height;i++) {
				for(int j=0;j<SourceGrayIMGBuf_width;j++) {
					// Widening short to int is exact, so a value such as -5 stays -5.
					TargetGrayIMGBuf[i][j] = (int)(SourceGrayIMGBuf[i][j]);
				}
			}
		}catch(Exception e) {
			throw new ImageGSException("CopyIMGBuf.CopyShort2IntegerGrayIMGBuf >> " + e.getMessage());
		}
		
		return TargetGrayIMGBuf;
	}
	
	/**
	 * short타입의 2차물 데이터 ==> double타입의 2차물 데이터 복사
	 * @param SourceGrayIMGBuf
	 * @return
	 * @throws ImageGSException
	 */
	public static double[][] CopyShort2DoubleGrayIMGBuf(short [][] SourceGrayIMGBuf) throws ImageGSException {
		double [][] TargetGrayIMGBuf = null;
		int SourceGrayIMGBuf_height = 0;;
		int SourceGrayIMGBuf_width = 0;;
		
		if(SourceGrayIMGBuf == null) {
			throw new ImageGSException("CopyIMGBuf.CopyShort2DoubleGrayIMGBuf >>  Unknown size of GrayIMG or GrayIMG is null");
		}
		
		try {
			SourceGrayIMGBuf_height = GetSizeIMG.getHeight(SourceGrayIMGBuf);
			SourceGrayIMGBuf_width  = GetSizeIMG.getWidth(SourceGrayIMGBuf);
			
			TargetGrayIMGBuf = InitIMGBuf.DoubleIMGBuf(SourceGrayIMGBuf_height, SourceGrayIMGBuf_width);
			for(int i=0;i<SourceGrayIMGBuf_height;i++) {
				for(int j=0;j<SourceGrayIMGBuf_width;j++) {
					// Every short value is exactly representable as a double, so no rounding
					// occurs.
					TargetGrayIMGBuf[i][j] = (double)(SourceGrayIMGBuf[i][j]);
				}
			}
		}catch(Exception e) {
			throw new ImageGSException("CopyIMGBuf.CopyShortGrayIMGBuf >> " + e.getMessage());
		}
		
		return TargetGrayIMGBuf;
	}

	
	/**
	 * double타입의 2차물 데이터 복사
	 * @param SourceGrayIMGBuf
	 * @return
	 * @throws ImageGSException
	 */
	public static double[][] CopyDoubleGrayIMGBuf(double [][] SourceGrayIMGBuf) throws ImageGSException {
		double [][] TargetGrayIMGBuf = null;
		int SourceGrayIMGBuf_height = 0;;
		int SourceGrayIMGBuf_width = 0;;
		
		if(SourceGrayIMGBuf == null) {
			throw new ImageGSException("CopyIMGBuf.CopyDoubleGrayIMGBuf >> Unknown size of GrayIMG or GrayIMG is null");
		}
		
		try {
			SourceGrayIMGBuf_height = GetSizeIMG.getHeight(SourceGrayIMGBuf);
			SourceGrayIMGBuf_width  = GetSizeIMG.getWidth(SourceGrayIMGBuf);
			
			TargetGrayIMGBuf = InitIMGBuf.DoubleIMGBuf(SourceGrayIMGBuf_height, SourceGrayIMGBuf_width);
			
			for(int i=0;i<SourceGrayIMGBuf_height;i++) {
				// Raw double values, including NaN and infinities, pass through unchanged.
				System.arraycopy(SourceGrayIMGBuf[i], 0, TargetGrayIMGBuf[i], 0, SourceGrayIMGBuf_width);
			}
		}catch(Exception e) {
			throw new ImageGSException("CopyIMGBuf.CopyShortGrayIMGBuf >> " + e.getMessage());
		}
		
		return TargetGrayIMGBuf;
	}
	
	
	/**
	 * double타입의 2차물 데이터 ==> int타입의 2차물 데이터 복사
	 * @param SourceGrayIMGBuf
	 * @return
	 * @throws ImageGSException
	 */
	public static int[][] CopyDouble2IntegerGrayIMGBuf(double [][] SourceGrayIMGBuf) throws ImageGSException {
		int [][] TargetGrayIMGBuf = null;
		int SourceGrayIMGBuf_height = 0;;
		int SourceGrayIMGBuf_width = 0;;
		
		if(SourceGrayIMGBuf == null) {
			throw new ImageGSException("CopyIMGBuf.CopyDouble2IntegerGrayIMGBuf >>  Unknown size of GrayIMG or GrayIMG is null");
		}
		
		try {
			SourceGrayIMGBuf_height = GetSizeIMG.getHeight(SourceGrayIMGBuf);
			SourceGrayIMGBuf_width  = GetSizeIMG.getWidth(SourceGrayIMGBuf);
			
			TargetGrayIMGBuf = InitIMGBuf.IntegerIMGBuf(SourceGrayIMGBuf_height, SourceGrayIMGBuf_width);
			for(int i=0;i<SourceGrayIMGBuf_height;i++) {
				for(int j=0;j<SourceGrayIMGBuf_width;j++) {
					// The cast truncates toward zero: 3.7 becomes 3 and -2.9 becomes -2, NaN
					// becomes 0, and values beyond the int range clamp to Integer.MIN_VALUE or
					// Integer.MAX_VALUE.
					TargetGrayIMGBuf[i][j] = (int)SourceGrayIMGBuf[i][j];
				}
			}
		}catch(Exception e) {
			throw new ImageGSException("CopyIMGBuf.CopyDouble2IntegerGrayIMGBuf >> " + e.getMessage());
		}
		
		return TargetGrayIMGBuf;
	}

	
	/**
	 * double타입의 2차물 데이터 ==> short타입의 2차물 데이터 복사
	 * @param SourceGrayIMGBuf
	 * @return
	 * @throws ImageGSException
	 */
	public static short[][] CopyDouble2ShortGrayIMGBuf(double [][] SourceGrayIMGBuf) throws ImageGSException {
		short [][] TargetGrayIMGBuf = null;
		int SourceGrayIMGBuf_height = 0;;
		int SourceGrayIMGBuf_width = 0;;
		
		if(SourceGrayIMGBuf == null) {
			throw new ImageGSException("CopyIMGBuf.CopyDouble2ShortGrayIMGBuf >>  Unknown size of GrayIMG or GrayIMG is null");
		}
		
		try {
			SourceGrayIMGBuf_height = GetSizeIMG.getHeight(SourceGrayIMGBuf);
			SourceGrayIMGBuf_width  = GetSizeIMG.getWidth(SourceGrayIMGBuf);
			
			TargetGrayIMGBuf = InitIMGBuf.ShortIMGBuf(SourceGrayIMGBuf_height, SourceGrayIMGBuf_width);
			for(int i=0;i<SourceGrayIMGBuf_height;i++) {
				for(int j=0;j<SourceGrayIMGBuf_width;j++) {
					// Going through int first truncates and clamps to the int range, then the
					// short cast keeps only the low 16 bits: 70000.9 becomes 70000 and then 70000
					// - 65536 = 4464, and 40000.0 becomes -25536.
					TargetGrayIMGBuf[i][j] = (short)((int)SourceGrayIMGBuf[i][j]);
				}
			}
		}catch(Exception e) {
			throw new ImageGSException("CopyIMGBuf.CopyShortGrayIMGBuf >> " + e.getMessage());
		}
		
		return TargetGrayIMGBuf;
	}

	
	/**
	 * int타입의 2차물 데이터 복사
	 * @param SourceGrayIMGBuf
	 * @return
	 * @throws ImageGSException
	 */
	public static int[][] CopyIntegerGrayIMGBuf(int [][] SourceGrayIMGBuf) throws ImageGSException {
		int [][] TargetGrayIMGBuf = null;
		int SourceGrayIMGBuf_height = 0;;
		int SourceGrayIMGBuf_width = 0;;
		
		if(SourceGrayIMGBuf == null) {
			throw new ImageGSException("CopyIMGBuf.CopyIntegerGrayIMGBuf >> Unknown size of GrayIMG or GrayIMG is null");
		}
		
		try {
			SourceGrayIMGBuf_height = GetSizeIMG.getHeight(SourceGrayIMGBuf);
			SourceGrayIMGBuf_width  = GetSizeIMG.getWidth(SourceGrayIMGBuf);
			
			TargetGrayIMGBuf = InitIMGBuf.IntegerIMGBuf(SourceGrayIMGBuf_height, SourceGrayIMGBuf_width);
			
			for(int i=0;i<SourceGrayIMGBuf_height;i++) {
				// Values are copied bit for bit with no cast, unlike the converting methods.
				System.arraycopy(SourceGrayIMGBuf[i], 0, TargetGrayIMGBuf[i], 0, SourceGrayIMGBuf_width);
			}
		}catch(Exception e) {
			throw new ImageGSException("CopyIMGBuf.CopyIntegerGrayIMGBuf >> " + e.getMessage());
		}
		
		return TargetGrayIMGBuf;
	}

	
	/**
	 * int타입의 2차물 데이터 ==> double타입의 2차물 데이터 복사
	 * @param SourceGrayIMGBuf
	 * @return
	 * @throws ImageGSException
	 */
	public static double[][] CopyInteger2DoubleGrayIMGBuf(int [][] SourceGrayIMGBuf) throws ImageGSException {
		double [][] TargetGrayIMGBuf = null;
		int SourceGrayIMGBuf_height = 0;;
		int SourceGrayIMGBuf_width = 0;;
		
		if(SourceGrayIMGBuf == null) {
			throw new ImageGSException("CopyIMGBuf.CopyInteger2DoubleGrayIMGBuf >>  Unknown size of GrayIMG or GrayIMG is null");
		}
		
		try {
			SourceGrayIMGBuf_height = GetSizeIMG.getHeight(SourceGrayIMGBuf);
			SourceGrayIMGBuf_width  = GetSizeIMG.getWidth(SourceGrayIMGBuf);
			
			TargetGrayIMGBuf = InitIMGBuf.DoubleIMGBuf(SourceGrayIMGBuf_height, SourceGrayIMGBuf_width);
			for(int i=0;i<SourceGrayIMGBuf_height;i++) {
				for(int j=0;j<SourceGrayIMGBuf_width;j++) {
					// Every int fits exactly in a double's 53-bit mantissa, so the conversion
					// loses nothing.
					TargetGrayIMGBuf[i][j] = (double)SourceGrayIMGBuf[i][j];
				}
			}
		}catch(Exception e) {
			throw new ImageGSException("CopyIMGBuf.CopyIntegerGrayIMGBuf >> " + e.getMessage());
		}
		
		return TargetGrayIMGBuf;
	}

	
	/**
	 * int타입의 2차물 데이터 ==> short타입의 2차물 데이터 복사
	 * @param SourceGrayIMGBuf
	 * @return
	 * @throws ImageGSException
	 */
	public static short[][] CopyInteger2ShortGrayIMGBuf(int [][] SourceGrayIMGBuf) throws ImageGSException {
		short [][] TargetGrayIMGBuf = null;
		int SourceGrayIMGBuf_height = 0;;
		int SourceGrayIMGBuf_width = 0;;
		
		if(SourceGrayIMGBuf == null) {
			throw new ImageGSException("CopyIMGBuf.CopyInteger2ShortGrayIMGBuf >>  Unknown size of GrayIMG or GrayIMG is null");
		}
		
		try {
			SourceGrayIMGBuf_height = GetSizeIMG.getHeight(SourceGrayIMGBuf);
			SourceGrayIMGBuf_width  = GetSizeIMG.getWidth(SourceGrayIMGBuf);
			
			TargetGrayIMGBuf = InitIMGBuf.ShortIMGBuf(SourceGrayIMGBuf_height, SourceGrayIMGBuf_width);
			for(int i=0;i<SourceGrayIMGBuf_height;i++) {
				for(int j=0;j<SourceGrayIMGBuf_width;j++) {
					// Narrowing keeps the low 16 bits, so 40000 becomes -25536 and 65536 becomes
					// 0.
					TargetGrayIMGBuf[i][j] = (short)SourceGrayIMGBuf[i][j];
				}
			}
		}catch(Exception e) {
			throw new ImageGSException("CopyIMGBuf.CopyInteger2ShortGrayIMGBuf >> " + e.getMessage());
		}
		
		return TargetGrayIMGBuf;
	}
}
