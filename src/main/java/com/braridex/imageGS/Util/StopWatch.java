/*
 * Measures wall-clock time from construction, or from the last reset, using
 * System.currentTimeMillis. The elapsed time can be returned in milliseconds or seconds, printed
 * to standard output, or returned as a string.
 */
package com.braridex.imageGS.Util;

import java.io.PrintStream;

public class StopWatch {
	private long startTime;
	
	public StopWatch(){
		reset();
	}
	
	/**
	 * Restarts timing; every later reading is measured from this moment.
	 */
	public void reset(){
		startTime = System.currentTimeMillis();
	}
	
	public long getElapsed(){
		return System.currentTimeMillis() - startTime;
	}
	
	public double getSecondElapsed(){
		// Converts to seconds with a fractional part, so 1500 ms gives 1.5.
		return ( (double)(System.currentTimeMillis() - startTime) / 1000 );
	}
	
	public void reportSecondElasped(){
		reportSecondElapsed(System.out);
	}
	
	private void reportSecondElapsed(PrintStream pstream){
		pstream.println("Elapsed Time : " + getSecondElapsed() + " seconds");
	}
	
	public void reportElasped(){
		reportElapsed(System.out);
	}
	
	private void reportElapsed(PrintStream pstream){
		pstream.println("Elapsed Time : " + getElapsed() + " mili-seconds");
	}
	
	public String reportToStringSecondElasped(){
		StringBuffer retVal = new StringBuffer();
		
		retVal.append("Elapsed Time : ");
		retVal.append(getSecondElapsed());
		retVal.append(" seconds");
		
		return retVal.toString();
	}
}
