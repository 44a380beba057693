/*
 * Handles HTTP sessions on MINA. The "cmd" parameter of each decoded request selects a registered
 * HttpHandler, and only POST requests are dispatched to it. Idle or failing sessions are closed.
 */
package com.wellenix.net.handler;

import com.wellenix.GameServerLauncher;
import com.wellenix.coder.http.HttpRequest;
import com.wellenix.coder.http.HttpResponse;
import com.wellenix.service.handler.HttpHandler;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * http连接处理
 * 
 *
 */
public class HttpHandlerAdapter extends IoHandlerAdapter {

	@Override
	public void sessionOpened(IoSession session) throws Exception {
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status)
			throws Exception {
		// close(false) lets pending writes flush before the idle connection is closed.
		session.close(false);
	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception {
		// Logs the headers of each sent message, which is cast to HttpResponse.
		System.out.println(((HttpResponse) message).getHeaders());
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable ex)
			throws Exception {
		ex.printStackTrace();
		session.close(false);
	}
	
	@Override
	public void sessionCreated(IoSession session) throws Exception {
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		HttpRequest request = (HttpRequest) message;
		if (!request.isRequest()) {
			System.out.println("非法的请求内容！");
			return;
		}
		// The cmd is read from the request parameters and stored on the request, so the handler
		// lookup, the handler and the log line below all use the same value.
		request.setCmd(request.getIntParam("cmd"));
		if (request.isPost()) {
			HttpHandler httpHandler = GameServerLauncher.getHttpHandlerProcessor().get(request.getCmd());
			if (httpHandler == null) {
				System.out.println("找不到http协议 : " + request.getCmd());
			} else {
				httpHandler.execute(request);
			}
		} else {
			System.out.println("不是post方式！");
		}
	}
}
