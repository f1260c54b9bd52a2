/*
 * Static factories that wrap a short or double gray image in a new BilinearInterp; the private
 * constructor blocks instantiation.
 */
package com.braridex.imageGS.GeometryProc;

/**
 * 기하 변환 객체를 만들어 주는 클래스
 */
public final class GeometryProc {
	private GeometryProc(){}

	public static BilinearInterp getBilinearInterp(short[][] ShortGrayIMG){
		return new BilinearInterp(ShortGrayIMG);
	}

	public static BilinearInterp getBilinearInterp(double[][] DoubleGrayIMG){
		return new BilinearInterp(DoubleGrayIMG);
	}
}
