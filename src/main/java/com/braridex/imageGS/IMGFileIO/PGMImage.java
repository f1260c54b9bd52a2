package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JPanel;

/**
 * <P> Binary PGM (P5) 파일을 읽어들여 이미지와 출력 패널을 만드는 API 입니다.
 * maxval은 255 이하만 지원하며, 화소당 1 byte를 값 그대로 읽습니다.</P>
 */
public class PGMImage
{
    private String fname;

	// 디스플레이 내용임
	//
	protected BufferedImage bimg = null;
	protected ImagePanel panel;

	/**
	 * Constructor
	 * @param	name	input filename
	 */
    public PGMImage(String name)
	{
		fname = name;
	}

	/**
	 * 해당 이미지를 TYPE_INT_RGB BufferedImage로 리턴한다. load()를 부르지 않았으면 먼저 로드한다.
     * @throws  ImageGSException        ,   로드하다가 문제가 생겼을 경우
	 */
	public BufferedImage getBufferedImage() throws ImageGSException
	{
		if (bimg == null)
			load();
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
 	 * 헤더의 다음 토큰을 읽는다. 공백과 # 주석은 건너뛰며, 토큰 뒤의 공백 한 개를 소비한다.
 	 */
	private String readToken(InputStream in) throws IOException
	{
		StringBuffer result = new StringBuffer("");
		int ch = in.read();

		// Skips whitespace and whole comment lines before a token; a # directly after a token is
		// read as part of it.
		while (ch == '#' || Character.isWhitespace(ch))
		{
			// skip to end of line
			if (ch == '#')
				while (ch != '\n' && ch != -1)
					ch = in.read();
			ch = in.read();
		}

		// The whitespace ending a token is consumed, so after maxval the stream sits on the first
		// pixel byte, as P5 expects.
		while (ch != -1 && !Character.isWhitespace(ch))
		{
			result.append((char) ch);
			ch = in.read();
		}

		// At end of file an empty string comes back, which the magic check or parseInt then
		// rejects.
		return result.toString();
	}

	/**
	 * 이미지 파일로부터 이미지를 로드한다.
     * @throws  ImageGSException        ,   헤더 형식이 맞지 않거나 파일이 짧은 경우
 	 */
	public void load() throws ImageGSException
	{
		InputStream in = null;

		try
		{
            in = new BufferedInputStream(new FileInputStream(fname));

			if (!readToken(in).equals("P5"))
				throw new ImageGSException(getClass().getName() + ">> " + "Bad magic number");

			int w, h, maxval;
			try
			{
				w = Integer.parseInt(readToken(in));
				h = Integer.parseInt(readToken(in));
				maxval = Integer.parseInt(readToken(in));
			}
			catch (NumberFormatException e)
			{
				throw new ImageGSException(getClass().getName() + ">> " + "Wrong file format");
			}

			if (w <= 0)
				throw new ImageGSException(getClass().getName() + ">> " + "Bad image width");
			if (h <= 0)
				throw new ImageGSException(getClass().getName() + ">> " + "Bad image height");
			// Bytes are taken as they are, not rescaled: with maxval 15 the brightest pixel stays
			// 15, not 255.
			if (maxval <= 0 || maxval > 255)
				throw new ImageGSException(getClass().getName() + ">> " + "Bad image depth");

			BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);

			for (int i=0; i<h; i++)
			{
				for(int j=0; j<w; j++)
				{
					int v = in.read();
					if (v < 0)
						throw new ImageGSException(getClass().getName() + " >>"
							+ " Short file");
					// The gray byte fills red, green and blue alike: v 128 gives 0x808080.
					img.setRGB(j, i, (v << 16) + (v << 8) + v);
				}
			}
            in.close();

			// bimg and panel are set only after every byte is read, so a failed load leaves bimg
			// null and getBufferedImage retries.
			bimg = img;
			panel = new ImagePanel(bimg);
		}
		catch (IOException e)
		{
			close(in);
			throw new ImageGSException(getClass().getName() + ">>" + e.getMessage());
		}
		catch (ImageGSException e)
		{
			close(in);
			throw e;
		}
	}

	private void close(InputStream in)
	{
		if (in != null)
		{
			try {
				in.close();
			} catch(IOException e2) {}
		}
	}
}
