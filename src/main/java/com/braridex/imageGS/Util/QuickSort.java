package com.braridex.imageGS.Util;

/**
 * In-place quicksort on the range data[first .. first + n - 1], in the same form as InsertionSort.
 * The middle element is the pivot; the sort is not stable.
 */
public class QuickSort{
	// Sort n elements of data, starting at index first, in ascending order
	public static void seq_quicksort(int n, double[] data, int first){
		// The indices are set before the size check. With n of 0 or 1 no element is read, so first
		// may then equal data.length.
		int i = first, j = first + n - 1;
		if (n < 2) return;
		// The pivot is a value, not an index, so swaps may move the element it came from. With
		// first 2 and n 5 it is data[4]. The inner scans need no bounds check, because the pivot
		// value, or an element already swapped, always stops them.
		double pivot = data[first + n / 2];
		// After the partition, data[first..j] <= pivot <= data[i..first+n-1]
		while (i <= j){
			while (data[i] < pivot) i++;
			while (data[j] > pivot) j--;
			// i == j is included on purpose. The self-swap steps both indices past the middle
			// element, so the loop ends and no index is in both halves.
			if (i <= j){
				double temp = data[i];
				data[i++] = data[j];
				data[j--] = temp;
			}
		}
		// Recursion depth follows the split sizes and can reach about n levels on unbalanced data.
		seq_quicksort(j - first + 1, data, first);
		seq_quicksort(first + n - i, data, i);
	}
	// Sort n elements of data, starting at index first, in ascending order
	public static void seq_quicksort(int n, int[] data, int first){
		int i = first, j = first + n - 1;
		if (n < 2) return;
		int pivot = data[first + n / 2];
		while (i <= j){
			while (data[i] < pivot) i++;
			while (data[j] > pivot) j--;
			if (i <= j){
				int temp = data[i];
				data[i++] = data[j];
				data[j--] = temp;
			}
		}
		seq_quicksort(j - first + 1, data, first);
		seq_quicksort(first + n - i, data, i);
	}
	// Sort n elements of data, starting at index first, in ascending order
	public static void seq_quicksort(int n, short[] data, int first){
		int i = first, j = first + n - 1;
		if (n < 2) return;
		short pivot = data[first + n / 2];
		while (i <= j){
			while (data[i] < pivot) i++;
			while (data[j] > pivot) j--;
			if (i <= j){
				short temp = data[i];
				data[i++] = data[j];
				data[j--] = temp;
			}
		}
		seq_quicksort(j - first + 1, data, first);
		seq_quicksort(first + n - i, data, i);
	}
}
