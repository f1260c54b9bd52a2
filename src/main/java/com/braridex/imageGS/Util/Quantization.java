package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

/**
 * 양자화 클래스, 입력된 이미지를 양자화 한다.
 *
 */
public class Quantization extends AbstractGS{
	/**
	 * 양자화를 위한 생성자
	 * @param ShortGrayIMG short형 Grayscale 이미지 배열
	 */
	public Quantization(short[][] ShortGrayIMG) {
		super(ShortGrayIMG);
	}
	/**
	 * 양자화를 위한 생성자
	 * @param ShortGrayIMG short형 Grayscale 이미지 배열
	 * @param height 이미지의 세로 길이
	 * @param width 이미지의 가로 길이
	 */
	public Quantization(short[][] ShortGrayIMG, int height, int width) {
		super(ShortGrayIMG, height, width);
	}
	/**
	 * 양자화를 위한 생성자
	 * @param DoubleGrayIMG double형 Grayscale 이미지 배열
	 */
	public Quantization(double[][] DoubleGrayIMG){
		super(DoubleGrayIMG);
	}
	/**
	 * 양자화를 위한 생성자
	 * @param DoubleGrayIMG double형 Grayscale 이미지 배열
	 * @param height 이미지의 세로 길이
	 * @param width 이미지의 가로 길이
	 */
	public Quantization(double[][] DoubleGrayIMG, int height, int width){
		super(DoubleGrayIMG, height, width);
	}
	/**
	 * 이미지를 양자화 필터를 적용한다.
	 * @param quantLevel 양자화 레벨
	 * @throws ImageGSException
	 */
	public void QuantizationOP(int quantLevel) throws ImageGSException
	{
		// The original image is read as doubles and truncated to int per pixel below.
		double[][] grayIMG = getOrgImageBuf();
		int height = getOrgImageBufHeight();
		int width = getOrgImageBufWidth();
		// Clamping to 1..256 keeps the division below from ever dividing by zero and keeps
		// standLevel at least 1.
		if(quantLevel <= 0)
		{
			quantLevel = 1;
		}
		else if(quantLevel > 256)
		{
			quantLevel = 256;
		}
		// This is the width of each band. For example, quantLevel 4 gives 64, so the bands are
		// 0-63, 64-127, 128-191 and 192-255. The last band reaches 255: quantLevel 3 gives 85, so
		// the bands are 0-84, 85-169 and 170-255.
		int standLevel = 256 / quantLevel;
		double resultVar = 0;
		
		// 버퍼 초기화
		initImageBuf();
		
		// 반복하며 픽셀값을 비교
		for(int i = 0 ; i < height ; i++)
		{
			for(int j = 0 ; j < width ; j++)
			{
				int pixelValue = (int)grayIMG[i][j];
				for(int m = 0 ; m < quantLevel ; m++)
				{
					// 현재값에 해당하는 구간 추출
					int quantVar = standLevel * m;
					int quantNextVar = standLevel * (m+1);
					// The bands do not overlap, so at most one m matches for each pixel.
					if(pixelValue >= quantVar && (pixelValue < quantNextVar || m == quantLevel-1)){
						// 이미지 결과 표시를 위해 256의 색상을 가질수 있도록 변환
					  resultVar = (256 / quantLevel)*m;
					  setImageBuf(i, j, resultVar);
					}
				}
			}
		}
	}
}
