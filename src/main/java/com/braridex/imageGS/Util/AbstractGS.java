/*
 * Holds a grayscale image supplied as a short, double or int 2D array and keeps two things: the
 * input as a double array with its height and width, and a separate result buffer in the input's
 * own element type. Each constructor records that type in DataType, builds the double original and
 * then calls initImageBuf to allocate the matching result buffer. If any step throws, DataType
 * becomes ERROR. The getters return the result buffer, converting it to whatever type is asked
 * for, and the center and enlarge methods post-process that result. The fill and set methods write
 * only the result buffer whose type matches DataType.
 */
package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.GeometryProc.BilinearInterp;
import com.braridex.imageGS.GeometryProc.GeometryProc;

public class AbstractGS 
{
	
	/**
	 * Result buffers, one per element type. Only DataType decides which one is assigned, and
	 * DataType is set only in the constructors, so at most one of these is ever non-null; with
	 * ERROR none is allocated.
	 */
	private short[][] ShortResultIMG = null;
	private double[][] DoubleResultIMG = null;
	private int[][] IntegerResultIMG = null;
	/**
	 * The input image as a double array, produced once in the constructor and never reassigned;
	 * the getOrg methods expose or convert it.
	 */
	private double[][] IMGBuf = null;
	/**
	 * Starts at -1 but every constructor overwrites it with one of the constants below before
	 * doing anything else.
	 */
	private int DataType = -1;
	
	/**
	 * Values DataType can hold; ERROR marks a failed construction, and every init and fill method
	 * throws on it.
	 */
	protected static final int SHORTTYPE = 0;
	protected static final int DOUBLETYPE = 1;
	protected static final int INTEGERTYPE = 2;
	protected static final int ERROR = 3;
	
	/**
	 * Size used for default-sized buffers and as the target size of the enlarge methods. Either
	 * measured from the input array or taken from the constructor arguments.
	 */
	private int IMGBuf_height = 0;
	private int IMGBuf_width = 0;
	
	public AbstractGS(short[][] ShortIMGBuf)
	{
		// -1, -1 is the sentinel that asks the three-argument constructor to measure the array
		// itself.
		this(ShortIMGBuf , -1 , -1);
	}
	
	public AbstractGS(short[][] ShortIMGBuf ,int height, int width)
	{
		// Only when both sizes are -1 is the size read from the array; any other pair, even one
		// with a single -1, is stored as given and used to size the result buffer, which may then
		// differ from the original's shape.
		if(height == -1 && width == -1)
		{
			try{
				// DataType is set before the copy, so a throw from the copy or from initImageBuf
				// overwrites it with ERROR in the catch.
				DataType = SHORTTYPE;
				IMGBuf_height = GetSizeIMG.getHeight(ShortIMGBuf);
				IMGBuf_width = GetSizeIMG.getWidth(ShortIMGBuf);
				IMGBuf = CopyIMGBuf.CopyShort2DoubleGrayIMGBuf(ShortIMGBuf);
				// Allocates the short result buffer at IMGBuf_height by IMGBuf_width; it has to
				// run after the sizes and DataType are set, because it reads both.
				initImageBuf();
				
			}catch(ImageGSException e)
			{
				// The exception is swallowed, so construction never fails; callers must check
				// getOrgImageBufType for ERROR.
				DataType = ERROR;	
			}
		}else
		{
			// The caller's size is trusted here and is not checked against the array.
			IMGBuf_height = height;
			IMGBuf_width = width;
		
			try{
				DataType = SHORTTYPE;
				IMGBuf = CopyIMGBuf.CopyShort2DoubleGrayIMGBuf(ShortIMGBuf);
				initImageBuf();
				
			}catch(ImageGSException e)
			{
				DataType = ERROR;	
			}
		}
	}
	
	public AbstractGS(double[][] DoubleIMGBuf)
	{
		this(DoubleIMGBuf , -1, -1);
	}
	
