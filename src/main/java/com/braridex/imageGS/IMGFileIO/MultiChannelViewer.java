/*
 * Collects images into a fixed grid of cells and shows them stitched into one color picture in a
 * new window. A constructor sizes the grid. Each setPosition overload turns its input into a
 * BufferedImage and stores it in a free cell. run then asks getBufferedImage to splice all cells
 * together before opening the frame. The grid, the cell records and the count limits are the state
 * these methods share, and run succeeds only after every cell has been filled.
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

/**
 * 	
 * @describe 많은양의 이미지를 Mapping하여 이미지 전문가가 쉽게 이미지를 파악할수 있도록 
 * 			 View 생성함
 * 			최대 디스플레이 개수는 관련된 값 수정으로 조절함
 *
 */
@SuppressWarnings("serial")
public class MultiChannelViewer extends JFrame
{
	private int heightCnt =0;	    															// 지정된 디스플레이 하는 이미지 높이 개수
	private int widthCnt = 0;	    															// 지정된 디스플레이 하는 이미지 넓이 개수
	/**
	 * Default limit of 3 rows and 3 columns; init rejects larger counts, so the no-argument
	 * constructor builds a 3 by 3 grid.
	 */
	private int maxDisplayCnt_height  = 3;   													// View로 디스플레이가능한 이미지 최대 높이 개수
	private int maxDisplayCnt_width  = 3;   													// View로 디스플레이가능한 이미지 최대 넓이 개수
	private ImageInfo[][] displayImage  = null;	  												// ImageInfo 형식의 AttributeSet관리 객체
	
	public MultiChannelViewer() throws ImageGSException{ init(maxDisplayCnt_height , maxDisplayCnt_width);}							
	/**
	 * Sets the limits to the requested counts before init runs, so init's upper-bound checks pass
	 * for any non-negative size and only negative counts throw.
	 */
	public MultiChannelViewer(int heightCnt, int widthCnt) throws ImageGSException {
		setHeightMaxDisplayCnt(heightCnt);
		setWidthMaxDisplayCnt(widthCnt);
		init(heightCnt, widthCnt);
	}
	
	
	/**
	 * Validates the counts against the current limits, then fills every cell with an empty
	 * placeholder so setPosition can test _exist without a null check. heightCnt and widthCnt are
	 * stored only after all checks pass.
	 */
	private void init(int heightCnt, int widthCnt) throws ImageGSException	
	{
		if(heightCnt < 0 || widthCnt <0) 	throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify"+" (heightCnt  or widthCnt < 0 ?) ");
		if(heightCnt > this.maxDisplayCnt_height) throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify"+" "+this.maxDisplayCnt_height+" limit by imageGS API ");
		if(widthCnt > this.maxDisplayCnt_width) throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify"+" "+this.maxDisplayCnt_width+" limit by imageGS API ");
		
		displayImage = null;
		displayImage = new ImageInfo[heightCnt][];
		for(int i=0; i<heightCnt; i++)	displayImage[i] = new ImageInfo[widthCnt];	
		for(int i=0; i<heightCnt; i++) 
		for(int j=0; j<widthCnt; j++) 	displayImage[i][j] = new ImageInfo(null, 0,0, false);
		
		this.heightCnt = heightCnt;
		this.widthCnt  = widthCnt;
	}
	
	public int getHeightMaxDisplayCnt(){return this.maxDisplayCnt_height;}
	public int getWidthMaxDisplayCnt(){return this.maxDisplayCnt_width;}
	
	/**
	 * Changing a limit after construction leaves the existing grid as it is, since init runs only
	 * from the constructors.
	 */
	public void setHeightMaxDisplayCnt(int maxDisplayCnt_height){this.maxDisplayCnt_height = maxDisplayCnt_height;}
	public void setWidthMaxDisplayCnt(int maxDisplayCnt_width){this.maxDisplayCnt_width = maxDisplayCnt_width;}
	
	public int getHeightCnt(){return this.heightCnt;}
	public int getWidthCnt(){return this.widthCnt;}
	
	
	/**
	 * 
	 * @param heightPos
	 * @param widthPos
	 * @param channel	:이미지(GrayIMG)
	 * @param binaryFlag: true(binary값이다. 255,0), false(일반 GrayIMG 값)
	 */
	public void setPosition(int heightPos, int widthPos, short[][] channel, boolean binaryFlag) 
			throws ImageGSException 
	{
		// Every setPosition variant checks range, null and occupancy, so each cell is filled once
		// per viewer and a second call on the same cell throws.
		if(heightPos < 0 || widthPos < 0) throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify"+" (heightPos  or widthPos < 0 ?) ");
		if(heightPos >= this.heightCnt ||widthPos >= this.widthCnt ) throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify"+" (heightPos >= "+this.heightCnt+" or widthPos >= "+this.widthCnt+" !) ");
		if(channel == null)  throw new ImageGSException(this.getClass().getName()+" >> "+"channel is null!");
		
		// The size recorded here comes from the input array and later bounds the copy in
		// getBufferedImage.
		int height = GetSizeIMG.getHeight(channel);
		int width  = GetSizeIMG.getWidth(channel);
		if(displayImage[heightPos][widthPos]._exist) throw new ImageGSException(this.getClass().getName()+" >> "+"already register this room!!!");
		
		Channel2BufferedImage cb = new Channel2BufferedImage();
		// Binary input passes through Binary2GrayIMG first; either way the cell stores a gray
		// BufferedImage.
		if(binaryFlag) cb.gray(Binary2GrayIMG.ShortBinary2GrayIMG(channel));
		else 		   cb.gray(channel);
		BufferedImage bi = cb.getBufferedImage();
		displayImage[heightPos][widthPos] = new ImageInfo(bi, height, width,true);
	}
	
