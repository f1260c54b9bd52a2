package com.braridex.imageGS.Util;

import java.util.Properties;

/**************************************************************
* ::GetJavaVersion.java::
*
*		
** Description
	Getz string types value out of java version.
	That class support to format the throw Properties object
	to string type.
**************************************************************/

public final class GetJavaVersion {


	private GetJavaVersion () {
	} 
	
	
	public static String getString () {
		
		Properties prop = System.getProperties();
		
		// The Java version, e.g. "1.4.2" or "17.0.15", which JDK14 compares.
		String version = prop.getProperty( "java.version" );
		
		return version;
	}
	
	public static boolean JDK14 () {
			
		boolean flag = false;
		String version = GetJavaVersion.getString();
		
		// Compares the first three characters only; a null version or one shorter than three
		// characters throws.
		flag = version.substring( 0 , 3 ).equals( "1.4" );
		
		return flag;
	}

}