	public AbstractGS(double[][] DoubleIMGBuf , int height, int width)
	{
		if(height == -1 && width == -1)
		{
			try{
				DataType = DOUBLETYPE;
				IMGBuf_height = GetSizeIMG.getHeight(DoubleIMGBuf);
				IMGBuf_width = GetSizeIMG.getWidth(DoubleIMGBuf);
				IMGBuf = CopyIMGBuf.CopyDoubleGrayIMGBuf(DoubleIMGBuf);
				initImageBuf();
			}catch(ImageGSException e)
			{
				DataType = ERROR;
			}
		}else
		{
			IMGBuf_height = height;
			IMGBuf_width = width;
		
			try{
				DataType = DOUBLETYPE;
				IMGBuf = CopyIMGBuf.CopyDoubleGrayIMGBuf(DoubleIMGBuf);
				initImageBuf();
			}catch(ImageGSException e)
			{
				DataType = ERROR;
			}
		}
	}
	
	public AbstractGS(int[][] IntegerIMGBuf)
	{
		this(IntegerIMGBuf , -1 , -1);
	}
	
	public AbstractGS(int[][] IntegerIMGBuf , int height, int width)
	{
		if(height == -1 && width == -1)
		{
			try{
				DataType = INTEGERTYPE;
				IMGBuf_height = GetSizeIMG.getHeight(IntegerIMGBuf);
				IMGBuf_width = GetSizeIMG.getWidth(IntegerIMGBuf);
				IMGBuf = CopyIMGBuf.CopyInteger2DoubleGrayIMGBuf(IntegerIMGBuf);
				initImageBuf();
			}catch(ImageGSException e)
			{
				DataType = ERROR;
			}
		}else
		{
			IMGBuf_height = height;
			IMGBuf_width = width;
		
			try{
				DataType = INTEGERTYPE;
				IMGBuf = CopyIMGBuf.CopyInteger2DoubleGrayIMGBuf(IntegerIMGBuf);
				initImageBuf();
			}catch(ImageGSException e)
			{
				DataType = ERROR;
			}
		}
	}
	
	/**
	 * When the result is already short, the field itself is returned, not a copy, so edits to the
	 * returned array change this object's result. Because only one buffer is ever set, at most one
	 * branch below can match.
	 */
	public short[][] getShortResultIMG() throws ImageGSException
	{
		//수행결과가 Short Type일경우 해당 결과 리턴
		if(ShortResultIMG != null)
		{
			return ShortResultIMG;
		}else
		{
			//수행결과가 Double Type일 경우 Short Type으로
			if(DoubleResultIMG != null)
			{
				return TypeConv2GrayIMG.Double2ShortGrayIMG(DoubleResultIMG);
			}else
			//수행결과가 Integer Type일 경우 Short Type으로
			if(IntegerResultIMG != null)
			{
				return TypeConv2GrayIMG.Integer2ShortGrayIMG(IntegerResultIMG);
			}else
				//모든 타입이 아닐경우 NULL값을 리턴
				return null;
		}
	}
	
	/**
	 * Same lookup as the short getter: the double field itself if set, otherwise a conversion of
	 * the short or int result, otherwise null when construction failed.
	 */
	public double[][] getDoubleResultIMG() throws ImageGSException
	{
		//수행결과가 Double Type일경우 해당 결과 리턴
		if(DoubleResultIMG != null)
		{
			return DoubleResultIMG;
		}else
		{
			if(ShortResultIMG != null)
			{
				return TypeConv2GrayIMG.Short2DoubleGrayIMG(ShortResultIMG);
			}else
			if(IntegerResultIMG != null)
			{
				return TypeConv2GrayIMG.Integer2DoubleGrayIMG(IntegerResultIMG);
			}else
				return null;
		}
	}
	
	/**
	 * Returns the int field itself if set; otherwise converts whichever of the other two result
	 * buffers exists, or returns null.
	 */
	public int[][] getIntegerResultIMG() throws ImageGSException
	{
		if(IntegerResultIMG != null)
		{
			return IntegerResultIMG;
		}else
		{
			if(ShortResultIMG != null)
			{
				return TypeConv2GrayIMG.Short2IntegerGrayIMG(ShortResultIMG);
			}else
			if(DoubleResultIMG != null)
			{
				return TypeConv2GrayIMG.Double2IntegerGrayIMG(DoubleResultIMG);
			}else
				return null;
		}
	}
	
