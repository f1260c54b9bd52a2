/*
 * Scores a grayscale glyph against template images on disk and picks the best-matching digit or
 * Hangul syllable. compareImage first calls compareSize to fix the overlapping height and width.
 * It then walks that top-left region and leaves a score in matchPoint, which compareNumber and
 * compareHangul read after each template. compareNumber tries ten digit templates. compareHangul
 * picks a vowel template, then a consonant template within that vowel's set, and maps the pair to
 * a syllable. The fields width, height and matchPoint are shared instance state that every
 * comparison overwrites.
 */
import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.IMGFileIO.IMGFileIO;

import java.io.File;

public class Compare {
	
	/**
	 * Set by compareSize to the smaller of the two images' widths, so indexing either array below
	 * it stays in range.
	 */
	public int width=0;
	public int height=0;
	public int pixelNum=0;
	/**
	 * Score of the most recent compareImage call: plus one for each equal pixel, minus two for
	 * each differing pixel.
	 */
	public int matchPoint=0;
	/**
	 * Heights come from row counts and widths from the length of row 0, so a zero-row array makes
	 * the [0] access throw.
	 */
	public void compareSize(short[][] original,short[][] tempImage){
		int originalWidth=0;
		int originalHeight=0;
		int tempImageWidht=0;
		int tempImageHeight=0;
		originalHeight=original.length;
		originalWidth=original[0].length;
		tempImageHeight=tempImage.length;
		tempImageWidht=tempImage[0].length;
		if(originalHeight<=tempImageHeight){
			this.height=originalHeight;
		}else{
			this.height=tempImageHeight;
		}
		if(originalWidth<=tempImageWidht){
			this.width=originalWidth;
		}else{
			this.width=tempImageWidht;
		}
		
		
	}
	
	//화소 비교, 일치한 픽셀마다 matchPoint++ 아닐시 -2씩
	public void compareImage(short[][] original, short[][] tempImage){
		this.compareSize(original, tempImage);
		int i=0;
		int j=0;
		// Reset is needed because the field keeps the score of the previous template between
		// calls.
		this.matchPoint=0;
		// Example: a 10x10 overlap with 90 equal pixels and 10 differing ones scores 90 - 20 = 70.
		// Mismatches weigh double, so a score can go negative.
		for(i=0;i<this.height;i++){
			for(j=0;j<this.width;j++){
				if(original[i][j]==tempImage[i][j]){
					this.matchPoint++;
				}else{
					this.matchPoint=this.matchPoint-2;
				}
			}
		}	
	}
	public int compareNumber(short[][] original) throws  ImageGSException{
		int i=0;
		int max=0;
		int result=0;
		short[][] temp=null;
		IMGFileIO img=new IMGFileIO();
		// - 폴더 위치 자동 지정 
		File f=new File("readme.txt");
		String path=f.getAbsolutePath();
		// The name readme.txt is 10 characters long, so dropping the last 10 leaves the working
		// directory path with its trailing separator. The file need not exist, since only
		// getAbsolutePath is used.
		int length=path.length()-10;
		path=path.substring(0,length);
		String imagedata_directory=path+"num/";
		
		// Templates num/0.jpg through num/9.jpg are scored in order, and the index of the best one
		// is returned as the digit.
		for(i=0;i<=9;i++){
			//----------------비교할 이미지 불러옴 ------------//
			String orig_frame=i+".jpg";
			String absolute_orig_read_frame=imagedata_directory+orig_frame;
			// The same reader is reused, so readFileName must come before getGrayChannel for the
			// returned pixels to belong to this template.
			img.readFileName(absolute_orig_read_frame);
			temp=img.getGrayChannel();
			this.compareImage(original, temp);
		
			// The first score seeds result while max stays 0 for digit 0. Later scores replace it
			// only when strictly higher, so ties keep the lower digit.
			if(i==0){
				result=this.matchPoint;
			}
			if(result<this.matchPoint){
				result=this.matchPoint;
				max=i;
			}
			
			// Once the best score passes 2000, the remaining digits are skipped and the current
			// best is returned.
			if(result>2000){
				break;
			}
		}			
		return max;
				
	}
	
