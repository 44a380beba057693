/*
 * Wraps commons-dbutils QueryRunner so callers pass SQL and parameters and get back scalars,
 * beans, maps or update counts. Every method without a Connection argument uses the calling
 * thread's connection from ConnectionPool and leaves it open; it is released only when
 * ConnectionPool.closeConnection runs on that thread. SQLExceptions come back as RuntimeException
 * with the same message.
 */
package com.wellenix.dao.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.BasicRowProcessor;
import org.apache.commons.dbutils.GenerousBeanProcessor;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.dbutils.handlers.MapHandler;
import org.apache.commons.dbutils.handlers.MapListHandler;
import org.apache.commons.dbutils.handlers.ScalarHandler;

public class DaoHelper {

	private static final QueryRunner _runner = new QueryRunner();
	/**
	 * GenerousBeanProcessor matches columns to bean properties while ignoring underscores, e.g.
	 * column hero_id to property heroId.
	 */
	private static final BasicRowProcessor _beanRows = new BasicRowProcessor(new GenerousBeanProcessor());

	private static Connection getConnection() {
		try {
			return ConnectionPool.getInstance().getConnection();
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the first column of the first row through ScalarHandler with an unchecked cast;
	 * objclass takes no part in conversion, so T must match the type the driver returns.
	 */
	public static <T> T readOneColumn(Class<T> objclass, String sql,
			Object... params) {
		try {
			Object o = _runner.query(getConnection(), sql, new ScalarHandler(),
					params);
			return (T) o;
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}

	}

	public static <T> List<T> readList(Class<T> beanclass, String sql,
			Object... params) {
		try {
			return _runner.query(getConnection(), sql, new BeanListHandler<T>(
					beanclass, _beanRows), params);
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public static <T> T readOneObject(Class<T> beanclass, String sql,
			Object... params) {
		try {
			// BeanHandler maps only the first row and yields null when the query returns no rows.
			return _runner.query(getConnection(), sql,
					new BeanHandler<T>(beanclass, _beanRows), params);
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public static List<Map<String, Object>> readListMap(String sql,
			Object... params) {
		try {
			return _runner.query(getConnection(), sql, new MapListHandler(),
					params);
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public static Map<String, Object> readMap(String sql, Object... params) {
		try {
			return _runner.query(getConnection(), sql, new MapHandler(), params);
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public static int update(String sql, Object... params) {
		return update(getConnection(), sql, params);
	}
	
	/**
	 * True when at least one row was affected; an UPDATE whose WHERE matches nothing gives 0 and
	 * so false.
	 */
	public static boolean updateReturnBoolean(String sql, Object... params) {
		if (update(sql,params) > 0){
			return true;
		}
		return false;
	}
	

	public static int[] batchUpdate(String sql, Object[][] params) {
		return batchUpdate(getConnection(), sql, params);
	}

	/**
	 * The overloads taking a Connection run on the given connection instead of the thread's pooled
	 * one.
	 */
	public static int update(Connection conn, String sql, Object... params) {
		try {
			return _runner.update(conn, sql, params);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Runs the statement once per row of params; the result holds one update count per row, in the
	 * same order.
	 */
	public static int[] batchUpdate(Connection conn, String sql,
			Object[][] params) {
		try {
			return _runner.batch(conn, sql, params);
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
