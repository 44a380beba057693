/*
 * Base for port listeners: a subclass's start builds and binds the MINA acceptor and sets the
 * handler, and both getters return null until start has run.
 */
package com.wellenix.net.service;

import org.apache.mina.core.service.IoHandler;
import org.apache.mina.transport.socket.SocketAcceptor;

/**
 * 
 * 游戏服务器端口监听父类
 *
 */
public abstract class GameServerPortListener {

	protected SocketAcceptor acceptor = null;

	public abstract void start();

	protected IoHandler handler = null;

	public SocketAcceptor getAcceptor() {
		return acceptor;
	}

	public IoHandler getHandler() {
		return handler;
	}
}
