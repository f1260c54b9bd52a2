package com.braridex.imageGS.GeometryProc;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.AbstractGS;

/**
 * 미러 클래스, 입력된 이미지를 상하 또는 좌우로 뒤집는다.
 */
public class Mirror extends AbstractGS{
	/**
	 * 미러를 위한 생성자
	 * @param ShortGrayIMG short형 Grayscale 이미지 배열
	 */
	public Mirror(short[][] ShortGrayIMG) {
		super(ShortGrayIMG);
	}
	/**
	 * 행의 순서를 뒤집는다 (상하 반전).
	 * @throws ImageGSException
	 */
	public void FlipOP() throws ImageGSException
	{
		mirror(true);
	}
	/**
	 * 열의 순서를 뒤집는다 (좌우 반전).
	 * @throws ImageGSException
	 */
	public void ReflectOP() throws ImageGSException
	{
		mirror(false);
	}

	/**
	 * upsideDown true maps row i to row height-1-i; false maps column j to width-1-j. Example:
	 * width 4 puts column 0 at column 3.
	 */
	private void mirror(boolean upsideDown) throws ImageGSException
	{
		double[][] grayIMG = getOrgImageBuf();
		int height = getOrgImageBufHeight();
		int width = getOrgImageBufWidth();

		// 버퍼 초기화
		initImageBuf();

		// The values are copied as they are, without clamping.
		for(int i = 0 ; i < height ; i++)
			for(int j = 0 ; j < width ; j++)
				setImageBuf(i, j, upsideDown ? grayIMG[height-1-i][j] : grayIMG[i][width-1-j], false);
	}
}
