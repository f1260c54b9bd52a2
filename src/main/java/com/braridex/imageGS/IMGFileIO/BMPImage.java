package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.InitIMGBuf;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JPanel;

/**
 * Reads 1, 4, 8 or 24-bit uncompressed BMP files into per-channel short arrays indexed
 * [row][column], with row 0 at the top. Writes 24-bit BMP files. The loop counters i and j are
 * fields shared by load, parseit and save.
 */
public class BMPImage {
	private String fname;
	
	private BufferedImage myBufferedImage = null;
	
	private short[][] RedChannel = null;
	private short[][] GreenChannel = null;
	private short[][] BlueChannel = null;
	private short[][] GrayChannel = null;
	
	/**
	 * Opaque alpha. It is added or OR'd into every packed pixel, so pixel ints are ARGB and
	 * negative.
	 */
	private int alpha = 0xff000000;
	
	protected BMPImagePanel panel;
	  
	private byte[] bytebuffer;
	private int    i, j;

	private int    windowLong;
	private short    windowInt;

	private DataInputStream d;

	private int BMPsize;
	private int BMPreserved;
	private int BMPimageoffset;
	private int BMPheadersize;
	
	private int BMPwidth;
	private int BMPheight;
	
	private short BMPplanes; 
	private short BMPbitsPerPixel;
	private int BMPcompression;
	private int BMPsizeOfBitmap;
	private int BMPhorzResolution;
	private int BMPvertResolution;
	private int BMPcolorsUsed;
	private int BMPcolorsImportant;

	private Color[] colorTable;
	private int[] pixels;

	private int colorIndex;

	private int bytesPerLine;
	private byte scanline[];

	private static final int BITMAPFILEHEADER_SIZE = 14;
	private static final int BITMAPINFOHEADER_SIZE = 40;
	
	// Information to construct the bitmap file header
	private byte bitmapFileHeader[] = new byte[BITMAPFILEHEADER_SIZE];
	
	private byte[] bfType = {(byte)'B', (byte)'M'};
	private int bfSize = 0;
	private int bfReserved1 = 0;
	private int bfReserved2 = 0;
	/**
	 * 14 + 40 = 54. Saved files have no palette, so pixel data starts right after the two headers.
	 */
	private int bfOffBits = BITMAPFILEHEADER_SIZE + BITMAPINFOHEADER_SIZE;
	
	// Information to construct the bitmap info header
	private byte bitmapInfoHeader[] = new byte[BITMAPINFOHEADER_SIZE];
	
	private int biSize = BITMAPINFOHEADER_SIZE;
	private int biWidth = 0;
	private int biHeight = 0;
	private int biPlanes = 1;
	private int biBitCount = 24;
	    private int biCompression = 0;
	    private int biSizeImage = 0x030000;
	    private int biXPelsPerMeter = 0x0;
	    private int biYPelsPerMeter = 0x0;
	        private int biClrUsed = 0;
		private int biClrImportant = 0;
		
	// File stream
	private FileOutputStream fout_stream = null;
	
	int[] save_bmpdata = null;
		
	
	/**
	 * Only stores the name. Nothing is read until load.
	 */
	public BMPImage(String fname)
	throws ImageGSException {
		this.fname = fname;
	}
	
	public int getHeight(){
		return this.BMPheight;
	}
	
	public int getWidth(){
		return this.BMPwidth;
	}
	
	public short[][] getRedChannel(){
		return this.RedChannel;
	}
	
	public short[][] getGreenChannel(){
		return this.GreenChannel;
	}
	
	public short[][] getBlueChannel(){
		return this.BlueChannel;
	}
	
	public short[][] getGrayChannel(){
		return this.GrayChannel;
	}
	
