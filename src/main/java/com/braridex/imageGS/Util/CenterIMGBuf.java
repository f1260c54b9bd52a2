package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

/**
 * Static helpers that keep the centre of a 2D image buffer: left_pixels columns go from the left and
 * from the right, bottom_pixels rows from the top and from the bottom. Each overload returns a new
 * array and never writes to the input.
 */
public final class CenterIMGBuf {

	private CenterIMGBuf() {}

	//*********************************//
	//** short타입의 이미지 센터 추출 **//
	//*********************************//
	public static short[][] CenterShortGrayIMGBuf(short [][] IMGBuf ,int left_pixels ,int bottom_pixels) throws ImageGSException {
		if(IMGBuf == null) {
			throw new ImageGSException("CenterIMGBuf.CenterShortGrayIMGBuf >> IMGBuf is null !!");
		}

		// The width is taken from the last row, as BoundaryIMGBuf does.
		int height = IMGBuf.length - 2*bottom_pixels;
		// Example: 10 rows by 8 columns with left_pixels 2 and bottom_pixels 1 keep 8 rows by 4
		// columns, from row 1 and column 2. An empty outer array throws here.
		int width = IMGBuf[IMGBuf.length-1].length - 2*left_pixels;
		// Checked before the buffer is made, so counts that leave nothing throw ImageGSException
		// instead of a negative size.
		checkSize(left_pixels, bottom_pixels, height, width);
		short [][] ResultIMG = InitIMGBuf.ShortIMGBuf(height, width);

		for(int i=0;i<height;i++) {
			// Each row must be at least left_pixels + width long; a shorter row throws
			// ArrayIndexOutOfBoundsException from arraycopy.
			System.arraycopy(IMGBuf[i+bottom_pixels], left_pixels, ResultIMG[i], 0, width);
		}
		return ResultIMG;
	}

	//**********************************//
	//** double타입의 이미지 센터 추출 **//
	//**********************************//
	public static double[][] CenterDoubleGrayIMGBuf(double [][] IMGBuf ,int left_pixels ,int bottom_pixels) throws ImageGSException {
		if(IMGBuf == null) {
			throw new ImageGSException("CenterIMGBuf.CenterDoubleGrayIMGBuf >> IMGBuf is null !!");
		}

		// The width is taken from the last row, as BoundaryIMGBuf does.
		int height = IMGBuf.length - 2*bottom_pixels;
		int width = IMGBuf[IMGBuf.length-1].length - 2*left_pixels;
		checkSize(left_pixels, bottom_pixels, height, width);
		double [][] ResultIMG = InitIMGBuf.DoubleIMGBuf(height, width);

		for(int i=0;i<height;i++) {
			// Rows shorter than left_pixels + width throw from arraycopy, as in the short version.
			System.arraycopy(IMGBuf[i+bottom_pixels], left_pixels, ResultIMG[i], 0, width);
		}
		return ResultIMG;
	}

	//*******************************//
	//** int타입의 이미지 센터 추출 **//
	//*******************************//
	public static int[][] CenterIntegerGrayIMGBuf(int [][] IMGBuf ,int left_pixels ,int bottom_pixels) throws ImageGSException {
		if(IMGBuf == null) {
			throw new ImageGSException("CenterIMGBuf.CenterIntegerGrayIMGBuf >> IMGBuf is null !!");
		}

		// The width is taken from the last row, as BoundaryIMGBuf does.
		int height = IMGBuf.length - 2*bottom_pixels;
		int width = IMGBuf[IMGBuf.length-1].length - 2*left_pixels;
		checkSize(left_pixels, bottom_pixels, height, width);
		int [][] ResultIMG = InitIMGBuf.IntegerIMGBuf(height, width);

		for(int i=0;i<height;i++) {
			// Rows shorter than left_pixels + width throw from arraycopy, as in the short version.
			System.arraycopy(IMGBuf[i+bottom_pixels], left_pixels, ResultIMG[i], 0, width);
		}
		return ResultIMG;
	}

	/**
	 * A negative count, or counts that leave no row or no column, throw.
	 */
	private static void checkSize(int left_pixels, int bottom_pixels, int height, int width) throws ImageGSException {
		if(left_pixels < 0 || bottom_pixels < 0) {
			throw new ImageGSException("CenterIMGBuf >> pixels is negative !!");
		}

		// Covers counts too large for the image: bottom_pixels 5 on 10 rows leaves 0 rows.
		if(height <= 0 || width <= 0) {
			throw new ImageGSException("CenterIMGBuf >> pixels leave nothing of the image !!");
		}
	}
}
