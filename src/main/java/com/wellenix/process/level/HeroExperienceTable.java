/*
 * Loads t_experience_prototype into a two-level lookup, first by table id and then by level, and
 * answers experience queries from it. The eager singleton runs init on creation, and init can be
 * run again to reload. The nested map is built locally and assigned only after every row is
 * grouped, so a failed query leaves the previous table in place.
 */
package com.wellenix.process.level;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.level.beans.ExperiencePrototype;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class HeroExperienceTable {

	private static final HeroExperienceTable instance = new HeroExperienceTable();
	
	private HeroExperienceTable(){
		init();
	}
	
	public static final HeroExperienceTable getInstance(){
		return instance;
	}
	
	public synchronized void init(){
		init_experiencePrototypes();
		ConnectionPool.getInstance().closeConnection();
	}
	
	private Map<Integer, Map<Integer, ExperiencePrototype>> expTables = new HashMap<>(1);
	
	private void init_experiencePrototypes(){
		Map<Integer, Map<Integer, ExperiencePrototype>> __expTables = new HashMap<>();
		try{
			for(ExperiencePrototype pro : loadExperiencePrototypes()){
				// Groups rows by id: rows (id 1, level 1), (id 1, level 2) and (id 2, level 1)
				// give {1: {1, 2}, 2: {1}}. A repeated id and level pair keeps the last row.
				Map<Integer, ExperiencePrototype> map = __expTables.get(pro.getId());
				if(map == null){
					map = new HashMap<>();
					__expTables.put(pro.getId(), map);
				}
				map.put(pro.getLevel(), pro);
			}
		}catch(Exception e){
			ServerLogger.error("初始化数据出错 init_experiencePrototypes", e);
			return;
		}
		expTables = __expTables;
	}
	
	private List<ExperiencePrototype> loadExperiencePrototypes(){
		return DaoHelper.readList(ExperiencePrototype.class, "select * from t_experience_prototype ");
	}
	
	/**
	 * 获取某配置表中某等级的经验配置
	 * @param id
	 * @param level
	 * @return
	 */
	public ExperiencePrototype getExperiencePrototype(int id, int level){
		Map<Integer, ExperiencePrototype> map = expTables.get(id);
		if(map == null) {
			return null;
		}
		return map.get(level);
	}
	
	/**
	 * 获取经验
	 * @param id
	 * @param level
	 * @return
	 */
	public int getExperience(int id, int level){
		// Returns 0 when either the id or the level is missing, so a missing row looks the same as
		// one whose experience is 0.
		ExperiencePrototype tmp = getExperiencePrototype(id, level);
		if(tmp==null) {
			return 0;
		}
		return tmp.getExperience();
	}
	
	/**
	 * 获取某配置表
	 * @return
	 */
	public Map<Integer, Map<Integer, ExperiencePrototype>> getExperienceTable(){
		// Returns the live outer map and its inner maps, not a copy.
		return expTables;
	}
	
	
}
