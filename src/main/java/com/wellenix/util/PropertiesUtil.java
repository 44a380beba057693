/*
 * Loads ServerConfig.properties once into a static Properties and offers typed lookups on it. The
 * constructor runs on the first getInstance call. It reads the file from a config directory under
 * the path JarUtil gives for this class, falls back to the classpath resource of the same name,
 * then prints every key and value. Each typed getter prints a stack trace and returns null when
 * the key is missing or its text does not parse.
 */
package com.wellenix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

public class PropertiesUtil {
	private static Properties props = new Properties();
	private static PropertiesUtil instance = null;
	private static final String configName = "ServerConfig.properties";
	
	/**
	 * 默认构造函数，读取配置文件
	 */
	private PropertiesUtil() {
		
		System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++"
				+ "\t" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS").format(new Date(System.currentTimeMillis())));
		
		try {
			
			// Any failure to open or read the external file, including its absence, moves on to
			// the classpath copy.
			try (FileInputStream inputStream = new FileInputStream(JarUtil.getThisJarPath(this.getClass())+File.separator+"config"+File.separator + configName)) {
				/**
				 * 加载配置文件
				 */
				if (inputStream != null) {
					System.out.println("开始加载配置文件: " + JarUtil.getThisJarPath(this.getClass())+File.separator+"config"+File.separator + configName);
					props.load(inputStream);
				}
			} catch (Exception e) {
				// Clears whatever a failed load left half read, so the fallback starts empty.
				props.clear();
				try (InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream(configName)) {
					// With neither source available, props stays empty and every lookup returns
					// null.
					if(inputStream != null){
						props.load(inputStream);
					}
				}
			}
			
			for (Map.Entry<Object, Object> entry : props.entrySet()) {
				
				System.out.println("配置pro " + "	" + entry.getKey() + " " + "--------------" + " " + entry.getValue());
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("配置文件加载完毕: " + JarUtil.getThisJarPath(this.getClass())+File.separator+"config"+File.separator + configName);
		System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++"
				+ "\t" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS").format(new Date(System.currentTimeMillis())));
		System.out.println();
	}
	
	public static PropertiesUtil getInstance() {
		// The unsynchronized check skips the lock once the instance exists. The second check
		// inside the lock stops two threads that both saw null from each running the constructor.
		if (instance == null) {
			synchronized (PropertiesUtil.class) {
				if (instance == null) {
					instance = new PropertiesUtil();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 获取配置文件为String的值
	 * 
	 * @param key
	 * @return
	 */
	public String getStringValue(String key) {
		String value = null;
		try {
			// A missing key makes get return null and toString throw, which the catch turns into
			// null.
			value = props.get(key).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return value;
	}
	
	/**
	 * 获取配置文件为Boolean的值
	 * 
	 * @param key
	 * @return
	 */
	public Boolean getBooleanValue(String key) {
		Boolean res = null;
		try {
			// Boolean.valueOf does not throw. Any text other than true, in any case, yields false,
			// and only a missing key yields null.
			res = Boolean.valueOf(props.get(key).toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return res;
	}
	
	/**
	 * 获取配置文件为Float的值
	 * 
	 * @param key
	 * @return
	 */
	public Float getFloatValue(String key) {
		Float res = null;
		try {
			res = Float.valueOf(props.get(key).toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return res;
	}
	
	/**
	 * 获取配置文件为Double的值
	 * 
	 * @param key
	 * @return
	 */
	public Double getDoubleValue(String key) {
		Double res = null;
		try {
			res = Double.valueOf(props.get(key).toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return res;
	}
	
	/**
	 * 获取配置文件为Long的值
	 * 
	 * @param key
	 * @return
	 */
	public Long getLongValue(String key) {
		Long res = null;
		try {
			res = Long.valueOf(props.get(key).toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return res;
	}
	
	/**
	 * 获取配置文件为Integer的值
	 * 
	 * @param key
	 * @return
	 */
	public Integer getIntegerValue(String key) {
		Integer res = null;
		try {
			// Text that is not a decimal int, such as 1.5 or a value outside the int range, yields
			// null.
			res = Integer.valueOf(props.get(key).toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return res;
	}
	
	/**
	 * 获取配置文件为Byte的值
	 * 
	 * @param key
	 * @return
	 */
	public Byte getByteValue(String key) {
		Byte res = null;
		try {
			// Only values from -128 to 127 parse, so 200 yields null.
			res = Byte.valueOf(props.get(key).toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return res;
	}
	
	/**
	 * 获取配置文件为一个对象的值
	 * 
	 * @param key
	 * @return
	 */
	public Object getObjectValue(String key) {
		Object object = null;
		try {
			object = props.get(key);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return object;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getValue(String key,Class<T> T) {
		// The class argument is not used for any check. Values read by Properties.load are
		// Strings, so asking for another type fails with ClassCastException where the caller uses
		// the result.
		return (T) props.get(key);
	}
	
}
