package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

/**
 * Static helpers that copy a gray-scale buffer while swapping one exact pixel value for another.
 * The input array is never written to.
 */
public class ReplaceIMGBuf {
	private ReplaceIMGBuf(){
	}
	
	/** Method is repalce a pixel value in buffer (2D ARRAY) for the old constant - This is to be converted to <new constant>
	 * @param 		Image			Gray-scale image - Short 2D array
	 * @param 		oldConstant		Old pixel value
	 * @param 		newConstant		New pixel value
	 * @return 		TargetGrayIMGBuf
	 * @throws 		ImageGSException
	 */
	public static short[][] ReplaceShortGrayIMGBuf( short[][] Image , short oldConstant , short newConstant) throws ImageGSException{
		
		int height			= 0;
		int width			= 0;
		
		short[][] TargetGrayIMGBuf = null;
		
		// A null image is rejected before the range checks, so a null buffer always reports the
		// size message.
		if(Image == null)
			throw new ImageGSException("ReplaceIMGBuf.ReplaceShortGrayIMGBuf() >> Unknown size of GrayIMG or GrayIMG is null");
		
		// Both constants must lie in 0..255. With a replacement of 0 for 300, the call fails here
		// and no buffer is allocated.
		if(oldConstant < 0 || oldConstant > 255)
			throw new ImageGSException("ReplaceIMGBuf.ReplaceShortGrayIMGBuf() >> The range of the value don't satisify (0~255)");
		
		if(newConstant < 0 || newConstant > 255)
			throw new ImageGSException("ReplaceIMGBuf.ReplaceShortGrayIMGBuf() >>The range of the value don't satisify (0~255)");
			
		try{
			height 			= GetSizeIMG.getHeight(Image);
			width 			= GetSizeIMG.getWidth(Image);
			// 2D short array structure initialization ... pixel value 0 as default 
			TargetGrayIMGBuf = InitMaskBuf.ShortInitMask(height, width);
			
			// Each pixel is copied unless it equals oldConstant. Pixels outside 0..255 pass
			// through unchanged, because only the constants are range checked.
			for(int i = 0; i < height; i++)
				for(int j = 0; j < width; j++)
					if(Image[i][j] == oldConstant)
						TargetGrayIMGBuf[i][j] = newConstant;
					else
						TargetGrayIMGBuf[i][j] = Image[i][j];
			
			// The result is always a separate buffer sized from the input, even when no pixel
			// matched.
			return TargetGrayIMGBuf;
		}
		catch(ImageGSException e){
			// Errors from sizing or allocation are rethrown with this method's name prefixed to
			// the message.
			throw new ImageGSException("ReplaceIMGBuf.ReplaceShortGrayIMGBuf()  >> "+ e.getMessage());
		}
	}

	/** Method is repalce a pixel value in buffer (2D ARRAY) for the old constant - This is to be converted to <new constant>
	 * @param 		Image			Gray-scale iamge - Integer 2D array
	 * @param 		oldConstant		Old pixel value
	 * @param 		newConstant		New pixel value
	 * @return 		TargetGrayIMGBuf
	 * @throws 		ImageGSException
	 */
		public static int[][] ReplaceIntegerGrayIMGBuf( int[][] Image , int oldConstant , int newConstant) throws ImageGSException{
			
			int height			= 0;
			int width			= 0;
			
			int[][] TargetGrayIMGBuf = null;
			
			if(Image == null)
				throw new ImageGSException("ReplaceIMGBuf.ReplaceIntegerGrayIMGBuf() >> Unknown size of GrayIMG or GrayIMG is null");
			
			// This is the same 0..255 rule as the short version, applied to int constants.
			if(oldConstant < 0 || oldConstant > 255)
				throw new ImageGSException("ReplaceIMGBuf.ReplaceIntegerGrayIMGBuf() >> The range of the value don't satisify (0~255)");
			
			if(newConstant < 0 || newConstant > 255)
				throw new ImageGSException("ReplaceIMGBuf.ReplaceIntegerGrayIMGBuf() >>The range of the value don't satisify (0~255)");
				
			try{
				height 			= GetSizeIMG.getHeight(Image);
				width 			= GetSizeIMG.getWidth(Image);
				// 2D integer array structure initialization ... pixel value 0 as default 
				TargetGrayIMGBuf = InitMaskBuf.IntegerInitMask(height, width);
				
				for(int i = 0; i < height; i++)
					for(int j = 0; j < width; j++)
						if(Image[i][j] ==  oldConstant)
							TargetGrayIMGBuf[i][j] =  newConstant;
						else
							TargetGrayIMGBuf[i][j] = Image[i][j];
				
				return TargetGrayIMGBuf;
			}
			catch(ImageGSException e){
				throw new ImageGSException("ReplaceIMGBuf.ReplaceIntegerGrayIMGBuf()  >> "+ e.getMessage());
			}
		}

	/** Method is repalce a pixel value in buffer (2D ARRAY) for the old constant - This is to be converted to <new constant>
	 * @param 		Image			Gray-scale iamge - Double 2D array
	 * @param 		oldConstant		Old pixel value
	 * @param 		newConstant		New pixel value
	 * @return 		TargetGrayIMGBuf
	 * @throws 		ImageGSException
	 */
		public static double[][] ReplaceDoubleGrayIMGBuf( double[][] Image , double oldConstant , double newConstant) throws ImageGSException{
			
			int height			= 0;
			int width			= 0;
			
			double[][] TargetGrayIMGBuf = null;
			
			if(Image == null)
				throw new ImageGSException("ReplaceIMGBuf.ReplaceDoubleGrayIMGBuf() >> Unknown size of GrayIMG or GrayIMG is null");
			
			// For doubles the range test allows fractions, so a value such as 12.5 passes this
			// check.
			if(oldConstant < 0 || oldConstant > 255)
				throw new ImageGSException("ReplaceIMGBuf.ReplaceDoubleGrayIMGBuf() >> The range of the value don't satisify (0~255)");
			
			if(newConstant < 0 || newConstant > 255)
				throw new ImageGSException("ReplaceIMGBuf.ReplaceDoubleGrayIMGBuf() >>The range of the value don't satisify (0~255)");
				
			try{
				height 			= GetSizeIMG.getHeight(Image);
				width 			= GetSizeIMG.getWidth(Image);
				// 2D double array structure initialization ... pixel value 0 as default 
				TargetGrayIMGBuf = InitMaskBuf.DoubleInitMask(height, width);
				
				// The match is exact floating-point equality, so 12.0000001 is not replaced when
				// oldConstant is 12.0.
				for(int i = 0; i < height; i++)
					for(int j = 0; j < width; j++)
						if(Image[i][j] ==   oldConstant)
							TargetGrayIMGBuf[i][j] =  newConstant;
						else
							TargetGrayIMGBuf[i][j] = Image[i][j];
				
				return TargetGrayIMGBuf;
			}
			catch(ImageGSException e){
				// This message names the short method, although the failure came from the double
				// variant.
				throw new ImageGSException("ReplaceIMGBuf.ReplaceShortGrayIMGBuf()  >> "+ e.getMessage());
			}
		}
}
