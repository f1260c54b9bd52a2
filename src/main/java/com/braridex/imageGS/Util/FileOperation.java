package com.braridex.imageGS.Util;

import com.braridex.imageGS.Exception.ImageGSException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**************************************************************
* :: FileOperation.java::
*
*		
** Description
	Copies and moves single files.
**************************************************************/

public final class FileOperation {

	private FileOperation () {
	}

	/**
	* Copies src to dest, replacing dest if it exists.
	* @param src		source file name
	* @param dest		destination file name
	* @exception	generates a ImageGSException if src does not exist or the copy fails.
	*/
	public static void copy ( String src, String dest ) throws ImageGSException {
		File fp = new File ( src );
		// This check only gives a clearer message. A file that vanishes after it still fails, and
		// is reported with the IOException message.
		if ( ! fp.exists() ) {
			throw new ImageGSException ( "FileOperation.copy() >> "+
				                          src+" : "+" This file is not exist!" );
		}
		try {
			// REPLACE_EXISTING means copy always overwrites dest. There is no flag to refuse.
			Files.copy( fp.toPath(), new File( dest ).toPath(), StandardCopyOption.REPLACE_EXISTING );
		} catch ( IOException e ) {
			// Only the message of the IOException is kept, not the exception itself.
			throw new ImageGSException( "FileOperation.copy() >> "+e.getMessage() );
		}
	}

	/**
	* Moves src to dest.
	* @param src		source file name
	* @param dest		destination file name
	* @param overwrite	if false, an existing dest is an error
	* @exception	generates a ImageGSException if src does not exist, dest exists without
	*				overwrite, or the move fails.
	*/
	public static void move ( String src, String dest, boolean overwrite ) throws ImageGSException {
		File fp = new File ( src );
		if ( ! fp.exists() ) {
			throw new ImageGSException ( "FileOperation.move() >> "+
				                          src+" : "+" This file is not exist!" );
		}
		// The move call below always passes REPLACE_EXISTING. This check is the only thing that
		// refuses an existing dest when overwrite is false.
		if ( ! overwrite && new File( dest ).exists() ) {
			throw new ImageGSException ( "FileOperation.move() >> "+
				                          dest+" : "+" This file is already exist!" );
		}
		try {
			Files.move( fp.toPath(), new File( dest ).toPath(), StandardCopyOption.REPLACE_EXISTING );
		} catch ( IOException e ) {
			// Only the message of the IOException is kept, not the exception itself.
			throw new ImageGSException( "FileOperation.move() >> "+e.getMessage() );
		}
	}
}
