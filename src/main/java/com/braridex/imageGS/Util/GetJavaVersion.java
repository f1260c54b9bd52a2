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
		
		// Reads the VM version property, which may be null or shaped differently from the Java
		// version.
		String version = prop.getProperty( "java.vm.version" );
		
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
