/*
 * Formats the current time and computes the gap between two date strings, either as whole units
 * (days, hours, seconds) or split into day, hour, minute and second parts. Each method builds its
 * own SimpleDateFormat from one of the pattern constants, parses with it and works on millisecond
 * values from Date.getTime(). The only shared state is the three pattern fields, and no method
 * keeps a parsed value between calls. Most methods catch parse failures and return 0, "0", an
 * empty string or null instead.
 */
package com.quanolin.zuozuojie.util;

import android.util.Log;

import java.sql.Timestamp;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 对时间处理工具类
 * 
 * @功能 1.获得当前时间 now(),2.格式化时间
 *      3.格式化时间格式yyyy/MM/dd hh:mm:ss,yyyy-MM-dd HH:mm:ss,4.根据时间间隔计算天数，小时和分钟数
 *      5.根据时间间隔返回00时00分00秒
 */
public class DateUtil {
	private static final String formatter = "yyyy/MM/dd HH:mm:ss";
	private static final String formatterS = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Same pattern as formatterS, but not final: getCurrentDateTime() and getHours both read it,
	 * so reassigning it changes what they produce and accept.
	 */
	private static String dateTimeFormatter = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 返回当前时间,并按照传入的格式返回
	 */
	public static String getCurrentDateTime(String format) {
		// A new SimpleDateFormat is made on every call because instances are not safe to share
		// across threads. An invalid pattern makes the constructor throw IllegalArgumentException.
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		String dateTime = formatter.format(currentTime);
		return dateTime;
	}

	/**
	 * 返回当前时间,并按照以下格式yyyy-MM-dd HH:mm:ss 返回
	 */
	public static String getCurrentDateTime() {
		SimpleDateFormat formatter = new SimpleDateFormat(dateTimeFormatter);
		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		String dateTime = formatter.format(currentTime);
		return dateTime;
	}

