/*
 * Packs one gray channel, or separate red, green and blue channels, into a TYPE_INT_RGB
 * BufferedImage kept in the object. gray and color both pass their arrays to the private run,
 * which sizes the image from the red channel. getBufferedImage returns the last image built, so
 * gray or color must be called first.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.GetSizeIMG;

import java.awt.image.BufferedImage;

/*
 * 將灰階或 r、g、b 通道組成 TYPE_INT_RGB 的 BufferedImage (BufferedImage2Channel 的反向)
 */
public class Channel2BufferedImage
{
	private BufferedImage bi = null;

	/**
	 * 架構 constructor
	 */
	public Channel2BufferedImage()
	{
	}

	/**
	 * 傳入灰階通道, r、g、b 都取同一值
	 */
	public void gray(short[][] GrayChannel) throws ImageGSException
	{
		run(GrayChannel, GrayChannel, GrayChannel);
	}

	/**
	 * 傳入 r、g、b 三個通道, 大小取自紅色通道
	 */
	public void color(short[][] RedChannel, short[][] GreenChannel, short[][] BlueChannel)
	throws ImageGSException
	{
		run(RedChannel, GreenChannel, BlueChannel);
	}

	/**
	 * 取出影像
	 */
	public BufferedImage getBufferedImage() throws ImageGSException
	{
		if (bi == null)
			throw new ImageGSException(getClass().getName()+
					" >> " +
					"BufferedImage is null");
		return bi;
	}

	/**
	 * 組成影像的實際工作. Each value must be 0 to 255, as packRGB in PPMImage expects.
	 */
	private void run(short[][] RedChannel, short[][] GreenChannel, short[][] BlueChannel)
	throws ImageGSException
	{
		if (RedChannel == null || GreenChannel == null || BlueChannel == null)
			throw new ImageGSException(getClass().getName()+
					" >> " +
					"Unknown size of GrayIMG or GrayIMG is null");

		int height = GetSizeIMG.getHeight(RedChannel);
		int width = GetSizeIMG.getWidth(RedChannel);
		try
		{
			bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			// Example: red 1, green 2, blue 3 packs to 0x010203, which setRGB stores as that
			// pixel's color.
			for (int i = 0 ; i<height ; ++i)
				for (int j = 0 ; j<width ; ++j)
					bi.setRGB(j, i, (RedChannel[i][j] << 16) + (GreenChannel[i][j] << 8) + BlueChannel[i][j]);
		}
		catch(Exception e)
		{
			// Any runtime error, such as a green or blue channel smaller than red, is rethrown as
			// an ImageGSException with its original message.
			throw new ImageGSException(getClass().getName()+
					" >> " +
					e.getMessage());
		}
	}
}
