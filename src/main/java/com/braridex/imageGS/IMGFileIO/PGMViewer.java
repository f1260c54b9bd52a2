package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * <P>PGM 이미지를 출력하는 프로그램(간편한 호출을 위하여 static 사용)</P>
 */
public class PGMViewer extends JFrame
{
    /**
     * 객체를 생성하지 않도록
     */
    private PGMViewer(){}

    /**
     * 해당 파일명의 이미지를 출력한다.
     * @param  fname     해당 이미지 파일명
     * @param  title     해당 출력 이미지에 대한 제목
     * @throws ImageGSException , 이미지 출력시 문제가 생겼을 경우
     */
    public static void run(String fname, String title) throws ImageGSException
	{
		try
		{
            // The image is loaded before the frame is built, so a read failure opens no window.
            PGMImage rf = new PGMImage(fname);
            rf.load();

			JFrame fr = new JFrame(title);
			fr.getContentPane().add(rf.getImagePanel(), BorderLayout.CENTER);
			fr.pack();
			fr.setVisible(true);
		}
		catch(Exception e)
		{
			// Any failure is rethrown as ImageGSException carrying only the original message.
			throw new ImageGSException("PGMViewer.run() >> " + e.getMessage());
		}
	}
}
