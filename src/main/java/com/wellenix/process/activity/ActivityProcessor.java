/*
 * Loads three prototype tables (emperor rounds, caravan rewards and know-world topics) into memory
 * and reads, creates and updates one row per player in five activity tables. The single instance
 * is built eagerly, and its constructor runs init, which loads each table and then closes the
 * pooled connection. Each table loader builds its data first and puts it in the field only if the
 * load did not throw, so a failed load keeps the earlier data, which starts out empty. Each
 * per-player load method inserts a default row when none exists, and each create method inserts a
 * row and then calls the load method again.
 */
package com.wellenix.process.activity;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.activity.beans.ActivityCaravan;
import com.wellenix.process.activity.beans.ActivityEmperor;
import com.wellenix.process.activity.beans.ActivityKnowWorld;
import com.wellenix.process.activity.beans.ActivityPlumwine;
import com.wellenix.process.activity.beans.ActivitySignIn;
import com.wellenix.process.activity.beans.CaravanRewardPrototype;
import com.wellenix.process.activity.beans.EmperorRoundPrototype;
import com.wellenix.process.activity.beans.KnowWorldPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class ActivityProcessor {
	/**
	 * Created when the class is initialised, so the prototype tables are loaded before getInstance
	 * first returns.
	 */
	private static final ActivityProcessor instance = new ActivityProcessor();
	private ActivityProcessor() {
		init();
	}

	public static final ActivityProcessor getInstance() {
		return instance;
	}

	/**
	 * Public and synchronized, so it can be called again to reload the prototypes, and two reloads
	 * never run at the same time.
	 */
	public synchronized void init() {
		init_emperorRoundPrototypes();
		init_CaravanRewardPrototypes();
		init_KnowWorldPrototypes();
		// Reached even when a load fails, because the loaders catch and log their own exceptions.
		ConnectionPool.getInstance().closeConnection();
	}

	// 皇帝奖赏
	private Map<Integer, EmperorRoundPrototype> emperorRoundPrototypes = new HashMap<>(1);
	/**
	 * Highest round number seen while loading, used as the upper bound in
	 * getEmperorRoundPrototype; it stays 0 until a row has been read.
	 */
	private int Max_Emperor_Round;

	private void init_emperorRoundPrototypes() {
		// Filled in a local map so that readers keep seeing the previous map until the assignment
		// after the loop.
		Map<Integer, EmperorRoundPrototype> __emperorRoundPrototypes = new HashMap<>();
		try {
			for (EmperorRoundPrototype pro : loadEmperorRoundPrototypes()) {
				// Item ids are parsed before the prototype is stored, so every prototype in the
				// map is already parsed; if two rows have the same round, the later one replaces
				// the earlier.
				pro.parseItemIds();
				__emperorRoundPrototypes.put(pro.getRound(), pro);
				Max_Emperor_Round = Math.max(Max_Emperor_Round, pro.getRound());
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_emperorRoundPrototypes", e);
			// Returning here skips the assignment below, so emperorRoundPrototypes keeps its
			// previous contents.
			return;
		}
		this.emperorRoundPrototypes = __emperorRoundPrototypes;
	}

	/**
	 * 获得指定轮次的皇帝赏赐内容
	 * @param round 轮次
	 * @return 皇帝赏赐内容
	 */
	public EmperorRoundPrototype getEmperorRoundPrototype(int round) {
		// Example with Max_Emperor_Round 5: round 0 becomes 1, round 9 becomes 5 and round 3 stays
		// 3, so any round past the last one reuses the last round's rewards.
		round = Math.min(Math.max(round, 1), Max_Emperor_Round);	// 目前的轮次最小为1，最大为Max_Emperor_Round
		return emperorRoundPrototypes.get(round);
	}

	/**
	 * 加载所有轮次的皇帝赏赐内容
	 * @return 所有轮次的皇帝赏赐内容
	 */
	private List<EmperorRoundPrototype> loadEmperorRoundPrototypes() {
		return DaoHelper.readList(EmperorRoundPrototype.class, "select * from t_emperor_round_prototype ");
	}

	// 商队奖励
	private List<CaravanRewardPrototype> caravanRewardList = new ArrayList<>(1);

	private void init_CaravanRewardPrototypes() {
		List<CaravanRewardPrototype> list = null;
		try {
			// The whole list is replaced on success; if the load throws, the early return keeps
			// the previous list.
			list = loadCaravanRewardPrototypes();
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_CaravanRewardPrototype", e);
			return;
		}
		this.caravanRewardList = list;
	}
	
	/**
	 * 获得商队奖励列表
	 * @return 商队奖励列表
	 */
	public List<CaravanRewardPrototype> getCaravanRewardList() {
		// Returns the field's own list, not a copy.
		return caravanRewardList;
	}
	
	/**
	 * 加载商队奖励列表
	 * @return 所有商队奖励列表
	 */
	private List<CaravanRewardPrototype> loadCaravanRewardPrototypes() {
		return DaoHelper.readList(CaravanRewardPrototype.class, "select * from t_caravan_reward_prototype");
	}
	
	// 周知天下
	private List<KnowWorldPrototype> knowWorldList = new ArrayList<>(1);

	private void init_KnowWorldPrototypes() {
		List<KnowWorldPrototype> list = null;
		try {
			// Same rule as the other loaders: the field changes only if the load did not throw.
			list = loadKnowWorldPrototypes();
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_KnowWorldPrototypes", e);
			return;
		}
		this.knowWorldList = list;
	}
	
	/**
	 * 获得卷子列表
	 * @return 卷子列表
	 */
	public List<KnowWorldPrototype> getKnowWorldList() {
		// ActivityKnowWorld picks a random topic from this list and looks topics up by id in it.
		return knowWorldList;
	}
	
	/**
	 * 加载卷子列表
	 * @return 加载全部的卷子列表
	 */
	private List<KnowWorldPrototype> loadKnowWorldPrototypes() {
		return DaoHelper.readList(KnowWorldPrototype.class, "select * from t_know_world_prototype");
	}

	/**
	 * 创建皇帝恩赐活动记录
	 * @param playerId 玩家账号
	 * @return 皇帝恩赐活动对象
	 */
	public ActivityEmperor createActivityEmperor(long playerId) {
		// Only player_id is given, so the other columns take the table defaults; reading the row
		// back returns those defaults.
		DaoHelper.update("insert into p_activity_emperor(player_id) values(?)", playerId);
		return loadActivityEmperor(playerId);
	}

	/**
	 * 加载皇帝恩赐活动记录
	 * @param playerId 玩家账号
	 * @return 皇帝恩赐活动对象
	 */
	public ActivityEmperor loadActivityEmperor(long playerId) {
		ActivityEmperor activityEmperor = DaoHelper.readOneObject(ActivityEmperor.class,
				"select * from p_activity_emperor where player_id=?", playerId);
		// A missing row is created on first access, so callers get an object back instead of null.
		if(activityEmperor == null) return createActivityEmperor(playerId);
		return activityEmperor;
	}

	/**
	 * 更新皇帝恩赐活动记录
	 * @param activityEmperor 皇帝恩赐活动记录
	 */
	public void updateActivityEmperor(ActivityEmperor activityEmperor) {
		DaoHelper.update("update p_activity_emperor set emperor_round=?, emperor_count=?, last_emperor_time=? where player_id=?", 
				activityEmperor.getEmperorRound(), activityEmperor.getEmperorCount(), activityEmperor.getLastEmperorTime(),
				activityEmperor.getPlayerId());
	}
	
	/**
	 * 创建梅花酒活动数据
	 * @param playerId 玩家账号
	 * @return 梅花酒活动数据
	 */
	public ActivityPlumwine createActivityPlumwine(long playerId) {
		// The list column starts as an empty JSON array so that parsing it later yields an empty
		// list.
		DaoHelper.update("insert into p_activity_plumwine(player_id,plumwine_list) values(?,'[]')", playerId);
		return loadActivityPlumwine(playerId);
	}
	
	/**
	 * 获得梅花酒活动数据
	 * @param playerId 玩家账号
	 * @return 梅花酒活动数据
	 */
	public ActivityPlumwine loadActivityPlumwine(long playerId) {
		ActivityPlumwine activityPlumwine = DaoHelper.readOneObject(ActivityPlumwine.class, "select * from p_activity_plumwine where player_id=?", playerId);
		if (activityPlumwine == null) {
			return createActivityPlumwine(playerId);
		}
		// Moves the stored JSON text into the in-memory list; objects returned by
		// createActivityPlumwine go through this same path.
		activityPlumwine.parseJsonStr();
		return activityPlumwine;
	}
	
	/**
	 * 更新玩家梅花酒活动信息
	 * @param activityPlumwine 梅花酒活动数据
	 */
	public void updateActivityPlumwine(ActivityPlumwine activityPlumwine) {
		// The list is written back as a JSON string into the same column that parseJsonStr reads
		// from.
		DaoHelper.update("update p_activity_plumwine set wine_count=?, plumwine_list=? where player_id=?", 
				activityPlumwine.getWineCount(), activityPlumwine.getPlumwineList().toJSONString(), 
				activityPlumwine.getPlayerId());
	}
	
	/**
	 * 创建签到活动记录
	 * @param playerId 玩家账号
	 * @return 签到活动记录
	 */
	public ActivitySignIn createActivitySignIn(long playerId) {
		// Only player_id is set, so the counters start at the table defaults;
		// ActivitySignIn.signIn treats a total of 0 as a new player.
		DaoHelper.update("insert into p_activity_sign_in(player_id) values(?)", playerId);
		return loadActivitySignIn(playerId);
	}

	/**
	 * 加载签到活动记录
	 * @param playerId 玩家账号
	 * @return 签到活动记录
	 */
	public ActivitySignIn loadActivitySignIn(long playerId) {
		ActivitySignIn activitySignIn = DaoHelper.readOneObject(ActivitySignIn.class,
				"select * from p_activity_sign_in where player_id=?", playerId);
		if(activitySignIn == null) return createActivitySignIn(playerId);
		return activitySignIn;
	}

	/**
	 * 更新签到活动记录
	 * @param activitySignIn 签到活动记录
	 */
	public void updateActivitySignIn(ActivitySignIn activitySignIn) {
		// ActivitySignIn.signIn calls this after changing its counters, but not when the player
		// has already signed in today.
		DaoHelper.update("update p_activity_sign_in set last_sign_in_time=?, sign_in_count=?, max_sign_in_count=?, total_sign_in_count=?, sign_in_reward_id=? where player_id=?", 
				activitySignIn.getLastSignInTime(), activitySignIn.getSignInCount(), activitySignIn.getMaxSignInCount(), activitySignIn.getTotalSignInCount(),  
				activitySignIn.getSignInRewardId(), activitySignIn.getPlayerId());
	}

	/**
	 * 创建商队活动记录
	 * @param playerId 玩家账号
	 * @return 商队活动记录
	 */
	public ActivityCaravan createActivityCaravan(long playerId) {
		DaoHelper.update("insert into p_activity_caravan(player_id) values(?)", playerId);
		return loadActivityCaravan(playerId);
	}

	/**
	 * 加载商队活动记录
	 * @param playerId 玩家账号
	 * @return 商队活动记录
	 */
	public ActivityCaravan loadActivityCaravan(long playerId) {
		ActivityCaravan activityCaravan = DaoHelper.readOneObject(ActivityCaravan.class,
				"select * from p_activity_caravan where player_id=?", playerId);
		if(activityCaravan == null) return createActivityCaravan(playerId);
		return activityCaravan;
	}

	/**
	 * 更新商队活动记录
	 * @param activityCaravan 商队活动记录
	 */
	public void updateActivityCaravan(ActivityCaravan activityCaravan) {
		DaoHelper.update("update p_activity_caravan set caravan_number=?, last_caravan_time=?, today_caravan_obtain_count=? where player_id=?", 
				activityCaravan.getCaravanNumber(), activityCaravan.getLastCaravanTime(),
				activityCaravan.getTodayCaravanObtainCount(), activityCaravan.getPlayerId());
	}
	
	/**
	 * 创建周知天下活动记录
	 * @param playerId 玩家账号
	 * @param currentTimemillis 创建时间，用以计算答题时间
	 * @return 周知天下活动记录
	 */
	public ActivityKnowWorld createActivityKnowWorld(long playerId, long currentTimemillis) {
		// The last_answer_time column holds the last answer time in milliseconds: the create time
		// goes in here, and updateActivityKnowWorld writes getLastAnswerTime() to the same column.
		DaoHelper.update("insert into p_activity_know_world(player_id,last_answer_time) values(?,?);", playerId, currentTimemillis);
		// The same time is passed along, so it is used only if the row is still missing.
		return loadActivityKnowWorld(playerId, currentTimemillis);
	}
	
	/**
	 * 加载周知天下活动记录
	 * @param playerId 玩家账号
	 * @param currentTimemillis 创建时间，用以计算答题时间
	 * @return 周知天下活动记录
	 */
	public ActivityKnowWorld loadActivityKnowWorld(long playerId, long currentTimemillis) {
		ActivityKnowWorld activityKnowWorld = DaoHelper.readOneObject(ActivityKnowWorld.class,
				"select * from p_activity_know_world where player_id=?", playerId);
		// The time argument is used only when the row has to be created.
		if(activityKnowWorld == null) return createActivityKnowWorld(playerId, currentTimemillis);
		return activityKnowWorld;
	}

	/**
	 * 更新周知天下活动记录
	 * @param activityKnowWorld 周知天下活动记录
	 */
	public void updateActivityKnowWorld(ActivityKnowWorld activityKnowWorld) {
		// The removeOption and rewardId fields are not written here, so changes to them are not
		// saved by this update.
		DaoHelper.update("update p_activity_know_world set topic_id=?, right_count=?, answer_count=?, last_answer_time=?, is_reward=? where player_id=?", 
				activityKnowWorld.getTopicId(), activityKnowWorld.getRightCount(), activityKnowWorld.getAnswerCount(), 
				activityKnowWorld.getLastAnswerTime(), activityKnowWorld.getIsReward(), activityKnowWorld.getPlayerId());
	}
}
