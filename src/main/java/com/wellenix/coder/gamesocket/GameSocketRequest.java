/*
 * Socket request whose parameters are the map decoded from the packet body. Each typed getter
 * reads the raw value through getObjectParam and converts it with UtilTool.
 */
package com.wellenix.coder.gamesocket;

import com.wellenix.coder.AbstractRequest;
import com.wellenix.util.UtilTool;

import org.apache.mina.core.session.IoSession;

/**
 * SOCKET请求包装
 * 
 */
public class GameSocketRequest extends AbstractRequest {

	public GameSocketRequest(IoSession session, int cmd) {
		super(session, cmd);
	}

	/**
	 * Counts the decoded parameters, giving 0 when the map is null.
	 */
	public int dataSize() {
		return headers == null ? 0 : headers.size();
	}

	@Override
	public Object getObjectParam(String key) {
		// A missing key and a key mapped to null both give null.
		if (headers.get(key) == null) {
			return null;
		} else {
			return headers.get(key);
		}
	}

	@Override
	public String getStringParam(String key) {
		return UtilTool.Object2String(getObjectParam(key));
	}

	@Override
	public long getLongParam(String key) {
		return UtilTool.Object2Long(getObjectParam(key));
	}

	@Override
	public int getIntParam(String key) {
		return UtilTool.Object2Int(getObjectParam(key));
	}

	@Override
	public byte getByteParam(String key) {
		return UtilTool.Object2Byte(getObjectParam(key));
	}
}
