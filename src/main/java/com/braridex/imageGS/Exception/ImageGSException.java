/*
 * Project exception type whose constructors mirror the base class; a given cause prints under the
 * base class's root-cause banner.
 */
package com.braridex.imageGS.Exception;

public class ImageGSException extends BaseException {

  public ImageGSException() {
	  this.originalException = null;
  }

  public ImageGSException(String msg) {
    super(msg);
	  this.originalException = null;
  }

  public ImageGSException(String msg, Exception origException) {
    super(msg);
	this.originalException = origException;
  }

}
