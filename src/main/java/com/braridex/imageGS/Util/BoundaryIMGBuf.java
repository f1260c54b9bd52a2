/*
 * Grows or shrinks a 2-D image buffer of short, double or int values by adding or removing columns
 * on the right and rows at the bottom, keeping the top-left pixels in place. Each resize builds a
 * new buffer through the matching InitIMGBuf method and then copies the overlapping block cell by
 * cell, so the input array is only read. The two-argument overloads forward to the three-argument
 * ones with the same count for both edges. Height is the outer array length and width is read from
 * the last row, so every row is expected to be at least that long.
 */
package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

public final class BoundaryIMGBuf {

	private BoundaryIMGBuf() {}
	
	//************************************//
	//** short타입의 이미지 사이즈 확대 **//
	//************************************//
	public static short [][] add(short [][] IMGBuf ,int right_pixels ,int bottom_pixels) throws ImageGSException {
		short [][] ResultIMG = null;
		int IMGBuf_height = 0;
		int IMGBuf_width = 0;

		if(IMGBuf == null) {
			throw new ImageGSException("BoundaryIMGBuf.add >> IMGBuf is null !!");
		}
		
		// Only negative counts are rejected; zero passes, so add(buf, 0, 0) returns a same-size
		// copy.
		if(right_pixels < 0 || bottom_pixels < 0) {
			throw new ImageGSException("BoundaryIMGBuf.add >> pixels is zero or negative !!");
		}
		
		// An empty outer array makes the last-row lookup below throw
		// ArrayIndexOutOfBoundsException rather than ImageGSException.
		IMGBuf_height = IMGBuf.length;
		IMGBuf_width = IMGBuf[IMGBuf_height-1].length;
		
		// right_pixels columns go on the right and bottom_pixels rows at the bottom. Cells outside
		// the copied region keep whatever value InitIMGBuf.ShortIMGBuf puts there.
		ResultIMG = InitIMGBuf.ShortIMGBuf(IMGBuf_height+bottom_pixels, IMGBuf_width+right_pixels);

		// Example: a 3×4 buffer with right_pixels 2 and bottom_pixels 1 gives a 4×6 result in
		// which rows 0-2, columns 0-3 hold the source and row 3 plus columns 4-5 are the new
		// border.
		for(int i=0;i<IMGBuf_height;i++) {
			for(int j=0;j<IMGBuf_width;j++) {
				ResultIMG[i][j] = IMGBuf[i][j];
			}
		}
		return ResultIMG;
	}
	
	
	public static short[][] add(short [][] IMGBuf ,int pixels) throws ImageGSException {
		// Pads both edges by the same count, so add(buf, 1) on a 2×2 buffer yields 3×3.
		return add(IMGBuf,pixels,pixels);
	}
	
	
	//**********************************//
	//** short타입의 이미지 사이즈 축소 **//
	//**********************************//
	public static short[][] delete(short [][] IMGBuf ,int right_pixels ,int bottom_pixels) throws ImageGSException {
		short [][] ResultIMG = null;
		int IMGBuf_height = 0;
		int IMGBuf_width = 0;

		if(IMGBuf == null) {
			throw new ImageGSException("BoundaryIMGBuf.add >> IMGBuf is null !!");
		}
		
		// Counts larger than the current height or width are not checked here and reach InitIMGBuf
		// as a zero or negative size.
		if(right_pixels < 0 || bottom_pixels < 0) {
			throw new ImageGSException("BoundaryIMGBuf.add >> pixels is zero or negative !!");
		}
		
		IMGBuf_height = IMGBuf.length;
		IMGBuf_width = IMGBuf[IMGBuf_height-1].length;
		
		// Example: a 5×5 buffer with right_pixels 1 and bottom_pixels 2 becomes 3×4, keeping rows
		// 0-2 and columns 0-3.
		ResultIMG = InitIMGBuf.ShortIMGBuf(IMGBuf_height-bottom_pixels, IMGBuf_width-right_pixels);

		// right_pixels columns come off the right and bottom_pixels rows off the bottom. The loop
		// bounds match the new size, so the copy only reads the kept top-left block.
		for(int i=0;i<IMGBuf_height-bottom_pixels;i++) {
			for(int j=0;j<IMGBuf_width-right_pixels;j++) {
				ResultIMG[i][j] = IMGBuf[i][j];
			}
		}
		return ResultIMG;
	}
	
	
	public static short[][] delete(short [][] IMGBuf ,int pixels) throws ImageGSException {
		// Trims the same count from both edges, so delete(buf, 1) on a 3×3 buffer gives 2×2.
		return delete(IMGBuf,pixels,pixels);
	}
	//*************************************//
	//** double타입의 이미지 사이즈 확대 **//
	//*************************************//
	public static double [][] add(double [][] IMGBuf ,int right_pixels ,int bottom_pixels) throws ImageGSException {
		double [][] ResultIMG = null;
		int IMGBuf_height = 0;
		int IMGBuf_width = 0;

		if(IMGBuf == null) {
			throw new ImageGSException("BoundaryIMGBuf.add >> IMGBuf is null !!");
		}
		
		if(right_pixels < 0 || bottom_pixels < 0) {
			throw new ImageGSException("BoundaryIMGBuf.add >> pixels is zero or negative !!");
		}
		
		IMGBuf_height = IMGBuf.length;
		IMGBuf_width = IMGBuf[IMGBuf_height-1].length;
		
		// Same layout as the short version: the source sits in the top-left and the added cells
		// keep whatever InitIMGBuf.DoubleIMGBuf put there.
		ResultIMG = InitIMGBuf.DoubleIMGBuf(IMGBuf_height+bottom_pixels, IMGBuf_width+right_pixels);

		for(int i=0;i<IMGBuf_height;i++) {
			for(int j=0;j<IMGBuf_width;j++) {
				ResultIMG[i][j] = IMGBuf[i][j];
			}
		}
		return ResultIMG;
	}
	
	
	public static double [][] add(double [][] IMGBuf ,int pixels) throws ImageGSException {
		return add(IMGBuf,pixels,pixels);
	}
	
	
	//***********************************//
	//** double타입의 이미지 사이즈 축소 **//
	//***********************************//
	public static double [][] delete(double [][] IMGBuf ,int right_pixels ,int bottom_pixels) throws ImageGSException {
		double [][] ResultIMG = null;
		int IMGBuf_height = 0;
		int IMGBuf_width = 0;

		if(IMGBuf == null) {
			throw new ImageGSException("BoundaryIMGBuf.add >> IMGBuf is null !!");
		}
		
		if(right_pixels < 0 || bottom_pixels < 0) {
			throw new ImageGSException("BoundaryIMGBuf.add >> pixels is zero or negative !!");
		}
		
		IMGBuf_height = IMGBuf.length;
		IMGBuf_width = IMGBuf[IMGBuf_height-1].length;
		
		// Keeps the top-left block of (height - bottom_pixels) rows by (width - right_pixels)
		// columns, so delete(buf, 2, 0) on a 4×4 buffer gives 4×2.
		ResultIMG = InitIMGBuf.DoubleIMGBuf(IMGBuf_height-bottom_pixels, IMGBuf_width-right_pixels);

		for(int i=0;i<IMGBuf_height-bottom_pixels;i++) {
			for(int j=0;j<IMGBuf_width-right_pixels;j++) {
				ResultIMG[i][j] = IMGBuf[i][j];
			}
		}
		return ResultIMG;
	}
	
	
	public static double [][] delete(double [][] IMGBuf ,int pixels) throws ImageGSException {
		return delete(IMGBuf,pixels,pixels);
	}

