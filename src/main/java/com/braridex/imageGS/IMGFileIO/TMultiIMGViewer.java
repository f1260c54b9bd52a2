/*
 * Lays image files out on a grid of cells and merges them into one RGB image, which is shown in a
 * new Swing window or returned. A constructor sizes the grid through init, which puts an empty
 * ImageInfo in every cell. setPosition then loads one file into one empty cell. run and
 * getBufferedImage both build the merged image with getOneBufferedImage, which fails unless every
 * cell has been filled. Each grid row sits below the previous one and is as tall as its tallest
 * cell, and cells within a row are placed left to right.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.InitMaskBuf;
import com.braridex.imageGS.Util.Tokenizer;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JFrame;

public class TMultiIMGViewer extends JFrame {
	private int heightCnt = 0;
	private int widthCnt = 0;
	/**
	 * Upper limits that init checks the requested counts against; the default is a 3 by 3 grid.
	 */
	private int maxDisplayCnt_height = 3;
	private int maxDisplayCnt_width = 3;
	/**
	 * Indexed [row][column], with heightCnt rows of widthCnt cells once init has run.
	 */
	private ImageInfo[][] displayImage = null;

	/**
	 * One grid cell; _exist stays false until setPosition stores an image, and the size fields are
	 * copied from that image.
	 */
	private class ImageInfo {
		private int _height = 0;
		private int _width = 0;
		private BufferedImage _bi = null;
		private boolean _exist = false;

		public ImageInfo( BufferedImage bi, int height, int width, boolean exist ) {
			_bi = bi;
			_height = height;
			_width = width;
			_exist = exist;
		}

		public String toString() {
			return null;
		}
	}

	public TMultiIMGViewer() throws ImageGSException {
		init( maxDisplayCnt_height, maxDisplayCnt_width );
	}

	/**
	 * The limits are set to the requested counts before init, so init's upper-bound checks always
	 * pass here; for example (5, 4) builds a 5 by 4 grid.
	 */
	public TMultiIMGViewer( int heightCnt, int widthCnt ) throws ImageGSException {
		setHeightMaxDisplayCnt( heightCnt );
		setWidthMaxDisplayCnt( widthCnt );
		init( heightCnt, widthCnt );
	}

	private void init( int heightCnt, int widthCnt ) throws ImageGSException {
		if( heightCnt < 0 || widthCnt < 0 )
			throw new ImageGSException( this.getClass().getName() + " >> " + "The range of the value don't satisify" + " (" + "heightCnt " + " or " + "widthCnt" + " < 0 ?) " );
		if( heightCnt > maxDisplayCnt_height )
			throw new ImageGSException( this.getClass().getName() + " >> " + "The range of the value don't satisify" + " " + maxDisplayCnt_height + " limit by imageGS API " );
		if( widthCnt > maxDisplayCnt_width )
			throw new ImageGSException( this.getClass().getName() + " >> " + "The range of the value don't satisify" + " " + maxDisplayCnt_width + " limit by imageGS API " );

		// Any images already loaded are dropped with the old grid.
		displayImage = null;
		displayImage = new ImageInfo[heightCnt][];
		for( int i = 0; i < heightCnt; i++ )
			displayImage[i] = new ImageInfo[widthCnt];
		for( int i = 0; i < heightCnt; i++ )
			for( int j = 0; j < widthCnt; j++ )
				displayImage[i][j] = new ImageInfo( null, 0, 0, false );

		// The counts are stored only after every check has passed and the grid is built, so
		// setPosition's bounds checks match the array.
		this.heightCnt = heightCnt;
		this.widthCnt = widthCnt;
	}

	public int getHeightMaxDisplayCnt() {
		return maxDisplayCnt_height;
	}

	public int getWidthMaxDisplayCnt() {
		return maxDisplayCnt_width;
	}

	public void setHeightMaxDisplayCnt( int maxDisplayCnt_height ) {
		this.maxDisplayCnt_height = maxDisplayCnt_height;
	}

	public void setWidthMaxDisplayCnt( int maxDisplayCnt_width ) {
		this.maxDisplayCnt_width = maxDisplayCnt_width;
	}

	public void setPosition( int heightPos, int widthPos, String fname ) throws ImageGSException {
		String imageTitle = null;
		if( fname != null ) {
			// The default title is the last token after splitting the path on '/' and '\', so
			// "dir/sub/pic.png" gives "pic.png".
			String[] Tokens = Tokenizer.tokenize( fname, "/\\", false );
			imageTitle = Tokens[Tokens.length - 1];
		}
		setPosition( heightPos, widthPos, fname, imageTitle );
	}

	public void setPosition( int heightPos, int widthPos, String fname, String imageTitle ) throws ImageGSException {
		int height = 0, width = 0;
		if( heightPos < 0 || widthPos < 0 )
			throw new ImageGSException( this.getClass().getName() + " >> " + "The range of the value don't satisify" + " (" + "heightPos " + " or " + "widthPos" + " < 0 ?) " );

		if( heightPos >= heightCnt || widthPos >= widthCnt )
			throw new ImageGSException( this.getClass().getName() + " >> " + "The range of the value don't satisify" + " (" + "heightPos" + " >= " + heightCnt + " or " + "widthPos" + " >= " + widthCnt + " !) " );

		// A filled cell cannot be overwritten, and no public method clears a cell.
		if( displayImage[heightPos][widthPos]._exist ) throw new ImageGSException( this.getClass().getName() + " >> " + "already register this room!!!" );
		if( fname == null ) throw new ImageGSException( this.getClass().getName() + " >> " + "The user's value is null" );

		File fp = new File( fname );
		if( !fp.exists() ) throw new ImageGSException( this.getClass().getName() + " >> " + " This file is not exist!" );

		// An empty or null title is replaced by a fixed run of spaces before it reaches
		// TChannelViewer.
		if( imageTitle == null || imageTitle.equals( "" ) )
			imageTitle = "                     ";
		IMGFileIO gs = new IMGFileIO();
		gs.readFileName( fname );
		BufferedImage bi = TChannelViewer.setBufferedImage( gs.getBufferedImage(), imageTitle );
		// The cell size comes from the titled image returned above, not from the file's raw image,
		// so that size is what the layout uses.
		displayImage[heightPos][widthPos] = new ImageInfo( bi, bi.getHeight(), bi.getWidth(), true );
	}

	public void run( String title ) throws ImageGSException {
		String title_str = null;
		// A null title falls back to a fixed default window title.
		if( title == null ) title_str = "무제";
		else title_str = title;

		try {
			BufferedImage bi = getOneBufferedImage();
			ImagePanel ip = new ImagePanel( bi );
			// The picture goes into a new separate frame, not into this object.
			JFrame fr = new JFrame( title_str );
			fr.getContentPane().add( ip , BorderLayout.CENTER );
			fr.pack();
			fr.setVisible( true );
			bi = null;
		} catch( Exception e ) {
			// Any failure, including an unfilled cell, is rethrown with this class name as a
			// prefix.
			throw new ImageGSException( this.getClass().getName() + " >> " + e.getMessage() );
		}
	}

	public BufferedImage getBufferedImage() throws ImageGSException {
		BufferedImage bi = null;
		try {
			bi = getOneBufferedImage();
		} catch( ImageGSException e ) {
			throw new ImageGSException( this.getClass().getName() + " >> " + e.getMessage() );
		}

		return bi;
	}

	private BufferedImage getOneBufferedImage() throws ImageGSException {
		int all_height = 0, all_width = 0;
		int tmp_all_height1 = 0, tmp_all_height2 = 0;
		int tmp_all_width = 0;
		int current_height = 0, current_width = 0;
		short displayRedIMGBuf[][] = null, displayGreenIMGBuf[][] = null, displayBlueIMGBuf[][] = null;
		short tmpRedIMGBuf[][] = null, tmpGreenIMGBuf[][] = null, tmpBlueIMGBuf[][] = null;
		BufferedImage2Channel bc = new BufferedImage2Channel();

		// First pass sizes the canvas: the width is the widest row's summed cell widths, and the
		// height is the sum of each row's tallest cell. For example, row 0 holding cells of 100x50
		// and 80x60 (height x width) is 110 wide and 100 tall. Row 1 holding 40x200 and 40x10 is
		// 210 wide and 40 tall. The canvas is then 140 by 210.
		for( int i = 0; i < heightCnt; i++ ) {
			tmp_all_width = 0;
			tmp_all_height2 = 0;
			for( int j = 0; j < widthCnt; j++ ) {
				if( !displayImage[i][j]._exist ) {
					// A single unfilled cell aborts the whole composition. The grid is kept, so the
					// cell can still be filled and the call repeated.
					bc = null;
					throw new ImageGSException( "Empty!! Please.. fill up room for image display " );
				}
				tmp_all_height1 = displayImage[i][j]._height;
				tmp_all_width  += displayImage[i][j]._width;
				if( tmp_all_height1 > tmp_all_height2 ) tmp_all_height2 = tmp_all_height1;
			}
			if( tmp_all_width > all_width ) all_width = tmp_all_width;
			all_height += tmp_all_height2;
		}

		// Space not covered by any cell, below short cells or right of narrow rows, keeps whatever
		// value ShortInitMask starts with.
		displayRedIMGBuf = InitMaskBuf.ShortInitMask( all_height, all_width );
		displayGreenIMGBuf = InitMaskBuf.ShortInitMask( all_height, all_width );
		displayBlueIMGBuf = InitMaskBuf.ShortInitMask( all_height, all_width );

		for( int i = 0; i < heightCnt; i++ ) {
			tmp_all_height2 = 0;
			for( int j = 0; j < widthCnt; j++ ) {
				// The single converter is reused for every cell, so its channels are read right
				// after each color call.
				bc.color( displayImage[i][j]._bi );
				tmpRedIMGBuf = bc.getRedChannel();
				tmpGreenIMGBuf = bc.getGreenChannel();
				tmpBlueIMGBuf = bc.getBlueChannel();
				tmp_all_height1 = displayImage[i][j]._height;
				for( int m = 0; m < displayImage[i][j]._height; m++ )
					for( int n = 0; n < displayImage[i][j]._width; n++ ) {
						// The cell's top-left corner lands at (current_height, current_width) on
						// the canvas.
						displayRedIMGBuf[m+current_height][n+current_width] = tmpRedIMGBuf[m][n];
						displayGreenIMGBuf[m+current_height][n+current_width] = tmpGreenIMGBuf[m][n];
						displayBlueIMGBuf[m+current_height][n+current_width] = tmpBlueIMGBuf[m][n];
					}
				current_width += displayImage[i][j]._width;
				if( tmp_all_height1 > tmp_all_height2 ) tmp_all_height2 = tmp_all_height1;
			}
			// The next row starts below this row's tallest cell, and the column offset returns to
			// the left edge.
			current_height += tmp_all_height2;
			current_width  = 0;
		}

		// The three merged channel arrays are turned back into one BufferedImage.
		Channel2BufferedImage cb = new Channel2BufferedImage();
		cb.color( displayRedIMGBuf, displayGreenIMGBuf, displayBlueIMGBuf );
		BufferedImage bi = cb.getBufferedImage();
		return bi;
	}
}