	/**
	 * After a successful load, every channel holds values 0 to 255. Gray is 0.299R + 0.587G +
	 * 0.114B truncated, e.g. R=255, G=0, B=0 gives 76.245, stored as 76.
	 */
	public void load()
	throws ImageGSException {
		FileInputStream fstream = null;
		boolean colortype = true;
		
		try {
			// Open the file.
			fstream = new FileInputStream(this.fname);
			// Get a data input stream for reading data.
			d = new DataInputStream( fstream );
			this.parseit();
			
			if(this.BMPbitsPerPixel != 24){
				this.RedChannel = InitIMGBuf.ShortIMGBuf(this.BMPheight, this.BMPwidth);
				this.GreenChannel = InitIMGBuf.ShortIMGBuf(this.BMPheight, this.BMPwidth);
				this.BlueChannel = InitIMGBuf.ShortIMGBuf(this.BMPheight, this.BMPwidth);
				this.GrayChannel = InitIMGBuf.ShortIMGBuf(this.BMPheight, this.BMPwidth);
				
				int length = this.BMPwidth * this.BMPheight;
				
				int tmp_width = 0;
				int tmp_height = 0;
				
				this.myBufferedImage =
							new BufferedImage(this.BMPwidth, this.BMPheight, BufferedImage.TYPE_INT_RGB);
				
				int three_pixels[] = new int[this.pixels.length * 3];
		        
		        for(this.i = 0; this.i < this.pixels.length; this.i++){
		        	three_pixels[this.i] = this.pixels[this.i];
		        	three_pixels[this.i+1] = this.pixels[this.i];
		        	three_pixels[this.i+2] = this.pixels[this.i];
		        }
		        
		        for(this.i = 0; this.i < length; this.i++){
		        	if(tmp_width == this.BMPwidth){
		        		tmp_height++;
		        		tmp_width = 0;
		        	}
		        	this.setPixel(tmp_width, tmp_height, three_pixels[this.i]);
		        	this.RedChannel[tmp_height][tmp_width] = this.getR(tmp_width, tmp_height);
		        	this.GreenChannel[tmp_height][tmp_width] = this.getG(tmp_width, tmp_height);
		        	this.BlueChannel[tmp_height][tmp_width] = this.getB(tmp_width, tmp_height);
		        	this.GrayChannel[tmp_height][tmp_width] =
		        		(short)((this.RedChannel[tmp_height][tmp_width]) * 0.299
					 + (this.GreenChannel[tmp_height][tmp_width]) * 0.587
					 + (this.BlueChannel[tmp_height][tmp_width]) * 0.114);

		        	tmp_width++;
		        }
			}else{
				this.RedChannel = InitIMGBuf.ShortIMGBuf(this.BMPheight, this.BMPwidth);
				this.GreenChannel = InitIMGBuf.ShortIMGBuf(this.BMPheight, this.BMPwidth);
				this.BlueChannel = InitIMGBuf.ShortIMGBuf(this.BMPheight, this.BMPwidth);
				this.GrayChannel = InitIMGBuf.ShortIMGBuf(this.BMPheight, this.BMPwidth);
				
				int length = this.BMPwidth * this.BMPheight;
				
				int tmp_width = 0;
				int tmp_height = 0;
				
				this.myBufferedImage =
								new BufferedImage(this.BMPwidth, this.BMPheight, BufferedImage.TYPE_INT_RGB);
				// Walks the pixels row-major. tmp_width wraps to 0 at BMPwidth and moves down one
				// row.
				for(this.i = 0; this.i < length; this.i++){
		        	if(tmp_width == this.BMPwidth){
		        		tmp_height++;
		        		tmp_width = 0;
		        	}
		        	this.setPixel(tmp_width, tmp_height, this.pixels[this.i]);
		        	// The channels are read back from the TYPE_INT_RGB image, so they hold its
		        	// 8-bit components.
		        	this.RedChannel[tmp_height][tmp_width] = this.getR(tmp_width, tmp_height);
		        	this.GreenChannel[tmp_height][tmp_width] = this.getG(tmp_width, tmp_height);
		        	this.BlueChannel[tmp_height][tmp_width] = this.getB(tmp_width, tmp_height);
		        	this.GrayChannel[tmp_height][tmp_width] =
		        		(short)((this.RedChannel[tmp_height][tmp_width]) * 0.299
					 + (this.GreenChannel[tmp_height][tmp_width]) * 0.587
					 + (this.BlueChannel[tmp_height][tmp_width]) * 0.114);

		        	tmp_width++;
		        }
			}
			
			fstream.close();
		} catch (IOException e) {
			if(fstream != null){
				try {
					fstream.close();
				} catch(IOException ioe){}
			}
			
			// The IOException is not kept as originalException; only its message survives.
			throw new ImageGSException(this.getClass().getName() + 
					" >> " + e.getMessage());			
		}
		
		if(colortype == false)
			throw new ImageGSException(this.getClass().getName() + 
					" >> " + "This image data don't have color type");
		
	}
		  
