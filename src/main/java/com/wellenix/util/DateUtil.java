/*
 * Holds millisecond time constants and small helpers that format timestamps and compare them by
 * calendar fields. Each comparison turns its longs into Calendars through getCalendar.
 * Calendar.getInstance uses the JVM's default time zone, so the same-day answers follow that zone.
 */
package com.wellenix.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	public static final String Defalut_Date_Format = "yyyy/MM/dd HH:mm:ss.SSS";
	
	public static final int Time_One_Millisecond = 1;
	
	public static final int Time_One_Second = 1000;

	/**
	 * Each Time_ constant is a count of milliseconds held in an int; Time_One_Week is 604,800,000,
	 * which still fits within the int range.
	 */
	public static final int Time_One_Minute = 60 * 1000;

	public static final int Time_One_Hour = 60 * 60 * 1000;

	public static final int Time_One_Day = 24 * Time_One_Hour;
	
	public static final int Time_One_Week = 7 * Time_One_Day;
	
	// 流民商人刷新时刻表
	public static final int Emigrated_Flush_Time[] = { 16, 0, 0, 0 };

	// 流民商人刷新周期表: 每天一次(时, 分, 秒, 毫秒)
	public static final int Emigrated_Flush_Period[] = { 24, 0, 0, 0 };


	/**
	 * 格式化时间，格式由 format 指定
	 * 
	 * @param millis
	 *            需要格式化的时间
	 * @param format
	 *            格式
	 * @return 返回格式化的时间
	 */
	public static String FormatDate(long millis, String format) {
		// A new SimpleDateFormat is made on each call; that class keeps mutable state, and one
		// instance shared across threads can garble results.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(millis));
	}

	public static String FormatDate(String format) {
		return FormatDate(System.currentTimeMillis(), format);
	}

	public static String FormatDate() {
		return FormatDate(System.currentTimeMillis(), Defalut_Date_Format);
	}

	public static String FormatDate(long times) {
		return FormatDate(times, Defalut_Date_Format);
	}

	/**
	 * date must not be null, because date.getTime() is called on it directly.
	 */
	public static String FormatDate(Date date) {
		return FormatDate(date.getTime(), Defalut_Date_Format);
	}
	
	/**
	 * 根据时间戳，返回日历
	 * @param timemillis
	 * @return
	 */
	public static final Calendar getCalendar(long timemillis){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timemillis);
		return calendar;
	}
	
	/**
	 * 是否同年同天
	 * @param calendar
	 * @param calendar2
	 * @return
	 */
	public static final boolean isSameYearDay(Calendar calendar,Calendar calendar2){
		// Compares only YEAR and DAY_OF_YEAR, so 23:59 and 00:01 of the next day differ, while
		// 00:00 and 23:59 of the same day match.
		if(calendar.get(Calendar.YEAR)==calendar2.get(Calendar.YEAR)
				&& calendar.get(Calendar.DAY_OF_YEAR)==calendar2.get(Calendar.DAY_OF_YEAR)){
			return true;
		}
		return false;
	}
	
	/**
	 * 是否同年同天
	 * @param timemillis
	 * @param timemillis2
	 * @return
	 */
	public static final boolean isSameYearDay(long timemillis,long timemillis2){
		return isSameYearDay(getCalendar(timemillis),getCalendar(timemillis2));
	}
	
	/**
	 * 是否同年同天同小时
	 * @param calendar
	 * @param calendar2
	 * @return
	 */
	public static final boolean isSameYearDayHour(Calendar calendar,Calendar calendar2){
		// Adds HOUR_OF_DAY to the day test: 10:05 and 10:55 of one day match, but 10:55 and 11:05
		// do not.
		if(calendar.get(Calendar.YEAR)==calendar2.get(Calendar.YEAR)
				&& calendar.get(Calendar.DAY_OF_YEAR)==calendar2.get(Calendar.DAY_OF_YEAR)
				&& calendar.get(Calendar.HOUR_OF_DAY)==calendar2.get(Calendar.HOUR_OF_DAY)){
			return true;
		}
		return false;
	}
	
	/**
	 * 是否同年同天同小时
	 * @param timemillis
	 * @param timemillis2
	 * @return
	 */
	public static final boolean isSameYearDayHour(long timemillis,long timemillis2){
		return isSameYearDayHour(getCalendar(timemillis),getCalendar(timemillis2));
	}

	
}