	/***************************************************************************
	 * 센터주위 픽셀을 제거해주는 메소드   *Short   
	 ***************************************************************************/
	//center 3개의 pixel을 주위를 제거
	public short[][] getCenterShortResultIMG() throws ImageGSException
	{
		// Both margins default to 3 pixels.
		return CenterIMGBuf.CenterShortGrayIMGBuf(getShortResultIMG(), 3, 3);
	}
	
	//center 주위 pixels만큼의 픽셀을 각각 제거해주는 메소드
	public short[][] getCenterShortResultIMG(int pixels) throws ImageGSException
	{
		return CenterIMGBuf.CenterShortGrayIMGBuf(getShortResultIMG(), pixels, pixels);
	}
	
	//center 주위 pixels, pixels의 픽셀을 제거해주는 메소드
	public short[][] getCenterShortResultIMG(int left_pixels , int bottom_pixels) throws ImageGSException
	{
		return CenterIMGBuf.CenterShortGrayIMGBuf(getShortResultIMG(), left_pixels, bottom_pixels);
	}
	
	/***************************************************************************
	 * 센터주위 픽셀을 제거해주는 메소드   *Double   
	 ***************************************************************************/
	
	//center 3개의 pixel을 주위를 제거
	public double[][] getCenterDoubleResultIMG() throws ImageGSException
	{
		return CenterIMGBuf.CenterDoubleGrayIMGBuf(getDoubleResultIMG(), 3, 3);
	}
	
	//center 주위 pixels만큼의 픽셀을 각각 제거해주는 메소드
	public double[][] getCenterDoubleResultIMG(int pixels) throws ImageGSException
	{
		return CenterIMGBuf.CenterDoubleGrayIMGBuf(getDoubleResultIMG(), pixels, pixels);
	}
	
	//center 주위 pixels, pixels의 픽셀을 제거해주는 메소드
	public double[][] getCenterDoubleResultIMG(int left_pixels , int bottom_pixels) throws ImageGSException
	{
		return CenterIMGBuf.CenterDoubleGrayIMGBuf(getDoubleResultIMG(), left_pixels, bottom_pixels);
	}
	
	/***************************************************************************
	 * 센터주위 픽셀을 제거해주는 메소드   *Integer
	 ***************************************************************************/
	//center 3개의 pixel을 주위를 제거
	public int[][] getCenterIntegerResultIMG() throws ImageGSException
	{
		return CenterIMGBuf.CenterIntegerGrayIMGBuf(getIntegerResultIMG(), 3, 3);
	}
	
	//center 주위 pixels만큼의 픽셀을 각각 제거해주는 메소드
	public int[][] CenterIntegerResultIMG(int pixels) throws ImageGSException
	{
		return CenterIMGBuf.CenterIntegerGrayIMGBuf(getIntegerResultIMG(), pixels, pixels);
	}
	
	//center 주위 pixels, pixels의 픽셀을 제거해주는 메소드
	public int[][] CenterIntegerResultIMG(int left_pixels , int bottom_pixels) throws ImageGSException
	{
		return CenterIMGBuf.CenterIntegerGrayIMGBuf(getIntegerResultIMG(), left_pixels, bottom_pixels);
	}
	
	/***************************************************************************
	 * 바운더리 픽셀을 삭제한 후 보간을 취하여 크기가 유지 되는 메소드 *Short
	 ***************************************************************************/
	//left 3, bottom 3개의 픽셀을 제거후 보간을 취해 크기 유지
	public short[][] getEnlargeShortResultIMG() throws ImageGSException
	{
		// The default margin is 3 pixels on both the left and the bottom.
		return getEnlargeShortResultIMG(3, 3);
	}
	
	//pixels를 받아 left, bottom 픽셀을 각각 pixels개 제거후 보간을 취해 크기 유지
	public short[][] getEnlargeShortResultIMG(int pixels) throws ImageGSException
	{
		return getEnlargeShortResultIMG(pixels,pixels);
	}
	
