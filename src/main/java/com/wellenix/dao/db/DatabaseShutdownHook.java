/*
 * Connection lifecycle callbacks that ConnectionPool installs on its BoneCP config. Each override
 * defers to AbstractConnectionHook and only adds logging for driver acquisition, check-in and
 * check-out. onAcquireFail and onConnectionException return the superclass result, so failure
 * handling is unchanged.
 */
package com.wellenix.dao.db;

import com.jolbox.bonecp.ConnectionHandle;
import com.jolbox.bonecp.hooks.AbstractConnectionHook;
import com.jolbox.bonecp.hooks.AcquireFailConfig;

import org.apache.log4j.Logger;

public class DatabaseShutdownHook extends AbstractConnectionHook {

	protected static final Logger logger = Logger
			.getLogger(DatabaseShutdownHook.class);

	@Override
	public void onAcquire(ConnectionHandle connection) {
		super.onAcquire(connection);
		logger.warn("从Jdbc驱动重新获取连接");
	}

	@Override
	public void onDestroy(ConnectionHandle connection) {
		super.onDestroy(connection);
	}

	@Override
	public boolean onAcquireFail(Throwable t, AcquireFailConfig acquireConfig) {
		return super.onAcquireFail(t, acquireConfig);
	}

	@Override
	public boolean onConnectionException(ConnectionHandle connection,
			String state, Throwable t) {
		return super.onConnectionException(connection, state, t);
	}

	@Override
	public void onCheckIn(ConnectionHandle connection) {
		super.onCheckIn(connection);
		// Logged at debug, unlike onAcquire's warn, so check-in and check-out stay quiet unless
		// debug logging is on.
		logger.debug("把数据库连接放回连接池[" + connection + "]");
	}

	@Override
	public void onCheckOut(ConnectionHandle connection) {
		super.onCheckOut(connection);
		logger.debug("把连接池取出一个连接池 [" + connection + "]");
	}
}
