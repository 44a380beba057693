/*
 * Builds one BoneCP pool for the MySQL driver when the class loads, and gives each thread one
 * cached connection from it. The static block runs the private constructor once; it reads
 * bonecp-config.xml through the context class loader and throws RuntimeException if the loader,
 * the file or the pool setup fails. getConnection keeps the connection in a ThreadLocal so
 * repeated calls on one thread share it, and closeConnection must run on that same thread to roll
 * back, close and clear it.
 */
package com.wellenix.dao.db;

import com.jolbox.bonecp.BoneCP;
import com.jolbox.bonecp.BoneCPConfig;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ConnectionPool {

	protected static final Logger logger = Logger.getLogger(ConnectionPool.class);
	private static ConnectionPool instance;
	private static BoneCP connectionPool;
	private static final String config_xml = "bonecp-config.xml";
	/**
	 * Holds at most one connection per thread, and only closeConnection clears it.
	 */
	private static final ThreadLocal<Connection> conns = new ThreadLocal<Connection>();

	static {
		instance = new ConnectionPool();
	}

	private ConnectionPool() {
		try {
			Class.forName("com.mysql.jdbc.Driver");
			BoneCPConfig config = null;
			InputStream stream = null;
			ClassLoader classLoader = Thread.currentThread()
					.getContextClassLoader();
			if (classLoader == null) {
				logger.warn("数据库连接池建立异常");
				throw new RuntimeException("数据库连接池建立异常！！！");
			}
			stream = classLoader.getResourceAsStream(config_xml);
			if (stream == null) {
				throw new RuntimeException("数据库连接池建立异常！！！");
			}
			logger.warn("读取xml配置正常");
			config = new BoneCPConfig(stream, "3dgame");
			config.setConnectionHook(new DatabaseShutdownHook());
			connectionPool = new BoneCP(config);
			logger.warn("ConnectionPool is init ok !");
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("数据库连接池建立异常！！！", e);
		}
	}

	public static final synchronized ConnectionPool getInstance() {
		return instance;
	}

	public final synchronized Connection getConnection() throws SQLException {
		Connection conn = conns.get();
		try {
			if (conn == null || conn.isClosed()) {
				conn = connectionPool.getConnection();
				conns.set(conn);
			}
			return conn;
		} catch (SQLException e) {
			logger.warn("数据库连接获取不到");
			throw new SQLException("数据库连接获取不到", e);
		}
	}

	public final void closeConnection() {
		Connection conn = conns.get();
		try {
			if (conn != null && !conn.isClosed()) {
				try {
					// Uncommitted work is rolled back and autocommit restored before close, so the
					// pooled connection does not carry an open transaction to its next user.
					if (!conn.getAutoCommit()) {
						conn.rollback();
					}
					conn.setAutoCommit(true);
				} finally {
					conn.close();
				}
			}
		} catch (SQLException e) {
			logger.warn("Unabled to close connection!!! ", e);
		}
		// Cleared even when closing failed, so the next getConnection on this thread fetches a
		// fresh connection.
		conns.set(null);
	}
}
