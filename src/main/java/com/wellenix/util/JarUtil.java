/*
 * Locates the code a given class was loaded from, using its code source location. An instance
 * stores the decoded file name and parent directory. The static methods cut the raw location
 * string at separators, either down to the jar's own directory or further up.
 */
package com.wellenix.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JarUtil {

	private String jarName;

	private String jarPath;

	public JarUtil(Class<?> cls) {
		String path = cls.getProtectionDomain().getCodeSource().getLocation().getFile();
		try {
			// Decoding turns URL escapes such as %20 back into characters before the File is
			// built.
			path = URLDecoder.decode(path, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		File f = new File(path);
		this.jarName = f.getName();
		File parent = f.getParentFile();
		if (null != parent) {
			this.jarPath = parent.getAbsolutePath();
		}
	}

	public String getJarName() {
		try {
			return URLDecoder.decode(this.jarName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getJarPath() {
		try {
			return URLDecoder.decode(this.jarPath, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getPath(Class<?> cls) {
		String path = cls.getProtectionDomain().getCodeSource().getLocation().getFile();
		char flag;
		if (path.indexOf('/') != -1) {
			flag = '/';
		} else if (path.indexOf('\\') != -1) {
			flag = '\\';
		} else {
			flag = '/';
		}
		
		// 去掉jar文件名后再向上退三级目录
		path = path.substring(0, path.indexOf(new File(path).getName()));
		path = path.substring(0, path.lastIndexOf(flag));
		path = path.substring(0, path.lastIndexOf(flag));
		path = path.substring(0, path.lastIndexOf(flag));
		return path;
	}

	public static String getThisJarPath(Class<?> cls) {
		String path = cls.getProtectionDomain().getCodeSource().getLocation().getFile();
		char flag;
		if (path.indexOf('/') != -1) {
			flag = '/';
		} else if (path.indexOf('\\') != -1) {
			flag = '\\';
		} else {
			flag = '/';
		}
		// Example: /opt/a/lib/game.jar gives /opt/a/lib, the jar's directory without a trailing
		// separator.
		path = path.substring(0, path.indexOf(new File(path).getName()));
		path = path.substring(0, path.lastIndexOf(flag));
		return path;
	}

}
