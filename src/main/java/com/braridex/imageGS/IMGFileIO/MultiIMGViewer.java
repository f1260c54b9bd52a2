package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.InitMaskBuf;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JFrame;

/**
 * <P> 여러개의 이미지를 출력하기 위하여 메모리에 로딩시키고 최종적으로 출력하는 화면 API 입니다.
 *     사각형 모양으로 이미지 격자를 쳐서 그곳에 적절한 이미지를 집어넣는 방식이며 약 (3, 3)싸이즈 정도면
 *     화면에 출력시키기에 무난하다고 판단됩니다.</P>
 */
public class MultiIMGViewer extends JFrame
{
    private int heightCnt = 0;
    private int widthCnt = 0;

	// 출력되는 이미지 최대 갯수를 나타냄
	//
	private int maxDisplayCnt_height = 3;
    private int maxDisplayCnt_width = 3;

	// 메모리에 로딩되어 출력될 이미지를 포함한다.
	//
    private ImageInfo[][] displayImage = null;

    public MultiIMGViewer() throws ImageGSException
    {
        // Uses the 3 x 3 default limits, so the grid is the largest size this class allows by
        // default.
        init(maxDisplayCnt_height, maxDisplayCnt_width);
    }

    public MultiIMGViewer(int heightCnt, int widthCnt) throws ImageGSException
    {
        // The limits are set to the requested counts before init runs. init's upper-bound checks
        // then compare each count with itself, so any non-negative size passes.
        setHeightMaxDisplayCnt(heightCnt);
        setWidthMaxDisplayCnt(widthCnt);

        init(heightCnt, widthCnt);
    }

    private void init(int heightCnt, int widthCnt) throws ImageGSException
    {
        // Zero counts are accepted and give an empty grid. Only negative counts are rejected.
        if(heightCnt < 0 || widthCnt < 0)
        {
    		throw new ImageGSException(getClass().getName() + " >> " +
    				"The range of the value don't satisify" + " (heightCnt " +
    				" or widthCnt < 0 ?) ");
        }

        if(heightCnt > maxDisplayCnt_height)
		{
    		throw new ImageGSException(getClass().getName() + " >> " +
                "The range of the value don't satisify" + " " +
                maxDisplayCnt_height + " limit by imageGS API ");
		}
		else if(widthCnt > maxDisplayCnt_width)
		{
    		throw new ImageGSException(getClass().getName() + " >> " +
                "The range of the value don't satisify" + " " +
                maxDisplayCnt_width + " limit by imageGS API ");
		}

        // Every cell gets a placeholder whose _exist is false. setPosition can then test occupancy
        // without a null check, and getBufferedImage can detect cells that were never filled.
        displayImage = null;
		displayImage = new ImageInfo[heightCnt][];
		for(int i=0; i<heightCnt; i++)
		{
			displayImage[i] = new ImageInfo[widthCnt];
		}

		for(int i=0; i<heightCnt; i++)
		{
			for(int j=0; j<widthCnt; j++)
			{
				displayImage[i][j] = new ImageInfo(null, 0, 0, false); 				
			}
		}

        // The counts are stored only after validation, so a rejected size leaves the previous
        // counts in place.
        this.heightCnt = heightCnt;
        this.widthCnt = widthCnt;
    }

	// 이미지를 출력함에 있어서 얼마나 세로 방향으로 이미지를 배치할 수 있는지
	// 알려준다.
	//
	/**
	 * 이미지를 출력함에 있어서 얼마나 세로 방향으로 이미지를 출력할지를 알려준다.
	 * @return 세로 방향으로 얼마나 출력할 수 있는지 잴려준다.
	 */
	public int getHeightMaxDisplayCnt()
	{
		return maxDisplayCnt_height;
	}

	// 이미지를 출력함에 있어서 얼마나 가로 방향으로 이미지를 배치할 수 있는지
	// 알려준다.
	//
	/**
	 * 이미지를 출력함에 있어서 얼마나 가로 방향으로 이미지를 출력할지를 알려준다.
	 * @return 가로 방향으로 얼마나 출력할 수 있는지 잴려준다.
	 */
	public int getWidthMaxDisplayCnt()
	{
		return maxDisplayCnt_width;
	}

