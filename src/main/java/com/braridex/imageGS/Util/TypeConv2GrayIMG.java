/*
 * Converts two-dimensional grayscale pixel arrays between the short, int and double element types,
 * with one static method for each direction. Each method rejects a null image with
 * ImageGSException, takes the height from the outer array and the width from its last row, and
 * fills a new buffer from InitIMGBuf cell by cell without writing to the input. The methods share
 * no state and can be called in any order.
 */
package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

public final class TypeConv2GrayIMG {

	/**
	 * The private constructor keeps the class from being instantiated, since every member is
	 * static.
	 */
	private TypeConv2GrayIMG() {
	};

	public static short[][] Double2ShortGrayIMG(double[][] DoubleGrayIMG)
			throws ImageGSException {

		short[][] ResultIMG = null;
		int DoubleGrayIMG_height = 0;
		int DoubleGrayIMG_width = 0;

		int i = 0;
		int j = 0;

		// A null image is reported as ImageGSException, but an empty outer array passes this check
		// and then fails on index -1 with ArrayIndexOutOfBoundsException.
		if (DoubleGrayIMG == null) {
			throw new ImageGSException(
					"Double2ShortGrayIMG >> Unknown size of GrayIMG or GrayIMG is null");
		} else {
			DoubleGrayIMG_height = DoubleGrayIMG.length;
			// Width comes from the last row only, so every row must be at least that long or the
			// loop throws ArrayIndexOutOfBoundsException; cells past that width in longer rows are
			// dropped.
			DoubleGrayIMG_width = DoubleGrayIMG[DoubleGrayIMG_height - 1].length;
			ResultIMG = InitIMGBuf.ShortIMGBuf(DoubleGrayIMG_height,
					DoubleGrayIMG_width);

			for (i = 0; i < DoubleGrayIMG_height; i++) {
				for (j = 0; j < DoubleGrayIMG_width; j++) {
					// Java narrows double to int first, truncating toward zero, then keeps the low
					// 16 bits, so 3.7 becomes 3, -2.9 becomes -2, and 40000.0 wraps to -25536.
					ResultIMG[i][j] = (short) DoubleGrayIMG[i][j];
				}
			}

			return ResultIMG;
		} // else
	} // end of Double2ShortGrayIMG

	public static int[][] Double2IntegerGrayIMG(double[][] DoubleGrayIMG)
			throws ImageGSException {

		int[][] ResultIMG = null;
		int DoubleGrayIMG_height = 0;
		int DoubleGrayIMG_width = 0;

		int i = 0;
		int j = 0;

		if (DoubleGrayIMG == null) {
			throw new ImageGSException(
					"Double2IntegerGrayIMG >> Unknown size of GrayIMG or GrayIMG is null");
		} else {
			DoubleGrayIMG_height = DoubleGrayIMG.length;
			// Same last-row width rule as in Double2ShortGrayIMG.
			DoubleGrayIMG_width = DoubleGrayIMG[DoubleGrayIMG_height - 1].length;
			ResultIMG = InitIMGBuf.IntegerIMGBuf(DoubleGrayIMG_height,
					DoubleGrayIMG_width);

			for (i = 0; i < DoubleGrayIMG_height; i++) {
				for (j = 0; j < DoubleGrayIMG_width; j++) {
					// Truncates toward zero, NaN becomes 0, and values beyond the int range clamp
					// to Integer.MIN_VALUE or Integer.MAX_VALUE.
					ResultIMG[i][j] = (int) DoubleGrayIMG[i][j];
				}
			}

			return ResultIMG;
		} // else
	} // end of Double2IntegerGrayIMG