	public String compareHangul(short[][] original)throws ImageGSException{
		
		String resultHan = null;
		int i=0;
		int max=0;
		int max2=0;
		int result=0;
		short[][] temp=null;
		IMGFileIO img=new IMGFileIO();
		// - 폴더 위치 자동 지정 
		File f=new File("readme.txt");
		String path=f.getAbsolutePath();
		int length=path.length()-10;
		path=path.substring(0,length);
		String imagedata_directory=path+"Han/";
		
		// Vowel stage uses templates Han/1_.jpg to Han/4_.jpg. max ends as the best vowel index
		// from 1 to 4, and ties go to the lower index.
		for(i=1;i<=4;i++){

			//----------------비교할 이미지 불러옴 ------------//
			String orig_frame=i+"_.jpg";
			String absolute_orig_read_frame=imagedata_directory+orig_frame;
			img.readFileName(absolute_orig_read_frame);
			temp=img.getGrayChannel();
			
			this.compareImage(original, temp);
		
			if(i==1){
				result=this.matchPoint;
				max=i;
			}
			if(result<this.matchPoint){
				result=this.matchPoint;
				max=i;
			}
			
			// As with digits, a best score above 2000 ends the search early.
			if(result>2000){
				break;
			}
			

		}
			
		// The consonant stage starts its own best score, as the vowel stage does, so max2 is
		// always between 1 and 14 after this loop.
		for(i=1;i<=14;i++){

			//----------------비교할 이미지 불러옴 ------------//
			String orig_frame=max+"_"+i+".jpg";
			// Consonant templates are named vowel_consonant, for example Han/2_5.jpg when vowel 2
			// was chosen.
			String absolute_orig_read_frame=imagedata_directory+orig_frame;
			img.readFileName(absolute_orig_read_frame);
			temp=img.getGrayChannel();
		
			this.compareImage(original, temp);
			
			if(i==1){
				result=this.matchPoint;
				max2=i;
			}
			if(result<this.matchPoint){
				result=this.matchPoint;
				max2=i;
			}
			
			if(result>2000){
				break;
			}

		}
			// The vowel index selects the group and the consonant index the syllable within it;
			// for example, max 3 and max2 7 return 수. Each inner case returns, so with max2 in
			// 1..14 nothing falls through to the next vowel.
			switch(max){
			case 1://ㅏ
				switch(max2){
				case 1:
					resultHan="가";
					return resultHan;
				case 2:
					resultHan="나";
					return resultHan;
				case 3:
					resultHan="다";
					return resultHan;
				case 4:
					resultHan="라";
					return resultHan;
				case 5:
					resultHan="마";
					return resultHan;
				case 6:
					resultHan="바";
					return resultHan;
				case 7:
					resultHan="사";
					return resultHan;
				case 8:
					resultHan="아";
					return resultHan;
				case 9:
					resultHan="자";
					return resultHan;
				case 10:
					resultHan="차";
					return resultHan;
				case 11:
					resultHan="카";
					return resultHan;
				case 12:
					resultHan="타";
					return resultHan;
				case 13:
					resultHan="파";
					return resultHan;
				case 14:
					resultHan="하";
					return resultHan;
				
				
			}
			case 2://ㅓ
				switch(max2){
				case 1:
					resultHan="거";
					return resultHan;
				case 2:
					resultHan="너";
					return resultHan;
				case 3:
					resultHan="더";
					return resultHan;
				case 4:
					resultHan="러";
					return resultHan;
				case 5:
					resultHan="머";
					return resultHan;
				case 6:
					resultHan="버";
					return resultHan;
				case 7:
					resultHan="서";
					return resultHan;
				case 8:
					resultHan="어";
					return resultHan;
				case 9:
					resultHan="저";
					return resultHan;
				case 10:
					resultHan="처";
					return resultHan;
				case 11:
					resultHan="커";
					return resultHan;
				case 12:
					resultHan="터";
					return resultHan;
				case 13:
					resultHan="퍼";
					return resultHan;
				case 14:
					resultHan="허";
					return resultHan;
				}
			case 3://ㅜ
				switch(max2){
				case 1:
					resultHan="구";
					return resultHan;
				case 2:
					resultHan="누";
					return resultHan;
				case 3:
					resultHan="두";
					return resultHan;
				case 4:
					resultHan="루";
					return resultHan;
				case 5:
					resultHan="무";
					return resultHan;
				case 6:
					resultHan="부";
					return resultHan;
				case 7:
					resultHan="수";
					return resultHan;
				case 8:
					resultHan="우";
					return resultHan;
				case 9:
					resultHan="주";
					return resultHan;
				case 10:
					resultHan="추";
					return resultHan;
				case 11:
					resultHan="쿠";
					return resultHan;
				case 12:
					resultHan="투";
					return resultHan;
				case 13:
					resultHan="푸";
					return resultHan;
				case 14:
					resultHan="후";
					return resultHan;
				}
			case 4://ㅗ
				switch(max2){
				
				case 1:
					resultHan="고";
					return resultHan;
				case 2:
					resultHan="노";
					return resultHan;
				case 3:
					resultHan="도";
					return resultHan;
				case 4:
					resultHan="로";
					return resultHan;
				case 5:
					resultHan="모";
					return resultHan;
				case 6:
					resultHan="보";
					return resultHan;
				case 7:
					resultHan="소";
					return resultHan;
				case 8:
					resultHan="오";
					return resultHan;
				case 9:
					resultHan="조";
					return resultHan;
				case 10:
					resultHan="초";
					return resultHan;
				case 11:
					resultHan="코";
					return resultHan;
				case 12:
					resultHan="토";
					return resultHan;
				case 13:
					resultHan="포";
					return resultHan;
				case 14:
					resultHan="호";
					return resultHan;
					
				
			}
			
		}
		return resultHan;
		
	}	
	
	

}
