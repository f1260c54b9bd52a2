/*
 * Provides element-wise addition, subtraction and division, matrix products, minimum and maximum
 * search and console printing for short, int and double two-dimensional arrays. The public add,
 * minus and div overloads each pass an operation code (0 add, 1 minus, 2 div) to one private
 * worker per element type. That worker checks for null and for matching sizes, allocates the
 * result through InitMaskBuf and fills it cell by cell. The short and int paths compute each value
 * in a wider type and throw ImageGSException when it leaves the target range, while the double
 * paths never check the range. Every method is static and no state is kept between calls.
 */
package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

public class Matrix {	
	
	/**
	 * The private constructor keeps the class from being instantiated, since every member is
	 * static.
	 */
	private Matrix() {}
	
	/**
	 * Returns a newly allocated array and never writes to either input; both arrays must have the
	 * same number of rows and the same length of row 0.
	 */
	public static short[][] add(short [][] matrix1, short[][] matrix2) throws ImageGSException{
		return shortAMD(matrix1, matrix2, 0);
	}

	public static short[][] minus(short [][] matrix1, short[][] matrix2) throws ImageGSException{
		return shortAMD(matrix1, matrix2, 1);
	}

	public static short[][] div(short [][] matrix1, short[][] matrix2) throws ImageGSException{
		return shortAMD(matrix1, matrix2, 2);
	}

	/**
	 * The method code picks the operation for every cell and the prefix of each error message: 0
	 * adds, 1 subtracts and 2 divides. The loops take their bounds from row 0 of matrix1, so every
	 * row of both arrays is expected to be at least that long.
	 */
	private static short[][] shortAMD(short [][] matrix1, short[][] matrix2, int method) throws ImageGSException{
		String msg_add	= "Matrix.add()";
		String msg_minus = "Matrix.minus()";
		String msg_div 	= "Matrix.div()";
		short[][] retMatrix	= null;		
		long tmp = 0;
		if(matrix1 == null || matrix2 == null){
			if(method == 0){
				throw new ImageGSException(msg_add + " >> matrix1 or matrix2 is null!");
			} else if(method == 1){
				throw new ImageGSException(msg_minus + " >> matrix1 or matrix2 is null!");
			} else if (method == 2){
				throw new ImageGSException(msg_div + " >> matrix1 or matrix2 is null!");
			}	
		}
		// Only the row counts and the lengths of row 0 are compared. An array with no rows fails
		// on the next line with ArrayIndexOutOfBoundsException instead of ImageGSException.
		int matrix1_rows	=	matrix1.length;		
		int matrix1_cols	=	matrix1[0].length;
		int matrix2_rows	=	matrix2.length;
		int matrix2_cols	=	matrix2[0].length;
		if(matrix1_rows != matrix2_rows || matrix1_cols != matrix2_cols){
			if(method == 0){
				throw new ImageGSException(msg_add + " >> don't match!!! size of matrix1, matrix2");
			} else if(method == 1){
				throw new ImageGSException(msg_minus + " >> don't match!!! size of matrix1, matrix2");
			} else if (method == 2){
				throw new ImageGSException(msg_div + " >> don't match!!! size of matrix1, matrix2");
			}
		}		
		// The result takes the shape of matrix1, which equals that of matrix2 once the check above
		// has passed.
		retMatrix 			= 	InitMaskBuf.ShortInitMask(matrix1_rows, matrix1_cols);				
		for(int i = 0; i < matrix1_rows; ++i){
			for(int j = 0; j < matrix1_cols; ++j){
				if(method == 0){
					// Two shorts are added as ints, so tmp holds the exact sum before it is
					// narrowed. For example, 30000 + 10000 gives 40000, which exceeds
					// Short.MAX_VALUE and throws; -30000 + -10000 throws likewise.
					tmp = matrix1[i][j] + matrix2[i][j];
					if(tmp > Short.MAX_VALUE){
						throw new ImageGSException(msg_add + " >> overflow Short.MAX_VALUE!!");
					}
					if(tmp < Short.MIN_VALUE){
						throw new ImageGSException(msg_add + " >> overflow Short.MIN_VALUE!!");
					}
					retMatrix[i][j]	= (short)(matrix1[i][j] + matrix2[i][j]);
				} else if(method == 1) {
					// The difference of two shorts is also exact as an int. So 10000 - (-30000) =
					// 40000 is caught above the short range, and -30000 - 10000 = -40000 is caught
					// below it.
					tmp = matrix1[i][j] - matrix2[i][j];
					if(tmp > Short.MAX_VALUE){
						throw new ImageGSException(msg_add + " >> overflow Short.MAX_VALUE!!");
					}
					if(tmp < Short.MIN_VALUE){
						throw new ImageGSException(msg_add + " >> overflow Short.MIN_VALUE!!");
					}
					retMatrix[i][j]	= (short)(matrix1[i][j] - matrix2[i][j]);
				} else if (method == 2){
					// Integer division truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives
					// -3. A zero element in matrix2 throws ArithmeticException, not
					// ImageGSException.
					retMatrix[i][j] = (short)(matrix1[i][j] / matrix2[i][j]);
				}
			}
		}				
		return retMatrix;
	}
	
