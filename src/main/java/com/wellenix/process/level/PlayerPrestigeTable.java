/*
 * Loads t_prestige_prototype into a map keyed by level, and parses each row's skill debris id
 * string as the row is read. The eager singleton's constructor loads the table, and init can
 * reload it. The new map replaces the old one only when every row has loaded and parsed.
 */
package com.wellenix.process.level;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.level.beans.PrestigePrototype;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class PlayerPrestigeTable {

	private static final PlayerPrestigeTable instance = new PlayerPrestigeTable();
	
	private PlayerPrestigeTable(){
		init();
	}
	
	public static final PlayerPrestigeTable getInstance(){
		return instance;
	}
	
	public synchronized void init(){
		init_prestigePrototypes();
		ConnectionPool.getInstance().closeConnection();
	}
	
	private Map<Integer, PrestigePrototype> prestigeTables = new HashMap<>(1);
	
	private void init_prestigePrototypes(){
		Map<Integer, PrestigePrototype> __prestigeTables = new HashMap<>();
		try{
			for(PrestigePrototype pro : loadPrestigePrototypes()){
				//初始化内部结构
				pro.parse();
				__prestigeTables.put(pro.getLevel(), pro);
			}
		}catch(Exception e){
			ServerLogger.error("初始化数据出错 init_prestigePrototypes", e);
			return;
		}
		prestigeTables = __prestigeTables;
	}
	
	private List<PrestigePrototype> loadPrestigePrototypes(){
		return DaoHelper.readList(PrestigePrototype.class, "select * from t_prestige_prototype ");
	}
	
	/**
	 * 获取某等级的威望配置
	 * @param level
	 * @return
	 */
	public PrestigePrototype getPrestigePrototype(int level){
		return prestigeTables.get(level);
	}
	
	/**
	 * 获取威望
	 * @param level
	 * @return
	 */
	public int getPrestige(int level){
		// A level with no row yields 0, the same as a configured prestige of 0.
		PrestigePrototype tmp = getPrestigePrototype(level);
		if(tmp==null) {
			return 0;
		}
		return tmp.getPrestige();
	}
	
	/**
	 * 获取某配置表
	 * @return
	 */
	public Map<Integer, PrestigePrototype> getPrestigeTable(){
		return prestigeTables;
	}
	
	
}
