/*
 * Composes a grid of images into one picture and shows it in a window. The constructors size a
 * grid of ImageInfo cells. Each setPosition overload checks a cell index, turns its input into a
 * titled BufferedImage through TChannelViewer, and stores it once in that cell. The input can be a
 * gray, binary or double array, RGB channels, or an existing BufferedImage. getOneBufferedImage
 * reads every cell row by row, splits each into red, green and blue arrays, pastes them into
 * canvas-sized buffers and rebuilds one BufferedImage. run shows that image and getBufferedImage
 * returns it, and both need every cell filled first.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.BinaryProc.Binary2GrayIMG;
import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.GetSizeIMG;
import com.braridex.imageGS.Util.InitMaskBuf;
import com.braridex.imageGS.Util.TypeConv2GrayIMG;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class TMultiChannelViewer extends JFrame {
	
	/**
	 * Grid rows and columns actually allocated by init; every setPosition bound check and both
	 * compose loops iterate over these.
	 */
	private int heightCnt = 0;
	private int widthCnt = 0;
	/**
	 * Upper limits checked only by init; the default of 3 gives the no-argument constructor a 3 by
	 * 3 grid.
	 */
	private int maxDisplayCnt_height = 3;
	private int maxDisplayCnt_width = 3;
	
	/**
	 * Cells indexed [row][column]; each starts as an empty placeholder and is replaced once by
	 * setPosition.
	 */
	private ImageInfo[][] displayImage = null;

	
	// default constructor
	public TMultiChannelViewer()throws ImageGSException{
		// Passes the default limits as the counts, so the grid is 3 by 3 and the limit checks
		// pass.
		init(maxDisplayCnt_height, maxDisplayCnt_width);
	}
	
	// Constructor - heightCnt * widthCnt of the number of frame
	public TMultiChannelViewer(int heightCnt, int widthCnt)throws ImageGSException{
		
		// The limits become the requested counts before init runs, so init's upper-bound checks
		// compare each count with itself and only a negative count throws.
		setHeightMaxDisplayCnt(heightCnt);
		setWidthMaxDisplayCnt(widthCnt);
		
		init(heightCnt, widthCnt);
	}
	
	/**
	 * Only the constructors call this, so the grid size is fixed for the object's life; a count of
	 * zero gives a grid with no cells.
	 */
	private void init(int heightCnt, int widthCnt)throws ImageGSException{
		
		if( heightCnt < 0 || widthCnt < 0){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"The range of the value don't satisify"
					+" (heightCnt "
					+" or widthCnt < 0 ?) ");
		}
		
		if(heightCnt > maxDisplayCnt_height){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"The range of the value don't satisify"
					+" "
					+maxDisplayCnt_height
					+" limit by imageGS API "
					);
		}
		
		if(widthCnt > maxDisplayCnt_width){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"The range of the value don't satisify"
					+" "
					+maxDisplayCnt_width
					+" limit by imageGS API "
					);
		}
		
		// Every cell gets a placeholder with no image, zero size and _exist false, which lets
		// setPosition test _exist without a null check and lets composing detect unfilled cells.
		displayImage = null;
		displayImage = new ImageInfo[heightCnt][];
		for(int i=0;i<heightCnt;i++){
			displayImage[i] = new ImageInfo[widthCnt];
		}
		
		for(int i=0;i<heightCnt;i++){
			for(int j=0;j<widthCnt;j++){
				displayImage[i][j] = new ImageInfo(null, 0,0,false);
			}
		}
		this.heightCnt = heightCnt;
		this.widthCnt = widthCnt;
	}

	// getMethod
	public int getHeightMaxDisplayCnt(){
		return maxDisplayCnt_height;
	}
	
	public int getWidthMaxDisplayCnt(){
		return maxDisplayCnt_width;
	}
	
	// setMethod
		public void setHeightMaxDisplayCnt(int maxDisplayCnt_height){
			this.maxDisplayCnt_height = maxDisplayCnt_height; 
		}
		
		public void setWidthMaxDisplayCnt(int maxDisplayCnt_width){
			this.maxDisplayCnt_width = maxDisplayCnt_width;
		}
		
	public int getHeightCnt(){
		return heightCnt;
	}
	
	public int getWidthCnt(){
		return widthCnt;
	}
	
	/**
	 * Delegates with a null title, which the five-argument overload replaces with blank padding.
	 */
	public void setPosition(int heightPos, int widthPos, short[][] channel, boolean binaryFlag)throws ImageGSException{
		setPosition(heightPos, widthPos, channel, binaryFlag, null);
	}
	
	
	/**
	 * Checks run in order: index range, null channel, then already-filled cell; any failure throws
	 * before a cell changes, so a cell is filled once and never overwritten. With binaryFlag set,
	 * the channel is first turned into a gray image by Binary2GrayIMG.
	 */
	public void setPosition(int heightPos, int widthPos, short[][] channel, boolean binaryFlag, String imageTitle)throws ImageGSException{
		
		if( heightPos < 0
				|| widthPos < 0){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"The range of the value don't satisify"
					+" (heightPos "
					+" or widthPos < 0 ?) ");
		}else if(heightPos >= heightCnt
				|| widthPos >= widthCnt){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"The range of the value don't satisify"
					+" (heightPos >= "
					+heightCnt
					+" or widthPos >= "
					+widthCnt
					+" !) ");
		}
		
		if(channel == null){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"channel is null!");
		}
		
		if(displayImage[heightPos][widthPos]._exist == true){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"already register this room!!!");
		}
		
		BufferedImage bi = null;
		
		if(imageTitle == null
				|| imageTitle.equals("")){
			// An absent or empty title becomes a run of spaces before rendering.
			imageTitle = "                     ";
		}
		
		if(binaryFlag){
			bi = TChannelViewer.makeBufferedImage(Binary2GrayIMG.ShortBinary2GrayIMG(channel), imageTitle);
		}else{
			bi = TChannelViewer.makeBufferedImage(channel, imageTitle);
		}
		
		// The stored height and width are those of the rendered image, not of the input array, and
		// the composer uses them to place the cell.
		displayImage[heightPos][widthPos] = new ImageInfo(bi, bi.getHeight(), bi.getWidth(), true);
	}
	
	/**
	 * Doubletype image source setMethod, short type으로 변환해서 넣자~!~! 
	 * @param channel
	 * @param binaryFlag
	 * @param imageTitle
	 * @throws ImageGSException
	 */
	public void setPosition(int heightPos, int widthPos, double[][] channel, boolean binaryFlag, String imageTitle)throws ImageGSException{
		// Converts the double array to a short gray array with TypeConv2GrayIMG and reuses the
		// short path, including its binaryFlag handling.
		setPosition(heightPos, widthPos, TypeConv2GrayIMG.Double2ShortGrayIMG(channel), binaryFlag, imageTitle);
	}
	
	/**
	 * Gray type image source setMethod // BufferedImage type 으로 변환해서 저장하자!~!
	 * binaryFlag를 false로 !! 설정
	 * @param grayChannel
	 * @throws ImageGSException
	 */
	public void setPosition(int heightPos, int widthPos, short[][] grayChannel)throws ImageGSException{
		// Gray overloads fix binaryFlag to false.
		setPosition(heightPos, widthPos, grayChannel, false, null);
	}
	
	public void setPosition(int heightPos, int widthPos, short[][] grayChannel, String imageTitle)throws ImageGSException{
		setPosition(heightPos, widthPos, grayChannel, false, imageTitle);
	}
	
	public void setPosition(int heightPos, int widthPos, double[][] grayChannel, String imageTitle)throws ImageGSException{
		setPosition(heightPos, widthPos, grayChannel, false, imageTitle);
	}
	
	/**
	 * BufferedImage type image source setMethod
	 * @param bi
	 * @throws ImageGSException
	 */
	public void setPosition(int heightPos, int widthPos, BufferedImage bi)throws ImageGSException{
		setPosition(heightPos, widthPos, bi, null);
	}
	
	/**
	 * Same checks as the channel overload, but the source image goes to
	 * TChannelViewer.setBufferedImage with the title, and the image it returns is what gets
	 * stored.
	 */
	public void setPosition(int heightPos, int widthPos, BufferedImage bi, String imageTitle)throws ImageGSException{
		
		if( heightPos < 0
				|| widthPos < 0){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"The range of the value don't satisify"
					+" (heightPos "
					+" or widthPos < 0 ?) ");
		}else if(heightPos >= heightCnt
				|| widthPos >= widthCnt){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"The range of the value don't satisify"
					+" (heightPos >= "
					+heightCnt
					+" or widthPos >= "
					+widthCnt
					+" !) ");
		}
		
		if(bi == null){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"bi is null!");
		}
		
		if(displayImage[heightPos][widthPos]._exist == true){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"already register this room!!!");
		}
		
		if(imageTitle == null
				|| imageTitle.equals("")){
			imageTitle = "                     ";
		}
		
		BufferedImage bis = TChannelViewer.setBufferedImage(bi, imageTitle);
		displayImage[heightPos][widthPos] = new ImageInfo(bis, bis.getHeight(), bis.getWidth(), true);
	}
	
	
	/**
	 * BufferedImage Color 3 Channel(RGB) setMethod
	 * @param redChannel red channel source
	 * @param greenChannel green channel source
	 * @param blueChannel blue channel source
	 * @throws ImageGSException
	 */
	public void setPosition(int heightPos, int widthPos, short[][]redChannel,
			short[][] greenChannel, 
			short[][] blueChannel)throws ImageGSException{
		setPosition(heightPos, widthPos, redChannel, greenChannel, blueChannel, null);
	}
	
	/**
	 * Only null channels are rejected here; their sizes are not compared with each other before
	 * TChannelViewer.makeBufferedImage combines them. Unlike the other overloads, the filled-cell
	 * check comes after the title step, and the blank default title is shorter.
	 */
	public void setPosition(int heightPos, int widthPos, short[][]redChannel, 
			short[][] greenChannel, 
			short[][] blueChannel, 
			String imageTitle)throws ImageGSException{
		
		if( heightPos < 0
				|| widthPos < 0){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"The range of the value don't satisify"
					+" (heightPos "
					+" or widthPos < 0 ?) ");
		}else if(heightPos >= heightCnt
				|| widthPos >= widthCnt){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"The range of the value don't satisify"
					+" (heightPos >= "
					+heightCnt
					+" or widthPos >= "
					+widthCnt
					+" !) ");
		}
		
		if(redChannel == null 
				|| greenChannel == null
				|| blueChannel == null){ 
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"channel is null!");
		}
		
		// if imageTitle is null or empty, use a blank title
		if(imageTitle == null
				|| imageTitle.equals("")){
			imageTitle = "         ";
		}
		
		GetSizeIMG.getHeight(redChannel);
		GetSizeIMG.getWidth(redChannel);
		
		if(displayImage[heightPos][widthPos]._exist == true){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"already register this room!!!");
		}
		
		BufferedImage bi = TChannelViewer.makeBufferedImage(redChannel, greenChannel, blueChannel, imageTitle);
		displayImage[heightPos][widthPos] = new ImageInfo(bi, bi.getHeight(), bi.getWidth(), true);
	}
	
	/**
	 * Doubletype image source setMethod, short type으로 변환해서 넣자~!~!
	 * @param redChannel
	 * @param greenChannel
	 * @param blueChannel
	 * @throws ImageGSException
	 */
	public void setPosition(int heightPos, int widthPos, double[][] redChannel,
			double[][] greenChannel, 
			double[][] blueChannel)throws ImageGSException{
		// Each double channel is converted as an argument before the short RGB overload runs, so
		// anything the conversion throws comes before any index check.
		setPosition(heightPos, widthPos,
				TypeConv2GrayIMG.Double2ShortGrayIMG(redChannel),
				TypeConv2GrayIMG.Double2ShortGrayIMG(greenChannel),
				TypeConv2GrayIMG.Double2ShortGrayIMG(blueChannel), null);
	}
	
	/**
	 * Doubletype image source setMethod, short type으로 변환해서 넣자~!~!
	 * @param redChannel
	 * @param greenChannel
	 * @param blueChannel
	 * @param imageTitle
	 * @throws ImageGSException
	 */
	public void setPosition(int heightPos, int widthPos, double[][] redChannel,
			double[][] greenChannel, 
			double[][] blueChannel, String imageTitle)throws ImageGSException{
		setPosition(heightPos, widthPos,
				TypeConv2GrayIMG.Double2ShortGrayIMG(redChannel),
				TypeConv2GrayIMG.Double2ShortGrayIMG(greenChannel),
				TypeConv2GrayIMG.Double2ShortGrayIMG(blueChannel), imageTitle);
	}
	
	/**
	 * 이미지의 제목을 받아와서 윈도우를 띄움!!!
	 * @param title
	 */
	public void run(String title)throws ImageGSException{
		
		String title_str = null;
		
		// A null title falls back to a fixed default string; an empty string is kept as given.
		if(title == null){
			title_str = "무제";
		}else {
			title_str = title;
		}
		
		try{
			// Composing happens on every call, and the result goes into a separate new JFrame, not
			// into this object, which is itself a JFrame. Any exception, including one for an
			// unfilled cell, is rethrown as ImageGSException with this class name prefixed.
			BufferedImage bi = getOneBufferedImage();
			// create a panel using this image
			ImagePanel ip = new ImagePanel(bi);
			// place panel in a frame
			JFrame fr = new JFrame(title_str);
			fr.getContentPane().add(ip, BorderLayout.CENTER);
			fr.pack();
			fr.setVisible(true);
			
			bi = null;
			
		} catch(Exception e){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+e.getMessage());
		}
	}
	
	/**
	 * BufferedImage instance를 가져옴
	 * @return BufferedImage instance
	 * @throws ImageGSException
	 */
	public BufferedImage getBufferedImage() throws ImageGSException{
		
		BufferedImage bi = null;
		
		try {
			
			// Rewraps so the message carries this class's name in front of the composer's message.
			bi = getOneBufferedImage();
			
		} catch (ImageGSException e) {
			throw new ImageGSException(getClass().getName()
					+" >> "
					+e.getMessage());
		}
		
		return bi;
	}
	
	// make one bufferedImage instance
	private BufferedImage getOneBufferedImage() throws ImageGSException{
		
		int all_height = 0;
		int all_width = 0;
		int tmp_all_height1 = 0;
		int tmp_all_height2 = 0;
		int tmp_all_width = 0;
		int current_height = 0;
		int current_width = 0;
		
		short[][] displayRedIMGBuf = null;
		short[][] displayGreenIMGBuf = null;
		short[][] displayBlueIMGBuf = null;
		
		short[][] tmpRedIMGBuf = null;
		short[][] tmpGreenIMGBuf = null;
		short[][] tmpBlueIMGBuf = null;
		
		BufferedImage2Channel bc = new BufferedImage2Channel();
		
		
		// getAllot size for display image
		for(int i=0;i<heightCnt;i++){
			// First pass: a row's height is its tallest cell and its width the sum of its cell
			// widths; the canvas is the sum of row heights by the widest row. With cells (height x
			// width) 100x50 and 80x60 in row 0 and 90x40 and 120x30 in row 1, row 0 is 110 wide
			// and 100 tall, row 1 is 70 wide and 120 tall, so the canvas is 220 tall by 110 wide.
			tmp_all_width = 0;
			tmp_all_height2 = 0;
			for(int j=0;j<widthCnt;j++){
				if(displayImage[i][j]._exist == false){
					bc = null;
					// The grid is kept, so the empty cell can still be filled and the call repeated.
					throw new ImageGSException("Empty!! Please.. fill up room for image display ");
				}
				
				tmp_all_height1 = displayImage[i][j]._height;
				tmp_all_width += displayImage[i][j]._width;
				
				if(tmp_all_height1 > tmp_all_height2){
					tmp_all_height2 = tmp_all_height1;
				}
			}
			if(tmp_all_width > all_width){
				all_width = tmp_all_width;
			}
			all_height += tmp_all_height2;
		}
		
		// make total display Color IMG Buffer
		displayRedIMGBuf = InitMaskBuf.ShortInitMask(all_height, all_width);
		// All three buffers share the canvas size; pixels no cell covers, such as below a shorter
		// cell or right of a narrower row, keep whatever ShortInitMask set.
		displayGreenIMGBuf = InitMaskBuf.ShortInitMask(all_height, all_width);
		displayBlueIMGBuf = InitMaskBuf.ShortInitMask(all_height, all_width);
		
		// assigning total display Color IMG Buffer
		for(int i=0;i<heightCnt;i++){
			// Second pass: each cell is pasted with its top-left corner at (current_height,
			// current_width); the column offset grows by each cell width and resets per row, and
			// the row offset grows by the row's tallest cell. In the example above, the cell at
			// row 1, column 1 starts at pixel row 100, column 40.
			tmp_all_height2 = 0;
			for(int j=0;j<widthCnt;j++){
				// One converter serves every cell, so its channel getters are read right after
				// each color call.
				bc.color(displayImage[i][j]._bi);
				tmpRedIMGBuf = bc.getRedChannel();
				tmpGreenIMGBuf = bc.getGreenChannel();
				tmpBlueIMGBuf = bc.getBlueChannel();
				
				tmp_all_height1 = displayImage[i][j]._height;
				for(int m=0;m<displayImage[i][j]._height;m++){
					for(int n=0;n<displayImage[i][j]._width;n++){
						displayRedIMGBuf[m+current_height][n+current_width] = tmpRedIMGBuf[m][n];
						displayGreenIMGBuf[m+current_height][n+current_width] = tmpGreenIMGBuf[m][n];
						displayBlueIMGBuf[m+current_height][n+current_width] = tmpBlueIMGBuf[m][n];
					}
				}
				current_width += displayImage[i][j]._width;
				if(tmp_all_height1 > tmp_all_height2){
					tmp_all_height2 = tmp_all_height1;
				}
			}
			current_height += tmp_all_height2;
			current_width = 0;
		}
		
		// make a not partial but total bufferedImage from total color image buffer
		Channel2BufferedImage cb = new Channel2BufferedImage();
		// The three filled buffers are recombined into the single color image that is returned.
		cb.color(displayRedIMGBuf, displayGreenIMGBuf, displayBlueIMGBuf);
		BufferedImage bi = cb.getBufferedImage();
		return bi;
	}
	
	/**
	 * Cell record; placeholders hold a null image and zero size with _exist false.
	 */
	private class ImageInfo{
		private int _height = 0;
		private int _width = 0;
		private BufferedImage _bi = null;
		private boolean _exist = false;
		
		public ImageInfo(BufferedImage bi, int height, int width, boolean exist){
			_bi = bi;
			_height = height;
			_width = width;
			_exist = exist;
		}
		
		public String toString(){
			return null;
		}
	}
	
}
