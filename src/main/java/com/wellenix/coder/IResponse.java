/*
 * Contract for an outgoing reply: header key/value pairs set with put or putAll, a logic state
 * code with error detail, and getBody, which yields the bytes written as the packet body.
 */
package com.wellenix.coder;

import java.nio.charset.Charset;
import java.util.Map;

public interface IResponse extends IPacket{
	public final static String ENCODE = "UTF-8";
	public final static Charset encoder = Charset.forName(ENCODE);

	/**
	 * 响应内容
	 * @return
	 */
	public byte[] getBody();
	public Object getHeader(String key);
	public void put(String key, Object value);
	public void putAll(Map<String, Object> headers);

	/**
	 * 逻辑状态码［异常返回码/正常返回码］
	 */
	public void setCodeState(byte codeState);
	/** 
	 * 逻辑错误码详情 
	 * @param errInfo
	 */
	public void setErrInfo(String errInfo);
}
