/*
 * Base for handlers that serve prototype data. doHandle refuses a session when checkClientState
 * returns true, replying with an error and closing the connection. Otherwise it runs the subclass
 * handler, logs any exception and closes the DB connection whether or not the handler threw.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.AbstractSocketHandler;

import logger.ServerLogger;

public abstract class AbstractPrototypeHandler extends AbstractSocketHandler {

	@Override
	public void doHandle(IRequest request) {
		if(checkClientState(request)) {
			sendToClient(request.getSession(), new GameSocketResponse(request.getCmd(), "错误的状态!"));
			closeClientConn(request,"未登录，就进行获取原型数据操作！");
			return;
		}
		try { 
			handler(request);
		} catch (Exception e) {
			ServerLogger.error(new StringBuilder(this.getClass().getName())
			.append(" - throws RuntimeException : ").toString(), e);
			return ;
		}finally {
			closeDBConnection();
		}
	}
	
	public abstract void handler(IRequest request);

}
