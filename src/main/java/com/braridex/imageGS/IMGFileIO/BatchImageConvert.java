/*
 * Copies, moves or converts the entries of a source directory into a destination directory one at
 * a time, joining each listed name to both directories with File.separator. The converting
 * overloads keep each name up to its last dot, append dest_format, and pass the pair to
 * ImageConvert.run, which picks a converter from the two extensions. The move overloads skip
 * subdirectories, and the converting moves delete each source once its conversion returns. The
 * first exception stops the batch, so later entries are not processed.
 */
package com.braridex.imageGS.IMGFileIO;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.Util.ExtFileFilter;
import com.braridex.imageGS.Util.FileOperation;

import java.io.File;

/**
 * 利用BatchImageConvert 進行批次檔案轉換的操作，可以使用開放外界使用
 */
public class BatchImageConvert{
	
	/**
	    *  fixed source file name and fixed dest file name
	    */ 
    public static void copy(String src_directory, 
	                            String dest_directory)
	                    throws ImageGSException 
	{
        // File.list returns null when src_directory does not name a readable directory, so the
        // length check below then throws NullPointerException, not ImageGSException.
        String []src_FileList = null;
        File dir=new File(src_directory);
	    src_FileList = dir.list();
	    // There is no directory check here, so subdirectory entries go to FileOperation.copy along
	    // with plain files.
	    for (int i = 0 ; i<src_FileList.length ; ++i)
	    {
	     	String src_fname = src_directory + File.separator + src_FileList[i];
	     	String dest_fname = dest_directory + File.separator + src_FileList[i];  
	        FileOperation.copy(src_fname, dest_fname); 	     	
	    }
    }
    
    /**
     *  extName is `.png', `.jpg' and `.bmp'
     */
    public static void copy(String src_directory, 
                            String src_format, 
                            String dest_directory, 
                            String dest_format)
                    throws ImageGSException 
    {
       	String []src_FileList = null;
        ExtFileFilter nf = new ExtFileFilter(src_format);
        File dir=new File(src_directory);
	    // Only names accepted by the ExtFileFilter built from src_format are listed, and other
	    // entries are left alone.
	    src_FileList = dir.list(nf);
	    for (int i = 0 ; i<src_FileList.length ; ++i)
	    {
	     	String src_fname = src_directory + File.separator + src_FileList[i];
	     	// dest_format is appended right after the kept dot, so photo.bmp with dest_format jpg
	     	// becomes dest_directory/photo.jpg, and a name with no dot keeps nothing, so readme
	     	// becomes just jpg.
	     	String dest_fname = dest_directory + File.separator + getFilename(src_FileList[i]) + dest_format;  
	     	ImageConvert.run(src_fname, dest_fname);
	    }  
    }
    
    /**
     *  extName is `.png', `.jpg' and `.bmp'
     */ 
    public static void copy(String src_directory, 
                            String dest_directory, 
                            String dest_format)
                    throws ImageGSException 
    {
           String []src_FileList = null;
        File dir=new File(src_directory);
	    // The listing is unfiltered, so any entry whose extension pair ImageConvert.run has no
	    // branch for makes it throw and ends the loop.
	    src_FileList = dir.list();
	    for (int i = 0 ; i<src_FileList.length ; ++i)
	    {
	     	String src_fname = src_directory + File.separator + src_FileList[i];
	     	String dest_fname = dest_directory + File.separator + getFilename(src_FileList[i]) + dest_format;  
	     	ImageConvert.run(src_fname, dest_fname);
	    }  
    }
     
    /**
     *  fixed source file name and fixed dest file name
     */ 
    public static void move(String src_directory, 
	                        String dest_directory,
	                        boolean overwrite)
                throws ImageGSException 
    {
        String []src_FileList = null;
        File tmp = null;
        File dir=new File(src_directory);
	    src_FileList = dir.list();
	    for (int i = 0 ; i<src_FileList.length ; ++i)
	    {
	     	String src_fname = src_directory + File.separator + src_FileList[i];
	     	tmp = new File(src_fname);
	     	if(!tmp.isDirectory())
	     	{
	             String dest_fname = dest_directory + File.separator + src_FileList[i];  
	             FileOperation.move(src_fname, dest_fname, overwrite);    		
	     	}
	    }  	
    }
    
    /**
     *  extName is `.png', `.jpg' and `.bmp'
     */ 
    public static void move(String src_directory, 
                            String src_format, 
                            String dest_directory, 
                            String dest_format)
                    throws ImageGSException 
    {
        String []src_FileList = null;
        File tmp = null;
        ExtFileFilter nf = new ExtFileFilter(src_format);
        File dir=new File(src_directory);
	    src_FileList = dir.list(nf);
	    for (int i = 0 ; i<src_FileList.length ; ++i)
	    {
	     	String src_fname = src_directory + File.separator + src_FileList[i];
	     	tmp = new File(src_fname);
	     	if(!tmp.isDirectory())
	     	{
	     		  String dest_fname = dest_directory + File.separator + getFilename(src_FileList[i]) + dest_format;  
	              ImageConvert.run(src_fname, dest_fname); 
	              // This is reached only when ImageConvert.run returns normally, so a failed
	              // conversion leaves its source in place; the boolean from delete is ignored.
	              tmp.delete();		
	     	}
	    }  
    }
    
    /**
     *  extName is `.png', `.jpg' and `.bmp'
     */ 
    public static void move(String src_directory,  
                            String dest_directory, 
                            String dest_format)
                    throws ImageGSException 
    {
            String []src_FileList = null;
            File tmp = null;
            File dir=new File(src_directory);
	        src_FileList = dir.list();
	        for (int i = 0 ; i<src_FileList.length ; ++i)
	        {
	     	   String src_fname = src_directory + File.separator + src_FileList[i];
	     	   tmp = new File(src_fname);
	     	   // The flow matches the filtered move above, but every non-directory entry is
	     	   // converted, so one unsupported extension pair aborts the batch.
	     	   if(!tmp.isDirectory())
	     	   {
	     		  String dest_fname = dest_directory + File.separator + getFilename(src_FileList[i]) + dest_format;  
	              ImageConvert.run(src_fname, dest_fname); 
	              tmp.delete();
	     	   }
	        }  
    }
    
    /**
	 * Return filename up to and including the last dot,
	 * i.e. BufferImage.java returns "BufferImage." and
	 * BufferImage.0.java returns "BufferImage.0."
	 */
	private static String getFilename(String filename) {
		// With no dot, lastIndexOf gives -1 and substring(0, 0) returns an empty string.
		int extName_end = filename.lastIndexOf(".");
		return filename.substring(0,extName_end + 1);
	}
}
