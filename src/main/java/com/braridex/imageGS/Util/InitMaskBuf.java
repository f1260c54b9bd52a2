/*
 * Builds zero-filled mask arrays of double, int or short, with Mask_height rows of Mask_width
 * entries each, using the same per-row allocation and null-on-negative rule as the image buffers.
 */
package com.braridex.imageGS.Util;

public final class InitMaskBuf {
	private InitMaskBuf(){}
	public static double[][] DoubleInitMask(int Mask_height, int Mask_width){
		double[][] RetMask = null;
		int i = 0,j = 0;
		// A negative size returns null before anything is allocated, so a caller cannot tell a bad
		// size from any other null.
		if(Mask_height < 0 || Mask_width < 0)				// Ignore if -ive
			return RetMask;
		// For example, 3 and 5 give three separate rows of five zeros, and a row can later be
		// swapped without touching the others.
		RetMask = new double[Mask_height][];
		for(i = 0; i < Mask_height;i++)
			RetMask[i] = new double[Mask_width];
		return RetMask;
	}
	public static int[][] IntegerInitMask(int Mask_height, int Mask_width){
		int[][] RetMask = null;
		int i = 0,j = 0;
		if(Mask_height < 0 || Mask_width < 0)				// Ignore if -ive
			return RetMask;
		RetMask = new int[Mask_height][];
		for(i = 0; i < Mask_height;i++)
			RetMask[i] = new int[Mask_width];
		return RetMask;
	}
	public static short[][] ShortInitMask(int Mask_height, int Mask_width){
		short[][] RetMask = null;
		int i = 0,j = 0;
		if(Mask_height < 0 || Mask_width < 0)				// Ignore if -ive
			return RetMask;
		RetMask = new short[Mask_height][];
		for(i = 0; i < Mask_height;i++)
			RetMask[i] = new short[Mask_width];
		return RetMask;
	}
}