	// 이미지를 출력함에 있어서 세로 방향으로 얼마나 이미지를 출력할 지
	// 선언한다. 현재의 이미지 출력 전체 갯수가 n x k 2차원 배열이라고 생각한다.
	//
	/**
	 * 이미지를 출력함에 있어서 얼마나 세로 방향으로 이미지를 출력할지를 선언한다.
	 * 현재의 이미지 출력 전체 갯수가 n x k 2차원 배열이라고 생각하면 된다.
	 * @param maxDisplayCnt_height 세로방향 출력 이미지 수
	 */
	public void setHeightMaxDisplayCnt(int maxDisplayCnt_height)
	{
		this.maxDisplayCnt_height = maxDisplayCnt_height;
	}

	// 이미지를 출력함에 있어서 가로 방향으로 얼마나 이미지를 출력할 지
	// 선언한다. 현재의 이미지 출력 전체 갯수가 n x k 2차원 배열이라고 생각한다.
	//
	/**
	 * 이미지를 출력함에 있어서 얼마나 가로 방향으로 이미지를 출력할지를 선언한다.
	 * 현재의 이미지 출력 전체 갯수가 n x k 2차원 배열이라고 생각하면 된다.
	 * @param maxDisplayCnt_width 가로방향 출력 이미지 수
	 */
	public void setWidthMaxDisplayCnt(int maxDisplayCnt_width)
	{
        this.maxDisplayCnt_width = maxDisplayCnt_width;
	}

    /**
     * 출력화면에다가 적절한 위치에 이미지 파일명을 등록시킨다.
     * @param heightPos  세로 위치 (0부터 시작...)
     * @param widthPos   가로 위치 (0부터 시작...)
     * @param fname      해당 이미지 파일명
     * @throws  ImageGSException        ,   문제가 생겼을 경우
     */
	public void setPosition(int heightPos, int widthPos, String fname) throws ImageGSException
	{
		int height = 0;
		int width = 0;
		BufferedImage bi = null;

        // Positions are 0-based and must be below heightCnt / widthCnt, e.g. 0..2 on a 3 x 3 grid.
        if(heightPos < 0 || widthPos < 0)
        {
    		throw new ImageGSException(getClass().getName() + " >> " +
    				"The range of the value don't satisify" + " (heightPos " +
    				" or widthPos < 0 ?) ");
        }
        else if(heightPos >= heightCnt || widthPos >= widthCnt)
        {
    		throw new ImageGSException(getClass().getName() + " >> " +
    				"The range of the value don't satisify" + " (heightPos >= " + heightCnt +
    				" or widthPos >= " + widthCnt + " !) ");
        }

		// A cell can be registered only once. A second setPosition on the same cell throws instead
		// of replacing the image.
		if(displayImage[heightPos][widthPos]._exist)
		{
			throw new ImageGSException(getClass().getName() + " >> " +
				"already register this room!!!");
		}

		if(fname == null)
		{
            throw new ImageGSException(getClass().getName() + " >> " +
                "The user's value is null");
		}

        // Existence is checked here so a missing file gets this message rather than an IMGFileIO
        // failure.
        File fp = new File(fname);
        if(fp.exists() == false)
        {
            throw new ImageGSException(getClass().getName() + " >> " +
                " This file is not exist!");            
        }

		IMGFileIO gs = new IMGFileIO();
		gs.readFileName(fname);
		height = gs.getHeight();
		width = gs.getWidth();
		bi = gs.getBufferedImage();

		// ImageInfo fields are set only by its constructor, so the placeholder is swapped for a
		// new filled instance.
		displayImage[heightPos][widthPos] = new ImageInfo(bi, height, width, true); 		
	}

	/**
	 * 출력화면을 배치한 대로 화면에 보여준다.
	 * 출력화면을 담당하는 JFrame객체 생성후, 현재까지
	 * 설정한 대로의 이미지 출력 배열을 가지고 저절로 구성한다.
     * @param  title                     이미지 제목 (null이면 "무제")
     * @throws ImageGSException          , 할당 문제 등으로 문제가 생겼을 경우
	 */
	public void run(String title) throws ImageGSException
	{
        String title_str = null;
        if(title == null)
            title_str = "무제";
        else
            title_str = title;

		try
		{
            BufferedImage bi = getBufferedImage();
			ImagePanel ip = new ImagePanel(bi);

			JFrame fr = new JFrame(title_str);
			fr.getContentPane().add(ip, BorderLayout.CENTER);
			fr.pack();
			fr.setVisible(true);
            bi = null;
		}
		catch(Exception e)
		{
			// Every failure, including an unfilled cell, is rethrown with only its message.
			throw new ImageGSException("MultiIMGViewer.run() >> " + e.getMessage());
		}
	}