	//픽셀만큼 삭제후 보간
	public short[][] getEnlargeShortResultIMG(int left_pixels, int bottom_pixels) throws ImageGSException
	{
		// A negative margin returns null instead of throwing, unlike a missing result, which
		// throws.
		if(left_pixels < 0 || bottom_pixels < 0)
			return null;
		
		short[][] tmpImage = null;
		
		// With a non-short result, getShortResultIMG converts on every call, so this check and the
		// delete below each do a full conversion.
		if(getShortResultIMG()==null)
			throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
		
		//바운더리 제거
		tmpImage = BoundaryIMGBuf.delete(getShortResultIMG(), left_pixels, bottom_pixels);
	
		if(tmpImage == null)
			throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
		else
		{
			// The cropped image is resized back to the stored original size, so the output has the
			// same dimensions as the constructor input.
			BilinearInterp bilinear = GeometryProc.getBilinearInterp(tmpImage);
			bilinear.BilinearInterpOP(IMGBuf_height, IMGBuf_width);
			return bilinear.getShortResultIMG();
		}
	}
	
	/***************************************************************************
	 * 바운더리 픽셀을 삭제한 후 보간을 취하여 크기가 유지 되는 메소드 *Double
	 ***************************************************************************/
	public double[][] getEnlargeDoubleResultIMG() throws ImageGSException
	{
		return getEnlargeDoubleResultIMG(3, 3);
	}
	
	public double[][] getEnlargeDoubleResultIMG(int pixels) throws ImageGSException
	{
		return getEnlargeDoubleResultIMG(pixels, pixels);
	}
	
	public double[][] getEnlargeDoubleResultIMG(int left_pixels, int bottom_pixels) throws ImageGSException
	{
		if(left_pixels < 0 || bottom_pixels < 0)
			return null;
		
		double[][] tmpImage;
		
		if(getDoubleResultIMG()==null)
			throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
		
		// The double result, or a conversion of another type, is cropped by the margins before
		// being resized with bilinear interpolation.
		tmpImage = BoundaryIMGBuf.delete(getDoubleResultIMG(), left_pixels, bottom_pixels);
	
		
		if(tmpImage == null)
			throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
		else
		{
			BilinearInterp bilinear = GeometryProc.getBilinearInterp(tmpImage);
			bilinear.BilinearInterpOP(IMGBuf_height, IMGBuf_width);
			return bilinear.getDoubleResultIMG();
		}
	}
	
	
	/***************************************************************************
	 * 바운더리 픽셀을 삭제한 후 보간을 취하여 크기가 유지 되는 메소드 *Integer
	 ***************************************************************************/
	public int[][] getEnlargeIntegerResultIMG() throws ImageGSException
	{
		return getEnlargeIntegerResultIMG(3, 3);
	}
	
	public int[][] getEnlargeIntegerResultIMG(int pixels) throws ImageGSException
	{
		return getEnlargeIntegerResultIMG(pixels, pixels);
	}
	
	public int[][] getEnlargeIntegerResultIMG(int left_pixels, int bottom_pixels) throws ImageGSException
	{
		if(left_pixels < 0 || bottom_pixels < 0)
			return null;
		
		int[][] tmpImage;
		
		if(getIntegerResultIMG()==null)
			throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
		
		tmpImage = BoundaryIMGBuf.delete(getIntegerResultIMG(), left_pixels, bottom_pixels);
	
		
		if(tmpImage == null)
			throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
		else
		{
			// Unlike the short and double versions, the cropped int image is converted to double
			// before interpolation, and the int output is read back from the interpolator.
			double[][] tmpImage2 = TypeConv2GrayIMG.Integer2DoubleGrayIMG(tmpImage);
			
			if(tmpImage2 == null)
				throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
			
			BilinearInterp bilinear = GeometryProc.getBilinearInterp(tmpImage2);
			bilinear.BilinearInterpOP(IMGBuf_height, IMGBuf_width);
			return bilinear.getIntegerResultIMG();
		}	
	}
	
