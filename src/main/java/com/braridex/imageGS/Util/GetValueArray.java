package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

/**
 * Static helpers that read max, min, middle or mean from double, int and short arrays. Sort_method
 * 0 sorts the caller's array in place through QuickSort first; 1 takes the array as already sorted
 * ascending; any other value throws.
 */
public class GetValueArray {
	private GetValueArray(){}	
	// Get the Maximum value from the set of array - Scalable
	public static double getMaxArray(double[] Arraylist, int Sort_method) throws ImageGSException{
		double RetVal = 0.0;
		if(Arraylist == null)							// If null pointer is given
			throw new ImageGSException("GetValueArray.GetMaxArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;		// Get the length of array
		
		// If array have single value
		if(Arraylist_length == 1)
			return Arraylist[0];						// Return the only value
		// With Sort_method 1 the result is right only if the array is already ascending; on {3, 9,
		// 1} it returns 1, not 9.
		if(Sort_method == 0){
			QuickSort.seq_quicksort(Arraylist_length,Arraylist,0);
			RetVal = Arraylist[Arraylist_length - 1];	// Get the last element of the array list which is the max value 
		}else if(Sort_method == 1)
			RetVal = Arraylist[Arraylist_length - 1];	// Get the last element of the array list which is the max value
		else
			throw new ImageGSException("GetValueArray.GetMAxArray() >> Missing method");
		return RetVal;
	}
	// Get the Maximum value from the set of array - Unscalable
	public static double getMaxArray(double[] Arraylist) throws ImageGSException{
		double RetVal = 0.0;
		try{
			RetVal = getMaxArray(Arraylist, 0);
		}
		catch(ImageGSException e){
			// Rethrowing with just the message drops the original stack trace, but the text stays
			// the same.
			throw new ImageGSException(e.getMessage());
		}
		return RetVal;
	}
	// Get the Minimum value from the set of array - Scalable
	public static double getMinArray(double[] Arraylist, int Sort_method) throws ImageGSException{
		double RetVal = 0.0;
		if(Arraylist == null)
			throw new ImageGSException("GetValueArray.GetMinArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;
		if(Sort_method == 0){
			QuickSort.seq_quicksort(Arraylist_length,Arraylist,0);
			RetVal = Arraylist[0];						// Get the first element of the array list which is the min value 
		}else if(Sort_method == 1)
			RetVal = Arraylist[0];						// Get the first element of the array list which is the min value 
		else
			throw new ImageGSException("GetValueArray.GetMinArray() >> Missing method");
		return RetVal;
	}
	// Get the Minimum value from the set of array - Unscalable
	public static double GetMinArray(double[] Arraylist) throws ImageGSException{
		double RetVal = 0.0;
		try{
			RetVal = getMinArray(Arraylist,0);
		}
		catch(ImageGSException e){
			throw new ImageGSException(e.getMessage());
		}
		return RetVal;
	}
	// Get the Middle value from the set of array - Scalable
	public static double getMidArray(double[] Arraylist, int Sort_method) throws ImageGSException{
		double RetVal = 0.0;
		if(Arraylist == null)
			throw new ImageGSException("GetValueArray.GetMidArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;
		if(Arraylist_length == 1)
			return Arraylist[0];						// If array have a single value - return 
		if(Sort_method == 0){
			QuickSort.seq_quicksort(Arraylist_length,Arraylist,0);
			RetVal = Arraylist[Arraylist_length / 2];	// Get the middle of the element based on array length
		}else if(Sort_method == 1)
			RetVal = Arraylist[Arraylist_length / 2];	// Get the middle of the element based on array length
		else
			throw new ImageGSException("GetValueArray.GetMidArray() >> Missing method");
		return RetVal;
	}
	// Get the Middle value from the set of array - Unscalable
	public static double getMidArray(double[] Arraylist) throws ImageGSException{
		double RetVal = 0.0;
		try{
			RetVal = getMidArray(Arraylist,0);
		}
		catch(ImageGSException e){
			throw new ImageGSException(e.getMessage());
		}
		return RetVal;
	}
	// Get the Mean value from the set of array
	public static double getMeanArray(double[] Arraylist) throws ImageGSException{
		double RetVal = 0.0,sum = 0.0;
		if(Arraylist == null)
			throw new ImageGSException("GetValueArray.GetMidArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;
		for(int i = 0; i < Arraylist_length; i++)
			sum += Arraylist[i];
		// Sum is built up in a double, so large arrays do not overflow, though very large sums may
		// lose precision.
		RetVal = sum / Arraylist_length;						// Get the mean value from the array set
		return RetVal;
	}
	
/**************************************************************************************************************************************************************************************************************/
	// Get the Maximum value from the set of array - Scalable
	public static int getMaxArray(int[] Arraylist, int Sort_method) throws ImageGSException{
		int RetVal = 0;
		if(Arraylist == null)									// If null pointer is given
			throw new ImageGSException("GetValueArray.GetMaxArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;				// Get the length of array
		
		// If array have single value
		if(Arraylist_length == 1)
			return Arraylist[0];								// Return the only value
		if(Sort_method == 0){
			QuickSort.seq_quicksort(Arraylist_length,Arraylist,0);
			RetVal = Arraylist[Arraylist_length - 1];			// Get the last element of the array list which is the max value 
		}else if(Sort_method == 1)
			RetVal = Arraylist[Arraylist_length - 1];			// Get the last element of the array list which is the max value
		else
			throw new ImageGSException("GetValueArray.GetMAxArray() >> Missing method");
		return RetVal;
	}
	// Get the Maximum value from the set of array - Unscalable
	public static int getMaxArray(int[] Arraylist) throws ImageGSException{
		int RetVal = 0;
		try{
			RetVal = getMaxArray(Arraylist, 0);
		}
		catch(ImageGSException e){
			throw new ImageGSException(e.getMessage());
		}
		return RetVal;
	}	
	// Get the Minimum value from the set of array - Scalable
	public static int getMinArray(int[] Arraylist, int Sort_method) throws ImageGSException{
		int RetVal = 0;
		if(Arraylist == null)
			throw new ImageGSException("GetValueArray.GetMinArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;
		if(Sort_method == 0){
			QuickSort.seq_quicksort(Arraylist_length,Arraylist,0);
			RetVal = Arraylist[0];						// Get the first element of the array list which is the min value 
		}else if(Sort_method == 1)
			RetVal = Arraylist[0];						// Get the first element of the array list which is the min value 
		else
			throw new ImageGSException("GetValueArray.GetMinArray() >> Missing method");
		return RetVal;
	}
	// Get the Minimum value from the set of array - Unscalable
	public static int getMinArray(int[] Arraylist) throws ImageGSException{
		int RetVal = 0;
		try{
			RetVal = getMinArray(Arraylist,0);
		}
		catch(ImageGSException e){
			throw new ImageGSException(e.getMessage());
		}
		return RetVal;
	}
	// Get the Middle value from the set of array - Scalable
	public static int getMidArray(int[] Arraylist, int Sort_method) throws ImageGSException{
		int RetVal = 0;
		if(Arraylist == null)
			throw new ImageGSException("GetValueArray.GetMidArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;
		if(Arraylist_length == 1)
			return Arraylist[0];						// If array have a single value - return 
		if(Sort_method == 0){
			QuickSort.seq_quicksort(Arraylist_length,Arraylist,0);
			RetVal = Arraylist[Arraylist_length / 2];	// Get the middle of the element based on array length
		}else if(Sort_method == 1)
			RetVal = Arraylist[Arraylist_length / 2];	// Get the middle of the element based on array length
		else
			throw new ImageGSException("GetValueArray.GetMidArray() >> Missing method");
		return RetVal;
	}
	// Get the Middle value from the set of array - Unscalable
	public static int getMidArray(int[] Arraylist) throws ImageGSException{
		int RetVal = 0;
		try{
			RetVal = getMidArray(Arraylist,0);
		}
		catch(ImageGSException e){
			throw new ImageGSException(e.getMessage());
		}
		return RetVal;
	}
	// Get the Mean value from the set of array
	public static double getMeanArray(int[] Arraylist) throws ImageGSException{
		double RetVal = 0.0,sum = 0.0;
		if(Arraylist == null)
			throw new ImageGSException("GetValueArray.GetMidArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;
		for(int i = 0; i < Arraylist_length; i++)
			sum += Arraylist[i];
		// Example: {1, 2} gives 3.0 / 2 = 1.5, because the double sum avoids integer division.
		RetVal = sum / Arraylist_length;						// Get the mean value from the array set
		return RetVal;
	}
	
/**********************************************************************************************************************************************************************/
	// Get the Maximum value from the set of array - Scalable
	public static short getMaxArray(short[] Arraylist, int Sort_method) throws ImageGSException{
		short RetVal = 0;
		if(Arraylist == null)									// If null pointer is given
			throw new ImageGSException("GetValueArray.GetMaxArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;				// Get the length of array
		
		// If array have single value
		if(Arraylist_length == 1)
			return Arraylist[0];								// Return the only value
		if(Sort_method == 0){
			QuickSort.seq_quicksort(Arraylist_length,Arraylist,0);
			RetVal = Arraylist[Arraylist_length - 1];			// Get the last element of the array list which is the max value 
		}else if(Sort_method == 1)
			RetVal = Arraylist[Arraylist_length - 1];			// Get the last element of the array list which is the max value
		else
			throw new ImageGSException("GetValueArray.GetMAxArray() >> Missing method");
		return RetVal;
	}
	// Get the Maximum value from the set of array - Unscalable
	public static short getMaxArray(short[] Arraylist) throws ImageGSException{
		short RetVal = 0;
		try{
			RetVal = getMaxArray(Arraylist, 0);
		}
		catch(ImageGSException e){
			throw new ImageGSException(e.getMessage());
		}
		return RetVal;
	}	
	// Get the Minimum value from the set of array - Scalable
	public static short getMinArray(short[] Arraylist, int Sort_method) throws ImageGSException{
		short RetVal = 0;
		if(Arraylist == null)
			throw new ImageGSException("GetValueArray.GetMinArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;
		if(Sort_method == 0){
			QuickSort.seq_quicksort(Arraylist_length,Arraylist,0);
			RetVal = Arraylist[0];						// Get the first element of the array list which is the min value 
		}else if(Sort_method == 1)
			RetVal = Arraylist[0];						// Get the first element of the array list which is the min value 
		else
			throw new ImageGSException("GetValueArray.GetMinArray() >> Missing method");
		return RetVal;
	}
	// Get the Minimum value from the set of array - Unscalable
	public static short getMinArray(short[] Arraylist) throws ImageGSException{
		short RetVal = 0;
		try{
			RetVal = getMinArray(Arraylist,0);
		}
		catch(ImageGSException e){
			throw new ImageGSException(e.getMessage());
		}
		return RetVal;
	}
	// Get the Middle value from the set of array - Scalable
	public static short getMidArray(short[] Arraylist, int Sort_method) throws ImageGSException{
		short RetVal = 0;
		if(Arraylist == null)
			throw new ImageGSException("GetValueArray.GetMidArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;
		if(Arraylist_length == 1)
			return Arraylist[0];						// If array have a single value - return 
		if(Sort_method == 0){
			QuickSort.seq_quicksort(Arraylist_length,Arraylist,0);
			RetVal = Arraylist[Arraylist_length / 2];	// Get the middle of the element based on array length
		}else if(Sort_method == 1)
			RetVal = Arraylist[Arraylist_length / 2];	// Get the middle of the element based on array length
		else
			throw new ImageGSException("GetValueArray.GetMidArray() >> Missing method");
		return RetVal;
	}
	// Get the Middle value from the set of array - Unscalable
	public static short getMidArray(short[] Arraylist) throws ImageGSException{
		short RetVal = 0;
		try{
			RetVal = getMidArray(Arraylist,0);
		}
		catch(ImageGSException e){
			throw new ImageGSException(e.getMessage());
		}
		return RetVal;
	}
	// Get the Mean value from the set of array
	public static double getMeanArray(short[] Arraylist) throws ImageGSException{
		double RetVal = 0.0,sum = 0.0;
		if(Arraylist == null)
			throw new ImageGSException("GetValueArray.GetMidArray() >> The buf is null");
		int Arraylist_length = Arraylist.length;
		for(int i = 0; i < Arraylist_length; i++)
			sum += Arraylist[i];
		RetVal = sum / Arraylist_length;						// Get the mean value from the array set
		return RetVal;
	}
}