	/**
	 * Also creates the panel that getImagePanel returns.
	 */
	public BufferedImage getBufferedImage()
	throws ImageGSException {
		if(this.myBufferedImage == null)
			throw new ImageGSException(this.getClass().getName() + 
					" >> " + "BufferedImage is null");
		
		this.panel = new BMPImagePanel(this.myBufferedImage);

		return this.myBufferedImage;
	}

	public JPanel getImagePanel(){
		return this.panel;
	}
		
	private short getR(int x, int y){
		return (short)this.myBufferedImage.getColorModel().getRed(this.myBufferedImage.getRGB(x, y));
	}
									
	private short getG(int x, int y){
		return (short)this.myBufferedImage.getColorModel().getGreen(this.myBufferedImage.getRGB(x, y));
	}
										
	private short getB(int x, int y){
		return (short)this.myBufferedImage.getColorModel().getBlue(this.myBufferedImage.getRGB(x, y));
	}
	
	// BufferedImage.TYPE_INT_RGB type only
	private void setPixel(int x, int y, int rgb){
		this.myBufferedImage.setRGB(x, y, rgb);
	}
	
	// BufferedImage.TYPE_INT_RGB type only
	private void setPixel(int x, int y, short r, short g, short b){
		this.setPixel(x, y, this.packRGB(r, g, b));
	}
	
	/**
	 * Adds alpha + r<<16 + g<<8 + b, e.g. r=1, g=2, b=3 gives 0xFF010203. Each value must be 0 to
	 * 255, or it carries into the neighbouring byte.
	 */
	private int packRGB(short r, short g, short b){
		return this.alpha + 65536 * r + 256 * g + b;
	}

	private synchronized void parseit() throws java.io.IOException {
		parseit( 0 );		
	}

