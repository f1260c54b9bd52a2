package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.InitIMGBuf;

import java.awt.image.BufferedImage;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.io.StringReader;

import javax.swing.JPanel;

/**
 * <P> PPM 파일에 대해서 읽어들이고, 주요 컬러성분을 짤라서 반환해주는 API 입니다.
 * 참고로, 구현한 내용중, Ascii code에 의한 PPM은 Binary file에 대해서
 * refer 하도록 하십시요.</P>
 *
 *<PRE>
 *<P> -- per ASCII standard --</P>
 * P6   
 * &lt; #이 포함이 안되는 # to end-Of-line are comments>
 * Width Height 255 보통 IMGFileIO는 24-bit로 값을 뽑아냄. (rgb값 참조)
 *</PRE>
 */
public class PPMImage
{
    // 기본멤버들
    //
	public static final int PPM = 1;
    /**
     * Public and not final. PPM is the only value setType accepts, so any other value makes the
     * constructors that use DEFAULT throw.
     */
    public static int DEFAULT = PPM;
    private int type;
    /**
     * -0x01000000 is 0xFF000000 as an int, a fully opaque alpha byte for ARGB packing.
     */
    private int alpha = -0x01000000;
    private String fname;
    private int width, height;

	// 디스플레이 내용임
	//
	protected BufferedImage bimg;
	protected PPMImagePanel panel;

	// 기본 pixel Channel information
	//
    private short[][] RedChannel = null;
    private short[][] GreenChannel = null;
    private short[][] BlueChannel = null;
	private short[][] GrayChannel = null;

	//------------------------------------------------------------------
	/**
	 * Constructor
	 * @param  type             bitmap type
	 * @param	name	input filename
	 * @param	w		input width
	 * @param	h	    input height
     * @throws  ImageGSException        ,   할당하다가 문제가 생겼을 경우
	 */
    public PPMImage(int type, String name, int w, int h) throws ImageGSException
	{
        setType(type);
        setSize(w, h);
		setName(name);
	}

 	/**
 	 * Constructor
	 * @param  type             bitmap type
	 * @param	name	input filename
     * @throws  ImageGSException        ,   할당하다가 문제가 생겼을 경우
	 */
	public PPMImage(int type, String name) throws ImageGSException
	{
		this(type, name, 0, 0);
	}

 	/**
 	 * Constructor
	 * @param  type             bitmap type
     * @throws  ImageGSException        ,   할당하다가 문제가 생겼을 경우
	 */
	public PPMImage(int type) throws ImageGSException
	{
		this(type, null, 0, 0);
	}

 	/**
 	 * Constructor
	 * @param	name	input filename
     * @throws  ImageGSException        ,   할당하다가 문제가 생겼을 경우
	 */
    public PPMImage(String name) throws ImageGSException
	{
		this(DEFAULT, name, 0, 0);
	}

 	/**
 	 * Constructor
     * @throws  ImageGSException        ,   할당하다가 문제가 생겼을 경우
	 */
    public PPMImage() throws ImageGSException
	{
		this(DEFAULT, null, 0, 0);
	}

	/**
	 * 해당 이미지 파일의 타입을 가져온다.
	 * @return  int형태의 이미지 타입
	 */
    private int getType()
	{
		return type;
	}

	/**
	 * Set the bitmap type - must be PPM
	 * @param  type             bitmap type
     * @throws  ImageGSException        ,   상당 이미지타입이 맞지 않는 경우
	 */
    private void setType(int type) throws ImageGSException
	{
        if(type != PPM)
            throw new ImageGSException(getClass().getName() + "No such image type");

        this.type = type;
	}

	/**
	 * 이미지 파일의 이름을 가져온다.
	 * @return  이미지 파일의 이름
	 */
	public String getName()
	{
		// new String(null) throws NullPointerException, so this requires a name to have been set.
		return new String(fname);
	}
    
	/**
	 * 이미지 파일의 이름을 설정한다.
	 * @param name 이미지 파일의 이름.
	 */
	public void setName(String name)
	{
		if (name != null)
            fname = new String(name);
		else
			fname = null;
	}

	/**
	 * Get the width of this pixmap
	 * @return  width
	 */
    public int getWidth()
	{
		return width;
	}

	/**
	 * Get the height of this pixmap
	 * @return  height
	 */
	public int getHeight()
	{
		return height;
	}

	// Getting color Channel information (for flexible)
	//
	/**
	 * Red 채널 정보를 가져온다.
	 * @return  Red channel에 속한 보수값
	 */
	public short[][] getRedChannel()
	{
		return RedChannel;
	}
	
