import com.braridex.imageGS.Exception.ImageGSException;

/**
 * Cuts characters out of a binary image where 0 is ink. trimedWidth and backTrimedWidth carry the
 * scan positions between calls.
 */
public class Trime {
	
	public String imagedata_directory=null;
	
	public int height=0;		//y축 
	public int width=0;		//x축 
	public int trimedWidth=0;
	public int backTrimedWidth=0;
	
	public short[][] trimeFowardImage(short[][] tempImage) throws ImageGSException{
		

		int i=0;
		int j=0;
		int k=0;
		int flag=0;//검색인지 흰색인지 
		int flag2=0;
		int newWidth=0; //새로 만들 이미지에 배열 width값 , 
		int tempWidth=trimedWidth;
		
		//순방향 , 전에 트리밍된 가로 길이 는 또 트리밍되지 않도록, 약간겹처있디. 때문에 아래와 같이 for문 제작
		for(j=tempWidth;j<width;j++){
			//이미지 세로 길이만큼 
			for(i=0;i<height;i++){
				//한줄에 화소중에 한개라도 검은색이면 글씨
				if(tempImage[i][j]==0){
					flag=1;
					flag2=1;	
					break;
				}
				else{
					flag=0;
				}
			}
			
			//한줄 끝까지 돌았으면 newWidth에 ++ 해줌 => 새로 만들배열에 가로길이 
			if(flag==1){
				newWidth++;
			}	
			
			//두줄 이상은 건너 뜀 
			else if(flag==0&&flag2==1){
				break;
			}
			// Every scanned column advances the shared position, including skipped leading blank
			// columns.
			trimedWidth++;
		}
		//새로운 이미지 
		short[][] trimedImage=new short[height][newWidth];
		
		newWidth=0;
		flag=0;
		flag2=0;
		//이미지 가로 길이만큼 
		for(j=tempWidth;j<width;j++){
			//이미지 세로 길이만큼 
			for(i=0;i<height;i++){
				if(tempImage[i][j]==0){//검은색 
					flag=1; 
					flag2=1;//검은색 줄에 들어온 경우 flag2 =1;
					break;
				}else{
					flag=0;//검은색 아니면 0;
				}
			}
			
		
			if(flag==1){
				//검색줄이면 대입힘 
				for(k=0;k<height;k++){
					trimedImage[k][newWidth]=tempImage[k][j];
				}
				newWidth++;
			}
			//두줄 이상은 건너 뜀 
			else if(flag2==1&&flag==0){
				break;
			}
		}
		
		// Steps past the blank column that ended the character, so the next call starts after it.
		trimedWidth++;
		return trimedImage;
	}

	public short[][] trimeBackImage(short[][] tempImage) throws ImageGSException{
		

		int i=0;
		int j=0;
		int k=0;
		int flag=0;//검색인지 흰색인지 
		int flag2=0;
		int newWidth=0; //새로 만들 이미지에 배열 width값 , 
		int tempWidth=backTrimedWidth;
		
		//역방향 , 맨 끝 가로 길이 + 1은 backTrimedWidth가 트리밍될때 넘어오기 때문에 문제 없음 ,1씩 빼줌
		for(j=tempWidth;j>0;j--){
			//이미지 세로 길이만큼 
			for(i=0;i<height;i++){
				//한줄에 화소중에 한개라도 검은색이면 글씨
				if(tempImage[i][j]==0){
					flag=1;
					flag2=1;	
					break;
				}
				else{
					flag=0;
				}
			}
			
			//한줄 끝까지 돌았으면 newWidth에 ++ 해줌
			if(flag==1){
				newWidth++;
			}	
			
			//두줄 이상은 건너 뜀 
			else if(flag==0&&flag2==1){
				break;
			}
			backTrimedWidth--;
		}
		//새로운 이미지 
		short[][] trimedImage=new short[height][newWidth];
		
		newWidth=0;
	
		flag=0;
		flag2=0;
		//이미지 가로 길이만큼 
		for(j=tempWidth;j>0;j--){
			//이미지 세로 길이만큼 
			for(i=0;i<height;i++){
				if(tempImage[i][j]==0){//검은색 
					flag=1; 
					flag2=1;//검은색 줄에 들어온 경우 flag2 =1;
					break;
				}else{
					flag=0;//검은색 아니면 0;
				}
			}
			
		
			if(flag==1){
				//검색줄이면 대입힘 
				for(k=0;k<height;k++){
					// Columns are stored from right to left, so the result is mirrored.
					trimedImage[k][newWidth]=tempImage[k][j];
				}
				newWidth++;
			}
			//두줄 이상은 건너 뜀 
			else if(flag2==1&&flag==0){
				break;
			}
		}
		
		// Steps past the blank column that ended the character, so the next call starts before it.
		backTrimedWidth--;
		return trimedImage;
	}

