/*
 * Loads warbook prototypes and their per-level value rows from two database tables into in-memory
 * maps, and serves lookups from those maps. The singleton's constructor runs init, which loads
 * both tables and then closes the pool's connection. Each loader fills a local map and assigns it
 * to the field only if loading finishes without an exception. If loading fails, the error is
 * logged and the previous map stays in use. Value rows are kept in a two-level map, by warbook id
 * and then by level.
 */
package com.wellenix.process.warbook;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.warbook.beans.WarbookPrototype;
import com.wellenix.process.warbook.beans.WarbookValuePrototype;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

/***
 * 兵书的处理器
 * 
 *
 */
public class WarbookProcessor {

	private static final WarbookProcessor instance = new WarbookProcessor();
	
	private WarbookProcessor(){
		init();
	}
	
	public final static WarbookProcessor getInstance(){
		return instance;
	}
	
	/**
	 * Public so the tables can be reloaded later; synchronized so two reloads never run at the
	 * same time.
	 */
	public synchronized void init(){
		init_warbookPrototype();
		init_warbookValuePrototype();
		ConnectionPool.getInstance().closeConnection();
	}
	
	
	/** key=id */
	private Map<Integer , WarbookPrototype> warbookPrototpyes = new HashMap<Integer , WarbookPrototype>(1);
	
	/**
	 * Builds into a local map so a failed read leaves the current map untouched; rows with a
	 * duplicate id keep the last one read.
	 */
	private void init_warbookPrototype(){
		Map<Integer , WarbookPrototype>  __warbookPrototpyes = new HashMap<Integer , WarbookPrototype>();
		try {
			for(WarbookPrototype pro :loadWarbookPrototypes()) {
				__warbookPrototpyes.put(pro.getId(), pro);
			}
			
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_warbookPrototype", e);
			return;
		}
		warbookPrototpyes = __warbookPrototpyes;
	}
	
	public Map<Integer , WarbookPrototype>  getWarbooks() {
		return warbookPrototpyes;
	}
	
	public WarbookPrototype getWarbook(int warbookId) {
		return warbookPrototpyes.get(warbookId) ;
	}
	
	private List<WarbookPrototype> loadWarbookPrototypes() {
		return DaoHelper.readList(WarbookPrototype.class, "select * from t_warbook_prototype ");
	}
	
	
	/** key=warbookId, key2 =level */
	private Map<Integer, Map<Integer ,WarbookValuePrototype>> warbookValuePrototpyes = new HashMap<Integer, Map<Integer ,WarbookValuePrototype>>(1);
	
	/**
	 * Groups rows by warbook id and then by level, e.g. rows (5,1), (5,2), (7,1) give {5:{1,2},
	 * 7:{1}}; a repeated id/level pair keeps the last row.
	 */
	private void init_warbookValuePrototype(){
		Map<Integer, Map<Integer ,WarbookValuePrototype>>  __warbookValuePrototpyes = new HashMap<Integer, Map<Integer ,WarbookValuePrototype>>();
		try {
			for(WarbookValuePrototype pro :loadwarbookValuePrototypes()) {
				Map<Integer ,WarbookValuePrototype> map = __warbookValuePrototpyes.get(pro.getWarbookId());
				if(map == null) {
					map = new HashMap<Integer ,WarbookValuePrototype>();
					__warbookValuePrototpyes.put(pro.getWarbookId(), map);
				}
				
				map.put(pro.getLevel(), pro);
				
			}
			
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_warbookValuePrototype", e);
			return;
		}
		warbookValuePrototpyes = __warbookValuePrototpyes;
	}
	
	
	/**
	 * Returns null when either the warbook id or the level has no row.
	 */
	public WarbookValuePrototype getWarbookValue(int warbookId , int level) {
		Map<Integer, WarbookValuePrototype> map = warbookValuePrototpyes.get(warbookId);
		if(map!= null && !map.isEmpty()) {
			return map.get(level);
		}
		return null;
	}
	
	
	private List<WarbookValuePrototype> loadwarbookValuePrototypes() {
		return DaoHelper.readList(WarbookValuePrototype.class, "select * from t_warbook_value_prototype ");
	}

}