	/**
	 * Green 채널 정보를 가져온다.
	 * @return  Green channel에 속한 보수값
	 */
	public short[][] getGreenChannel()
	{
		return GreenChannel;
	}

	/**
	 * Blue 채널 정보를 가져온다.
	 * @return  Blue channel에 속한 보수값
	 */
	public short[][] getBlueChannel()
	{
		return BlueChannel;
	}

	/**
	 * Gray 채널 정보를 가져온다.
	 * @return  Gray channel에 속한 보수값
	 */
	public short[][] getGrayChannel()
	{
		return GrayChannel;
	}

	// 이미지에 대한 메모리 정보를 reference했을 때, BufferedImage형태로
	//
	/**
	 * 해당 이미지를 BufferedImage 타입으로 리턴한다.
	 * @return  BufferedImage 타입
	 */
	public BufferedImage getBufferedImage()
	{
		return bimg;
	}

 	/**
 	 * 이미지 파일의 크기를 변경한다.
  	 * @param	w	input width
 	 * @param	h	input height
	 */
	private void setSize(int w, int h)
	{
		width = w;
		height = h;

		// A zero width or height leaves bimg null and does not create a panel. Pixel access and
		// getImagePanel need a size from the header or constructor first.
		if (w != 0 && h != 0)
		{
            bimg = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			panel = new PPMImagePanel(bimg);									
		}
		else
			bimg = null; 
	}

	/**
	 * 픽셀 위치에 따른 해당 픽셀의 Red값 리턴
	 * @param  x         픽셀 x위치
	 * @param  y         픽셀 y위치
	 * @return 해당 픽셀 red값
	 */
	public short getR(int x, int y)
	{
    	// x is the column and y the row. bimg must be non-null and the coordinates inside it.
    	return (short)bimg.getColorModel().getRed(bimg.getRGB(x, y));
	}

	/**
	 * 픽셀 위치에 따른 해당 픽셀의 Green값 리턴
	 * @param  x         픽셀 x위치
	 * @param  y         픽셀 y위치
	 * @return 해당 픽셀 Green값
	 */
	public short getG(int x, int y)
	{
		return (short)bimg.getColorModel().getGreen(bimg.getRGB(x, y));
	}

   	/**
   	 * 픽셀 위치에 따른 해당 픽셀의 Blue값 리턴
   	 * @param  x         픽셀 x위치
   	 * @param  y         픽셀 y위치
  	 * @return 해당 픽셀 Blue값
  	 */
	public short getB(int x, int y)
	{
		return (short)bimg.getColorModel().getBlue(bimg.getRGB(x, y));
	}

 	/**
 	 * The data returned by this method can be assigned directly
 	 * to Java's AWT classes
     * @param  r            해당 Red percentage
     * @param  g            해당 Green percentage
     * @param  b            해당 Blue percentage
     * @return              결합된 색깔 값
 	 */
    private int packRGB(short r, short g, short b)
	{
        // Each component must be 0..255 so the additions stay in separate bytes. Example: (255,
        // 128, 0) gives 0xFF000000 + 0xFF0000 + 0x8000 + 0 = 0xFFFF8000.
        return alpha + (r << 16) + (g << 8) + b;
	}

 	/**
 	 * 픽셀 설정
  	 * @param  x            픽셀 x 위치
 	 * @param  y            픽셀 y 위치
 	 * @param  rgb          설정한 color값
 	 */
    private void setPixel(int x, int y, int rgb)
	{
		bimg.setRGB(x, y, rgb);
	}

 	/**
 	 * 픽셀 설정
  	 * @param	x	픽셀 x 위치
 	 * @param	y	픽셀 y 위치
 	 * @param  r            설정한 Red값
 	 * @param  g            설정한 Green값
 	 * @param  b            설정한 Blue값
 	 */
    private void setPixel(int x, int y, short r, short g, short b)
	{
        setPixel(x, y, packRGB(r, g, b));
	}

 	/**
  	 * read PPM format from an .ppm file
 	 * @param	in	stream to read from
 	 * @return 결과 buffer 리턴
     * @throws  IOException        ,   읽던가.. 무언가에서 문제가 생겼을 경우
 	 */
	private String readHeader(FileInputStream in) throws IOException
	{
    	// Collects the magic line, the width/height line and the maxval line into "P6\nW
    	// H\n255\n". Comment lines are skipped only right after the magic line. The maxval may
    	// also end the width/height line. The stream is left at the first pixel byte, and an end
    	// of file inside the header throws.
    	StringBuffer result = new StringBuffer("");
    	char ch; 

    	// first line is the magic number
    	while((ch=readChar(in)) != '\n')
        	result.append(ch);

    	result.append('\n');

    	// skip comments
    	while((ch=readChar(in)) == '#')
    	{
        	// skip to end of line
        	while(readChar(in) != '\n');
    	}

    	// The first character of this line was already consumed by the comment test, so it is
    	// appended before reading more.
    	do
    	{
        	result.append(ch);
    	} 
    	while((ch=readChar(in)) != '\n'); 

    	// ch is now the newline that ended the width/height line, so it is appended as the
    	// separator before the maxval line. A line that already holds the maxval (four tokens in
    	// all, comments left out) is not followed by one.
    	if (result.toString().replaceAll("#.*", "").trim().split("\\s+").length < 4)
    	do
    	{
        	result.append(ch);
    	}
    	while((ch=readChar(in)) != '\n');
    
    	result.append('\n');

    	return result.toString();
	}