	/**
	 * typeFlag 0 means the 14-byte file header comes first; any other value starts at the info
	 * header. Fields are read in on-disk order. The signature bytes are read but not compared.
	 * The palette starts right after the info header, whatever its size, and holds BMPcolorsUsed
	 * entries when that is set; the pixels start at BMPimageoffset.
	 */
	private synchronized void parseit( int typeFlag ) throws java.io.IOException {
		byte[] f_long = new byte[4];
		byte[] f_int = new byte[2];

		short count= 0;

		if( typeFlag == 0 ){
			byte[] tempBuffer = null;
			tempBuffer = new byte[2];

			d.read(tempBuffer); 		  // ignore first two bytes of bfType

			this.BMPsize = this.readLong(d);
			this.BMPreserved = this.readLong(d);
			this.BMPimageoffset = this.readLong(d);
		}

		this.BMPheadersize = this.readLong(d);
		this.BMPwidth = this.readLong(d);
		this.BMPheight = this.readLong(d);
		this.BMPplanes = this.readInt(d);
		this.BMPbitsPerPixel = this.readInt(d);
		this.BMPcompression = this.readLong(d);
		this.BMPsizeOfBitmap = this.readLong(d);
		this.BMPhorzResolution = this.readLong(d);
		this.BMPvertResolution = this.readLong(d);
		this.BMPcolorsUsed = this.readLong(d);
		this.BMPcolorsImportant = this.readLong(d);
		// A larger info header (e.g. 108 or 124 bytes) has more fields before the palette.
		d.skipBytes(this.BMPheadersize - BITMAPINFOHEADER_SIZE);

		// Runs before any allocation, so a bad header throws before large arrays are created.
		this.checkDimensions();

		// One spare row beyond the height. checkDimensions bounds this exact product.
		this.pixels = new int[this.BMPwidth * (this.BMPheight + 1)];

		if( this.BMPbitsPerPixel == 1 ){
				// Each palette entry is 4 bytes: blue, green, red, reserved.
				this.colorTable = new Color[2];

				for(this.i=0;this.i<this.paletteSize(2);this.i++) {
						this.colorTable[this.i]=this.win2Color(this.readLong(d));
				}
				this.skipToPixels(this.paletteSize(2));

				// Row bytes are ceil(width/8) rounded up to a multiple of 4, e.g. width 10 gives
				// 1, then 2, then 4.
				this.bytesPerLine =this.BMPwidth/8;

				// Each line much be a multipule of 4 bytes
				if( ((this.bytesPerLine * 8 ) < this.BMPwidth ) ) {
						this.bytesPerLine++;
				}

				while( (this.bytesPerLine % 4) != 0 ) {
						this.bytesPerLine++;
				}
				this.scanline = new byte[this.bytesPerLine];

				// Rows are stored bottom-up, so i counts down to put the top row at index 0.
				for(this.i=this.BMPheight-1; this.i>=0; this.i--){
						d.readFully(this.scanline, 0, this.bytesPerLine);
						for(this.j=0; this.j < this.BMPwidth; this.j+=8) {
								// The most significant bit is the leftmost pixel. Only pixels inside the
								// width are written; the rest of the byte is padding.
								this.colorIndex=((this.scanline[this.j/8] >> 7) & 1);
								this.pixels[this.i*this.BMPwidth+this.j]=this.colorTable[this.colorIndex].getRGB();
								this.colorIndex=((this.scanline[this.j/8] >> 6) & 1);
								if(this.j+1 < this.BMPwidth) this.pixels[this.i*this.BMPwidth+this.j+1]=this.colorTable[this.colorIndex].getRGB();
								this.colorIndex=((this.scanline[this.j/8] >> 5) & 1);
								if(this.j+2 < this.BMPwidth) this.pixels[this.i*this.BMPwidth+this.j+2]=this.colorTable[this.colorIndex].getRGB();
								this.colorIndex=((this.scanline[this.j/8] >> 4) & 1);
								if(this.j+3 < this.BMPwidth) this.pixels[this.i*this.BMPwidth+this.j+3]=this.colorTable[this.colorIndex].getRGB();
								this.colorIndex=((this.scanline[this.j/8] >> 3) & 1);
								if(this.j+4 < this.BMPwidth) this.pixels[this.i*this.BMPwidth+this.j+4]=this.colorTable[this.colorIndex].getRGB();
								this.colorIndex=((this.scanline[this.j/8] >> 2) & 1);
								if(this.j+5 < this.BMPwidth) this.pixels[this.i*this.BMPwidth+this.j+5]=this.colorTable[this.colorIndex].getRGB();
								this.colorIndex=((this.scanline[this.j/8] >> 1) & 1);
								if(this.j+6 < this.BMPwidth) this.pixels[this.i*this.BMPwidth+this.j+6]=this.colorTable[this.colorIndex].getRGB();
								this.colorIndex=(this.scanline[this.j/8] & 1);
								if(this.j+7 < this.BMPwidth) this.pixels[this.i*this.BMPwidth+this.j+7]=this.colorTable[this.colorIndex].getRGB();
						}
				}
		}

		if( this.BMPbitsPerPixel == 4 ){
				this.colorTable = new Color[16];

				for(this.i=0;this.i<this.paletteSize(16);this.i++) {
						this.colorTable[this.i]=this.win2Color(this.readLong(d));
				}
				this.skipToPixels(this.paletteSize(16));

				// For example, width 5 gives 2, then 3, then 4. The high nibble is the left pixel.
				this.bytesPerLine =this.BMPwidth/2;

				// Each line much be a multipule of 4 bytes
				if( ((this.bytesPerLine * 2 ) < this.BMPwidth ) ) {
						this.bytesPerLine++;
				}

				while( (this.bytesPerLine % 4) != 0 ) {
						this.bytesPerLine++;
				}

				this.scanline = new byte[this.bytesPerLine];

				for(this.i=this.BMPheight-1; this.i>=0; this.i--){
						d.readFully(this.scanline, 0, this.bytesPerLine);
						for(this.j=0; this.j < this.BMPwidth; this.j+=2) {
								this.colorIndex=((this.scanline[this.j/2] >> 4 ) & 0xF);
								this.pixels[this.i*this.BMPwidth+this.j]=this.colorTable[this.colorIndex].getRGB();
								this.colorIndex=(this.scanline[this.j/2] & 0xF);
								// Only pixels inside the width are written; the rest of the byte is padding.
								if(this.j+1 < this.BMPwidth) this.pixels[this.i*this.BMPwidth+this.j+1]=this.colorTable[this.colorIndex].getRGB();
						}
				}
		}

		if( this.BMPbitsPerPixel == 8 ){
				// Up to 256 color entries
				this.colorTable = new Color[256];

				for(this.i=0;this.i<this.paletteSize(256);this.i++) {
						this.colorTable[this.i]=this.win2Color(this.readLong(d));
				}
				this.skipToPixels(this.paletteSize(256));

				// Scan lines begin on long word boundries.
				this.bytesPerLine = this.BMPwidth;
				// For example, width 5 pads to 8.
				while( ( this.bytesPerLine % 4 ) != 0 ) {
						this.bytesPerLine++;
				}

				this.scanline = new byte[this.bytesPerLine];
				for(this.i=this.BMPheight-1; this.i>=0; this.i--){

						// Reads the whole scanline, padding included, so the stream stays aligned
						// on the next row.
						d.readFully(this.scanline);
						for(this.j=0; this.j < this.BMPwidth; this.j++) {
								// Java bytes are signed. Adding 256 maps -1 to palette index 255.
								this.colorIndex=this.scanline[this.j];
								if( this.colorIndex < 0 )
										this.colorIndex+=256;
								this.pixels[this.i*this.BMPwidth+this.j]=this.colorTable[this.colorIndex].getRGB();
						}
				}
		}

		//     32-bit images are not supported
		if( this.BMPbitsPerPixel == 24 ) {
				// There are not color table
				this.skipToPixels(0);

				this.bytesPerLine =3 * this.BMPwidth;

				// Each line much be a multipule of 4 bytes
				// Round up to nearest long.
				while( ( this.bytesPerLine % 4) != 0 ) {
						this.bytesPerLine++;
				}

				// The 4 extra bytes keep this length within the Integer.MAX_VALUE - 4 bound
				// checked in checkDimensions.
				this.scanline = new byte[this.bytesPerLine + 4];
				for( this.i=this.BMPheight-1; this.i >= 0; this.i-- ){
						d.readFully(this.scanline, 0, this.bytesPerLine);
						// Only the pixel bytes; the row padding is skipped
						for(this.j=0;this.j<3 * this.BMPwidth; this.j+=3) {
								int winBlue =this.scanline[this.j] & 0xFF;
								int winGreen =(this.scanline[this.j+1] & 0xFF) << 8;
								int winRed =(this.scanline[this.j+2] & 0xFF) << 16;

								this.pixels[this.i*this.BMPwidth+this.j/3]=this.alpha;

								// Or in the red byte
								this.pixels[this.i*this.BMPwidth+this.j/3] |= winRed;
								// Or in the green byte
								this.pixels[this.i*this.BMPwidth+this.j/3] |= winGreen;
								// Or in the blue byte
								this.pixels[this.i*this.BMPwidth+this.j/3] |= winBlue;
								}
				}
		}
	}
	// Verifies that the header dimensions fit the buffers and the pixel data present
	private void checkDimensions() throws java.io.IOException {
		// Zero or negative sizes are rejected, including a negative height.
		if( this.BMPwidth <= 0 || this.BMPheight <= 0 ) {
			throw new IOException("Invalid BMP dimensions: " + this.BMPwidth + "x" + this.BMPheight);
		}
		// The product is computed in long so that an int overflow of the pixels array size is
		// caught.
		if( (long)this.BMPwidth * ((long)this.BMPheight + 1) > Integer.MAX_VALUE ) {
			throw new IOException("BMP dimensions too large: " + this.BMPwidth + "x" + this.BMPheight);
		}
		if( this.BMPbitsPerPixel == 1 || this.BMPbitsPerPixel == 4
				|| this.BMPbitsPerPixel == 8 || this.BMPbitsPerPixel == 24 ) {
			// Padded row size is ceil(width*bpp/32)*4, e.g. width 5 at 24 bpp gives (120+31)/32 =
			// 4 words, 16 bytes.
			long rowBytes = (((long)this.BMPwidth * this.BMPbitsPerPixel + 31) / 32) * 4;
			if( rowBytes > Integer.MAX_VALUE - 4
					|| rowBytes * this.BMPheight > d.available() ) {
				throw new IOException("BMP pixel data is truncated");
			}
		} else {
			throw new IOException("Unsupported BMP bit depth: " + this.BMPbitsPerPixel);
		}
	}

