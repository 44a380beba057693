/*
 * Singleton that, when start is called, opens an HTTP listener with Apache MINA on the host and
 * port from the properties keys http_server_ip and http_server_port. Incoming bytes pass through
 * the HttpCodecFactory protocol filter before reaching an HttpHandlerAdapter.
 */
package com.wellenix.net.service;

import com.wellenix.coder.http.HttpCodecFactory;
import com.wellenix.net.handler.HttpHandlerAdapter;
import com.wellenix.util.PropertiesUtil;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * HTTP服务器
 *
 */
public class HttpServer extends GameServerPortListener {

	private static final GameServerPortListener instance = new HttpServer();

	public static final GameServerPortListener getInstance() {
		return instance;
	}

	/**
	 * Read once when the class is loaded, so changing the properties later needs a restart.
	 */
	private final static String Http_Server_IP = PropertiesUtil.getInstance()
			.getStringValue("http_server_ip");

	private final static int Http_Server_Port = PropertiesUtil.getInstance()
			.getIntegerValue("http_server_port");

	@Override
	public void start() {
		handler = new HttpHandlerAdapter();
		// One I/O processor per CPU core plus one.
		acceptor = new NioSocketAcceptor(
				Runtime.getRuntime().availableProcessors() + 1);
		// A session with no reads or writes for 10 seconds raises a both-idle event to the
		// handler.
		acceptor.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE, 10);
		acceptor.getFilterChain().addLast(
				"protocol",
				new ProtocolCodecFilter(new HttpCodecFactory()));
		acceptor.setHandler(handler);
		// A negative linger value leaves SO_LINGER off, so closing a socket does not block waiting
		// for unsent data.
		acceptor.getSessionConfig().setSoLinger(-1);
		// Rebinding must not wait for the last run's closed connections (TIME_WAIT) to expire.
		acceptor.setReuseAddress(true);
		try {
			acceptor.bind(new InetSocketAddress(Http_Server_IP, Http_Server_Port));
		} catch (IOException e) {
			// A bind failure is only printed; the process keeps running without an HTTP listener.
			e.printStackTrace();
		}
	}

	private HttpServer() {
	}

}