	// read() 가 -1 (파일 끝) 을 돌려주면 헤더가 끝나지 않은 것이므로 예외를 던진다.
	private char readChar(FileInputStream in) throws IOException
	{
		int c = in.read();
		if (c < 0)
			throw new EOFException("Short file");
		return (char)c;
	}

 	/**
  	 * Get an awt Panel to display the image
 	 * @return  이미지 출력 패널
 	 */
	public JPanel getImagePanel()
	{
		return (panel);
	}

	/**
	 * PPM 헤더를 해석하여 이미지 크기를 설정한다.
	 * @param hdr PPM header
     * @throws  ImageGSException        ,   헤더 형식이 맞지 않는 경우
	 */
    private void setup(String hdr) throws IOException, ImageGSException
	{
        int type = PPM;
		// All control characters and space count as separators. Line ends are ignored until after
		// the maxval.
		StreamTokenizer st = new StreamTokenizer(new StringReader(hdr));

		st.eolIsSignificant(false);
		st.commentChar('#');   
		st.whitespaceChars(0, ' ');

		if (st.nextToken() != StreamTokenizer.TT_WORD)
			throw new ImageGSException(getClass().getName() + ">> " + "Wrong file format");
    		
        if (!st.sval.equals("P6"))
			throw new ImageGSException(getClass().getName() + ">> " + "Bad magic number");    		

		int w, h;

		if (st.nextToken() != StreamTokenizer.TT_NUMBER)
			throw new ImageGSException(getClass().getName() + ">> " + "Bad image width");

		if ((w=(int)st.nval) <= 0)
			throw new ImageGSException(getClass().getName() + ">> " + "Bad image width");

		if (st.nextToken() != StreamTokenizer.TT_NUMBER)
			throw new ImageGSException(getClass().getName() + ">> " + "Bad image height");

		if ((h=(int)st.nval) <= 0)
			throw new ImageGSException(getClass().getName() + ">> " + "Bad image height");

		// The maxval must be a number, but its value is not checked. Pixels are always read as one
		// byte per sample.
		if(st.nextToken() != StreamTokenizer.TT_NUMBER)
			throw new ImageGSException(getClass().getName() + ">> " + "Bad image depth");

		// The header built by readHeader ends in a newline, which must come right after the
		// maxval.
		st.eolIsSignificant(true);
		if(st.nextToken() != '\n')
			throw new ImageGSException(getClass().getName() + ">> " + "Bad end of header");

		// Long arithmetic keeps large sizes from overflowing int. Header bytes are not subtracted,
		// so this is only a lower bound. Example: 640 x 480 needs at least 921,600 bytes.
		if ((long) w * (long) h * 3L > new File(fname).length())
			throw new ImageGSException(getClass().getName() + " >>"
				+ " Short file");

        // The image and panel are allocated with the header size before any pixel is read.
        setSize(w, h);
	
		try
		{
            setType(type);
		}
		catch(ImageGSException e)
		{
			throw e;
		}
	}

