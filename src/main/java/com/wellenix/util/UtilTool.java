/*
 * Static helpers that turn a string-keyed map into JSON text with fastjson and back into a
 * HashMap, plus converters that parse the string form of a value into long, int, float, byte or
 * String. The numeric converters return a fixed value for null instead of throwing, but malformed
 * or out-of-range text still throws NumberFormatException.
 */
package com.wellenix.util;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * 工具类
 */
public class UtilTool {

	/**
	 * 数据格式化成JSON结构
	 */
	public static String getJSONString(Map<String, Object> dataMap) {
		return JSON.toJSONString(dataMap);
	}

	/**
	 * 将JSON串还原成相应的数据 map结构，解析失败返回null
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> resolutionJSON(String JOSNString) {
		try {
			// Any parse error is caught, printed, and becomes the null return below, so callers
			// must check for null.
			return JSON.parseObject(JOSNString, HashMap.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static long Object2Long(Object obj) {
		if (obj == null)
			return -1;
		// Parsing goes through the text form, so Long and Integer values convert, but a Double 2.0
		// becomes "2.0" and throws.
		return Long.valueOf(String.valueOf(obj));
	}
	
	public static int Object2Int(Object obj) {
		if(obj == null)
			return -1;
		return Integer.valueOf(String.valueOf(obj));
	}
	
	public static float Object2Float(Object obj) {
		if(obj == null)
			return 1;
		return Float.valueOf(String.valueOf(obj));
	}
	
	public static byte Object2Byte(Object obj) {
		if(obj == null)
			return -1;
		// Byte.valueOf accepts only -128 to 127; text such as "200" throws.
		return Byte.valueOf(String.valueOf(obj));
	}
	
	public static String Object2String(Object obj) {
		if(obj == null)
			return null;
		return String.valueOf(obj);
	}
	
	public static long String2Long(String text) {
		if(text == null)
			return -1;
		return Long.valueOf(text);
	}
	
	public static int String2Int(String text) {
		if(text == null)
			return -1;
		return Integer.valueOf(text);
	}
	
	public static float String2Float(String text) {
		if(text == null)
			return -1;
		return Float.valueOf(text);
	}
	
	public static byte String2Byte(String text) {
		if(text == null)
			return -1;
		return Byte.valueOf(text);
	}
}
