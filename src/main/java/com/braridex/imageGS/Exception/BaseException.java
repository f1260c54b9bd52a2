/*
 * Checked exception that keeps an optional wrapped cause in a public field. When the cause is set,
 * both printStackTrace overloads print this exception's message, then a "Root cause" banner and
 * the cause's trace.
 */
package com.braridex.imageGS.Exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class BaseException extends Exception {
  public Exception originalException;

  public BaseException() {
	this.originalException = null;  
  }

  public BaseException(String msg) {
    super(msg);
	this.originalException = null;
  }

  public BaseException(String msg, Exception origException) {
    super(msg);
	this.originalException = origException;
  }
 
  public void printStackTrace (PrintStream s) {
    if (originalException == null) {
      super.printStackTrace(s);
	}else {
      s.println(this);
      s.println("\nRoot cause : \n");
      originalException.printStackTrace(s);
    }
  }

  public void printStackTrace (PrintWriter s) {
    if (originalException == null) {
      super.printStackTrace(s);
    }else {
      s.println(this);
      s.println("\nRoot cause : \n");
      originalException.printStackTrace(s);
	}
  }

  /**
   * Sends output to System.err through the PrintStream overload, so the root cause is printed here
   * too.
   */
  public void printStackTrace() {
    this.printStackTrace(System.err);
  }

}