	// Palette entries in the file: BMPcolorsUsed when it is set and below the full table, e.g.
	// an 8-bit file with BMPcolorsUsed 16 holds 16 entries, and never more than fit before
	// BMPimageoffset, as some writers leave BMPcolorsUsed 0 with a shorter palette.
	private int paletteSize(int full) {
		int entries = ( this.BMPcolorsUsed > 0 && this.BMPcolorsUsed < full ) ? this.BMPcolorsUsed : full;
		int room = ( this.BMPimageoffset - BITMAPFILEHEADER_SIZE - this.BMPheadersize ) / 4;
		return ( room > 0 && room < entries ) ? room : entries;
	}

	// Skips any gap between the palette and the pixel data that BMPimageoffset points at.
	private void skipToPixels(int paletteEntries) throws IOException {
		d.skipBytes(this.BMPimageoffset - BITMAPFILEHEADER_SIZE - this.BMPheadersize - 4 * paletteEntries);
	}

	// win2Color converts a Windows color
	// value to a Java Color object.
	// Windows color values store red in the
	// low byte and blue in the 3rd byte
	private Color win2Color(int colorValue) {
		int rgbBlue=0x00ff0000;
		int rgbGreen=0x0000ff00;
		int rgbRed=0x000000ff;
		//
		int javaRed, javaGreen, javaBlue;
		//
		javaRed = (colorValue & rgbBlue) /65536;
		javaGreen = (colorValue & rgbGreen) /256;
		javaBlue = colorValue & rgbRed;
		return new Color(javaRed, javaGreen, javaBlue);
	}

