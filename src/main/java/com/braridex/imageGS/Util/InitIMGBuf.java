/*
 * Allocates zero-filled two-dimensional buffers of double, int or short, indexed as [row][column],
 * where each row is its own array of the given width. A negative height or width returns null
 * rather than throwing, so callers must check for null.
 */
package com.braridex.imageGS.Util;

public final class InitIMGBuf {
	private InitIMGBuf(){}
	public static double[][] DoubleIMGBuf(int height, int width){
		double[][] RetIMGBuf = null;
		// Zero is accepted: height 0 gives an empty outer array, and width 0 gives height rows of
		// length 0.
		if(height < 0 || width < 0)				// Ignore if -ive
			return RetIMGBuf;
		RetIMGBuf = new double[height][];
		for(int i = 0; i < height;i++)
			RetIMGBuf[i] = new double[width];
		return RetIMGBuf;
	}
	public static int[][] IntegerIMGBuf(int height, int width){
		int[][] RetIMGBuf = null;
		if(height < 0 || width < 0)				// Ignore if -ive
			return RetIMGBuf;
		RetIMGBuf = new int[height][];
		for(int i = 0; i < height;i++)
			RetIMGBuf[i] = new int[width];
		return RetIMGBuf;
	}
	public static short[][] ShortIMGBuf(int height, int width){
		short[][] RetIMGBuf = null;
		if(height < 0 || width < 0)				// Ignore if -ive
			return RetIMGBuf;
		RetIMGBuf = new short[height][];
		for(int i = 0; i < height;i++)
			RetIMGBuf[i] = new short[width];
		return RetIMGBuf;
	}
}
