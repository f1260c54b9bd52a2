/*
 * Wraps boolean and null tests in static helpers that return the tested condition or its negation.
 */
package com.braridex.imageGS.Util;

public class CheckState {

	private CheckState() {}
	
	public static boolean isTRUE(boolean obj) {
		return obj;
	}
	
	public static boolean isFALSE(boolean obj) {
		return !obj;
	}
	
	public static boolean isNULL(Object obj) {
		return (obj == null ? true : false);
	}
	
	public static boolean isNotNULL(Object obj) {
		return (obj != null ? true : false);
	}
}