	/** Read 4 byte int, stored in opposite byte order. */
	private int readLong(DataInputStream d) throws IOException {
		byte[] longBuf = new byte[4];
		try {
				d.readFully(longBuf);
				return this.flipLong(longBuf);
		}catch (IOException e){
				throw e;
		}
	}

	/** Read 2 byte short, stored in opposite byte order. */
	private short readInt(DataInputStream d) throws IOException {
		byte[] intBuf = new byte[2];
		try {
			d.readFully(intBuf);
			return this.flipInt(intBuf);
		} catch( IOException e ) {
			throw e;
		}

	}

	/** Take a 4 byte array, which is in the opposite
	 *  byte order as what Java usually uses, and return
	 *  a corresponding int.
	 */
	private int flipLong(byte[] byteFlip) {
		byte[] bytebuffer =new byte[4];
		bytebuffer[0]=byteFlip[3];
		bytebuffer[1]=byteFlip[2];
		bytebuffer[2]=byteFlip[1];
		bytebuffer[3]=byteFlip[0];

		ByteArrayInputStream b_in =new ByteArrayInputStream(bytebuffer);
		DataInputStream dl =new DataInputStream(b_in);

		try{
				return dl.readInt();
		}catch( IOException e ){
				return 0;
		}
	}

	/** Take a 2 byte array, which is in the opposite
	 *  byte order as what Java usually uses, and return
	 *  a corresponding short.
	 */
	private short flipInt(byte[] byteFlip) {
		byte[] bytebuffer =new byte[2];
		bytebuffer[0]=byteFlip[1];
		bytebuffer[1]=byteFlip[0];

		ByteArrayInputStream b_in =new ByteArrayInputStream(bytebuffer);
		DataInputStream d =new DataInputStream(b_in);

		try{
				return d.readShort();
		}catch( IOException e ){
				return 0;
		}
	}