	/**
	 * Reallocates the result buffer at the stored original size and discards any earlier result.
	 */
	public void initImageBuf() throws ImageGSException
	{
		initImageBuf(IMGBuf_height, IMGBuf_width);
	}

	/**
	 * IMGBuf의 해당 Type을 입력된 픽셀만큼의 이미지 버퍼 크기를 생성한다.
	 * @param height
	 * @param width
	 * @return void
	 * @throws ImageGSException
	 */
	public void initImageBuf(int height, int width) throws ImageGSException
	{
		// Only the buffer matching DataType is replaced; the other two stay null.
		if(DataType == DOUBLETYPE)
		{
			if(DoubleResultIMG != null)
				DoubleResultIMG = null;
			
			DoubleResultIMG = InitIMGBuf.DoubleIMGBuf(height, width);
		}else if(DataType == SHORTTYPE)
		{
			if(ShortResultIMG != null)
				ShortResultIMG = null;
			
			ShortResultIMG = InitIMGBuf.ShortIMGBuf(height, width);
			
		}else if(DataType == INTEGERTYPE)
		{
			if(IntegerResultIMG != null)
				IntegerResultIMG = null;
		
			IntegerResultIMG = InitIMGBuf.IntegerIMGBuf(height, width);
		}else if(DataType == ERROR)
		{
			// ERROR is the only case that throws; it is reached only after a failed construction.
			throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
			
		}
	}
	
	/**
	 * IMGBuf의 해당 Type을 입력된 픽셀만큼 흰색으로 채운다.<br>
	 * 0~1 -> 255 / 0~255 -> 255 값을 변경하고자 한다면 setImageBuf 메소드를 참조한다. 
	 * @param height
	 * @param width
	 * @return void
	 * @throws ImageGSException
	 */
	public void initWhiteImageBuf(int height, int width) throws ImageGSException
	{
		// The same value 255 fills every type: it is passed as a float literal widened to double,
		// a short cast, or a plain int.
		if(DataType == DOUBLETYPE)
		{
			if(DoubleResultIMG != null)
				DoubleResultIMG = null;
			
			DoubleResultIMG = FillIMGBuf.FillDoubleGrayIMGBuf(255.0f, height, width);
		}else if(DataType == SHORTTYPE)
		{
			if(ShortResultIMG != null)
				ShortResultIMG = null;
			
			ShortResultIMG = FillIMGBuf.FillShortGrayIMGBuf((short)255, height, width);
			
		}else if(DataType == INTEGERTYPE)
		{
			if(IntegerResultIMG != null)
				IntegerResultIMG = null;
		
			IntegerResultIMG = FillIMGBuf.FillIntegerGrayIMGBuf(255, height, width);
		}else if(DataType == ERROR)
		{
			throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
			
		}
	}	
	public void initWhiteImageBuf() throws ImageGSException
	{
		// Fills at the original size stored at construction.
		initWhiteImageBuf(IMGBuf_height, IMGBuf_width);
	}
	
	/**
	 * IMGBuf의 해당 Type을 입력된 픽셀만큼 검은색으로 채운다.<br>
	 * 0~1 -> 0 값으로 / 0~255 -> 0 값으로 변경 
	 * 수행결과 이미지 다시 초기화
	 * @param height
	 * @param width
	 * @return void
	 * @throws ImageGSException
	 */
	public void initBlackImageBuf(int height, int width) throws ImageGSException
	{
		// Replaces the current result with a buffer of zeros of the given size in the type
		// matching DataType.
		if(DataType == DOUBLETYPE)
		{
			if(DoubleResultIMG != null)
				DoubleResultIMG = null;
			
			DoubleResultIMG = FillIMGBuf.FillDoubleGrayIMGBuf(0.0f, height, width);
		}else if(DataType == SHORTTYPE)
		{
			if(ShortResultIMG != null)
				ShortResultIMG = null;
			
			ShortResultIMG = FillIMGBuf.FillShortGrayIMGBuf((short)0, height, width);
			
		}else if(DataType == INTEGERTYPE)
		{
			if(IntegerResultIMG != null)
				IntegerResultIMG = null;
		
			IntegerResultIMG = FillIMGBuf.FillIntegerGrayIMGBuf(0, height, width);
		}else if(DataType == ERROR)
		{
			throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
			
		}
	}	
	