	/**
	 * Scans every cell for the smallest value, with the loop bounds taken from GetSizeIMG rather
	 * than from the array lengths.
	 */
	public static short getMinVal(short[][] matrix) throws ImageGSException{
		if(matrix == null){
			throw new ImageGSException("Matrix.getMinVal() >> matrix is null!");
		}
		int height = GetSizeIMG.getHeight(matrix);
		int width = GetSizeIMG.getWidth(matrix);
		// The search starts at the largest short, so any element can be the minimum.
		short minVal = Short.MAX_VALUE;
		for(int i=0; i<height; ++i){
			for(int j=0; j<width; ++j){
				if(matrix[i][j] < minVal){
					minVal = matrix[i][j];
				}
			}
		}
		// If GetSizeIMG reports a zero size, the loops never run and this is still
		// Short.MAX_VALUE.
		return minVal;
	}
		

	/**
	 * Mirrors getMinVal with the comparison reversed; a scan over no cells returns
	 * Short.MIN_VALUE.
	 */
	public static short getMaxVal(short[][] matrix) throws ImageGSException{
		if(matrix == null){
			throw new ImageGSException("Matrix.getMinVal() >> matrix is null!");
		}
		int height = GetSizeIMG.getHeight(matrix);
		int width = GetSizeIMG.getWidth(matrix);
		// The search starts at the smallest short, so any element can be the maximum.
		short maxVal = Short.MIN_VALUE;
		for(int i=0; i<height; ++i){
			for(int j=0; j<width; ++j){
				if(matrix[i][j] > maxVal){
					maxVal = matrix[i][j];
				}
			}
		}
		return maxVal;
	}
	
	/**
	 * The int overloads apply the same null and size rules as the short ones, but check results
	 * against the int range.
	 */
	public static int[][] add(int [][] matrix1, int[][] matrix2) throws ImageGSException{
		return intAMD(matrix1, matrix2, 0);
	}

	public static int[][] minus(int [][] matrix1, int[][] matrix2) throws ImageGSException{
		return intAMD(matrix1, matrix2, 1);
	}

	public static int[][] div(int [][] matrix1, int[][] matrix2) throws ImageGSException{
		return intAMD(matrix1, matrix2, 2);
	}

