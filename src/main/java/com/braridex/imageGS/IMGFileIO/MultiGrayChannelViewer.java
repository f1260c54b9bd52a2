/*
 * Collects gray images into a fixed grid of cells and shows them stitched into one gray picture in
 * a new window. A constructor sizes the grid, and setPosition turns a short or double array into a
 * gray BufferedImage for a free cell. run has getBufferedImage splice the cells before opening the
 * frame. The grid, the cell records and the count limits are shared state, and run needs every
 * cell filled first.
 */
package com.braridex.imageGS.IMGFileIO;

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
public class MultiGrayChannelViewer extends JFrame
{
	private int heightCnt =0;	    															// 지정된 디스플레이 하는 이미지 높이 개수
	private int widthCnt = 0;	    															// 지정된 디스플레이 하는 이미지 넓이 개수
	/**
	 * Default limit of 3 rows and 3 columns, which the no-argument constructor also uses as its
	 * grid size.
	 */
	private int maxDisplayCnt_height  = 3;   													// View로 디스플레이가능한 이미지 최대 높이 개수
	private int maxDisplayCnt_width  = 3;   													// View로 디스플레이가능한 이미지 최대 넓이 개수
	private ImageInfo[][] displayImage  = null;	  												// ImageInfo 형식의 AttributeSet관리 객체
	
	public MultiGrayChannelViewer() throws ImageGSException { init(maxDisplayCnt_height , maxDisplayCnt_width);}							
	/**
	 * Sets the limits to the requested counts before init runs, so only negative counts fail its
	 * checks.
	 */
	public MultiGrayChannelViewer(int heightCnt, int widthCnt) throws ImageGSException {
		setHeightMaxDisplayCnt(heightCnt);
		setWidthMaxDisplayCnt(widthCnt);
		init(heightCnt, widthCnt);
	}
	
	
	/**
	 * Checks the counts against the limits and fills every cell with an empty placeholder so
	 * setPosition can read _exist directly. The counts are stored only after the checks pass.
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
	 * A new limit affects only init, which runs from the constructors, so the current grid keeps
	 * its size.
	 */
	public void setHeightMaxDisplayCnt(int maxDisplayCnt_height){this.maxDisplayCnt_height = maxDisplayCnt_height;}
	public void setWidthMaxDisplayCnt(int maxDisplayCnt_width){this.maxDisplayCnt_width = maxDisplayCnt_width;}
	
	public int getHeightCnt(){return this.heightCnt;}
	public int getWidthCnt(){return this.widthCnt;}
	
	
	/**
	 * 
	 * @param heightPos
	 * @param widthPos
	 * @param grayChannel	이미지(GrayIMG)
	 */
	public void setPosition(int heightPos, int widthPos, short[][] grayChannel)	throws ImageGSException
	{
		// The range, null and occupancy checks mean each cell is filled once per viewer; a second
		// call on the same cell throws.
		if(heightPos < 0 || widthPos < 0) throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify"+" (heightPos  or widthPos < 0 ?) ");
		if(heightPos >= this.heightCnt ||widthPos >= this.widthCnt ) throw new ImageGSException(this.getClass().getName()+" >> "+"The range of the value don't satisify"+" (heightPos >= "+this.heightCnt+" or widthPos >= "+this.widthCnt+" !) ");
		if(grayChannel == null)  throw new ImageGSException(this.getClass().getName()+" >> "+"Unknown size of GrayIMG or GrayIMG is null");
		
		// This size, taken from the array, is what getBufferedImage later copies for this cell.
		int height = GetSizeIMG.getHeight(grayChannel);
		int width  = GetSizeIMG.getWidth(grayChannel);
		if(displayImage[heightPos][widthPos]._exist) throw new ImageGSException(this.getClass().getName()+" >> "+"already register this room!!!");
		
		Channel2BufferedImage cb = new Channel2BufferedImage();
		cb.gray(grayChannel);
		BufferedImage bi = cb.getBufferedImage();
		displayImage[heightPos][widthPos] = new ImageInfo(bi, height, width,true);
	}
	