	// same save()
	public void save(String OutFname, short[][] OutGrayChannel, int OutHeight, int OutWidth) throws ImageGSException{
		this.fname = OutFname;
		this.save(OutGrayChannel, OutHeight, OutWidth);
	}

	// save the GrayChannel
	public void save(short[][] OutGrayChannel, int OutHeight, int OutWidth) throws ImageGSException{
		this.save(OutGrayChannel, OutGrayChannel, OutGrayChannel,
				OutHeight, OutWidth);
	}

	// same save()
	public void save(String OutFname,
			short[][] OutRedChannel, short[][] OutGreenChannel, short[][] OutBlueChannel,
		    int OutHeight, int OutWidth) throws ImageGSException{
		this.fname = OutFname;
		this.save(OutRedChannel, OutGreenChannel, OutBlueChannel, OutHeight, OutWidth);
	}


	// save the RGB data specified
	public void save(short[][] OutRedChannel, short[][] OutGreenChannel, short[][] OutBlueChannel,
			int OutHeight, int OutWidth)
	throws ImageGSException {
		BufferedImage outputBufferedImage = null;
		
		int count = 0;
		short r, g, b = 0;
       
        try {
				outputBufferedImage = 
		            new BufferedImage(OutWidth, OutHeight, BufferedImage.TYPE_INT_RGB);
				
				this.fout_stream = new FileOutputStream(this.fname);
				// Row-major with the top row first. writeBitmap emits it bottom row first.
				this.save_bmpdata = new int[OutHeight * OutWidth];
				
				// Transform 2-d array to 1-d array
				for(this.i=0; this.i<OutHeight; this.i++){
					for(this.j=0; this.j<OutWidth; this.j++){
						r = OutRedChannel[this.i][this.j];
						g = OutGreenChannel[this.i][this.j];
						b = OutBlueChannel[this.i][this.j];
						
						outputBufferedImage.setRGB(this.j, this.i, this.packRGB(r, g, b));
						
						this.save_bmpdata[count] = outputBufferedImage.getRGB(this.j, this.i);
						count++;
					}
				}
				
				// Calculate padding and writting images size
				int pad = (4 - (OutWidth * 3) % 4) % 4 * OutHeight;
				this.biSizeImage = OutWidth * OutHeight * 3 + pad;
					
				// Total file size
				this.bfSize = this.biSizeImage + BITMAPFILEHEADER_SIZE + BITMAPINFOHEADER_SIZE;
				// Scanline in pixels
				this.biWidth = OutWidth;
				// Bitmap height in pixels
				this.biHeight = OutHeight;
        
				// Write the bitmap file header
				this.writeBitmapFileHeader();
        
				// Write the bitmap info header
				this.writeBitmapInfoHeader();
        
				// Write the bitmap raw data
				this.writeBitmap();
				this.fout_stream.close();
		
        } catch (Exception e) {
			if(this.fout_stream != null){
				try {
					fout_stream.close();
				} catch(IOException ioe){}
			}
			
			throw new ImageGSException(this.getClass().getName() + 
					" >> " + e.getMessage());
        }
	}
 