	/**
	 * Has the same structure as shortAMD. Here the sum or difference of two ints can itself wrap,
	 * so one operand is widened to long before the arithmetic, which lets the range checks see the
	 * true value.
	 */
	private static int[][] intAMD(int [][] matrix1, int[][] matrix2, int method) throws ImageGSException{
		String msg_add	= "Matrix.add()";
		String msg_minus = "Matrix.minus()";
		String msg_div 	= "Matrix.div()";
		int[][] retMatrix	= null;		
		long tmp = 0;
		if(matrix1 == null || matrix2 == null){
			if(method == 0){
				throw new ImageGSException(msg_add + " >> matrix1 or matrix2 is null!");
			} else if(method == 1){
				throw new ImageGSException(msg_minus + " >> matrix1 or matrix2 is null!");
			} else if (method == 2){
				throw new ImageGSException(msg_div + " >> matrix1 or matrix2 is null!");
			}	
		}
		int matrix1_rows	=	matrix1.length;		
		int matrix1_cols	=	matrix1[0].length;
		int matrix2_rows	=	matrix2.length;
		int matrix2_cols	=	matrix2[0].length;
		if(matrix1_rows != matrix2_rows || matrix1_cols != matrix2_cols){
			if(method == 0){
				throw new ImageGSException(msg_add + " >> don't match!!! size of matrix1, matrix2");
			} else if(method == 1){
				throw new ImageGSException(msg_minus + " >> don't match!!! size of matrix1, matrix2");
			} else if (method == 2){
				throw new ImageGSException(msg_div + " >> don't match!!! size of matrix1, matrix2");
			}
		}		
		retMatrix 			= 	InitMaskBuf.IntegerInitMask(matrix1_rows, matrix1_cols);				
		for(int i = 0; i < matrix1_rows; ++i){
			for(int j = 0; j < matrix1_cols; ++j){
				if(method == 0){
					// computed in long so the overflow check can see it
					tmp = (long)matrix1[i][j] + matrix2[i][j];
					if(tmp > Integer.MAX_VALUE){
						throw new ImageGSException(msg_add + " >> overflow Integer.MAX_VALUE!!");
					}
					if(tmp < Integer.MIN_VALUE){
						throw new ImageGSException(msg_add + " >> overflow Integer.MIN_VALUE!!");
					}
					// This recomputes in int. The result equals tmp because the checks above have
					// passed.
					retMatrix[i][j]	= (matrix1[i][j] + matrix2[i][j]);
				} else if(method == 1) {
					// For example, Integer.MIN_VALUE - 1 gives -2147483649 in long, which is below
					// Integer.MIN_VALUE and throws.
					tmp = (long)matrix1[i][j] - matrix2[i][j];
					if(tmp > Integer.MAX_VALUE){
						throw new ImageGSException(msg_add + " >> overflow Integer.MAX_VALUE!!");
					}
					if(tmp < Integer.MIN_VALUE){
						throw new ImageGSException(msg_add + " >> overflow Integer.MIN_VALUE!!");
					}
					retMatrix[i][j]	= (matrix1[i][j] - matrix2[i][j]);
				} else if (method == 2){
					// Truncates toward zero as in the short path; a zero divisor throws
					// ArithmeticException.
					retMatrix[i][j] = (matrix1[i][j] / matrix2[i][j]);
				}
			}
		}				
		return retMatrix;
	}
	
	public static int getMinVal(int[][] matrix) throws ImageGSException{
		if(matrix == null){
			throw new ImageGSException("Matrix.getMinVal() >> matrix is null!");
		}
		int height = GetSizeIMG.getHeight(matrix);
		int width = GetSizeIMG.getWidth(matrix);
		// The search starts at the largest int, so any element can be the minimum.
		int minVal = Integer.MAX_VALUE;
		for(int i=0; i<height; ++i){
			for(int j=0; j<width; ++j){
				if(matrix[i][j] < minVal){
					minVal = matrix[i][j];
				}
			}
		}
		// Stays Integer.MAX_VALUE when no cell was visited.
		return minVal;
	}
		

	public static int getMaxVal(int[][] matrix) throws ImageGSException{
		if(matrix == null){
			throw new ImageGSException("Matrix.getMinVal() >> matrix is null!");
		}
		int height = GetSizeIMG.getHeight(matrix);
		int width = GetSizeIMG.getWidth(matrix);
		// The search starts at the smallest int, so any element can be the maximum.
		int maxVal = Integer.MIN_VALUE;
		for(int i=0; i<height; ++i){
			for(int j=0; j<width; ++j){
				if(matrix[i][j] > maxVal){
					maxVal = matrix[i][j];
				}
			}
		}
		// Stays Integer.MIN_VALUE when no cell was visited.
		return maxVal;
	}		

