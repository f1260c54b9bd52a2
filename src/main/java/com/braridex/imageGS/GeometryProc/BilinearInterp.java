package com.braridex.imageGS.GeometryProc;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.AbstractGS;

/**
 * 양선형 보간 클래스, 입력된 이미지를 원하는 크기로 변환한다.
 */
public class BilinearInterp extends AbstractGS{
	/**
	 * 양선형 보간을 위한 생성자
	 * @param ShortGrayIMG short형 Grayscale 이미지 배열
	 */
	public BilinearInterp(short[][] ShortGrayIMG) {
		super(ShortGrayIMG);
	}
	/**
	 * 양선형 보간을 위한 생성자
	 * @param DoubleGrayIMG double형 Grayscale 이미지 배열
	 */
	public BilinearInterp(double[][] DoubleGrayIMG){
		super(DoubleGrayIMG);
	}
	/**
	 * 원본 이미지를 height x width 크기로 보간하여 결과 버퍼에 넣는다.
	 * The corner pixels of the source map onto the corner pixels of the result.
	 * @param height 결과 이미지의 세로 길이
	 * @param width 결과 이미지의 가로 길이
	 * @throws ImageGSException
	 */
	public void BilinearInterpOP(int height, int width) throws ImageGSException
	{
		double[][] grayIMG = getOrgImageBuf();
		int orgHeight = getOrgImageBufHeight();
		int orgWidth = getOrgImageBufWidth();

		// 버퍼 초기화
		initImageBuf(height, width);

		// A single row or column of the result samples the first source row or column.
		double scaleY = height > 1 ? (double)(orgHeight - 1) / (height - 1) : 0.0;
		// Example: orgWidth 4 to width 7 gives scaleX 3/6 = 0.5, so j = 3 maps to x = 1.5, halfway
		// between source columns 1 and 2.
		double scaleX = width > 1 ? (double)(orgWidth - 1) / (width - 1) : 0.0;

		for(int i = 0 ; i < height ; i++)
		{
			double y = i * scaleY;
			int y0 = (int)y;
			// The clamp keeps y1 inside the source on the last row, where y reaches orgHeight - 1
			// and dy is about 0.
			int y1 = Math.min(y0 + 1, orgHeight - 1);
			double dy = y - y0;
			for(int j = 0 ; j < width ; j++)
			{
				double x = j * scaleX;
				int x0 = (int)x;
				int x1 = Math.min(x0 + 1, orgWidth - 1);
				double dx = x - x0;
				double top = grayIMG[y0][x0] * (1 - dx) + grayIMG[y0][x1] * dx;
				double bottom = grayIMG[y1][x0] * (1 - dx) + grayIMG[y1][x1] * dx;
				setImageBuf(i, j, top * (1 - dy) + bottom * dy);
			}
		}
	}
}
