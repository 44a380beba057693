package com.wellenix.util;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * Json相关操作
 */
public class JsonUtil {
	/**
	 * 把javabean转换成json
	 * 
	 * @param obj
	 * @return
	 */
	public static String toJSONString(Object obj) {
		// Serialization and parsing in this class go through fastjson's JSON class.
		return JSON.toJSONString(obj);
	}

	/**
	 * 把json转换成javabean
	 *
	 * @param json
	 * @param clazz
	 * @return
	 */
	public static <T> T parseObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}
	
	/**
	 * 把json转换成map类型
	 * 
	 * @param json
	 * @return
	 */
	public static Map<String, Object> parseToMap(String json) {
		
		// Unchecked cast; parsed as a HashMap whose values are whatever fastjson produces.
		return (Map<String, Object>) JSON.parseObject(json, HashMap.class);
	}
	
	/**
	 * 把json转换成map类型
	 * 
	 * @param json
	 * @return
	 */
	public static Map<String, Object> parseToMap(byte[] json) {
		
		return (Map<String, Object>) JSON.parseObject(json, HashMap.class);
	}
	
	/**
	 * 转换并获得byte[]
	 * 
	 * @param object
	 * @return
	 */
	public static byte[] toJSONBytes(Object object) {
		
		return JSON.toJSONBytes(object);
	}
	
	/**
	 * 把json转换成map类型
	 * @param json
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> parseToMapByBytes(String json) {
		// Same as parseToMap(String), despite the name.
		return JSON.parseObject(json, HashMap.class);
	}

	/**
	 * 把byte[]转换成String
	 * @param data
	 * @return
	 */
	public static String parseToString(byte[] data) {
		// Produces the JSON form of the byte array, not the bytes read back as text.
		return JSON.toJSONString(data);
	}
}
