package com.braridex.imageGS.Util;

/**
 * Saturates a value to the pixel range 0..255. Values inside the range are kept; the short and int
 * forms truncate the fraction toward zero.
 */
public final class Clamping {
	private Clamping(){}

	public static double DoubleSaturation(double value){
		// NaN fails both tests and is returned as it is. The short and int forms then turn it into
		// 0.
		if(value < 0.0)
			return 0.0;
		else if(value > 255.0)
			return 255.0;
		return value;
	}

	public static short ShortSaturation(double value){
		return (short)DoubleSaturation(value);
	}

	public static int IntSaturation(double value){
		return (int)DoubleSaturation(value);
	}
}