	//번호판 한글 이미지 넘김 
	public short[][] trimeHangule(short[][] tempImage)throws ImageGSException{
		int i=0;
		int j=0;
		int flag=0;
		int newHeight=0;
		int newWidth=0;
		int countX=0;//앞에서부터 카운트해서 x 길이 지정 
		int countY=0;
		
		int tempWidth=trimedWidth;
		int tempWidth2=backTrimedWidth;

		int temp_=0;
		
		
		//세로길이 알아냄, 뒤에서부터 이미 트리밍된 뒷부분(숫자)들 넘김
		for(i=0;i<height;i++){
			//이미지 가로 길이만큼 
			for(j=tempWidth;j<tempWidth2;j++){
				//한줄에 화소중에 한개라도 검은색이면 글씨
				if(tempImage[i][j]==0){
					flag=1;	
					break;
				}
				flag=0;
			}
			
			//검은색 줄을 만나면 newHeight에 ++ 해줌
			if(flag==1){
				newHeight++;
				break;
			}
			countY++;
		}
		
		//가로길이 알아냄
		//이미지 가로 길이만큼 
		for(j=tempWidth;j<tempWidth2;j++){
			//이미지 세로 길이만큼 
			for(i=0;i<height;i++){
				//한줄에 화소중에 한개라도 검은색이면 글씨
				if(tempImage[i][j]==0){
					flag=1;	
					break;
				}
				flag=0;
			}
			
			//검은색 줄을 만나면 newWidth에 ++ 해줌
			if(flag==1){
				newWidth++;
				break;
			}
			countX++;
		}
		temp_=height-countY;
		// The width ends at tempWidth2, the last column copied below.
		short[][] trimedImage=new short[temp_][tempWidth2-tempWidth-countX];
		short[][] tempImage2=new short[temp_][width];
		newWidth=0;
		newHeight=0;

		//이미지 세로 길이만큼 
		for(i=countY;i<height;i++){
			//이미지 가로 길이만큼 
			for(j=tempWidth;j<tempWidth2;j++){
				tempImage2[i-countY][j]=tempImage[i][j];
				
			}
		}
		for(j=(tempWidth+countX);j<tempWidth2;j++){
			//이미지 세로 길이만큼 
			for(i=0;i<height-countY;i++){
				trimedImage[i][j-(countX+tempWidth)]=tempImage2[i][j];
			}
		}
		return trimedImage;
	}

	/**
	 * Keeps only rows that contain ink, wherever they are. The row count comes from the height
	 * field, so the input needs at least that many rows.
	 */
	public short[][] trimeNumber(short[][] tempImage) throws  ImageGSException{
		//잘린 글씨 이미 사각형 화 되있다는 점을 차용 ,한글 처리시	
		int i=0;
		int j=0;
		int k=0;
		int flag=0;
		int newHeight=0;
		
		//세로 길이 구하기 
		//이미지 세로 길이만큼 
		for(i=0;i<height;i++){
			//이미지 가로 길이만큼 
			for(j=0;j<tempImage[0].length;j++){
				//한줄에 화소중에 한개라도 검은색이면 
				if(tempImage[i][j]==0){
					flag=1;
					break;
				}
				else{
					flag=0;
				}
			}
			//한줄 끝까지 돌았으면 newHeight++
			if(flag==1){
				newHeight++;
			}
			
		}
		short[][] tempImage2=new short[newHeight][tempImage[0].length];
		newHeight=0;

		//이미지 세로 길이만큼 
		for(i=0;i<height;i++){
			//이미지 가로 길이만큼 
			for(j=0;j<tempImage[0].length;j++){
				//한줄에 화소중에 한개라도 검은색이면 
				if(tempImage[i][j]==0){
					flag=1;
					break;
				}
				else{
					flag=0;
				}
			}
			//한줄 끝까지 돌았으면 newHeight++
			if(flag==1){
				//검색줄이면 대입힘 
				for(k=0;k<tempImage[0].length;k++){
					tempImage2[newHeight][k]=tempImage[i][k];
				}
				newHeight++;
			}
		}
		
		return tempImage2;
	}
	
	/**
	 * Mirrors the image horizontally. The rows visited are limited by the height field.
	 */
	public short[][] reflect(short[][] tempImage) throws ImageGSException{
		int i=0;
		int j=0;
		short[][] temp=new short[tempImage.length][tempImage[0].length];
		int myWidth=tempImage[0].length;
		
		for(i=0;i<height;i++){
			//이미지 가로 길이만큼 
			for(j=0;j<myWidth;j++){
				temp[i][j]=tempImage[i][myWidth-j-1];
				
			}
	
		}
		return temp;
		
	}
	
	
}