	public void setPosition(int heightPos, int widthPos, double[][] channel, boolean binaryFlag) throws ImageGSException 
	{
		// Converts to short values and delegates, so every check happens in the short[][]
		// overload.
		setPosition(heightPos, widthPos, TypeConv2GrayIMG.Double2ShortGrayIMG(channel), binaryFlag);
	}
	
	public void setPosition(int heightPos, int widthPos, short[][] grayChannel)  throws ImageGSException	{setPosition(heightPos,  widthPos, grayChannel , false);}
	public void setPosition(int heightPos, int widthPos, double[][] grayChannel) throws ImageGSException	{setPosition(heightPos,  widthPos, grayChannel , false);}
	
	public void setPosition(int heightPos, int widthPos, BufferedImage bi)	throws ImageGSException 	
	{
		if(heightPos < 0 || widthPos < 0) throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify"+" (heightPos  or widthPos < 0 ?) ");
		if(heightPos >= this.heightCnt ||widthPos >= this.widthCnt ) throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify" +" (heightPos >= "+this.heightCnt+" or widthPos >= "+this.widthCnt+" !) ");
		if(bi == null)  throw new ImageGSException(this.getClass().getName()+" >> "+"bi is null!");
		if(displayImage[heightPos][widthPos]._exist) throw new ImageGSException(this.getClass().getName()+" >> "+"already register this room!!!");
		
		// The image is stored as given, and its own height and width become the cell size.
		displayImage[heightPos][widthPos] = new ImageInfo(bi, bi.getHeight(), bi.getWidth(), true);
	}
	
	/**
	 * 
	 * @param heightPos
	 * @param widthPos
	 * @param redChannel
	 * @param greenChannel
	 * @param blueChannel
	 */
	public void setPosition(int heightPos, int widthPos, short[][] redChannel, short[][] greenChannel, short[][] blueChannel)	
			throws ImageGSException 	
	{	
		if(heightPos < 0 || widthPos < 0) throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify"+" (heightPos  or widthPos < 0 ?) ");
		if(heightPos >= this.heightCnt ||widthPos >= this.widthCnt ) throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify" +" (heightPos >= "+this.heightCnt+" or widthPos >= "+this.widthCnt+" !) ");
		if(redChannel == null || greenChannel == null || blueChannel == null)  throw new ImageGSException(this.getClass().getName()+" >> "+"channel is null!");
		
		// The cell size is taken from the red channel alone.
		int height = GetSizeIMG.getHeight(redChannel);
		int width  = GetSizeIMG.getWidth(redChannel);
		if(displayImage[heightPos][widthPos]._exist) throw new ImageGSException(this.getClass().getName()+" >> "+"already register this room!!!");
		
		Channel2BufferedImage cb = new Channel2BufferedImage();
		cb.color(redChannel, greenChannel, blueChannel);
		BufferedImage bi = cb.getBufferedImage();
		displayImage[heightPos][widthPos] = new ImageInfo(bi, height, width, true);
	}
	
	public void setPosition(int heightPos, int widthPos, double[][] redChannel, double[][] greenChannel, double[][] blueChannel) 
			throws ImageGSException 
	{
		setPosition(heightPos, widthPos, TypeConv2GrayIMG.Double2ShortGrayIMG(redChannel), 
										 TypeConv2GrayIMG.Double2ShortGrayIMG(greenChannel), 
										 TypeConv2GrayIMG.Double2ShortGrayIMG(blueChannel));
	}
	
	/**
	 * Draws in a newly created JFrame rather than in this one. A null title becomes a default
	 * title. Any exception, including one for an empty cell, is rethrown as ImageGSException
	 * prefixed with the class name.
	 */
	public void run(String title) throws ImageGSException
	{	
		String title_str = null;
		if(title == null) title_str ="무제";
		else 			  title_str = title;
		
		try
		{
			BufferedImage bi 	 = getBufferedImage();
			ImagePanel ip = new ImagePanel(bi);
			JFrame fr = new JFrame(title_str);
		
			fr.getContentPane().add(ip, BorderLayout.CENTER);
			fr.pack();
			fr.setVisible(true);
			bi = null;	
		}
		catch(Exception e)
		{
			throw new ImageGSException(this.getClass().getName()+" >> "+e.getMessage());
		}
		
	}

