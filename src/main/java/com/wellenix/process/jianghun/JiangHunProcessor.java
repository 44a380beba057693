/*
 * Holds the jiang hun level table keyed by level, and reads and writes each player's jiang hun
 * record in p_jiang_hun. The eager singleton's constructor loads the level table, and each later
 * init call reloads it. The new map is built locally and swapped in only when the whole query
 * succeeds. The player methods go to the database on every call and cache nothing.
 * exitsPlayerJiangHun lets a caller check for a row before createPlayerJiangHun inserts one.
 */
package com.wellenix.process.jianghun;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.jianghun.beans.JiangHunPrototype;
import com.wellenix.process.jianghun.beans.PlayerJiangHun;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class JiangHunProcessor {

	private static final JiangHunProcessor instance = new JiangHunProcessor();
	
	private JiangHunProcessor(){
		init();
	}
	
	public static final JiangHunProcessor getInstance(){
		return instance;
	}
	
	//从数据库加载将魂数据
	public synchronized void init(){
		init_jiangHunProrotypes();
		ConnectionPool.getInstance().closeConnection();
	}
	
	private Map<Integer, JiangHunPrototype> jiangHunPrototypes = new HashMap<>(1);
	
	private void init_jiangHunProrotypes(){
		Map<Integer, JiangHunPrototype> __jiangHunPrototypes = new HashMap<>();
		try{
			List<JiangHunPrototype> list = DaoHelper.readList(JiangHunPrototype.class, "select * from t_jiang_hun ");
			for(JiangHunPrototype pro : list){
				// A repeated level overwrites the earlier row, so the last row returned wins.
				__jiangHunPrototypes.put(pro.getLevel(), pro);
			}
		}catch(Exception e){
			ServerLogger.error("初始化数据出错 init_jiangHunProrotype", e);
			return;
		}
		jiangHunPrototypes = __jiangHunPrototypes;
	}
	
	/**
	 * 根据等级获得英魂经验
	 * @param level
	 * @return
	 */
	public JiangHunPrototype getJiangHunPrototype(int level){
		return jiangHunPrototypes.get(level);
	}
	
	/**
	 * 获取所有英魂经验表
	 * @return
	 */
	public Collection<JiangHunPrototype> getJiangHunPrototypes(){
		// A values view of the map that was live at call time; a later reload swaps in a new map
		// and does not change this view.
		return jiangHunPrototypes.values();
	}
	
	/**
	 * 创建玩家英魂
	 * @param playerId
	 * @return
	 */
	public PlayerJiangHun createPlayerJiangHun(long playerId){
		// Only player_id is supplied, so level and exp take the table's column defaults, and the
		// re-read returns the stored row with those values.
		DaoHelper.update("insert into p_jiang_hun(player_id) values(?) ", playerId);
		return loadPlayerJiangHun(playerId);
	}
	
	/**
	 * 查询玩家英魂值
	 * @param playerId
	 * @return
	 */
	public PlayerJiangHun loadPlayerJiangHun(long playerId){
		return DaoHelper.readOneObject(PlayerJiangHun.class, "select * from p_jiang_hun where player_id = ? ", playerId);
	}
	
	/**
	 * 更新玩家英魂值
	 * @param jiangHun
	 */
	public void updatePlayerJiangHun(PlayerJiangHun jiangHun){
		// Writes level and exp to the row matching the player id; when no row matches, the update
		// changes nothing.
		DaoHelper.update("update p_jiang_hun set level = ?, exp = ? where player_id = ? "
				, jiangHun.getLevel(), jiangHun.getExp(), jiangHun.getPlayerId());
	}
	
	/**
	 * 是否存在英魂记录
	 * @param playerId
	 * @return
	 */
	public boolean exitsPlayerJiangHun(long playerId){
		List<PlayerJiangHun> list = DaoHelper.readList(PlayerJiangHun.class, "select * from p_jiang_hun where player_id = ? ", playerId);
		// A null result is treated like an empty one and gives false.
		if(list!=null && !list.isEmpty()){
			return true;
		}
		return false;
	}
	
}