	public static double[][] add(double [][] matrix1, double[][] matrix2) throws ImageGSException{
		return doubleAMD(matrix1, matrix2, 0);
	}

	public static double[][] minus(double [][] matrix1, double[][] matrix2) throws ImageGSException{
		return doubleAMD(matrix1, matrix2, 1);
	}

	public static double[][] div(double [][] matrix1, double[][] matrix2) throws ImageGSException{
		return doubleAMD(matrix1, matrix2, 2);
	}

	/**
	 * Makes the same null and size checks as the integer workers but no range check, so a result
	 * past the double range becomes infinity instead of throwing.
	 */
	private static double[][] doubleAMD(double [][] matrix1, double[][] matrix2, int method) throws ImageGSException{
		String msg_add	= "Matrix.add()";
		String msg_minus = "Matrix.minus()";
		String msg_div 	= "Matrix.div()";
		double[][] retMatrix	= null;	

		if(matrix1 == null || matrix2 == null){
			if(method == 0){
				throw new ImageGSException(msg_add + " >> matrix1 or matrix2 is null!");
			} else if(method == 1){
				throw new ImageGSException(msg_minus + " >> matrix1 or matrix2 is null!");
			} else if (method == 2){
				throw new ImageGSException(msg_div + " >> matrix1 or matrix2 is null!");
			}	
		}
		int matrix1_rows	=	matrix1.length;		
		int matrix1_cols	=	matrix1[0].length;
		int matrix2_rows	=	matrix2.length;
		int matrix2_cols	=	matrix2[0].length;
		if(matrix1_rows != matrix2_rows || matrix1_cols != matrix2_cols){
			if(method == 0){
				throw new ImageGSException(msg_add + " >> don't match!!! size of matrix1, matrix2");
			} else if(method == 1){
				throw new ImageGSException(msg_minus + " >> don't match!!! size of matrix1, matrix2");
			} else if (method == 2){
				throw new ImageGSException(msg_div + " >> don't match!!! size of matrix1, matrix2");
			}
		}		
		retMatrix 			= 	InitMaskBuf.DoubleInitMask(matrix1_rows, matrix1_cols);				
		for(int i = 0; i < matrix1_rows; ++i){
			for(int j = 0; j < matrix1_cols; ++j){
				if(method == 0){			
					retMatrix[i][j]	= (matrix1[i][j] + matrix2[i][j]);
				} else if(method == 1) {
					retMatrix[i][j]	= (matrix1[i][j] - matrix2[i][j]);
				} else if (method == 2){
					// Division follows IEEE 754: 1.0 / 0.0 gives Infinity, -1.0 / 0.0 gives
					// -Infinity and 0.0 / 0.0 gives NaN, and each is stored without error.
					retMatrix[i][j] = (matrix1[i][j] / matrix2[i][j]);
				}
			}
		}				
		return retMatrix;
	}								
	
