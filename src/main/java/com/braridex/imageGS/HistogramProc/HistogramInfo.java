package com.braridex.imageGS.HistogramProc;

/**
 * Holds the 256 counts of the values 0..255 of one channel. Set only through the constructor.
 */
public class HistogramInfo {
	private int[] _Histogram = null;

	public HistogramInfo(int[] Histogram){
		_Histogram = Histogram;
	}
	// Return the counts, indexed by pixel value
	public int[] getHistogram(){
		// The same array is returned each time; writes to it change this object.
		return _Histogram;
	}
}
