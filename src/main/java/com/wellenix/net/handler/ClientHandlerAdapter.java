/*
 * Bridges MINA session events to ClientConn. Each new session gets a ClientConn stored as a
 * session attribute. Later events fetch it from there to queue incoming requests or, on close, to
 * hand off a close task to the login thread pool.
 */
package com.wellenix.net.handler;

import com.wellenix.coder.IRequest;
import com.wellenix.net.conn.ClientConn;
import com.wellenix.net.service.ThreadPoolManager;
import com.wellenix.taskmanager.tasks.R_SessionClose;
import com.wellenix.util.SessionAttributeUtil;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * 基于socket的协议处理类
 * 
 *
 */
public class ClientHandlerAdapter extends IoHandlerAdapter {
	
	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		ClientConn conn = SessionAttributeUtil.getClientConn(session);
		if (conn != null) {
			// The request is queued on the conn. While the conn is still CONNECTED, more than
			// three waiting packets makes execute close the link.
			conn.execute((IRequest)message);
		}
	}
	
	@Override
	public void sessionClosed(IoSession session) throws Exception {
		ClientConn conn = SessionAttributeUtil.getClientConn(session);
		if (conn == null) {
			System.err.println("ClientHandlerAdapter  不可能");
		} else {
			// Cleanup for the closed session is handed to the login pool as an R_SessionClose
			// task.
			ThreadPoolManager.getInstance().executeLoginPacket(new R_SessionClose(conn));
		}
	}
	
	@Override
	public void sessionCreated(IoSession session) throws Exception {
		ClientConn conn = new ClientConn(session);
		SessionAttributeUtil.setClientConn(session, conn);
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {
		ClientConn conn = SessionAttributeUtil.getClientConn(session);
		if (conn != null) {
			conn.setState(ClientConn.ClientState.CONNECTED);
		}
	}
}