	/**
	 * Computes the standard matrix product, so matrix1 is rows by n, matrix2 is n by cols and the
	 * result is rows by cols; unlike add, the two shapes need not be equal. Each cell is the dot
	 * product of one row of matrix1 and one column of matrix2.
	 */
	public static short[][] multiply(short[][] matrix1, short[][] matrix2) throws ImageGSException{
		short[][] retMatrix = null;
		if(matrix1 == null || matrix2 == null){
			throw new ImageGSException("Matrix.multiply() >> matrix1 or matrix2 is null!");
		}
		int matrix1_rows	= 	matrix1.length;
		int matrix1_cols 	= 	matrix1[0].length;			
		int matrix2_rows	= 	matrix2.length;
		int matrix2_cols	= 	matrix2[0].length;
		if(matrix1_cols != matrix2_rows){
			throw new ImageGSException("Matrix.multiply() >> don't match!!! matrix1's cols : "
					+ matrix1_cols + " and matrix2's rows " + matrix2_rows);
		}
		// The product of two shorts always fits in an int, at most 32768 times 32768 = 2^30, so
		// only the running total needs the long.
		retMatrix			= 	InitMaskBuf.ShortInitMask(matrix1_rows, matrix2_cols);
		for(int i = 0; i < matrix1_rows; ++i){
			for(int j = 0; j < matrix2_cols; ++j){
				long tmp = 0;
				for(int k = 0; k < matrix1_cols; ++k){
					// The dot product is summed in long and checked against the short range, as
					// add does, before it is narrowed.
					tmp += matrix1[i][k] * matrix2[k][j]; 					
				}
				// Only the finished sum is checked. For example, row {100, 200} times column {300,
				// 400} gives 30000 + 80000 = 110000, which is above Short.MAX_VALUE and throws.
				if(tmp > Short.MAX_VALUE){
					throw new ImageGSException("Matrix.multiply() >> overflow Short.MAX_VALUE!!");
				}
				if(tmp < Short.MIN_VALUE){
					throw new ImageGSException("Matrix.multiply() >> overflow Short.MIN_VALUE!!");
				}
				retMatrix[i][j] = (short)tmp;
			}
		}		
		return retMatrix;
	}

	/**
	 * Follows the same shape rule as the short product: the column count of matrix1 must equal the
	 * row count of matrix2.
	 */
	public static int[][] multiply(int[][] matrix1, int[][] matrix2) throws ImageGSException{
		int[][] retMatrix = null;
		if(matrix1 == null || matrix2 == null){
			throw new ImageGSException("Matrix.multiply() >> matrix1 or matrix2 is null!");
		}
		int matrix1_rows	= 	matrix1.length;
		int matrix1_cols 	= 	matrix1[0].length;			
		int matrix2_rows	= 	matrix2.length;
		int matrix2_cols	= 	matrix2[0].length;
		if(matrix1_cols != matrix2_rows){
			throw new ImageGSException("Matrix.multiply() >> don't match!!! matrix1's cols : "
					+ matrix1_cols + " and matrix2's rows " + matrix2_rows);
		}
		retMatrix			= 	InitMaskBuf.IntegerInitMask(matrix1_rows, matrix2_cols);
		for(int i = 0; i < matrix1_rows; ++i){
			for(int j = 0; j < matrix2_cols; ++j){
				long tmp = 0;
				for(int k = 0; k < matrix1_cols; ++k){
					// The products and sums are done in long and checked against the int range.
					tmp += (long)matrix1[i][k] * matrix2[k][j]; 					
				}
				// Only the final total is compared, so partial sums may leave the int range as
				// long as the end result returns to it. For example, products of 2000000000 and
				// -2000000000 add up to 0 and are accepted.
				if(tmp > Integer.MAX_VALUE){
					throw new ImageGSException("Matrix.multiply() >> overflow Integer.MAX_VALUE!!");
				}
				if(tmp < Integer.MIN_VALUE){
					throw new ImageGSException("Matrix.multiply() >> overflow Integer.MIN_VALUE!!");
				}
				retMatrix[i][j] = (int)tmp;
			}
		}		
		return retMatrix;
	}
	
