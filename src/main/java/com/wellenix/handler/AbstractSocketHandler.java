/*
 * Base for socket command handlers. execute unwraps the request, runs the subclass's doHandle,
 * keeps any exception from reaching the caller and reports commands that take over 100 ms. Send
 * helpers build GameSocketResponse objects keyed by the request's command. The closeClientConn
 * overloads go from request to session to ClientConn, then notify and close the client.
 * closeDBConnection releases the calling thread's pooled database connection.
 */
package com.wellenix.handler;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.IResponse;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.net.conn.ClientConn;
import com.wellenix.net.response.Response1001_ExitGame;
import com.wellenix.service.handler.ClientHandler;
import com.wellenix.util.SessionAttributeUtil;

import org.apache.mina.core.session.IoSession;

public abstract class AbstractSocketHandler implements ClientHandler {

	@Override
	public void execute(Object... objects) {
		long time = System.currentTimeMillis();
		IRequest request = (IRequest) objects[0];
		try {
			doHandle(request);
		} catch (Exception e) {
			System.err.println("指令【" + request.getCmd() + "】处理异常");
			e.printStackTrace();
		} finally {
			// Measured in finally so failed commands are timed too; a command that throws after
			// 150 ms still prints the slow warning.
			time = System.currentTimeMillis() - time;//处理消耗的时间
			if (time > 100L) {
				System.out.println("指令【" + request.getCmd() + "】消耗时间过长：" + time);
			}
		}
	}

	public abstract void doHandle(IRequest request);

	public final void sendToClient(IoSession session, IResponse response) {
		
 		// A missing or closing session drops the response, leaving only a console message.
 		if (session == null || session.isClosing()) {
			System.out.println("can't send message | session close");
			return;
		}
		session.write(response);
	}

	public final void sendError(IRequest request, String errorInfo) {
		this.sendToClient(request.getSession(), new GameSocketResponse(request.getCmd(), errorInfo));
	}
	
	public final void sendNullResponse(IRequest request) {
		this.sendToClient(request.getSession(), new GameSocketResponse(request.getCmd(), true));
	}

	public final void closeClientConn(ClientConn conn, String closeReason) {
		if(conn == null){
			return;
		}
		// The exit response goes out before closeMe, so the client gets the reason before the
		// connection closes.
		conn.sendToClient(new Response1001_ExitGame(closeReason));
		conn.closeMe(closeReason);
	}

	public final void closeClientConn(IRequest request, String closeReason) {
		if(request == null){
			return;
		}
		closeClientConn(request.getSession(),closeReason);
	}
	public final void closeClientConn(IoSession session, String closeReason) {
		if(session == null){
			return;
		}
		closeClientConn(SessionAttributeUtil.getClientConn(session),closeReason);
	}

	public final void closeDBConnection() {
		ConnectionPool.getInstance().closeConnection();
	}
	
	/**
	 * Returns true when the client cannot act: there is no ClientConn on the session, or its state
	 * is anything other than IN_GAME.
	 */
	public final boolean checkClientState(IRequest request) {
		ClientConn clientConn = SessionAttributeUtil.getClientConn(request.getSession());
		if (clientConn == null) {
			System.err.println("????????");
			return true;
		}
		ClientConn.ClientState clientState = clientConn.getState();
		if (clientState != ClientConn.ClientState.IN_GAME) {
			return true;
		}
		return false;
	}

}
