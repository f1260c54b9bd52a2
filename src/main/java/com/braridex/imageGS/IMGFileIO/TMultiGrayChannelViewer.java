/*
 * Gray-only counterpart of the color grid viewer. It keeps a grid of cells, each set once by
 * setPosition from a short or double gray array rendered through TChannelViewer. Composing
 * measures the rows in a first pass, then pastes each cell's gray channel, read back out of its
 * BufferedImage, into one buffer and converts that buffer to a BufferedImage. run displays the
 * result and getBufferedImage returns it. Every cell must be filled first.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.GetSizeIMG;
import com.braridex.imageGS.Util.InitMaskBuf;
import com.braridex.imageGS.Util.TypeConv2GrayIMG;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class TMultiGrayChannelViewer extends JFrame {
	
	private int heightCnt = 0;
	private int widthCnt = 0;
	/**
	 * Limits checked only in init; the defaults give the no-argument constructor a 3 by 3 grid.
	 */
	private int maxDisplayCnt_height = 3;
	private int maxDisplayCnt_width = 3;
	
	/**
	 * Cells indexed [row][column], each replaced once by setPosition.
	 */
	private ImageInfo[][] displayImage = null;

	
	// default constructor
	public TMultiGrayChannelViewer()throws ImageGSException{
		init(maxDisplayCnt_height, maxDisplayCnt_width);
	}
	
	// Constructor - heightCnt * widthCnt of the number of frame
	public TMultiGrayChannelViewer(int heightCnt, int widthCnt)throws ImageGSException{
		// The limits are set to the requested counts first, so init's upper-bound checks pass for
		// any non-negative count.
		setHeightMaxDisplayCnt(heightCnt);
		setWidthMaxDisplayCnt(widthCnt);
		
		init(heightCnt, widthCnt);
	}
	
	/**
	 * Called only from the constructors, so the grid size is fixed; zero counts yield a grid with
	 * no cells.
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
		
		displayImage = null;
		displayImage = new ImageInfo[heightCnt][];
		for(int i=0;i<heightCnt;i++){
			displayImage[i] = new ImageInfo[widthCnt];
		}
		
		for(int i=0;i<heightCnt;i++){
			for(int j=0;j<widthCnt;j++){
				// Placeholders carry _exist false, zero size and no image, so later checks need no
				// null test.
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
	 * Gray type image source setMethod // BufferedImage type 으로 변환해서 저장하자!~!
	 * @param grayChannel
	 * @throws ImageGSException
	 */
	public void setPosition(int heightPos, int widthPos, short[][] grayChannel)throws ImageGSException{
		setPosition(heightPos, widthPos, grayChannel, null);
	}
	
	
	/**
	 * Gray type image source setMethod // BufferedImage type 으로 변환해서 저장하자!~!
	 * @param grayChannel
	 * @param imageTitle
	 * @throws ImageGSException
	 */
	public void setPosition(int heightPos, int widthPos, short[][] grayChannel, String imageTitle)throws ImageGSException{
		
		// Checks the index range, then null input, then whether the cell is filled; a filled cell
		// cannot be replaced.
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
		
		if(grayChannel == null){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"Unknown size of GrayIMG or GrayIMG is null");
		}
		
		GetSizeIMG.getHeight(grayChannel);
		GetSizeIMG.getWidth(grayChannel);
		
		if(displayImage[heightPos][widthPos]._exist == true){
			throw new ImageGSException(getClass().getName()
					+" >> "
					+"already register this room!!!");
		}
		
		if(imageTitle == null
				|| imageTitle.equals("")){
			// Absent or empty titles become three spaces.
			imageTitle = "   ";
		}
		
		BufferedImage bi = TChannelViewer.makeBufferedImage(grayChannel, imageTitle);
		// The stored size is that of the rendered image, which positions the cell during
		// composing.
		displayImage[heightPos][widthPos] = new ImageInfo(bi, bi.getHeight(), bi.getWidth(), true);
	}
	
	
	/**
	 * Doubletype image source setMethod, short type으로 변환해서 넣자~!~!
	 * @param grayChannel
	 * @throws ImageGSException
	 */
	public void setPosition(int heightPos, int widthPos, double[][] grayChannel)throws ImageGSException{
		// The double array is converted to short gray with TypeConv2GrayIMG, and the title then
		// defaults as in the short overload.
		setPosition(heightPos, widthPos, TypeConv2GrayIMG.Double2ShortGrayIMG(grayChannel));
	}
	
	/**
	 * 이미지의 제목을 받아와서 윈도우를 띄움!!!
	 * @param title
	 */
	public void run(String title)throws ImageGSException{
		
		String title_str = null;
		
		if(title == null){
			// A null title falls back to a fixed default; an empty title is kept.
			title_str = "무제";
		}else {
			title_str = title;
		}
		
		try{
			// Composes afresh and shows the result in a new, separate JFrame; failures, including
			// an unfilled cell, are rethrown with this class name prefixed.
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
		
		// gray image를 담아 둘 buffer
		short[][] displayIMGBuf = null;
		short[][] tmpIMGBuf = null;
		
		BufferedImage2Channel bc = new BufferedImage2Channel();
		
		
		// getAllot size for display image
		for(int i=0;i<heightCnt;i++){
			// A row's height is its tallest cell and its width the sum of its cell widths; the
			// canvas stacks all row heights by the widest row. Cells 60x40 and 50x40 in row 0 and
			// 30x100 in row 1 give a canvas 90 tall by 100 wide.
			tmp_all_width = 0;
			tmp_all_height2 = 0;
			for(int j=0;j<widthCnt;j++){
				if(displayImage[i][j]._exist == false){
					bc = null;
					// The grid is kept, so the empty cell can still be filled and the call repeated.
					throw new ImageGSException("Empty!! Please.. fill up room for gray image display ");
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
		
		// make total display gray IMG Buffer
		displayIMGBuf = InitMaskBuf.ShortInitMask(all_height, all_width);
		
		// assigning total display gray IMG Buffer
		for(int i=0;i<heightCnt;i++){
			// Each cell is pasted at (current_height, current_width); offsets advance by cell
			// width within a row and by the row's tallest cell between rows, so in the example the
			// second-row cell starts at pixel row 60. Uncovered pixels keep the buffer's initial
			// values.
			tmp_all_height2 = 0;
			for(int j=0;j<widthCnt;j++){
				// The shared converter's gray channel is read right after each gray call.
				bc.gray(displayImage[i][j]._bi);
				tmpIMGBuf = bc.getGrayChannel();
				
				tmp_all_height1 = displayImage[i][j]._height;
				for(int m=0;m<displayImage[i][j]._height;m++){
					for(int n=0;n<displayImage[i][j]._width;n++){
						displayIMGBuf[m+current_height][n+current_width] = tmpIMGBuf[m][n];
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
		
		// make a not partial but total bufferedImage from total gray image buffer
		Channel2BufferedImage cb = new Channel2BufferedImage();
		// The filled buffer becomes the returned gray image.
		cb.gray(displayIMGBuf);
		BufferedImage bi = cb.getBufferedImage();
		return bi;
	}
	
	/**
	 * Cell record; _exist false marks an unfilled cell.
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
