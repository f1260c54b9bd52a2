/*
 * Command-line entry point that reads a plate image named by args[0] from the input folder beside
 * the working directory. It binarizes and crops the image, splits it into seven glyphs with Trime,
 * and prints the digits and Hangul syllable that Compare recognizes. Glyphs 0 and 1 are cut from
 * the left and glyphs 3 to 6 from the right. The Hangul glyph 2 is cut last, from the columns both
 * scans left.
 */
import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.IMGFileIO.IMGFileIO;

import java.io.File;

public class TestClass {

	public static void main(String args[])throws ImageGSException{
		try {

			int result[]=new int[7];
			String han=null;
			short [][] receivedImage=null;
			short [][][] trimedImage=new short[7][][];

			Trime gs=new Trime();
			Cut c=new Cut();
			//테스트-----------------------------------------------------------
	    	String read_frame=args[0];//파일 이름 
			// - 폴더 위치 자동 지정 
			File f=new File("readme.txt");
			String path=f.getAbsolutePath();
			int length=path.length()-10;
			path=path.substring(0,length);
			gs.imagedata_directory=path+"input/";
		
			
			
			//----------------읽어올 이미지 불러옴 ------------//
			IMGFileIO img=new IMGFileIO();
			String absolute_read_frame=gs.imagedata_directory+read_frame;
			img.readFileName(absolute_read_frame);
			receivedImage=img.getGrayChannel();
		//--------------------------------------------------   
			
		

				//기준값:160 , 테두리 20 60 자르기:					
				receivedImage=c.greater(receivedImage,160 );	
				// Removes 20 rows from the top and bottom and 60 columns from each side, so a
				// 200x500 image becomes 160x380.
				receivedImage=c.cutImage(receivedImage,20 ,60);

				
				gs.height=receivedImage.length;
				gs.width=receivedImage[0].length;
				// Trime's bounds and scan positions must be set before any trimming call, and
				// backward scans start at the last column.
				gs.backTrimedWidth=gs.width-1;
	
				
				for(int i=0;i<=1;i++){
					trimedImage[i]= gs.trimeFowardImage(receivedImage);
					trimedImage[i]= gs.trimeNumber(trimedImage[i]);					

				}//for

				for(int i=6;i>2;i--){
					trimedImage[i]= gs.trimeBackImage(receivedImage);
					//뒤에서부터 잘라낸 숫자는 좌우가 뒤집혀 있으므로 원래 방향으로 되돌린다
					trimedImage[i]=gs.reflect(trimedImage[i]);
					trimedImage[i]= gs.trimeNumber(trimedImage[i]);					
					
				}//for
					// Must run after both loops, since it reads trimedWidth and backTrimedWidth as
					// the left and right bounds those loops advanced.
					trimedImage[2]=gs.trimeHangule(receivedImage);
					
			int i=0;
			int j=0;
			for(i=0;i<trimedImage[2].length;i++){
				for(j=0;j<trimedImage[2][0].length;j++){
					
					
				}	
			}
			
			Compare t=new Compare();
			
			//숫자 한글 비교
			for(i=0;i<7;i++){
				//한글 제외 
				if(i!=2){
				
					// Each call overwrites Compare's shared score fields, so one instance serves
					// all glyphs in turn.
					result[i]=t.compareNumber(trimedImage[i]);
				}
				
				
			}
			han=t.compareHangul(trimedImage[2]);

			
			System.out.println();
			System.out.print("입력한 번호판은 :");
			for(i=0;i<7;i++){
				//한글 제외 
				if(i!=2){
				
					System.out.print(result[i]);
				}else{
					System.out.print(han);
				}
				
				
			}
			System.out.println("입니다.");
		
			
			
		 }catch(ImageGSException e) {
			 e.printStackTrace();
		}
	}
}
