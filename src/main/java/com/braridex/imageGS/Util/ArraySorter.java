package com.braridex.imageGS.Util;

import java.util.Arrays;

/**
 * Sorts an Object array in place with a user supplied Comparer.
 */
public final class ArraySorter {
	private ArraySorter(){}

	/**
	 * Compares two elements: negative if a comes before b, zero if equal, positive otherwise.
	 */
	public interface Comparer{
		int compare(Object a, Object b);
	}

	public static void sort(Object[] source, Comparer comparer){
		sort(source, comparer, true);
	}

	/**
	 * With ascending false the order of the comparer is reversed.
	 */
	public static void sort(Object[] source, Comparer comparer, boolean ascending){
		// Arrays.sort on objects is stable, so equal elements keep their input order in either
		// direction.
		if(ascending)
			Arrays.sort(source, comparer::compare);
		else
			Arrays.sort(source, (a, b) -> comparer.compare(b, a));
	}
}
