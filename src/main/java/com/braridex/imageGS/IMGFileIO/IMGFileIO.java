package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.image.BufferedImage;

/**
 * <P> 확장자에 따라 알맞은 reader로 이미지 파일을 읽고, 채널별 값을 돌려주는 API 입니다.
 * bmp, jpg/jpeg, png, gif, ppm, raw 를 지원하며 확장자는 대소문자를 가리지 않습니다.</P>
 * Every read builds new channel arrays, indexed [row][column], so arrays taken from an earlier
 * read are not changed by a later one.
 */
public class IMGFileIO
{
	private BufferedImage bi = null;
	private BufferedImage2Channel bc = null;

	// readRAW가 마지막으로 받은 크기. raw 파일을 readFileName으로 읽을 때 쓴다.
	private int rawHeight = 0;
	private int rawWidth = 0;

	public IMGFileIO()
	{
	}

	/**
	 * 확장자에 따라 이미지 파일을 읽는다.
	 * @param fname 이미지 파일명
	 * @throws ImageGSException , 지원하지 않는 형식이거나 읽다가 문제가 생겼을 경우
	 */
	public void readFileName(String fname) throws ImageGSException
	{
		// The text after the last dot, lowercased, is the extension; a name with no dot is taken
		// whole.
		String ext = fname.substring(fname.lastIndexOf(".") + 1).toLowerCase();

		if (ext.equals("bmp"))
		{
			BMPImage img = new BMPImage(fname);
			img.load();
			setBufferedImage(img.getBufferedImage());
		}
		else if (ext.equals("jpg") || ext.equals("jpeg"))
			setBufferedImage(new JPEGImage(fname).getBufferedImage());
		else if (ext.equals("png"))
			setBufferedImage(new PNGImage(fname).getBufferedImage());
		else if (ext.equals("gif"))
			ReadGIF(fname);
		else if (ext.equals("ppm"))
		{
			PPMImage img = new PPMImage(fname);
			img.load();
			setBufferedImage(img.getBufferedImage());
		}
		else if (ext.equals("raw"))
			readRAW(fname, rawHeight, rawWidth);
		else
			throw new ImageGSException(getClass().getName() + " >> " + fname + " " + "This format is not support.");
	}

	/**
	 * GIF 파일을 읽는다.
	 */
	public void ReadGIF(String fname) throws ImageGSException
	{
		// PNGImage reads through javax.imageio, which also handles GIF.
		setBufferedImage(new PNGImage(fname).getBufferedImage());
	}

	/**
	 * 헤더가 없는 RGB RAW 파일을 주어진 크기로 읽는다.
	 */
	public void readRAW(String fname, int height, int width) throws ImageGSException
	{
		rawHeight = height;
		rawWidth = width;

		RAWImage img = new RAWImage(fname, height, width);
		img.load();
		setBufferedImage(img.getBufferedImage());
	}

	private void setBufferedImage(BufferedImage bi) throws ImageGSException
	{
		// Channels are split before bi and bc are replaced, so a failed read leaves the previous
		// image and channels paired.
		BufferedImage2Channel bc = new BufferedImage2Channel();
		bc.all(bi);
		this.bi = bi;
		this.bc = bc;
	}

	public short[][] getRedChannel() throws ImageGSException
	{
		// Before any successful read bc is null and this throws NullPointerException; the same
		// holds for the other getters.
		return bc.getRedChannel();
	}

	public short[][] getGreenChannel() throws ImageGSException
	{
		return bc.getGreenChannel();
	}

	public short[][] getBlueChannel() throws ImageGSException
	{
		return bc.getBlueChannel();
	}

	/**
	 * Gray is 0.299R + 0.587G + 0.114B truncated, as in BMPImage.
	 */
	public short[][] getGrayChannel() throws ImageGSException
	{
		return bc.getGrayChannel();
	}

	public int getHeight()
	{
		return bi.getHeight();
	}

	public int getWidth()
	{
		return bi.getWidth();
	}

	/**
	 * 읽은 이미지를 TYPE_INT_RGB BufferedImage로 리턴한다.
	 */
	public BufferedImage getBufferedImage()
	{
		return bi;
	}
}
