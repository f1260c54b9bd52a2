/*
 * Formats the current time, or a given Date, with SimpleDateFormat in one fixed time zone, so the
 * output does not depend on the JVM's default zone. The no-argument helpers pass preset patterns
 * to getDateString(String).
 */
package com.braridex.imageGS.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SystemDate {

	/**
	 * A fixed offset nine hours ahead of GMT, with no daylight-saving shifts.
	 */
	private static String timeZone = "GMT+09:00";
	
	private SystemDate(){
	}
	
	public static String getDateString(String format){
		SimpleDateFormat simpleFormat	= null;
		TimeZone tz						= null;
		Calendar cal					= null;
		String retValue					= null;
		
		simpleFormat	= new SimpleDateFormat(format);
		tz				= TimeZone.getTimeZone(timeZone);
		// The calendar supplies the current instant; the zone is also set on the formatter, so
		// that the fields are printed at that offset.
		cal				= Calendar.getInstance(tz, Locale.KOREAN);
		simpleFormat.setTimeZone(tz);
		retValue		= simpleFormat.format(cal.getTime());
		
		return retValue;
	}
	
	public static String getDateString(){
		// Uses colons between the time fields, including before the milliseconds.
		String format = "yyyy-MM-dd HH:mm:ss:SSS";
		
		return getDateString(format);
	}
	
	public static String getLongDateString(){
		// A compact form with no separators, always 17 digits long.
		String format = "yyyyMMddHHmmssSSS";
		
		return getDateString(format);
	}
	
	/**
	 * The given Date is an instant; only the printed fields depend on the fixed zone.
	 */
	public static String dateToString(Date date , String format){
		SimpleDateFormat simpleFormat	= null;
		TimeZone tz						= null;
		String retValue					= null;
		
		simpleFormat = new SimpleDateFormat(format);
		tz		= TimeZone.getTimeZone(timeZone);
		simpleFormat.setTimeZone(tz);
		retValue	=simpleFormat.format(date);
		
		return retValue;
	}
	
	public static Date getDate(){
		TimeZone tz			= null;
		Calendar cal		= null;
		
		tz	 	= TimeZone.getTimeZone(timeZone);
		cal	 	= Calendar.getInstance(tz, Locale.KOREAN);
		return cal.getTime();
	}
}