	public static double[][] Short2DoubleGrayIMG(short[][] ShortGrayIMG)
			throws ImageGSException {

		double[][] ResultIMG = null;
		int ShortGrayIMG_height = 0;
		int ShortGrayIMG_width = 0;

		int i = 0;
		int j = 0;

		if (ShortGrayIMG == null) {
			throw new ImageGSException(
					"Short2DoubleGrayIMG >> Unknown size of GrayIMG or GrayIMG is null");
		} else {
			ShortGrayIMG_height = ShortGrayIMG.length;
			ShortGrayIMG_width = ShortGrayIMG[ShortGrayIMG_height - 1].length;
			ResultIMG = InitIMGBuf.DoubleIMGBuf(ShortGrayIMG_height,
					ShortGrayIMG_width);

			for (i = 0; i < ShortGrayIMG_height; i++) {
				for (j = 0; j < ShortGrayIMG_width; j++) {
					// Every short fits exactly in a double, so this direction loses nothing.
					ResultIMG[i][j] = (double) ShortGrayIMG[i][j];
				}
			}

			return ResultIMG;
		} // else
	} // end of Short2DoubleGrayIMG

	public static int[][] Short2IntegerGrayIMG(short[][] ShortGrayIMG)
			throws ImageGSException {

		int[][] ResultIMG = null;
		int ShortGrayIMG_height = 0;
		int ShortGrayIMG_width = 0;

		int i = 0;
		int j = 0;

		if (ShortGrayIMG == null) {
			throw new ImageGSException(
					"Short2IntegerGrayIMG >> Unknown size of GrayIMG or GrayIMG is null");
		} else {
			ShortGrayIMG_height = ShortGrayIMG.length;
			ShortGrayIMG_width = ShortGrayIMG[ShortGrayIMG_height - 1].length;
			ResultIMG = InitIMGBuf.IntegerIMGBuf(ShortGrayIMG_height,
					ShortGrayIMG_width);

			for (i = 0; i < ShortGrayIMG_height; i++) {
				for (j = 0; j < ShortGrayIMG_width; j++) {
					// Widening from short to int is exact and keeps the sign.
					ResultIMG[i][j] = (int) ShortGrayIMG[i][j];
				}
			}

			return ResultIMG;
		} // else
	} // end of Short2IntegerGrayIMG

	public static double[][] Integer2DoubleGrayIMG(int[][] IntegerGrayIMG)
			throws ImageGSException {

		double[][] ResultIMG = null;
		int IntegerGrayIMG_height = 0;
		int IntegerGrayIMG_width = 0;

		int i = 0;
		int j = 0;

		if (IntegerGrayIMG == null) {
			throw new ImageGSException(
					"Integer2DoubleGrayIMG >> Unknown size of GrayIMG or GrayIMG is null");
		} else {
			IntegerGrayIMG_height = IntegerGrayIMG.length;
			IntegerGrayIMG_width = IntegerGrayIMG[IntegerGrayIMG_height - 1].length;
			ResultIMG = InitIMGBuf.DoubleIMGBuf(IntegerGrayIMG_height,
					IntegerGrayIMG_width);

			for (i = 0; i < IntegerGrayIMG_height; i++) {
				for (j = 0; j < IntegerGrayIMG_width; j++) {
					// Every int value is represented exactly as a double.
					ResultIMG[i][j] = IntegerGrayIMG[i][j];
				}
			}

			return ResultIMG;
		} // else
	} // end of Integer2DoubleGrayIMG

	public static short[][] Integer2ShortGrayIMG(int[][] IntegerGrayIMG)
			throws ImageGSException {

		short[][] ResultIMG = null;
		int IntegerGrayIMG_height = 0;
		int IntegerGrayIMG_width = 0;

		int i = 0;
		int j = 0;

		if (IntegerGrayIMG == null) {
			throw new ImageGSException(
					"Integer2ShortGrayIMG >> Unknown size of GrayIMG or GrayIMG is null");
		} else {
			IntegerGrayIMG_height = IntegerGrayIMG.length;
			IntegerGrayIMG_width = IntegerGrayIMG[IntegerGrayIMG_height - 1].length;
			ResultIMG = InitIMGBuf.ShortIMGBuf(IntegerGrayIMG_height,
					IntegerGrayIMG_width);

			for (i = 0; i < IntegerGrayIMG_height; i++) {
				for (j = 0; j < IntegerGrayIMG_width; j++) {
					// Only the low 16 bits are kept, so 70000 becomes 4464 and 32768 becomes
					// -32768.
					ResultIMG[i][j] = (short) IntegerGrayIMG[i][j];
				}
			}

			return ResultIMG;
		} // else
	} // end of Integer2ShortGrayIMG

} // end of TypeConv2GrayIMG class