	//*************************************//
	//** int타입의 이미지 사이즈 확대 **//
	//*************************************//
	public static int[][]add(int [][] IMGBuf ,int right_pixels ,int bottom_pixels) throws ImageGSException {
		int [][] ResultIMG = null;
		int IMGBuf_height = 0;
		int IMGBuf_width = 0;

		if(IMGBuf == null) {
			throw new ImageGSException("BoundaryIMGBuf.add >> IMGBuf is null !!");
		}
		
		if(right_pixels < 0 || bottom_pixels < 0) {
			throw new ImageGSException("BoundaryIMGBuf.add >> pixels is zero or negative !!");
		}
		
		IMGBuf_height = IMGBuf.length;
		IMGBuf_width = IMGBuf[IMGBuf_height-1].length;
		
		// Sized and filled the same way as the short version, with new cells left as
		// InitIMGBuf.IntegerIMGBuf set them.
		ResultIMG = InitIMGBuf.IntegerIMGBuf(IMGBuf_height+bottom_pixels, IMGBuf_width+right_pixels);

		for(int i=0;i<IMGBuf_height;i++) {
			for(int j=0;j<IMGBuf_width;j++) {
				ResultIMG[i][j] = IMGBuf[i][j];
			}
		}
		return ResultIMG;
	}
	
	
	public static int [][] add(int [][] IMGBuf ,int pixels) throws ImageGSException {
		return add(IMGBuf,pixels,pixels);
	}
	
	
	//***********************************//
	//** int타입의 이미지 사이즈 축소 **//
	//***********************************//
	public static int [][] delete(int [][] IMGBuf ,int right_pixels ,int bottom_pixels) throws ImageGSException {
		int [][] ResultIMG = null;
		int IMGBuf_height = 0;
		int IMGBuf_width = 0;

		if(IMGBuf == null) {
			throw new ImageGSException("BoundaryIMGBuf.add >> IMGBuf is null !!");
		}
		
		if(right_pixels < 0 || bottom_pixels < 0) {
			throw new ImageGSException("BoundaryIMGBuf.add >> pixels is zero or negative !!");
		}
		
		IMGBuf_height = IMGBuf.length;
		IMGBuf_width = IMGBuf[IMGBuf_height-1].length;
		
		// Shrinks the same way as the other delete methods; the loop bounds equal the new size, so
		// only kept cells are read.
		ResultIMG = InitIMGBuf.IntegerIMGBuf(IMGBuf_height-bottom_pixels, IMGBuf_width-right_pixels);

		for(int i=0;i<IMGBuf_height-bottom_pixels;i++) {
			for(int j=0;j<IMGBuf_width-right_pixels;j++) {
				ResultIMG[i][j] = IMGBuf[i][j];
			}
		}
		return ResultIMG;
	}
	
	
	public static int [][] delete(int [][] IMGBuf ,int pixels) throws ImageGSException {
		return delete(IMGBuf,pixels,pixels);
	}
	
}
