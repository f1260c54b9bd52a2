package com.braridex.imageGS.Util;

public class Sleeping {
	/**
	 * Sleeps for whole seconds. If the thread is interrupted, the whole JVM exits with status -1.
	 */
	public static void run(int second)
	{
		try{
			Thread.sleep(1000*second);
		}
		catch(InterruptedException e){
			System.exit(-1);
		}
	}
	
	public static void run(float miliSecond)
	{
		try{
			// The argument is in seconds and is scaled by 1000, so a value of 0.5 sleeps 500 ms.
			Thread.sleep((long)(miliSecond*1000.0F));
		}
		catch(InterruptedException e){
			System.exit(-1);
		}
	}
}
