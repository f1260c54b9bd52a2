package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

/**
 * Static 2D convolution of a gray image with a double mask. Edge pixels take the value of the
 * centre row or column.
 */
public class SepConv2 {
	private SepConv2(){
		
	}
	
	/** Method is return to short value from convolution operation
	 * @param 		grayIMG			Gray-scale 2D Array
	 * @param 		mask			Double 2D Array
	 * @return		resultIMG
	 * @throws 		ImageGSException
	 */
	public static short[][] Conv2OP( short[][] grayIMG , double[][] mask) throws ImageGSException{
		
		double[][] resultTmpIMG = null; 
		short[][]	resultIMG	= null;
		
		// Both arguments are widened to Object so this call reaches the private double worker
		// instead of recursing into this overload.
		resultTmpIMG	= (double[][]) Conv2OP((Object)grayIMG , (Object)mask);
		// The double result is converted back to short only after convolution, so the sums are not
		// rounded while they accumulate.
		resultIMG		= TypeConv2GrayIMG.Double2ShortGrayIMG(resultTmpIMG);
		resultTmpIMG	= null;
		
		return resultIMG;
	}
	
	/** Method is return to integer value from convolution operation
	 * @param 		grayIMG			Gray-scale 2D Array
	 * @param 		mask			Double 2D Array
	 * @return		resultIMG
	 * @throws 		ImageGSException
	 */
	public static int[][] Conv2OP( int[][] grayIMG , double[][] mask) throws ImageGSException{
		
		double[][] resultTmpIMG = null; 
		int[][]	resultIMG	= null;
		
		resultTmpIMG	= (double[][]) Conv2OP((Object)grayIMG , (Object)mask);
		resultIMG		= TypeConv2GrayIMG.Double2IntegerGrayIMG(resultTmpIMG);
		resultTmpIMG	= null;
		
		return resultIMG;
	}
	
	/** Method is return to double value from convolution operation
	 * @param 		grayIMG			Gray-scale 2D Array
	 * @param 		mask			Double 2D Array
	 * @return		resultIMG
	 * @throws 		ImageGSException
	 */
	public static double[][] Conv2OP( double[][] grayIMG , double[][] mask) throws ImageGSException{
		
		double[][] resultIMG = null;
		resultIMG = (double[][])Conv2OP((Object)grayIMG , (Object)mask);
		return  resultIMG;
	}
	
	/** Method is return to double value from convolution operation
	 * @param 		objGrayIMG 			Gray-scale 2D Array
	 * @param 		objMask				Short or Double 2D Array
	 * @return 		resultIMG	
	 * @throws 		ImageGSException
	 */
	private static Object Conv2OP( Object objGrayIMG , Object objMask	) throws ImageGSException{
		
		// This worker does the convolution for all public overloads. Its inputs are copied or
		// converted to double first, so the caller's arrays are never changed.
		double[][] resultIMG = null;
		
		double[][] 	grayIMG	= null;
		double[][] 	mask	= null;
		
		double[]	kernel		= null;
		double[]	grayIMGBuf	= null;
		
		int i = 0;
		int j = 0;
		int m = 0;
		int n = 0;
		
		int tmpHeightPos = 0;
		int tmpWidthPos = 0;
		int tmpHeightOffset = 0;
		int tmpWidthOffset = 0;
		
		double tmpMaskValue = 0;
		
		double value = 0;
		
		if( objGrayIMG instanceof double[][])
			grayIMG = CopyIMGBuf.CopyDoubleGrayIMGBuf((double[][])objGrayIMG);
		else if(objGrayIMG instanceof short[][])
			grayIMG = TypeConv2GrayIMG.Short2DoubleGrayIMG((short[][])objGrayIMG);
		else if(objGrayIMG instanceof int[][])
			grayIMG = TypeConv2GrayIMG.Integer2DoubleGrayIMG((int[][])objGrayIMG);
			
		if( objMask instanceof double[][])
			mask = CopyIMGBuf.CopyDoubleGrayIMGBuf((double[][])objMask);
		else if(objMask instanceof short[][])
			mask = TypeConv2GrayIMG.Short2DoubleGrayIMG((short[][])objMask);
		
		// Any other array type leaves grayIMG or mask null, and such input ends here with an
		// exception.
		if(grayIMG == null || mask == null)
			throw new ImageGSException("SepConv2.Conv2OP() : Unknown size of GrayIMG or Mask");

		int maskHeight 	= mask.length;
		// The mask width is read from the last row, so every mask row is assumed to have the same
		// length.
		int maskWidth 	= mask[maskHeight-1].length;
		
		int height 		= GetSizeIMG.getHeight(grayIMG);
		int width 		= GetSizeIMG.getWidth(grayIMG);
		
		// 실제 결과 값을 계산해 내는 변수이다. 따라서 Initialize를 double type으로 선언
		resultIMG		= InitIMGBuf.DoubleIMGBuf(height, width);
		
		kernel		= DimensionTrans.Double2SingleArray(mask, maskHeight , maskWidth);
		grayIMGBuf	= DimensionTrans.Double2SingleArray(grayIMG , height ,  width);
		
		 // The mask is centred with half = size/2. A 3x3 mask gives m and n from -1 to 1. An even
		 // size such as 4 would reach index 4 past a row and is not supported.
		 int maskHalfHeight = maskHeight / 2;
		 int maskHalfWidth = maskWidth / 2;
		
		 double sum = 0.0;
		 
		for(i = 0 ; i < height ; ++i)
		{
			for(j = 0 ; j < width ; ++j)
			{
				for(m = -maskHalfHeight ; m <= maskHalfHeight ; ++m)
				{
					tmpHeightPos = i + m;
					
					// rows outside the image fall back to the current row
					if(tmpHeightPos < 0 || tmpHeightPos >= height)
						tmpHeightOffset = i * width;
					else
						tmpHeightOffset = tmpHeightPos * width;
					
					// This is the flattened kernel index of the centre of mask row m. For a 3x3
					// mask with m = -1 it gives 3*0 + 1 = 1.
					tmpWidthOffset = maskWidth * (m+maskHalfHeight) + maskHalfWidth;
					
					for(n = -maskHalfWidth ; n <= maskHalfWidth ; ++n)
					{
						tmpMaskValue = kernel[tmpWidthOffset + n];
						
						// Zero coefficients are skipped. This only saves work and does not change
						// the sum.
						if(tmpMaskValue != 0.0)
						{
							tmpWidthPos = j + n;
							
							// columns outside the image fall back to the current column
							if(tmpWidthPos < 0 || tmpWidthPos >= width)
								tmpWidthPos = j;
							
							sum += tmpMaskValue * grayIMGBuf[tmpHeightOffset + tmpWidthPos]; 
						}
					}
				}
				// The sum is clamped by ShortSaturation before it is stored, and sum must be reset
				// for the next pixel.
				resultIMG[i][j] = Clamping.ShortSaturation(sum);
				sum = 0;
			}
		}
		kernel	 = null;
		grayIMGBuf	= null;
	
		return resultIMG;
	}
}
