package com.braridex.imageGS.Util;

/**
 * Stable in-place insertion sort on the range data[first .. first + n - 1], with equal elements
 * kept in their original order.
 */
public class InsertionSort{
	// Sort n elements of data, starting at index first, in ascending order
	public static void InsertSort(int n, double[] data, int first){
		// n of 0 or 1 makes last at most first, so the loop never runs. The range must lie inside
		// the array.
		int	last = first + n - 1;
    	for (int i = first + 1; i <= last; i++){ 
    		double temp = data[i]; 
    		// Stays at first when temp is smaller than every earlier element, so it lands at the
    		// start of the range.
    		int k = first;
    		for (int j = (i - 1); j >= first; j--){ 
    			// Strict less-than stops at an equal element, which keeps the sort stable and
    			// avoids needless shifts.
    			if (temp < data[j]){
    				data[j + 1] = data[j]; 
    			}else{ 
    				k = j + 1; 
			 		break; 
			 	} 
    		} 
    		data[k] = temp;
    	} 
	}
	// Sort n elements of data, starting at index first, in ascending order
	public static void InsertSort(int n, int[] data, int first){
		int	last = first + n - 1;
		for (int i = first + 1; i <= last; i++){ 
    		int temp = data[i]; 
    		int k = first;
    		for (int j = (i - 1); j >= first; j--){ 
    			if (temp < data[j]){
    				data[j + 1] = data[j]; 
    			}else{ 
    				k = j + 1; 
			 		break; 
			 	} 
			}
    		data[k] = temp;
    	} 
	}
	// Sort n elements of data, starting at index first, in ascending order
	public static void InsertSort(int n, short[] data, int first){
		int	last = first + n - 1;
		for (int i = first + 1; i <= last; i++){ 
			short temp = data[i]; 
    		int k = first;
    		for (int j = (i - 1); j >= first; j--){ 
    			if (temp < data[j]){
    				data[j + 1] = data[j]; 
    			}else{ 
    				k = j + 1; 
			 		break; 
			 	} 
			}
    		data[k] = temp;
    	} 
	}
}
