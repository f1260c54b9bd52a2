package com.braridex.imageGS.HistogramProc;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.GetSizeIMG;

/**
 * 히스토그램 클래스, 입력된 채널의 0~255 값마다 화소 수를 센다.
 */
public class Histogram {
	private HistogramInfo hinfo = null;

	/**
	 * Counts every pixel of the channel, which must hold values 0 to 255. A null channel throws.
	 * @param channel short형 Grayscale 이미지 배열
	 */
	public Histogram(short[][] channel) throws ImageGSException {
		int height = GetSizeIMG.getHeight(channel);
		int width = GetSizeIMG.getWidth(channel);
		// One slot per 8-bit value; the index is the pixel value.
		int[] counts = new int[256];

		for(int i = 0 ; i < height ; i++)
			for(int j = 0 ; j < width ; j++)
				counts[channel[i][j]]++;

		hinfo = new HistogramInfo(counts);
	}

	public HistogramInfo getHistogramInfo(){
		return hinfo;
	}
}
