package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

/**************************************************************
* :: GetSystemProperties.java::
*
*		
** Description
	Getz string types value out of system properties.
	print() is outputz screen System's information.
**************************************************************/

public final class GetSystemProperties {


	private GetSystemProperties () {
	}                                     

	/**
	* Returns totalMemory, freeMemory, usedMemory information.
	* @return String  totalMemory, freeMemory, usedMemory information.
	*/
	public static String getMemoryStatus () {
		
		StringBuffer sb = new StringBuffer();
		Runtime runtime = Runtime.getRuntime();
	
		long totalMemory = runtime.totalMemory();
		long freeMemory = runtime.freeMemory();
		// Used memory counts only the heap the runtime has already claimed, not the maximum it may
		// grow to.
		long usedMemory = totalMemory - freeMemory;
	
		sb.append( "Total memory : " + totalMemory + " bytes \n" );
		sb.append( "Free memory : " + freeMemory + " bytes \n" );
		sb.append( "Used memory : " + usedMemory + " bytes \n" );
	
		return sb.toString();
	}

	/**
	* Get string types value from the properties's key value.
	* @param key	Used to find a desired properties.
	* @return String  the value of the property, or null if absent.
	*/
	public static String getValue ( String key ) {
		
		Properties prop = System.getProperties();
		
		return prop.getProperty( key );
	}
	
	/**
	* Returns all properties's keys and values, one key=value line each.
	* @return String  the properties that print() lists.
	*/
	public static String getString () {
		
		StringBuffer sb = new StringBuffer();
		Properties prop = System.getProperties();
		Enumeration<?> names = prop.propertyNames();
		
		while ( names.hasMoreElements() ) {
			String key = (String)names.nextElement();
			sb.append( key + "=" + prop.getProperty( key ) + "\n" );
		}
		
		return sb.toString();
	}
	
	/**
	* Output all properties's keys and values.
	*/
	public static void print () 
	{
		System.getProperties().list( System.out );
	}

	/**
	* All properties's keys and values output to file.
	* @param fname		Output file name.
	* @exception	generates a ImageGSException if the file cannot be written.
	*/
	public static void save ( String fname ) throws ImageGSException {
	
		FileOutputStream out = null;
		PrintWriter pw = null;
	
		try //file output
		{
			// Creates or overwrites fname.
			out = new FileOutputStream( fname );
			pw = new PrintWriter( out );
			System.getProperties().list( pw );
			// PrintWriter keeps write errors to itself, so they are asked for before closing.
			if( pw.checkError() )
				throw new IOException( "write error in " + fname );
			pw.close();
			out.close();
		}catch (Exception e) {
			try
			{
				if( pw != null )
				pw.close();
				if(out != null)
				out.close();
			}
			catch (IOException ignored) {
			}
			throw new ImageGSException( "GetSystemProperties.save() "+
			" >>"+e.getMessage() );
		}
	}
}
