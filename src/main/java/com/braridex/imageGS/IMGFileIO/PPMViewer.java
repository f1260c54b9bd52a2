package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * <P>PPM 이미지를 출력하는 프로그램(간편한 호출을 위하여 static 사용)</P>
 */
public class PPMViewer
{
   /**
    * 객체를 생성하지 않도록
    */
    private PPMViewer(){}

   /**
    * 해당 파일명의 이미지를 출력한다.
    * @param  ViewFileName     해당 이미지 파일명
    * @param  title     해당 출력 이미지에 대한 제목
    * @throws ImageGSException , 이미지 출력시 문제가 생겼을 경우
    */
	public static void run(String ViewFileName, String title) throws ImageGSException
	{
		// This is outside the try, so its exception is not rewrapped. It throws only if DEFAULT no
		// longer equals PPM.
		PPMImage img = new PPMImage(ViewFileName);

		try
		{
            // The image is loaded before the frame is built, so a read failure opens no window.
            img.load();			

            JFrame fr = new JFrame(title);

            fr.getContentPane().add(img.getImagePanel(), BorderLayout.CENTER);
		    fr.pack();
            fr.setVisible(true);
		}
 		catch(Exception e)
		{
			// Any load or display failure is rethrown with only its message.
			throw new ImageGSException("PPMViewer.run() >> " + e.getMessage());
		}
	}
}
