/*
 * Sorts a String array in place through ArraySorter, using a comparer that applies
 * String.compareTo. Both methods return the same array they were given.
 */
package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

public final class StringArraySorter {
	private static final ASCIIComparer asciiComparer = new ASCIIComparer();
	
	/**
	 * A null or empty array throws; otherwise the caller's array is reordered and returned.
	 */
	public static String[] run(String[] source) throws ImageGSException{
		if( source == null || source.length == 0 )
			throw new ImageGSException("FileSorter.run() >> don't exist some arguments to sort.");
		
		ArraySorter.sort(source, asciiComparer);
		return source;
	}
	
	public static String[] run(String[] source, boolean ascending) throws ImageGSException{
		if ( source == null || source.length == 0 )
			throw new ImageGSException("FileSorter.run() >> don't exist some arguments to sort!");
		
		ArraySorter.sort(source, asciiComparer, ascending);
		return source;
	}
	
	private static class ASCIIComparer implements ArraySorter.Comparer{
		
		/**
		 * Ordering is String.compareTo, so it compares character codes, and upper-case letters
		 * sort before lower-case ones.
		 */
		public int compare(Object a, Object b){
			return ((String)a).compareTo((String)b);
		}
	}
}