	public void initBlackImageBuf() throws ImageGSException
	{
		initBlackImageBuf(IMGBuf_height, IMGBuf_width);
	}
	
	/**
	 * The short value is widened unchanged to double or int, so any short, including a negative
	 * one, is stored exactly.
	 */
	public void initUserDefinedImageBuf(int height, int width, short value) throws ImageGSException
	{
		if(DataType == DOUBLETYPE)
		{
			if(DoubleResultIMG != null)
				DoubleResultIMG = null;
			
			DoubleResultIMG = FillIMGBuf.FillDoubleGrayIMGBuf((double)value, height, width);
		}else if(DataType == SHORTTYPE)
		{
			if(ShortResultIMG != null)
				ShortResultIMG = null;
			
			ShortResultIMG = FillIMGBuf.FillShortGrayIMGBuf(value, height, width);
			
		}else if(DataType == INTEGERTYPE)
		{
			if(IntegerResultIMG != null)
				IntegerResultIMG = null;
		
			IntegerResultIMG = FillIMGBuf.FillIntegerGrayIMGBuf((int)value, height, width);
		}else if(DataType == ERROR)
		{
			throw new ImageGSException("Unknown size of GrayIMG or GrayIMG is null");
			
		}
	}
	public void initUserDefinedImageBuf(short value) throws ImageGSException
	{
		initUserDefinedImageBuf(IMGBuf_height, IMGBuf_width, value);
	}
	
	
	/**
	 * AbstractGS 클래스 이미지 버퍼에 pixelWidth, pixelHeight 위치에 value로 설정한다. <br>
	 * 픽셀 검사는 안함.
	 * @param pixelHeight
	 * @param pixelWidth
	 * @param value
	 */
	public void setImageBuf(int pixelHeight, int pixelWidth, double value)
	{
		// These single-pixel setters clamp by default; every overload ends in the four-argument
		// double version.
		setImageBuf(pixelHeight, pixelWidth, value, true);
	}
	
	public void setImageBuf(int pixelHeight, int pixelWidth, short value)
	{
		setImageBuf(pixelHeight, pixelWidth, (double)value, true);
	}
	
	public void setImageBuf(int pixelHeight, int pixelWidth, int value)
	{
		setImageBuf(pixelHeight, pixelWidth, (double)value, true);
	}
	
	/**
	 * The indices are not checked: an out-of-range pixel throws ArrayIndexOutOfBoundsException,
	 * and after a failed construction (ERROR) no branch matches and the call does nothing.
	 */
	public void setImageBuf(int pixelHeight, int pixelWidth, double value, boolean clampingFlag)
	{
		if(DataType == DOUBLETYPE)
		{
			if(clampingFlag)
				DoubleResultIMG[pixelHeight][pixelWidth] = Clamping.DoubleSaturation(value);
			else
				DoubleResultIMG[pixelHeight][pixelWidth] =  value;
		}else if(DataType == SHORTTYPE)
		{
			// Without clamping, the Java cast narrows through int, so 70000.0 becomes 70000 and
			// then the short 4464 (70000 minus 65536); the clamping call is the way to avoid that
			// wraparound.
			if(clampingFlag)
				ShortResultIMG[pixelHeight][pixelWidth] = Clamping.ShortSaturation(value);
			else
				ShortResultIMG[pixelHeight][pixelWidth] =  (short)value;
		}else if(DataType == INTEGERTYPE)
		{
			if(clampingFlag)
				IntegerResultIMG[pixelHeight][pixelWidth] = Clamping.IntSaturation(value);
			else
				IntegerResultIMG[pixelHeight][pixelWidth] =  (int)value;
		}	
			
	}		
	
