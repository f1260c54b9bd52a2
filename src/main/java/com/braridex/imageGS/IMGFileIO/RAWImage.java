package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JPanel;

/**
 * <P> 헤더가 없는 RAW 파일을 읽어들이는 API 입니다. 크기는 호출하는 쪽에서 알려주며,
 * 화소마다 8-bit R, G, B 순서로, 행은 위에서 아래로 저장되어 있다고 봅니다.</P>
 */
public class RAWImage
{
	private String fname;
	private int height, width;
	// 화소당 byte 수 (RGB 3, Gray 1)
	private int samples;

	// 디스플레이 내용임
	//
	protected BufferedImage bimg = null;
	protected ImagePanel panel;

	/**
	 * Constructor
	 * @param	fname	input filename
	 * @param	height	input height
	 * @param	width	input width
	 */
	public RAWImage(String fname, int height, int width)
	{
		this(fname, height, width, 3);
	}

	RAWImage(String fname, int height, int width, int samples)
	{
		this.fname = fname;
		this.height = height;
		this.width = width;
		this.samples = samples;
	}

	/**
	 * 해당 이미지를 TYPE_INT_RGB BufferedImage로 리턴한다. load() 전에는 null이다.
	 */
	public BufferedImage getBufferedImage()
	{
		return bimg;
	}

 	/**
  	 * Get an awt Panel to display the image
 	 * @return  이미지 출력 패널
 	 */
	public JPanel getImagePanel()
	{
		return (panel);
	}

	/**
	 * 이미지 파일로부터 이미지를 로드한다. Bytes past height x width pixels are ignored.
     * @throws  ImageGSException        ,   크기가 잘못되었거나 파일이 짧은 경우
 	 */
	public void load() throws ImageGSException
	{
		DataInputStream in = null;

		try
		{
			// Checked before opening the file, so a bad size throws without touching it.
			if (height <= 0 || width <= 0)
				throw new ImageGSException(getClass().getName() + ">> " + "Bad image size");

			in = new DataInputStream(new FileInputStream(fname));
			// Example: 100 x 200 RGB needs 100 * 200 * 3 = 60000 bytes.
			byte[] data = new byte[height * width * samples];
			in.readFully(data);
			in.close();

			// bimg is only assigned after readFully succeeds, so a short file leaves
			// getBufferedImage returning null.
			bimg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			for (int i=0; i<height; i++)
			{
				for (int j=0; j<width; j++)
				{
					// Example: width 10 RGB, pixel row 2 column 3 starts at byte (2*10+3)*3 = 69.
					int k = (i * width + j) * samples;
					// A gray sample goes to all three components.
					int r = data[k] & 0xff;
					// samples / 2 and samples - 1 are 1 and 2 for RGB, and both 0 for gray,
					// reusing the single byte.
					int g = data[k + samples / 2] & 0xff;
					int b = data[k + samples - 1] & 0xff;
					bimg.setRGB(j, i, (r << 16) + (g << 8) + b);
				}
			}
			panel = new ImagePanel(bimg);
		}
		catch (IOException e)
		{
			if (in != null)
			{
				try {
					in.close();
				} catch(IOException e2) {}
			}

			// readFully fails with EOFException when the file holds fewer bytes than the size needs.
			throw new ImageGSException(getClass().getName() + " >> "
				+ (e instanceof EOFException ? "Short file" : e.getMessage()));
		}
	}
}