	/**
	 * BufferedImage을 가져옴.
	 * @return 최종 출력 BufferedImage
	 */
	private BufferedImage getBufferedImage() throws ImageGSException
	{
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

		// The first pass only sizes the canvas. Each row is as tall as its tallest tile, and the
		// canvas is as wide as its widest row. Example: a row with tiles 100x50 and 80x60 (height
		// x width) is 110 wide and 100 tall.
		for(int i=0; i<heightCnt; i++)
		{
			tmp_all_width = 0;
			tmp_all_height2 = 0;

			for(int j=0; j<widthCnt; j++)
			{
				// An empty cell aborts the whole composition. The grid is kept, so the cell can
				// still be filled and the call repeated.
				if(displayImage[i][j]._exist == false)
				{
					bc = null;
					throw new ImageGSException("Empty!! Please.. fill up room for image display ");
				}

				tmp_all_height1 = displayImage[i][j]._height;
				tmp_all_width = tmp_all_width + displayImage[i][j]._width; 

				if(tmp_all_height1 > tmp_all_height2)
					tmp_all_height2 = tmp_all_height1;
			}

			if(tmp_all_width > all_width)
				all_width = tmp_all_width;

			all_height += tmp_all_height2;
		}

		// The canvas may be larger than some tiles or rows. Areas no tile covers keep whatever
		// ShortInitMask put there.
		displayRedIMGBuf = InitMaskBuf.ShortInitMask(all_height, all_width);
		displayGreenIMGBuf = InitMaskBuf.ShortInitMask(all_height, all_width);
		displayBlueIMGBuf = InitMaskBuf.ShortInitMask(all_height, all_width);

		for(int i=0; i<heightCnt; i++)
		{
			tmp_all_height2 = 0;

			for(int j=0; j<widthCnt; j++)
			{
                // The same converter is reused for every tile, so its channels must be read right
                // after color() and before the next tile.
                bc.color(displayImage[i][j]._bi);

                tmpRedIMGBuf = bc.getRedChannel();
                tmpGreenIMGBuf = bc.getGreenChannel();
                tmpBlueIMGBuf = bc.getBlueChannel();

				tmp_all_height1 = displayImage[i][j]._height;

				for(int m=0; m<displayImage[i][j]._height; m++)
				{
					for(int n=0; n<displayImage[i][j]._width; n++)
					{
						// Tile pixel [m][n] (row, column) lands at the tile's top-left offset on
						// the canvas.
						displayRedIMGBuf[m+current_height][n+current_width] = tmpRedIMGBuf[m][n];
						displayGreenIMGBuf[m+current_height][n+current_width] = tmpGreenIMGBuf[m][n];
						displayBlueIMGBuf[m+current_height][n+current_width] = tmpBlueIMGBuf[m][n];
					}
				}

				current_width = current_width + displayImage[i][j]._width;

				if(tmp_all_height1 > tmp_all_height2)
					tmp_all_height2 = tmp_all_height1;
			}

			// The next row starts below the tallest tile of this row, and x returns to the left
			// edge.
			current_height = current_height + tmp_all_height2;
			current_width = 0;
		}

		Channel2BufferedImage cb = new Channel2BufferedImage();
		cb.color(displayRedIMGBuf, displayGreenIMGBuf, displayBlueIMGBuf);

		BufferedImage bi = cb.getBufferedImage();
		return bi;
	}

	/**
	 * 출력 화면 한 칸의 정보 (이미지, 높이, 너비, 등록 여부를 담고있는 정보임)
     * 참고로 이 클래스는 생성자에서만 값을 설정한다.
	 */
	private class ImageInfo 
	{
		private int _height = 0;
		private int _width = 0;
        private BufferedImage _bi = null;
		private boolean _exist = false;

		/**
		 * exist false marks an empty cell. Such cells carry a null image and 0 x 0 size.
		 */
		public ImageInfo(BufferedImage bi, int height, int width, boolean exist)
		{
			_bi = bi;
			_height = height;
			_width  = width;
			_exist = exist;
		}

		@Override
		public String toString()
		{
			return null;
		}
	}
}