	public void setImageBuf(int pixelHeight, int pixelWidth, short value, boolean clampingFlag)
	{
		setImageBuf(pixelHeight, pixelWidth, (double)value, clampingFlag);
	}
		
	public void setImageBuf(int pixelHeight, int pixelWidth, int value, boolean clampingFlag)
	{
		setImageBuf(pixelHeight, pixelWidth, (double)value, clampingFlag);
	}
	
	/**
	 * Replaces the result buffer with the given image converted to the DataType element type.
	 * IMGBuf_height and IMGBuf_width are not updated, so the enlarge and default-size init methods
	 * still use the original size. With ERROR nothing is stored.
	 */
	public void setImageBuf(double[][] image) throws ImageGSException
	{
		if(DataType == DOUBLETYPE)
			DoubleResultIMG = CopyIMGBuf.CopyDoubleGrayIMGBuf(image);
		else if(DataType == SHORTTYPE)
			ShortResultIMG = CopyIMGBuf.CopyDouble2ShortGrayIMGBuf(image);
		else if(DataType == INTEGERTYPE)
			IntegerResultIMG = CopyIMGBuf.CopyDouble2IntegerGrayIMGBuf(image);
	}
	
	/**
	 * Same replacement for short input: copied as short, or converted to double or int to match
	 * DataType.
	 */
	public void setImageBuf(short[][] image) throws ImageGSException
	{
		if(DataType == DOUBLETYPE)
			DoubleResultIMG = CopyIMGBuf.CopyShort2DoubleGrayIMGBuf(image);
		else if(DataType == SHORTTYPE)
			ShortResultIMG = CopyIMGBuf.CopyShortGrayIMGBuf(image);
		else if(DataType == INTEGERTYPE)
			IntegerResultIMG = CopyIMGBuf.CopyShort2IntegerGrayIMGBuf(image);
		
	}
	
	/**
	 * Same replacement for int input, following the same DataType dispatch.
	 */
	public void setImageBuf(int[][] image) throws ImageGSException
	{
		if(DataType == DOUBLETYPE)
			DoubleResultIMG = CopyIMGBuf.CopyInteger2DoubleGrayIMGBuf(image);
		else if(DataType == SHORTTYPE)
			ShortResultIMG = CopyIMGBuf.CopyInteger2ShortGrayIMGBuf(image);
		else if(DataType == INTEGERTYPE)
			IntegerResultIMG = CopyIMGBuf.CopyIntegerGrayIMGBuf(image);
	}
	
	/**
	 * 원본이미지의 높이를 반환한다.
	 * @return int type
	 */
	public int getOrgImageBufHeight()
	{
		// This is the stored size, which may come from the constructor arguments rather than from
		// the array.
		return IMGBuf_height;
	}
	
	/**
	 * 원본이미지의 너비를 반환한다.
	 * @return int type
	 */
	public int getOrgImageBufWidth()
	{
		return IMGBuf_width;
	}
	
	/**
	 * 원본 이미지를 반환한다. double형태 이외 형태는 {@link #getOrgShortImageBuf()} <br> {@link #getOrgIntegerImageBuf()}로 변환하여 사용
	 * @return double[][]
	 */
	public double[][] getOrgImageBuf()
	{
		// Returns the stored double original itself, so changes to the returned array alter what
		// later getOrg calls return.
		return IMGBuf;
	}
	
	public double[][] getOrgDoubleImageBuf()
	{
		return IMGBuf;
	}
		
	public short[][] getOrgShortImageBuf() throws ImageGSException
	{
		// Converts the double original on each call, so repeated calls repeat the conversion.
		return TypeConv2GrayIMG.Double2ShortGrayIMG(IMGBuf);
	}
	
	public int[][] getOrgIntegerImageBuf() throws ImageGSException
	{
		return TypeConv2GrayIMG.Double2IntegerGrayIMG(IMGBuf);
	}
	
	public int getOrgImageBufType()
	{	
		// Returns SHORTTYPE, DOUBLETYPE, INTEGERTYPE or ERROR; ERROR means the constructor caught
		// an exception and no result buffer exists.
		return DataType;
	}
	
}
