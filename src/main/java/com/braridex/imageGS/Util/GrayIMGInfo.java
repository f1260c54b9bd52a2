package com.braridex.imageGS.Util;

import com.braridex.imageGS.HistogramProc.HistogramInfo;

/**
 * Holds the results worked out for a single gray image: name, histogram, mean, standard deviation
 * and size. Fields are set only through the constructor, as no setters exist.
 */
public class GrayIMGInfo {
	private HistogramInfo _GrayHistinfo = null;
	private double _Mean = 0.0;
	private double _StandardDev = 0.0;
	private int _Height = 0;
	private int _Width = 0;
	private String _Name = null;
		
	/**
	 * Private no-argument constructor, so every instance has to be built with all values supplied.
	 */
	private GrayIMGInfo(){}
	public GrayIMGInfo(String Name, HistogramInfo GrayHistInfo, double Mean, double StandardDev, int Height, int Width){
		_Name = Name;
		// Stores the reference as given, so later changes to that HistogramInfo show up through
		// getHistogramInfo.
		_GrayHistinfo = GrayHistInfo;
		_StandardDev = StandardDev;
		_Mean = Mean;
		_Height = Height;
		_Width = Width;
	}
	// Return the name of the Image
	public String getName(){
		return _Name;
	}
	// Return the Histogram Information
	public HistogramInfo getHistogramInfo(){
		return _GrayHistinfo;
	}
	// Return the mean of the image
	public double getMean(){
		return _Mean;
	}
	// Return the Standard Deviation of the image
	public double getStandardDev(){
		return _StandardDev;
	}
	// Return the height of the image
	public int getHeight(){
		return _Height;
	}
	// Return the Width of the image
	public int getWidth(){
		return _Width;
	}
}