	/**
	 * 이미지 파일로부터 이미지를 로드한다.
     * @throws  ImageGSException        ,   할당하다가 문제가 생겼을 경우
 	 */
	public void load() throws ImageGSException
	{
		FileInputStream in = null;

		try
		{
            in = new FileInputStream(fname);
			String header = readHeader(in);

			setup(header);

			int total = width * height;
			// read() returns -1 at end of file. Only the last blue byte is checked after the loop.
			short b = -1;
			
            RedChannel = InitIMGBuf.ShortIMGBuf(height, width);
            GreenChannel = InitIMGBuf.ShortIMGBuf(height, width);
            BlueChannel = InitIMGBuf.ShortIMGBuf(height, width);
            GrayChannel = InitIMGBuf.ShortIMGBuf(height, width);
					
			for (int i=0; i<height; i++)
			{
				for(int j=0; j<width; j++)
				{
                    // Samples come in R, G, B order, left to right, with rows from top to bottom.
                    short r = (short) in.read();
                    short g = (short) in.read();
					b = (short) in.read();
					setPixel(j, i, r, g, b);

					// channel에 할당해야함.
					//																				
					RedChannel[i][j] = getR(j, i);
					GreenChannel[i][j] = getG(j, i);
					BlueChannel[i][j] = getB(j, i);
					// Luma weights 0.299 / 0.587 / 0.114, truncated. Example: pure red 255 gives
					// 76.245, stored as 76.
					GrayChannel[i][j] = (short) ((float)RedChannel[i][j] * 0.299 +  
								  			(float)GreenChannel[i][j] * 0.587 + 
								  			(float)BlueChannel[i][j] * 0.114);					
				}
			}

			if (b < 0)
				throw new ImageGSException(getClass().getName() + " >>"
					+ " Short file");
				
            in.close();
		}

		catch (IOException e) 
		{
			// Both error paths close the stream. The success path closes it above.
			if(in != null)
			{
                try {
                    in.close();
                } catch(IOException e2) {}
			}

			throw new ImageGSException(getClass().getName() + ">>" + e.getMessage());
		}
		catch(ImageGSException e)
		{
			if(in != null)
			{
                try {
                    in.close();
                } catch(IOException e2) {}
			}

			throw e;
		}
	}

 	/**
 	 * 이미지 파일명을 지정하고 이미지를 로드한다.
 	 * @param  fname 로드할 이미지 파일명
     * @throws  ImageGSException        ,   할당하다가 문제가 생겼을 경우
 	 */
    public void load(String fname) throws ImageGSException
	{
		setName(fname);

        load();
	}

 	/**
  	 * short형 데이터를 byte형으로 변환
 	 * @param n short형 데이터
 	 * @return byte형 데이터
 	 */
    private byte short2byte(short n)
	{
		// Values 128..255 become -128..-1, which write() emits as the same low byte. Example: 200
		// becomes -56, written as 0xC8. Values outside 0..255 are not clamped.
		if(n > 127)
			return (byte) (n-256);
		else
        	return (byte) n;
	}

 	/**
  	 * 이미지 파일로 출력한다.
 	 * @param	fname	해당 이미지 파일명
	 * @param Red_ch   Red 채널
	 * @param Blue_ch  Blue 채널
	 * @param Green_ch Green 채널
	 * @param height   이미지 높이
	 * @param width    이미지 너비
     * @throws  ImageGSException        ,   이미지를 출력하다가 문제가 생겼을 경우
 	 */
	public void save(String fname, short[][] Red_ch, short[][] Green_ch, short[][] Blue_ch,
		  int height, int width) throws ImageGSException
	{
		// This also replaces the name a later load() will read from.
		this.fname = fname;

		save(Red_ch, Green_ch, Blue_ch, height, width);
	}

 	/**
 	 * 이미지 파일로 저장한다.
	 * @param Red_ch   Red 채널
	 * @param Blue_ch  Blue 채널
	 * @param Green_ch Green 채널
	 * @param height   이미지 높이
	 * @param width    이미지 너비
     * @throws  ImageGSException        ,   할당하다가 문제가 생겼을 경우
 	 */
	public void save(short[][] Red_ch, short[][] Green_ch, short[][] Blue_ch,
		  int height, int width) throws ImageGSException
	{
		FileOutputStream out = null;
		PrintWriter pw = null;

		try 
		{
            out = new FileOutputStream(fname);
			pw = new PrintWriter(out);

			// 헤더설정
			//
            pw.println("P6");
            pw.print("# CS4735 PPM file I/O API (java).  John Doe, 2001 ");
            pw.println("Modification Park, Ji-Woo, 2002");
			pw.print(width);
			pw.print(" ");
			pw.println(height);
			// The maxval is always 255, matching the one byte written per sample.
			pw.println("255");
            // The text header must be flushed before raw bytes go to out directly. Otherwise pixel
            // data could land ahead of buffered header text.
            pw.flush();

			// 바이너리 데이터를 씀
			//
			for (int i=0; i<height; i++)
			{
				for (int j=0; j<width; j++)
				{
                    // The channels are indexed [row][column] and must be at least height x width.
                    short r = Red_ch[i][j];
                    short g = Green_ch[i][j];
                    short b = Blue_ch[i][j];

					out.write(short2byte(r));
					out.write(short2byte(g));
					out.write(short2byte(b));																											 
				}
			}

            pw.close();
			out.close();
		}
		catch(Exception e)
		{
			try
			{
                if(pw != null)
                    pw.close();

                if(out != null)
                    out.close();
			}
            catch(IOException e2) {}

			throw new ImageGSException(getClass().getName() + ">>" + e.getMessage());
		}
		
	}
}
