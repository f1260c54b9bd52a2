/*
 * Prints debug messages to standard output, optionally prefixed with a timestamp from SystemDate
 * and a class name. An on/off switch gates all printing; it is a static field, so enabling or
 * disabling it through any instance affects every instance, and it starts on.
 */
package com.braridex.imageGS.Util;

import java.io.PrintStream;

public class Debug {

	private static boolean debug_flag = true;
	private String ClassName = null;
	private boolean dateDisplay = true;

	
	public Debug() {}
	
	public Debug(boolean dateDisplay) {
		this.dateDisplay = dateDisplay;
	}
	
	public Debug(String ClassName) {
		this.ClassName = ClassName;
	}
	
	public Debug(Object obj) {
		// A null obj throws NullPointerException from getClass.
		ClassName = obj.getClass().getName();
	}
	
	public Debug(boolean dateDisplay, String ClassName) {
		this.dateDisplay = dateDisplay;
		this.ClassName = ClassName;
	}

	public Debug(boolean dateDisplay, Object obj) {
		this.dateDisplay = dateDisplay;
		this.ClassName = obj.getClass().getName();
	}

	public void setEnabled() {
		debug_flag = true;
	}
	
	public boolean isEnabled() {
		return debug_flag;
	}
	
	public void setDisabled() {
		debug_flag = false;
	}
	
	public void println(String msg) {
		// Nothing prints while the shared switch is off; otherwise a null ClassName selects the
		// form without a class prefix.
		if(debug_flag == true && ClassName == null) {
			println(System.out,msg);
		}else if(debug_flag == true && ClassName != null) {
			println(System.out,ClassName,msg);
		}
	}
	
	private void println(PrintStream pstream, String ClassName, String msg) {
		if(dateDisplay) {
			pstream.println("[" + SystemDate.getDateString("yyyy-MM-dd HH:mm:ss:SSS") + "] " + "[" + ClassName + "] " + msg);
		}else {
			pstream.println("[" + ClassName + "] " + msg);
		}
	}
	
	private void println(PrintStream pstream, String msg) {
		if(dateDisplay) {
			pstream.println("[" + SystemDate.getDateString("yyyy-MM-dd HH:mm:ss:SSS") + "] " + msg);
		}else {
			pstream.println(msg);
		}
	}
	
}
