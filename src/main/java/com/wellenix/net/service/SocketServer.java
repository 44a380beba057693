/*
 * Singleton that, when start is called, opens the game client socket with Apache MINA on the host
 * and port from game_server_ip and game_server_port. Bytes are decoded by GameSocketCodecFactory
 * and passed to a ClientHandlerAdapter. Unlike the HTTP listener, failing to bind stops the whole
 * process.
 */
package com.wellenix.net.service;

import com.wellenix.coder.gamesocket.GameSocketCodecFactory;
import com.wellenix.net.handler.ClientHandlerAdapter;
import com.wellenix.util.PropertiesUtil;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * 游戏服务器实现类
 *
 */
public class SocketServer extends GameServerPortListener {

	private static final GameServerPortListener instance = new SocketServer();

	public static final GameServerPortListener getInstance() {
		return instance;
	}

	private final static String Game_Server_IP = PropertiesUtil.getInstance()
			.getStringValue("game_server_ip");

	private final static int Game_Server_Port = PropertiesUtil.getInstance()
			.getIntegerValue("game_server_port");

	@Override
	public void start() {
		handler = new ClientHandlerAdapter();
		// One I/O processor per CPU core plus one; on a 4-core machine that is 5.
		int count = Runtime.getRuntime().availableProcessors() + 1;
		acceptor = new NioSocketAcceptor(count);
		// Reads start with a 2 KB buffer that MINA may grow up to 512 KB per session; the OS
		// receive buffer is 512 KB and the send buffer 2 MB.
		acceptor.getSessionConfig().setReadBufferSize(2 * 1024);
		acceptor.getSessionConfig().setMaxReadBufferSize(512 * 1024);
		acceptor.getSessionConfig().setReceiveBufferSize(512 * 1024);
		acceptor.getSessionConfig().setSendBufferSize(2048 * 1024);
		// Clients silent in both directions for 180 seconds raise a both-idle event to the
		// handler.
		acceptor.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE,
				180);
		acceptor.getFilterChain().addLast(
				"protocol",
				new ProtocolCodecFilter(new GameSocketCodecFactory()));
		acceptor.setHandler(handler);
		// A negative linger value leaves SO_LINGER off, so close does not wait for unsent data.
		acceptor.getSessionConfig().setSoLinger(-1);
		// Rebinding must not wait for the last run's closed connections (TIME_WAIT) to expire.
		acceptor.setReuseAddress(true);
		try {
			acceptor.bind(new InetSocketAddress(Game_Server_IP, Game_Server_Port));
		} catch (IOException e) {
			e.printStackTrace();
			// Ends the process with exit status 1 instead of running without the game port.
			System.exit(1);
		}
	}

	private SocketServer() {
	}

}