	/**
	 * Stitches the cells row by row into one RGB picture; each row is as tall as its tallest cell,
	 * and the picture is as wide as its widest row. Example: row 0 holds cells 100x50 and 80x60
	 * (height x width), and row 1 holds two 40x30 cells. The row widths are 110 and 60 and the row
	 * heights are 100 and 40, so the buffers are 140x110 and row 1 starts at height 100.
	 */
	private BufferedImage getBufferedImage()  throws ImageGSException 			    																							
	{	
		int all_height = 0, all_width =0;   				    															// 전체 디스플레이 이미지 높이, 넓이
		int tmp_all_height1 = 0, tmp_all_height2 = 0, tmp_all_width = 0;     											//지역 변수.
		int current_height = 0, current_width = 0;	 		    															// 이미지 복사하는 경우, 기준 Index
		
		short[][] displayRedIMGBuf = null, displayGreenIMGBuf = null, displayBlueIMGBuf  =null;							//디스플레이용 이미지
		short[][] tmpRedIMGBuf = null, tmpGreenIMGBuf = null, tmpBlueIMGBuf = null;											//디스플레이용 임시이미지 
		BufferedImage2Channel bc = new BufferedImage2Channel();
		
		
		// The first pass only measures. It requires every cell to be filled, so a partly filled
		// grid throws before any buffer is allocated and keeps its cells for a later run.
		for(int i=0; i<heightCnt; i++)																					//높이 2pass
		{
			tmp_all_width = 0;
			tmp_all_height2 = 0;
			for(int j=0; j<widthCnt; j++)
			{
				if(!displayImage[i][j]._exist){ bc = null;throw new ImageGSException("Empty!! Please.. fill up room for image display ");}
				tmp_all_height1 = displayImage[i][j]._height;
				tmp_all_width +=  displayImage[i][j]._width;
				if(tmp_all_height1 >  tmp_all_height2) tmp_all_height2 = tmp_all_height1;
			}
			if(tmp_all_width > all_width) all_width = tmp_all_width;
			all_height +=tmp_all_height2; 
		}
		
		displayRedIMGBuf 	= InitMaskBuf.ShortInitMask(all_height, all_width);    
		displayGreenIMGBuf  = InitMaskBuf.ShortInitMask(all_height, all_width);    
		displayBlueIMGBuf   = InitMaskBuf.ShortInitMask(all_height, all_width);    
		
		
		// The second pass copies each cell to its top-left offset. current_width grows by each
		// cell's width across a row, and current_height grows by the row height once the row ends.
		for(int i=0; i<heightCnt; i++)																					// multiImage 생성
		{
			tmp_all_height2 = 0;
			for(int j=0; j<widthCnt; j++)
			{	
				// One converter is reused for every cell, and its three channels are read right
				// after each color call.
				bc.color(this.displayImage[i][j]._bi);
				tmpRedIMGBuf 	= bc.getRedChannel(); 
				tmpGreenIMGBuf 	= bc.getGreenChannel(); 
				tmpBlueIMGBuf  	= bc.getBlueChannel();
				
				tmp_all_height1	= displayImage[i][j]._height;											
			
				// Parts of a row that a shorter or narrower cell leaves uncovered keep whatever
				// ShortInitMask put in the buffers.
				for(int m=0; m<displayImage[i][j]._height; m++)												//디스플레이용 이미지에 현재 이미지 복붙
				for(int n=0; n<displayImage[i][j]._width; n++)
				{
					displayRedIMGBuf[m+current_height][n+current_width] 	= tmpRedIMGBuf[m][n];
					displayGreenIMGBuf[m+current_height][n+current_width] 	= tmpGreenIMGBuf[m][n];
					displayBlueIMGBuf[m+current_height][n+current_width]  	= tmpBlueIMGBuf[m][n];
				}
				current_width	+= displayImage[i][j]._width;

				if(tmp_all_height1 > tmp_all_height2) tmp_all_height2 = tmp_all_height1;
			}
			current_height	+= tmp_all_height2;
			current_width	= 0;
		}
		// The three spliced buffers become the returned BufferedImage.
		Channel2BufferedImage cb = new Channel2BufferedImage();
		cb.color(displayRedIMGBuf, displayGreenIMGBuf, displayBlueIMGBuf);
		BufferedImage bi = cb.getBufferedImage();
		
		return bi;
	}
	
	/**
	 * Cell record: a placeholder has _exist false and a null image, while a filled cell has _exist
	 * true with its image and size.
	 */
	private class ImageInfo
	{
		private int _height = 0;
		private int _width  = 0;
		private BufferedImage _bi = null;
		private boolean _exist = false;
		
		public ImageInfo(BufferedImage bi, int height, int width, boolean exist)
		{
			this._bi 		= bi;
			this._height 	= height;
			this._width 	= width;
			this._exist		= exist;
		}
		public String toString(){
			return null;
		}	
	}
	

}
