/*
 * Holds one decoded HTTP request. Parameters live in the inherited header map under keys prefixed
 * with '@'. Each value is a String array, so a repeated name keeps all its values. Flags record
 * whether parsing finished and whether the method was POST. The typed getters each read the first
 * array element and fall back to a sentinel when the name is absent or has no value.
 */
package com.wellenix.coder.http;

import com.wellenix.coder.AbstractRequest;
import com.wellenix.util.UtilTool;

/**
 * http请求类
 *
 */
public class HttpRequest extends AbstractRequest {

	/**
	 * Raw parameter string before URL-decoding, e.g. version=3333&s=3333; it stays null for a GET
	 * without '?'.
	 */
	protected String parameterString;
	
	public void setParamsString(String paramsString){
		parameterString  = paramsString;
	}

	public String getStringParams(){
		return parameterString;
	}

	/**
	 * 根据参数名获得Object类型的参数
	 */
	public Object getObjectParam(String key){
		return headers.get("@".concat(key));
	}

	/**
	 * 根据参数名获得String类型的参数
	 */
	public String getStringParam(String key) {
		Object obj =  getObjectParam(key);
		if(obj == null){
			return null;
		}
		String[] ss = (String[])obj;
		if(ss != null && ss.length>=1){
			return ss[0].toString();
		}
		return null;
	}

	/**
	 * 根据参数名获得long类型的参数
	 */
	public long getLongParam(String key) {
		Object obj = getObjectParam(key);
		if(obj == null){
			// -1 marks an absent name or a name given with no value, such as a bare 'flag' in the
			// query.
			return -1;
		}
		
		String[] ss= (String[])obj;
		if (ss != null && ss.length >= 1) {
			return UtilTool.Object2Long(ss[0]);
		}
		return -1;
	}

	/**
	 * 根据参数名获得int类型的参数
	 */
	public int getIntParam(String key) {
		Object obj = getObjectParam(key);
		if(obj == null){
			return -1;
		}
		
		String[] ss= (String[])obj;
		if (ss != null && ss.length >= 1) {
			return UtilTool.Object2Int(ss[0]);
		}
		return -1;
	}

	/**
	 * 根据参数名获得byte类型的参数
	 */
	public byte getByteParam(String key) {
		Object obj = getObjectParam(key);
		if(obj == null){
			return -1;
		}
		
		String[] ss= (String[])obj;
		if (ss != null && ss.length >= 1) {
			return UtilTool.Object2Byte(ss[0]);
		}
		return -1;
	}
	 
	 // 判断是否是http请求
	 private boolean request = false;
	 public void setRequest(){
		 this.request = true;
	 }
	 public boolean isRequest(){
		 return request;
	 }
	 
	 
	 
	 // 判断是否是post请求
	 private boolean post = false;
	 public void setPost(){ post = true; }
	 public boolean isPost(){
		 return post;
	 }

	// 判断是否是get请求
	 public void setGet(){ post = false; }
	 /**
	  * If neither setter is called, the request still reads as GET, since post starts false.
	  */
	 public boolean isGet(){
		 return !post;
	 }
	

}
