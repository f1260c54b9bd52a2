/*
 * Filters directory listings by a plain, case-sensitive suffix match on the file name. A null
 * pattern is rejected when the filter is built.
 */
package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

import java.io.File;
import java.io.FilenameFilter;

/**************************************************************
* :: ExtFileFilter.java::
*
*		
** Description
	The filter class for searching a file that extension is desired
**************************************************************/

public class ExtFileFilter implements FilenameFilter
{
	private String _pattern = null;

    public ExtFileFilter ( String format )  throws ImageGSException {
		if( format == null ) {
			throw new ImageGSException(this.getClass().getName()+
			                           " >> "+
			                           "The user's value is null");
		}
		_pattern = format;
	}
	
	public boolean accept(File dir,String name)
	{
		// No dot is added, so pattern "gif" accepts both "a.gif" and "agif".
		return(name.endsWith(_pattern));
	}
	
	
	
}
