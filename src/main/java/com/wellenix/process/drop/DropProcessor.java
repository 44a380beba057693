/*
 * Loads drop and drop activity prototypes from the database when the single instance is built,
 * then serves them from memory. Drop rows are grouped into lists by id, and activity rows are
 * keyed by activity id. After both loads, init calls closeConnection on the pool. Each load fills
 * a fresh map and swaps it in only on success, so a failed load keeps the previous map.
 */
package com.wellenix.process.drop;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.drop.beans.DropActivityPrototype;
import com.wellenix.process.drop.beans.DropPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class DropProcessor {
	
	private static final DropProcessor instance = new DropProcessor();

	private DropProcessor() {
		// Field initializers run before this body, so the maps that init assigns are not
		// overwritten by the declarations further down.
		init();
	}

	public static final DropProcessor getInstance() {
		return instance;
	}

	/**
	 * Synchronized, so a later reload cannot run alongside another.
	 */
	public synchronized void init() {
		init_dropPrototypes();
		init_dropActivityPrototypes();
		ConnectionPool.getInstance().closeConnection();
	}
	
	private Map<Integer, List<DropPrototype>> dropPrototpyes = new HashMap<Integer, List<DropPrototype>>(1);

	/** 初始化dropPrototypes **/
	private void init_dropPrototypes() {
		Map<Integer, List<DropPrototype>> __dropPrototpyes = new HashMap<Integer, List<DropPrototype>>();

		try {
			for (DropPrototype pro : this.loadDropPrototypes()) {
				List<DropPrototype> list = __dropPrototpyes.get( pro.getId() );
				if( list == null )
				{
					list = new  ArrayList<DropPrototype>();
					__dropPrototpyes.put(pro.getId(), list);
				}
				// Rows sharing an id end up in one list, in the order the query returned them.
				list.add( pro );
			}
		} catch (Exception e) {
			ServerLogger.error( "初始化数据出错 init_dropPrototype", e );
			return;
		}
		dropPrototpyes = __dropPrototpyes;
	}

	/**
	 * Returns null for an id with no rows, or when no load has succeeded yet.
	 */
	public List<DropPrototype> getDrops( int dropId ) {
		return dropPrototpyes.get( dropId );
	}

	private List<DropPrototype> loadDropPrototypes() {
		String sql = "select * from t_drop_prototype ";

		return DaoHelper.readList(DropPrototype.class, sql);
	}
	
	
	
	private Map<Integer, DropActivityPrototype> dropActivityPrototpyes = new HashMap<Integer, DropActivityPrototype>(1);

	/** 初始化dropActivityPrototypes **/
	private void init_dropActivityPrototypes() {
		Map<Integer, DropActivityPrototype> __dropActivityPrototpyes = new HashMap<Integer, DropActivityPrototype>();

		try {
			for (DropActivityPrototype pro : this.loadDropActivityPrototypes()) {
				// A repeated activity id keeps only the last row read.
				__dropActivityPrototpyes.put(pro.getDropActivityId(), pro);
			}
		} catch (Exception e) {
			ServerLogger.error( "初始化数据出错 init_dropActivityPrototype", e );
			return;
		}
		dropActivityPrototpyes = __dropActivityPrototpyes;
	}

	public Map<Integer,DropActivityPrototype> getDropActivitys() {
		return dropActivityPrototpyes;
	}

	private List<DropActivityPrototype> loadDropActivityPrototypes() {
		String sql = "select * from t_drop_activity_prototype ";

		return DaoHelper.readList( DropActivityPrototype.class, sql);
	}

}
