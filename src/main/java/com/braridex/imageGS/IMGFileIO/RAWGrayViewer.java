package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * <P>RAW 흑백 이미지를 출력하는 프로그램(간편한 호출을 위하여 static 사용)</P>
 */
public class RAWGrayViewer extends JFrame
{
    /**
     * 객체를 생성하지 않도록
     */
    private RAWGrayViewer(){}

    /**
     * 해당 파일명의 이미지를 출력한다.
     * @param  fname     해당 이미지 파일명
     * @param  title     해당 출력 이미지에 대한 제목
     * @param  height    이미지 높이
     * @param  width     이미지 너비
     * @throws ImageGSException , 이미지 출력시 문제가 생겼을 경우
     */
    public static void run(String fname, String title, int height, int width) throws ImageGSException
	{
		try
		{
            // Height is passed before width, the same order as this method's parameters. Loading
            // happens before the frame exists.
            RAWGrayImage rf = new RAWGrayImage(fname, height, width);
            rf.load();            

			JFrame fr = new JFrame(title);
			fr.getContentPane().add(rf.getImagePanel(), BorderLayout.CENTER);
			fr.pack();
			fr.setVisible(true);
		}
		catch(Exception e)
		{
			// Any failure is rethrown as ImageGSException carrying only the original message.
			throw new ImageGSException("RAWGrayViewer.run() >> " + e.getMessage());
		}
	}
}
