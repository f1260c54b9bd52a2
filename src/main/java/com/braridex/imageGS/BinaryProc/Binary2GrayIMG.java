package com.braridex.imageGS.BinaryProc;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.GetSizeIMG;
import com.braridex.imageGS.Util.InitIMGBuf;

/**
 * Turns a binary image into a displayable gray image: 0 stays 0 and any other value becomes 255.
 */
public final class Binary2GrayIMG {
	private Binary2GrayIMG(){}

	/**
	 * Returns a new array; a null image throws ImageGSException.
	 */
	public static short[][] ShortBinary2GrayIMG(short[][] BinaryIMG) throws ImageGSException{
		int height = GetSizeIMG.getHeight(BinaryIMG);
		int width = GetSizeIMG.getWidth(BinaryIMG);
		// The result is sized from the input, so the caller's array is never written.
		short[][] ResultIMG = InitIMGBuf.ShortIMGBuf(height, width);

		// Negative values also become 255; only an exact 0 stays black.
		for(int i = 0; i < height; i++)
			for(int j = 0; j < width; j++)
				ResultIMG[i][j] = BinaryIMG[i][j] == 0 ? (short)0 : (short)255;

		return ResultIMG;
	}
}