	/**
	 * Writes each pixel as blue, green, red. Zero padding bytes close each row, and rows run
	 * bottom-first to match a positive biHeight.
	 */
	private void writeBitmap() throws Exception {
        byte[] rgb = new byte[3];
        
        int size = this.biWidth * this.biHeight;
        
        // Size of padding
        int pad = 4 - (this.biWidth * 3) % 4;
        if (pad == 4) {
            pad = 0;
        }
		
        int rowCount = 1;
        int padCount = 0;
        // Starts at the first pixel of the bottom row, e.g. width 5 and height 2 give size 10 and
        // index 5.
        int rowIndex = size - this.biWidth;
        int lastRowIndex = rowIndex;
        
        int value;
        
        try {
			for (int j = 0; j < size; j++) {
			    value = save_bmpdata[rowIndex];
			    // Blue
			    rgb[0] = (byte) (value & 0xff);
			    // Green
			    rgb[1] = (byte) ((value >> 8) & 0xff);
			    // Red
			    rgb[2] = (byte) ((value >> 16) & 0xff);
				this.fout_stream.write(rgb);
				if (rowCount == this.biWidth) {
				    padCount += pad;
				    for (int i = 1; i <= pad; i++) {
				    	this.fout_stream.write(0x00);
				    }
				    rowCount = 1;
				    // Move to next row
				    rowIndex = lastRowIndex - this.biWidth;
				    lastRowIndex = rowIndex;
				} else {
				    rowCount++;
				    rowIndex++;
				}
			}
        
			// Update file size to reflect padding
			this.bfSize = this.bfSize + padCount - pad;
			this.biSizeImage = this.biSizeImage + padCount - pad;
	
        } catch (Exception e) {
        	throw e;
        }
    }
 
	private void writeBitmapFileHeader() throws Exception {
		try{
			this.fout_stream.write(this.bfType);
			this.fout_stream.write(intToDWord(this.bfSize));
			
			// reserved1
			this.fout_stream.write(this.intToWord(this.bfReserved1));
			
			// reserved2
			this.fout_stream.write(this.intToWord(this.bfReserved2));
			
			this.fout_stream.write(this.intToDWord(this.bfOffBits));
		} catch (Exception e) {
        	throw e;
        }
	}
	
	private void writeBitmapInfoHeader() throws Exception {
		try{
			this.fout_stream.write(this.intToDWord(this.biSize));
			this.fout_stream.write(this.intToDWord(this.biWidth));
			this.fout_stream.write(this.intToDWord(this.biHeight));
			this.fout_stream.write(this.intToWord(this.biPlanes));
			this.fout_stream.write(this.intToWord(this.biBitCount));
			this.fout_stream.write(this.intToDWord(this.biCompression));
			this.fout_stream.write(this.intToDWord(this.biSizeImage));
			this.fout_stream.write(this.intToDWord(this.biXPelsPerMeter));
			this.fout_stream.write(this.intToDWord(this.biYPelsPerMeter));
			this.fout_stream.write(this.intToDWord(this.biClrUsed));
			this.fout_stream.write(this.intToDWord(this.biClrImportant));
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Little-endian, e.g. 54 becomes 36 00.
	 */
	private byte[] intToWord(int parValue) {
        byte[] retValue = new byte[2];
        retValue[0] = (byte) (parValue & 0x00FF);
        retValue[1] = (byte) ((parValue >> 8) & 0x00FF);
        return retValue;
    }
 
	/**
	 * Little-endian, e.g. 86 becomes 56 00 00 00.
	 */
	private byte[] intToDWord(int parValue) {
        byte[] retValue = new byte[4];
        retValue[0] = (byte) (parValue & 0x00FF);
        retValue[1] = (byte) ((parValue >> 8) & 0x000000FF);
        retValue[2] = (byte) ((parValue >> 16) & 0x000000FF);
        retValue[3] = (byte) ((parValue >> 24) & 0x000000FF);
        return retValue;
    }
 	
}