	/**
	 * 返回当前时间递增days天数时的时间
	 */
	public static String getNextDay(String startTime, String days) {
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Timestamp tt = new Timestamp(System.currentTimeMillis());
			// Adds days to the current clock time in whole seconds, then converts back to
			// milliseconds. Only yyyy-MM-dd is formatted, so the time of day is dropped. A
			// non-numeric days value makes parseInt throw, and the method then returns "".
			long time = (tt.getTime() / 1000
					+ Integer.parseInt(days) * 24 * 60 * 60) * 1000;
			tt.setTime(time);
			return df.format(tt);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 计算两时间间隔的天数
	 */
	public static long getDays(String strA, String strB) {
		if (strA == null || strA.equals("") || strB == null || strB.equals("")) {
			return 0;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date dateA = null;
		Date dateB = null;
		try {
			dateA = df.parse(strA);
			dateB = df.parse(strB);
		} catch (Exception e) {
			return 0;
		}
		// DateFormat.parse reads from the start of the text, so any time part after yyyy-MM-dd is
		// ignored. The sign follows strA minus strB and division truncates toward zero: if strA is
		// one day before strB, the result is -1.
		long rtnVal = (dateA.getTime() - dateB.getTime()) / 1000 / 60 / 60 / 24;
		return rtnVal;
	}

	/**
	 * 计算两时间间隔的小时数
	 */
	public static long getHours(String strA, String strB) {
		if (strA == null || strA.equals("") || strB == null || strB.equals("")) {
			return 0;
		}
		SimpleDateFormat df = new SimpleDateFormat(dateTimeFormatter);
		Date dateA = null;
		Date dateB = null;
		try {
			dateA = df.parse(strA);
			dateB = df.parse(strB);
		} catch (Exception e) {
			return 0;
		}
		// Truncates toward zero, so a 90-minute gap gives 1, and it is negative when strA is
		// earlier than strB.
		return (dateA.getTime() - dateB.getTime()) / 1000 / 60 / 60;
	}

	/**
	 * 计算两时间间隔的秒数，时间格式yyyy/MM/dd HH:mm:ss
	 */
	public static long getSeconds(String strA, String strB) {
		if (strA == null || strA.equals("") || strB == null || strB.equals("")) {
			return 0;
		}

		// Expects slash-separated input; getSeconds1 is the dash-separated version.
		SimpleDateFormat df = new SimpleDateFormat(formatter);
		Date dateA = null;
		Date dateB = null;
		try {
			dateA = df.parse(strA);
			dateB = df.parse(strB);
			Log.v("date1!!!!!!", strA);
			Log.v("date2!!!!!!", strB);
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("date", e.toString());
		}
		// Gives whole seconds of strA minus strB and drops the millisecond remainder.
		return (dateA.getTime() - dateB.getTime()) / 1000;
	}

	/**
	 * 计算两时间间隔的秒数，时间格式yyyy-MM-dd HH:mm:ss
	 */
	public static long getSeconds1(String strA, String strB) {
		if (strA == null || strA.equals("") || strB == null || strB.equals("")) {
			return 0;
		}

		SimpleDateFormat df = new SimpleDateFormat(formatterS);
		Date dateA = null;
		Date dateB = null;
		try {
			dateA = df.parse(strA);
			dateB = df.parse(strB);

		} catch (Exception e) {
			e.printStackTrace();
			Log.v("date", e.toString());
			// Unlike getSeconds, input that does not match the dash pattern stops here and returns
			// 0.
			return 0;
		}
		return (dateA.getTime() - dateB.getTime()) / 1000;
	}

	public static long formatDuring(long mss) {
		// Keeps only the seconds within the current minute: 125000 ms leaves 5000 after the
		// modulo, which gives 5.
		long seconds = (mss % (1000 * 60)) / 1000;
		return seconds;
	}

	public static String getTime(String strA, String strB, int days,
			long seconds) {
		if (strA != null && !strA.equals("") && strB != null && !strB.equals("")) {
			SimpleDateFormat df = new SimpleDateFormat(formatterS);
			Date dateA = null;
			Date dateB = null;
			try {
				dateA = df.parse(strA);
				dateB = df.parse(strB);
			} catch (Exception e) {
				return "" + 0;
			}
			// The remaining time in ms is the gap strA minus strB, plus days and minus seconds.
			// The long cast stops days*86400000 from overflowing int. Example: a one-hour gap with
			// days=1 and seconds=30 gives 89970000 ms.
			long rtnVal = dateA.getTime() - dateB.getTime() + (long) days * 24
					* 60 * 60 * 1000 - seconds * 1000;
			// A negative remainder shows as "0". Exactly zero still goes on to the full breakdown.
			if (rtnVal < 0) {
				return "" + 0;
			}
			// Takes off whole days, then hours, minutes and seconds, subtracting each part before
			// the next division. For example, 89970000 ms becomes 1天0小时59分30秒. Anything under a
			// second is dropped.
			long day = rtnVal / (86400 * 1000);
			rtnVal = rtnVal - day
					* (1000 * 60 * 60 * 24);
			long hour = rtnVal / (1000 * 60 * 60);
			rtnVal = rtnVal - hour
					* (1000 * 60 * 60);
			long min = rtnVal / (1000 * 60);
			rtnVal = rtnVal - min * (1000 * 60);
			long s = rtnVal / 1000;
			return day + "天" + hour + "小时" + min + "分" + s + "秒" ;
		} else {
			return "" + 0;
		}
	}
	
	public static String getTimeSS(String strA, String strB, int days,
			long seconds) {
		if (strA != null && !strA.equals("") && strB != null && !strB.equals("")) {
			SimpleDateFormat df = new SimpleDateFormat(formatterS);
			Date dateA = null;
			Date dateB = null;
			try {
				dateA = df.parse(strA);
				dateB = df.parse(strB);
			} catch (Exception e) {
				return "" + 0;
			}
			long rtnVal = dateA.getTime() - dateB.getTime() + (long) days * 24
					* 60 * 60 * 1000 - seconds * 1000;
			if (rtnVal < 0) {
				return "" + 0;
			}
			String  str ="";
			long day = rtnVal / (86400 * 1000);
			rtnVal = rtnVal - day
					* (1000 * 60 * 60 * 24);
			long hour = rtnVal / (1000 * 60 * 60);
			rtnVal = rtnVal - hour
					* (1000 * 60 * 60);
			long min = rtnVal / (1000 * 60);
			rtnVal = rtnVal - min * (1000 * 60);
			long s = rtnVal / 1000;
			Log.i("days", day+"");
			Log.i("hours", hour+"");
			Log.i("minutes", min+"");
			// Starts from the largest nonzero unit, so 59 min 30 s gives "59分30秒". If every part
			// is zero, as with a remainder under one second, no branch runs and the result is "",
			// not "0".
			if (day>0) {
				str = day + "天" + hour + "小时" + min + "分" + s + "秒"; 
			}else if (hour>0) {
				str = hour + "小时" + min + "分" + s + "秒";
			}else if (min>0) {
				str = min + "分" + s + "秒";
			}else if (s>0) {
				str = s + "秒";
			}
			return str;
		} else {
			return "" + 0;
		}
	}
	
	public static String getTimes(String strA, String strB,int days, long seconds) {
		if (strA != null && !strA.equals("") && strB != null
				&& !strB.equals("")) {
			SimpleDateFormat df = new SimpleDateFormat(formatterS);
			Date dateA = null;
			Date dateB = null;
			try {
				dateA = df.parse(strA);
				dateB = df.parse(strB);
			} catch (Exception e) {
				return "" + 0;
			}

			long rtnVal = dateA.getTime() - dateB.getTime() + (long) days * 24 * 60 * 60 * 1000 - seconds * 1000;

			if (rtnVal < 0)
				return "" + 0;
			long day = rtnVal / (86400 * 1000);
			rtnVal = rtnVal - day * (1000 * 60 * 60 * 24);
			long hour = rtnVal / (1000 * 60 * 60);
			rtnVal = rtnVal - hour * (1000 * 60 * 60);
			long min = rtnVal / (1000 * 60);
			rtnVal = rtnVal - min * (1000 * 60);
			long s = rtnVal / 1000;

			// Shows only minutes and seconds, because days and hours are discarded. Minutes
			// therefore stay between 0 and 59, and a remainder of 1 h 2 min 5 s prints "2:5秒" with
			// no zero padding.
			String str = min + ":" + s + "秒";
			Log.v("str", str + "----");
			return str;
		} else {
			return "" + 0;
		}
	}

	public static String[] getTimeS(String strA, String strB, int days,long seconds) {
		if (strA != null && !strA.equals("") && strB != null
				&& !strB.equals("")) {
			SimpleDateFormat df = new SimpleDateFormat(formatterS);
			Date dateA = null;
			Date dateB = null;
			try {
				dateA = df.parse(strA);
				dateB = df.parse(strB);
			} catch (Exception e) {
				// This variant and getTime2 return null instead of "0" for bad input or a negative
				// remainder.
				return null;
			}

			long rtnVal = dateA.getTime() - dateB.getTime() + (long) days
					* 24 * 60 * 60 * 1000 - seconds * 1000;

			if (rtnVal < 0)
				return null;
			long day = rtnVal / (86400 * 1000);
			rtnVal = rtnVal - day * (1000 * 60 * 60 * 24);
			long hour = rtnVal / (1000 * 60 * 60);
			rtnVal = rtnVal - hour * (1000 * 60 * 60);
			long min = rtnVal / (1000 * 60);
			rtnVal = rtnVal - min * (1000 * 60);
			long s = rtnVal / 1000;
			// Returns minutes then seconds and, like getTimes, drops days and hours.
			return new String[] { min + "", s + "" };
		} else {
			return null;
		}
	}

	public static String[] getTime2(String strA, String strB, int days,long seconds) {
		if (strA != null && !strA.equals("") && strB != null && !strB.equals("")) {
			SimpleDateFormat df = new SimpleDateFormat(formatterS);
			Date dateA = null;
			Date dateB = null;
			try {
				dateA = df.parse(strA);
				dateB = df.parse(strB);
			} catch (Exception e) {
				return null;
			}

			long rtnVal = dateA.getTime() - dateB.getTime() + (long) days
					* 24 * 60 * 60 * 1000 - seconds * 1000;

			if (rtnVal < 0)
				return null;
			long day = rtnVal / (86400 * 1000);
			rtnVal = rtnVal - day * (1000 * 60 * 60 * 24);
			long hour = rtnVal / (1000 * 60 * 60);
			rtnVal = rtnVal - hour * (1000 * 60 * 60);
			long min = rtnVal / (1000 * 60);
			rtnVal = rtnVal - min * (1000 * 60);
			long s = rtnVal / 1000;
			// Returns day, hour, minute and second in that order, the same split that getTime
			// uses.
			return new String[] { day + "", hour + "", min + "", s + "" };
		} else {
			return null;
		}
	}

	public static List<String> getNumberOfDays(String time, int day) {
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date startTime = df.parse(time);
			Date tt = df.parse(time);
			List<String> lstDays = new ArrayList<String>();
			for (int i = 0; i < day; i++) {
				// Builds day consecutive dates, starting with the date in time itself and stepping
				// 24 hours from its midnight. If day is 0 or less the list is empty, and
				// unparsable time gives null.
				tt.setTime((startTime.getTime() / 1000 + i * 24 * 60 * 60) * 1000);
				lstDays.add(df.format(tt));
			}
			return lstDays;
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * 将时间向前推移 mon-1 个月
	 */
	public static Date getNaturalMonthOfNumber(String time, int mon) {

		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(df.parse(time));
			// 添加月
			calendar.add(Calendar.MONTH, -mon + 1);
			Date date = calendar.getTime();
			int month = date.getMonth() + 1;
			String sdate = df.format(date);

			return date;

		} catch (Exception e) {
			return null;
		}
	}

	public static String getNaturalMonthOfNumber1(String time, int mon) {
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(df.parse(time));
			// 添加月
			calendar.add(Calendar.MONTH, -mon);
			calendar.getTime();

			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			// No zero padding: a February result reads year-2-1.
			return year + "-" + month + "-" + "1";

		} catch (Exception e) {
			return null;
		}
	}
	
	public static String getNaturalMonthOfNumber1S(String time, int mon) {
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(df.parse(time));
			// 添加月
			calendar.add(Calendar.MONTH, -mon);
			calendar.getTime();

			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			// Uses the same shift as getNaturalMonthOfNumber1 but keeps the day of month, which
			// may have been clamped, also without padding.
			return year + "-" + month + "-" + day;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 格式化时间
	 * 
	 * @return yyyy/MM/dd HH:mm:ss
	 */
	public static String now() {
		// Slash-separated version of nowS(). Both format in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(formatter);
		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		String dateString = sdf.format(currentTime);
		return dateString;
	}

	/**
	 * 格式化时间
	 * 
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String nowS() {
		SimpleDateFormat sdf = new SimpleDateFormat(formatterS);
		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		String dateString = sdf.format(currentTime);
		
		return dateString;
	}
	/**
	 * 获取当前时间，并根据format格式化时间 例：format='yyyy-MM-dd' 则返回时间格式示例：2007-08-21，
	 * 当format='yyyy年MM月dd日'，则返回格式是：2006年12月12日
	 */
	public static String now(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		String dateString = sdf.format(currentTime);
		return dateString;
	}

	/**
	 * 根据传入的时间格式形式，将传入的时间格式化为字符串
	 */
	
	public static String getTime(Timestamp timestamp, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String dateString = sdf.format(timestamp);
		return dateString;
	}

	/**
	 * 格式化时间时间格式yyyy/M/d HH:mm:ss
	 */
	public static String getTime(Timestamp timestamp) {
		// Single-letter M and d drop the leading zero, so month 3, day 9 prints as 3/9, while
		// hours keep two digits.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d HH:mm:ss");
		String dateString = sdf.format(timestamp);
		return dateString;
	}
	
	  public static Timestamp getTimeByString(String datestr, String formatstr) {  
	        Format format = new SimpleDateFormat(formatstr);  
	        try {  
	            // parseObject throws ParseException when the start of datestr does not match
	            // formatstr; the trace is printed and null is returned. An invalid formatstr
	            // throws IllegalArgumentException from the constructor, and that is not caught.
	            Date date = (Date) format.parseObject(datestr);  
	            return new Timestamp(date.getTime());  
	        } catch (ParseException e) {  
	            e.printStackTrace();  
	        }  
	        return null;  
	    } 

}
