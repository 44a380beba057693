/*
 * Stores and reads the ClientConn kept as a MINA IoSession attribute under
 * GameConstants.ClientConn_Key.
 */
package com.wellenix.util;

import com.wellenix.constants.GameConstants;
import com.wellenix.net.conn.ClientConn;

import org.apache.mina.core.session.IoSession;

public class SessionAttributeUtil {

	/**
	 * 获取客户端连接
	 * @param session
	 * @return
	 */
	public static final ClientConn getClientConn(IoSession session){
		Object obj = session.getAttribute(GameConstants.ClientConn_Key);
		if(obj == null){
			return null;
		}
		// A missing attribute and one of another type both yield null.
		if(obj instanceof ClientConn){
			return (ClientConn) obj;
		}else{
			return null;
		}
	}
	
	/**
	 * 设置客户端连接
	 * @param session
	 * @param conn
	 */
	public static final void setClientConn(IoSession session, ClientConn conn){
		// getClientConn reads the value from this same key.
		session.setAttribute(GameConstants.ClientConn_Key, conn);
	}

}
