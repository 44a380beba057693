package com.wellenix.coder;

import java.util.Map;

/**
 * The headers map holds every request or response field; cmd is the protocol number.
 */
public interface IPacket {

	/**
	 * 所有会话参数
	 * @param headers
	 */
	public void setHeaders(Map<String, Object> headers);

	/**
	 * 所有会话参数
	 * @return
	 */
	public Map<String, Object> getHeaders();

	/**
	 * 协议号
	 * @return
	 */
	public int getCmd();

	/**
	 * 协议号
	 * @param cmd
	 */
	public void setCmd(int cmd);
}
