/*
 * Reads one image file and computes a mean and a population standard deviation for each of four
 * channels: red, green, blue and gray. The per-channel results are stored as GrayIMGInfo objects,
 * which are then retrieved by index or by name. Every array field shares one index order: 0 red, 1
 * green, 2 blue, 3 gray. StatisticsIMGOP must run before either getter, because the entries of
 * ginfo stay null until it does.
 */
package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.HistogramProc.Histogram;
import com.braridex.imageGS.HistogramProc.HistogramInfo;
import com.braridex.imageGS.IMGFileIO.IMGFileIO;

public class StatisticsIMG {

	/**
	 * Per-channel results, each array of length 4 in the shared channel order; Sum and Variance
	 * are replaced on each run so that totals never carry over.
	 */
	private double Mean[] 			= null;
	private double StandardDev[] 	= null;
	private double Sum[] 			= null;
	private double Variance[]		= null;
	
	private HistogramInfo[] hinfo 	= null;
	private GrayIMGInfo[] ginfo 	= null;
	
	/**
	 * Channel names, upper-case; getIMGInfo matches a caller's name against these after
	 * upper-casing it.
	 */
	private String NameList[]		= null;
	
	/**
	 * One Histogram reused for every channel; only its HistogramInfo is kept, in hinfo.
	 */
	private Histogram hist = null;
	
	public StatisticsIMG(){
		Mean 			= new double[4];
		StandardDev 	= new double[4];
		Sum 			= new double[4];
		Variance		= new double[4];
		
		hinfo 			= new HistogramInfo[4];
		ginfo 			= new GrayIMGInfo[4];
		
		NameList = new String[4];
		
		NameList[0] = "REDCHANNEL";
		NameList[1] = "GREENCHANNEL";
		NameList[2] = "BLUECHANNEL";
		NameList[3] = "GRAYLEVEL";
	}
	
	/**
	 * Defaults to Method 1, which also builds histograms.
	 */
	public void StatisticsIMGOP(String IMGFileName ) throws ImageGSException{
		try{
			StatisticsIMGOP(IMGFileName , 1);
		}
		catch(ImageGSException e){
			throw new ImageGSException(e.getMessage());
		}
	}
	
	/**
	 * Method 0 computes only the statistics, and Method 1 also builds a histogram for each
	 * channel; any other value throws.
	 */
	public void StatisticsIMGOP(String IMGFileName , int Method ) throws ImageGSException{
		short[][] 	RedChannel		= null;
		short[][] 	GreenChannel	= null;
		short[][] 	BlueChannel		= null;
		short[][] 	GrayChannel		= null;
		
		try{
			if( Method >= 0 && Method <= 1 ) {
				int height = 0;
				int width = 0;
				int i = 0;
				int j = 0;
				
				// IMG를 read하여 channel별 값을 획득하기위해 IMGFileIO Class 사용
				IMGFileIO img = new IMGFileIO();
				
				img.readFileName(IMGFileName);
				
				height	= img.getHeight();
				width 	= img.getWidth();
				
				RedChannel 		= img.getRedChannel();
				GreenChannel	= img.getGreenChannel();
				BlueChannel		= img.getBlueChannel();
				GrayChannel		= img.getGrayChannel();
				
				// 이전 실행의 합계가 남지 않도록 매번 0부터 시작
				Sum 		= new double[4];
				Variance	= new double[4];
				
				// 각 채널별 TOTAL SUM 값 계산
				for(i = 0 ; i < height ; i++){
					for(j = 0; j < width; j++){
						Sum[0] += (double)RedChannel[i][j];
						Sum[1] += (double)GreenChannel[i][j];
						Sum[2] += (double)BlueChannel[i][j];
						Sum[3] += (double)GrayChannel[i][j];
					}
				}
				
				// 각 채널별 TOTAL SUM값을 가지고 평균 값 계산
				for(i = 0 ; i < 4 ; i++){
					// The pixel count is height*width; an image with no pixels gives 0.0/0, which
					// is NaN.
					Mean[i] 	= Sum[i]/(height*width);
				}
				
				for(i = 0 ; i < height ; i++){
					for(j = 0; j < width; j++){
						Variance[0] += Math.pow(((double)RedChannel[i][j]-Mean[0]) , 2);
						Variance[1] += Math.pow(((double)GreenChannel[i][j]-Mean[1]) , 2);
						Variance[2] += Math.pow(((double)BlueChannel[i][j]-Mean[2]) , 2);
						Variance[3] += Math.pow(((double)GrayChannel[i][j]-Mean[3]) , 2);
					}
				}
				
				for(i = 0 ; i < 4 ; i++){
					// Divides by the pixel count, not by count minus one, so this is the
					// population deviation: pixels 0 and 2 give mean 1, squared sum 2, 2/2 = 1,
					// deviation 1.
					StandardDev[i] = Math.sqrt(Variance[i] / (height*width));
					
					// With Method 0 no histogram is built, and hinfo[i] is passed on as it stands.
					if( Method == 1 ){
						
						if( i == 0 )	
						{
							hist = new Histogram(RedChannel);
						}
						else if(i == 1)
						{
							hist = new Histogram(GreenChannel);
						}
						else if(i == 2)
						{
							hist = new Histogram(BlueChannel);
						}
						else if(i == 3)
						{
							hist = new Histogram(GrayChannel);	
						}
						hinfo[i] = hist.getHistogramInfo();
					}
					ginfo[i] 	= new GrayIMGInfo(NameList[i] , hinfo[i] , Mean[i] , StandardDev[i] , height , width);
				}
			}
			else
				throw new ImageGSException(getClass().getName()+" >> "+"Missing method");
		}
		catch(ImageGSException e){
			throw new ImageGSException(e.getMessage());
		}
	}
	
	public GrayIMGInfo[] getAllIMGInfo(){
		return ginfo;
	}
	
	public GrayIMGInfo getIMGInfo(String Name) throws ImageGSException{
		int i = 0;
		int index = -1;
		int compare = 0;
		
		String upper_name = null;
		
		// The lookup ignores case, so "red" would not match, but "redchannel" matches REDCHANNEL.
		upper_name = Name.toUpperCase();
		
		for(i = 0 ; i < ginfo.length ; i++){
			compare = upper_name.compareTo(ginfo[i].getName());
			
			if( compare == 0 ) // 문자열 비교
			{
				index = i;
				break;
			}
		}
		// No name matched, so the call throws rather than returning null.
		if( index == -1 )
			throw new ImageGSException(getClass().getName()+" >> "+"Don't equal this argument");
		return ginfo[index];
	}
}
