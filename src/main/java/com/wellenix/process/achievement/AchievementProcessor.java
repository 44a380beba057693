/*
 * Keeps the achievement prototype table in memory, grouped by kind id, and reads and writes
 * per-player achievement rows through DaoHelper. The singleton loads prototypes when first
 * constructed; init can be called again to reload them and closes the pooled connection
 * afterwards. Player rows are inserted, updated and queried directly in the database with no
 * caching here.
 */
package com.wellenix.process.achievement;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.achievement.beans.AchievementInfo;
import com.wellenix.process.achievement.beans.AchievementPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class AchievementProcessor {
	
	private static final AchievementProcessor instance = new AchievementProcessor();

	private AchievementProcessor() {
		init();
	}
	
	public static final AchievementProcessor getInstance() {
		return instance;
	}
	
	/**
	 * Synchronized so two reloads cannot run at the same time; the load swaps in a freshly built
	 * map at the end rather than editing the current one.
	 */
	public synchronized void init() {
		this.init_achievementPrototypes();
		ConnectionPool.getInstance().closeConnection();
	}

	/**
	 * Kind id to the prototypes of that kind, in the order the query returns them; replaced whole
	 * on each successful load.
	 */
	private Map<Integer, List<AchievementPrototype>> achievementKindMap=new HashMap<Integer, List<AchievementPrototype>>(1);
	
    // 初始化成就原型
	private void init_achievementPrototypes(){
		Map<Integer, List<AchievementPrototype>> __achievementKindMap=new HashMap<Integer, List<AchievementPrototype>>();
		try {
			List<AchievementPrototype> proList = loadAchievementPrototypes();
			for (AchievementPrototype achPrototype : proList) {
				List<AchievementPrototype> achievementList = __achievementKindMap
						.get(achPrototype.getKindId());
				if (achievementList == null) {
					achievementList = new ArrayList<AchievementPrototype>();
					__achievementKindMap.put(achPrototype.getKindId(), achievementList);
				}
				achievementList.add(achPrototype);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_achievementPrototype", e);
			// On any load failure the error is logged and the previous map is kept; on first
			// construction that is the empty map, so every lookup returns null.
			return;
		}
		achievementKindMap=__achievementKindMap;
	}
	
	private List<AchievementPrototype> loadAchievementPrototypes(){
		return DaoHelper.readList(AchievementPrototype.class, "select * from t_achievement_prototype");
	}
	
	/**由类型id返回对应的成就列表
	 * @param kindId
	 * @return
	 */
	public List<AchievementPrototype> getAchievementList(int kindId) {
		// Returns null for a kind with no loaded prototypes; otherwise the list held in the map
		// itself, shared by all callers.
		return achievementKindMap.get(kindId);
	}
	
	public AchievementInfo createAchievementInfo(long playerId,AchievementPrototype achPro,int param,long currentTimemillis){
		// Inserts the row, then reads it back with MySQL's Last_Insert_Id() to get the generated
		// pkid; that value is per connection, so both statements need the same connection.
		DaoHelper.update("insert into p_achievement_info(player_id,kind_id,ach_id,param,update_time) values(?,?,?,?,?)",
				playerId,achPro.getKindId(),achPro.getAchId(),param,currentTimemillis);
		return DaoHelper.readOneObject(AchievementInfo.class, "select * from p_achievement_info where pkid=Last_Insert_Id()");
	}
	
	public void updateAchievementInfo(AchievementInfo achInfo){
		// Only ach_id, param and update_time are written back, matched by pkid; player_id and
		// kind_id keep their stored values.
		DaoHelper.update("update p_achievement_info set ach_id=?, param=?, update_time=? where pkid=?",
				achInfo.getAchId(),achInfo.getParam(),achInfo.getUpdateTime(),achInfo.getPkid());
	}
	
	/**查询某个玩家身上的成就信息
	 * @param playerId
	 * @return
	 */
	public List<AchievementInfo> queryAchievementInfo(long playerId){
		return DaoHelper.readList(AchievementInfo.class, "select * from p_achievement_info where player_id=?", playerId);
	}

}
