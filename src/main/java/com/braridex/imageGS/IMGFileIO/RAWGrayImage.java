package com.braridex.imageGS.IMGFileIO;

/**
 * <P> 헤더가 없는 흑백 RAW 파일을 읽어들이는 API 입니다. 화소마다 8-bit 한 개이며,
 * 행은 위에서 아래로 저장되어 있다고 봅니다.</P>
 */
public class RAWGrayImage extends RAWImage
{
	/**
	 * Constructor
	 * @param	fname	input filename
	 * @param	height	input height
	 * @param	width	input width
	 */
	public RAWGrayImage(String fname, int height, int width)
	{
		// One byte per pixel, copied to red, green and blue by RAWImage.load.
		super(fname, height, width, 1);
	}
}