	public static double[][] multiply(double[][] matrix1, double[][] matrix2) throws ImageGSException{
		double[][] retMatrix = null;
		if(matrix1 == null || matrix2 == null){
			throw new ImageGSException("Matrix.multiply() >> matrix1 or matrix2 is null!");
		}
		int matrix1_rows	= 	matrix1.length;
		int matrix1_cols 	= 	matrix1[0].length;			
		int matrix2_rows	= 	matrix2.length;
		int matrix2_cols	= 	matrix2[0].length;
		if(matrix1_cols != matrix2_rows){
			throw new ImageGSException("Matrix.multiply() >> don't match!!! matrix1's cols : "
					+ matrix1_cols + " and matrix2's rows " + matrix2_rows);
		}
		// Each cell is built with += into the buffer from DoubleInitMask, so the result depends on
		// the value that buffer holds in each cell at the start. No range check is made, and sums
		// past the double range become infinity.
		retMatrix			= 	InitMaskBuf.DoubleInitMask(matrix1_rows, matrix2_cols);
		for(int i = 0; i < matrix1_rows; ++i){
			for(int j = 0; j < matrix2_cols; ++j){
				for(int k = 0; k < matrix1_cols; ++k){
					retMatrix[i][j] += matrix1[i][k] * matrix2[k][j]; 					
				}
			}
		}		
		return retMatrix;
	}

	/**
	 * Any comparison with NaN is false, so NaN cells never become the minimum. An array holding
	 * only NaN, or a scan over no cells, returns positive infinity.
	 */
	public static double getMinVal(double[][] matrix) throws ImageGSException{
		if(matrix == null){
			throw new ImageGSException("Matrix.getMinVal() >> matrix is null!");
		}
		int height = GetSizeIMG.getHeight(matrix);
		int width = GetSizeIMG.getWidth(matrix);
		// The search starts at positive infinity, so any element can be the minimum.
		double minVal = Double.POSITIVE_INFINITY;
		for(int i=0; i<height; ++i){
			for(int j=0; j<width; ++j){
				if(matrix[i][j] < minVal){
					minVal = matrix[i][j];
				}
			}
		}
		return minVal;
	}
		

	/**
	 * NaN cells are likewise never chosen, and an all-NaN or empty scan returns negative infinity.
	 */
	public static double getMaxVal(double[][] matrix) throws ImageGSException{
		if(matrix == null){
			throw new ImageGSException("Matrix.getMinVal() >> matrix is null!");
		}
		int height = GetSizeIMG.getHeight(matrix);
		int width = GetSizeIMG.getWidth(matrix);
		// The search starts at negative infinity, so any element can be the maximum.
		double maxVal = Double.NEGATIVE_INFINITY;
		for(int i=0; i<height; ++i){
			for(int j=0; j<width; ++j){
				if(matrix[i][j] > maxVal){
					maxVal = matrix[i][j];
				}
			}
		}
		return maxVal;
	}	
	
	/**
	 * Prints one line per row to standard output in the form "| 1, 2, 3| ", with a comma after
	 * every value but the last. The column count comes from row 0, so the array needs at least one
	 * row, and every row needs at least that many columns.
	 */
	public static void print(short[][] matrix){
		int rows = matrix.length;
		int cols = matrix[0].length;
		for(int i = 0; i < rows; ++i){
			System.out.print("|");
			for(int j = 0; j < cols; ++j){
				System.out.print(" " + matrix[i][j]);
				if(j != cols - 1){
					System.out.print(",");
				}				
			}
			System.out.println("| ");		
		}
	}
	
	/**
	 * Uses the same layout and row-0 column count as the short overload.
	 */
	public static void print(int[][] matrix){
		int rows = matrix.length;
		int cols = matrix[0].length;
		for(int i = 0; i < rows; ++i){
			System.out.print("|");
			for(int j = 0; j < cols; ++j){
				System.out.print(" " + matrix[i][j]);
				if(j != cols - 1){
					System.out.print(",");
				}				
			}
			System.out.println("| ");		
		}
	}
	/**
	 * Uses the same layout; each double goes through string concatenation, so a value of 1 prints
	 * as 1.0.
	 */
	public static void print(double[][] matrix){
		int rows = matrix.length;
		int cols = matrix[0].length;
		for(int i = 0; i < rows; ++i){
			System.out.print("|");
			for(int j = 0; j < cols; ++j){
				System.out.print(" " + matrix[i][j]);
				if(j != cols - 1){
					System.out.print(",");
				}				
			}
			System.out.println("| ");		
		}
	}

}
