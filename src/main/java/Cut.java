/**
 * Crops the border and binarises grey images.
 */
public class Cut {
	
	//테두리 잘라냄
	public int width=0;
	public int height=0; 
	public int pixelNum;//한변에 화소가 몇개인지 
	/**
	 * Removes x rows from the top and bottom and y columns from each side. For example, 100x300
	 * with x=20 and y=60 gives 60x180. Afterwards width and height hold the input size, not the
	 * output size.
	 */
	public short[][] cutImage(short[][] trimedImage,int x,int y){

		int i=0;
		int j=0;
		
		i=trimedImage.length-(2*x);
		j=trimedImage[0].length-(2*y);
		short[][] temp=new short[i][j];
		
		height=trimedImage.length;
		width=trimedImage[0].length;
		//이미지 세로 길이만큼 
		i=0;
		j=0;
		for(i=x;i<height-x;i++){
			//이미지 가로 길이만큼 
			for(j=y;j<width-y;j++){
				temp[i-x][j-y]=trimedImage[i][j];
			}
		}
		
	
		return temp;
		
	}
	//읽어온 화소 흑백 ,기준 값 기준으로 크면 흰색, 아니면 검색으로 
	public short[][] greater(short[][] tempImage,int standard){
		int i=0;
		int j=0;
		// This is the same array, so the input is overwritten in place and the same array is
		// returned.
		short[][] temp=tempImage;
		
		//이미지 세로 길이만큼 
		for(i=0;i<tempImage.length;i++){
			//이미지 가로 길이만큼 
			for(j=0;j<tempImage[0].length;j++){
				
				// Pixels below standard become 0, which is black. All others, including those
				// equal to standard, become 255.
				if(tempImage[i][j]<standard){
					temp[i][j]=0;

				}else{
					temp[i][j]=255;
				}					
			}
		}
		

	return temp;
	
	}

}