	/**
	 * Converts to short gray values and reuses all the checks of the short[][] overload.
	 */
	public void setPosition(int heightPos, int widthPos, double[][] grayChannel) 
			throws ImageGSException 
	{ setPosition(heightPos,  widthPos, TypeConv2GrayIMG.Double2ShortGrayIMG(grayChannel));}
	
	
	/**
	 * Shows the result in a new JFrame, not in this one. A null title becomes a default title, and
	 * any failure is rethrown as ImageGSException prefixed with the class name.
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
	 * Stacks rows of cells into one gray picture; each row is as tall as its tallest cell, and the
	 * picture is as wide as its widest row. Example: a 1x3 grid with cells 50x20, 70x30 and 60x10
	 * (height x width) gives a 70x60 buffer, with the cells starting at columns 0, 20 and 50.
	 */
	private BufferedImage getBufferedImage()  throws ImageGSException 			    																							
	{	
		int all_height = 0, all_width =0;   															// 전체 디스플레이 이미지 높이, 넓이
		int tmp_all_height1 = 0, tmp_all_height2 = 0, tmp_all_width = 0;     									//지역 변수.
		int current_height = 0, current_width = 0;	 													// 이미지 복사하는 경우, 기준 Index
		
		short[][] displayIMGBuf = null;						// 디스플레이용 이미지
		short[][] tmpIMGBuf = null;							// 디스플레이용 임시이미지 
		BufferedImage2Channel bc = new BufferedImage2Channel();
		

		// Measuring first means an empty cell throws before any buffer is allocated, and the
		// filled cells stay in place for a later run.
		for(int i=0; i<heightCnt; i++)																// 높이,넓이 2pass
		{
			tmp_all_width = 0;
			tmp_all_height2 = 0;
			for(int j=0; j<widthCnt; j++)
			{
				if(!displayImage[i][j]._exist){ bc = null;throw new ImageGSException("Empty!! Please.. fill up room for gray image display ");}
				
				tmp_all_height1 = displayImage[i][j]._height;
				tmp_all_width +=  displayImage[i][j]._width;
				if(tmp_all_height1 >  tmp_all_height2) tmp_all_height2 = tmp_all_height1;
			}
			if(tmp_all_width > all_width) all_width = tmp_all_width;
			all_height +=tmp_all_height2; 
		}
		
		displayIMGBuf 	= InitMaskBuf.ShortInitMask(all_height, all_width);    
		
		for(int i=0; i<heightCnt; i++)											// multiImage 생성
		{
			tmp_all_height2 = 0;
			for(int j=0; j<widthCnt; j++)
			{	
				// Each cell's gray channel is read back from its stored image, while the copy
				// bounds come from the size recorded in setPosition.
				bc.gray(this.displayImage[i][j]._bi);
				tmpIMGBuf 	= bc.getGrayChannel(); 
				tmp_all_height1	= displayImage[i][j]._height;											
			
				for(int m=0; m<displayImage[i][j]._height; m++)			//디스플레이용 이미지에 현재 이미지 복붙
				for(int n=0; n<displayImage[i][j]._width; n++)
				{
					displayIMGBuf[m+current_height][n+current_width] 	= tmpIMGBuf[m][n];
				}
				current_width	+= displayImage[i][j]._width;

				if(tmp_all_height1 > tmp_all_height2) tmp_all_height2 = tmp_all_height1;
			}
			// The next row starts below the tallest cell of this one, and the column offset resets
			// to the left edge.
			current_height	+= tmp_all_height2;
			current_width	= 0;
		}
		
		Channel2BufferedImage cb = new Channel2BufferedImage();
		cb.gray(displayIMGBuf);
		BufferedImage bi = cb.getBufferedImage();
		
		return bi;
	}
	
	/**
	 * A placeholder has _exist false and no image; setPosition replaces it with a filled record.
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
