/*
 * Indexes live ClientConn objects by user ID in a concurrent map, and keeps a separate atomic
 * count of the entries added and removed through this manager.
 */
package com.wellenix.net.conn;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 客户端连接session管理器
 *
 */
public class ClientConnManager {
	/**
	 * 客户端连接session列表(玩家独占入口)
	 */
	private static ConcurrentHashMap<Long, ClientConn> clientConns = new ConcurrentHashMap<Long, ClientConn>();
	/**
	 * 客户端连接session数量
	 */
	private final AtomicInteger clientConnCount = new AtomicInteger(0);
	
	public void addClientConn(Long userId, ClientConn conn) {
		// putIfAbsent keeps the first conn registered for a user, so a duplicate add neither
		// replaces it nor bumps the count.
		if (clientConns.putIfAbsent(userId, conn) == null) {
			clientConnCount.incrementAndGet();
		}
	}

	public ClientConn getClientConn(Long userId) {
		return clientConns.get(userId);
	}

	public void removeClientConn(long userId) {
		if (clientConns.remove(userId) != null) {
			clientConnCount.decrementAndGet();
		}
	}

	public ConcurrentHashMap<Long, ClientConn> getClientConns() {
		return clientConns;
	}

	public int getClientCount() {
		return clientConnCount.get();
	}
}
