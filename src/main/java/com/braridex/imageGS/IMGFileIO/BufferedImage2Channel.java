/*
 * Splits a TYPE_INT_RGB BufferedImage into four height-by-width short arrays indexed
 * [row][column]: red, green and blue values and a weighted luminance gray. gray, color and all
 * behave the same: each stores the image and calls run, which fills all four at once. Each getter
 * throws until a run has allocated its channel. When the next image has the same size, the arrays
 * are refilled in place, so arrays returned by earlier getters change with them.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.InitMaskBuf;

import java.awt.image.BufferedImage;

/*
 * 將 BufferedImage 拆成灰階與 r、g、b 四個通道
 */
public class BufferedImage2Channel
{

	private short[][] GrayChannel;
	private short[][] RedChannel;
	private short[][] GreenChannel;
	private short[][] BlueChannel;
	/**
	 * This is the image that run and getR/getG/getB read, and it is replaced on every gray, color
	 * or all call.
	 */
	private BufferedImage bi;
	private int height = 0;
	private int width = 0;

	/**
	 * 架構 constructor
	 */ 
	public BufferedImage2Channel()
	{
		GrayChannel = null;
		RedChannel = null;
		GreenChannel = null;
		BlueChannel = null;
	}

	/**
	 * 傳入影像, 呼叫 run() 產生所有通道
	 */
	public void gray(BufferedImage bi) throws ImageGSException
	{
		this.bi = bi;
		run();
	}

	/**
	 * 傳入影像, 呼叫 run() 產生所有通道
	 */
	public void color(BufferedImage bi) throws ImageGSException
	{
		this.bi = bi;
		run();
	}

	/**
	 * 傳入影像, 呼叫 run() 產生所有通道
	 */ 
	public void all(BufferedImage bi) throws ImageGSException
	{
		this.bi = bi;
		run();
	}

	/**
	 * 取出訊號
	 */
	public short[][] getRedChannel() throws ImageGSException
	{
		if (RedChannel == null)
			throw new ImageGSException(getClass().getName()+
					" >>  " +
					"The Red channel is null");
		return this.RedChannel;
	}
	
	/**
	 * 取出訊號
	 */
	public short[][] getGreenChannel() throws ImageGSException
	{
		if (GreenChannel == null)
			throw new ImageGSException(getClass().getName()+
					" >>  " +
					"The Green channel is null");
		return this.GreenChannel;
	}
	
	/**
	 * 取出訊號
	 */
	public short[][] getBlueChannel() throws ImageGSException
	{
		if (BlueChannel == null)
			throw new ImageGSException(getClass().getName()+
					" >>  " +
					"The Blue channel is null");
		return this.BlueChannel;
	}
	
	/**
	 * 取出訊號
	 */
	public short[][] getGrayChannel() throws ImageGSException
	{
		if ((GrayChannel == null))
			throw new ImageGSException(getClass().getName()+
					" >>  " +
					"Unknown size of GrayIMG or GrayIMG is null");
		return this.GrayChannel;
	}
	
	/**
	 * 拆出各通道的實際工作
	 */
	private void run() throws ImageGSException
	{
		if (bi == null)
			throw new ImageGSException(getClass().getName()+
					" >> " +
					"BufferedImage is null");
		// Any other image type is rejected before any buffer is touched.
		if (bi.getType() != BufferedImage.TYPE_INT_RGB)
			throw new ImageGSException(getClass().getName()+
					">> " +
					"Type of BufferedImage is not TYPE_INT_RGB");
		try
		{
			height = bi.getHeight();
			width = bi.getWidth();	
			
			// Buffers are reused while the image size stays the same and allocated again when it
			// differs, so a later image of another size gets channels of its own size.
			if (GrayChannel != null && (GrayChannel.length != height || GrayChannel[0].length != width))
				GrayChannel = RedChannel = GreenChannel = BlueChannel = null;
			if (GrayChannel == null)
				GrayChannel = InitMaskBuf.ShortInitMask(height, width);
			
			if (RedChannel == null)
				RedChannel = InitMaskBuf.ShortInitMask(height, width);
			
			if (GreenChannel == null)
				GreenChannel = InitMaskBuf.ShortInitMask(height, width);
			
			if (BlueChannel == null)
				BlueChannel = InitMaskBuf.ShortInitMask(height, width);
			
			// i walks rows (y) and j walks columns (x), so the helpers take (j, i) while the
			// arrays are indexed [i][j].
			for (int i = 0 ; i<height ; ++i)
				for (int j = 0 ; j<width ; ++j){
					RedChannel[i][j] = getR(j ,i);
					GreenChannel[i][j] = getG(j ,i);
					BlueChannel[i][j] = getB(j ,i);
					// For example, R=200, G=100, B=50 gives 59.8 + 58.7 + 5.7 = 124.2, which the
					// cast truncates to 124.
					GrayChannel[i][j] = (short) ((float)getR(j ,i) * 0.299 + //紅色 * 0.299
							(float)getG(j ,i) * 0.587 +
							(float)getB(j ,i) * 0.114);
				}
		}
		catch(Exception e)
		{
			// Runtime failures during allocation or pixel reads are rewrapped keeping only their
			// message, and the arrays may be left partly filled.
			throw new ImageGSException(getClass().getName()+
					" >> " +
					e.getMessage());	
		}
	}
	
	/**
	 * 使用 java 內部已經提供好的 function 抓 rgb
	 * 紅色
	 */
	private short getR(int x, int y)
    {
        // getRGB returns packed ARGB, and the TYPE_INT_RGB color model's red mask takes bits 16–23
        // of it, giving 0–255.
        return (short)bi.getColorModel().getRed(bi.getRGB(x,y));
    }
	
	/**
	 * 綠色
	 */
	private short getG(int x, int y)
	{
		return (short)bi.getColorModel().getGreen(bi.getRGB(x,y));
	}
	
	/**
	 * 藍色
	 */
	private short getB(int x, int y)
	{
		return (short)bi.getColorModel().getBlue(bi.getRGB(x,y));
	}
}
