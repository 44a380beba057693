/*
 * Loads the configuration for the emigrated mode from four tables into in-memory lookups, and
 * reads and writes each player's emigrated state, the daily rankings and the wave reward records.
 * One instance is built when the class loads. Its constructor runs init, which fills the prototype
 * maps, the group lists, the wave reward maps and the ranking reward list in turn. Each loader
 * builds new collections in local variables and assigns them to the fields only if the whole load
 * succeeds. The public getters read those fields, and the query and update methods send SQL
 * through DaoHelper.
 */
package com.wellenix.process.emigrated;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.emigrated.beans.EmigratedGroup;
import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.emigrated.beans.EmigratedPrototype;
import com.wellenix.process.emigrated.beans.EmigratedRanking;
import com.wellenix.process.emigrated.beans.EmigratedRankingRewardPrototype;
import com.wellenix.process.emigrated.beans.EmigratedWaveRewardPrototype;
import com.wellenix.process.emigrated.beans.EmigratedWaveRewardRecord;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.util.DateUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class EmigratedProcessor {

	/**
	 * Runs after the instance field initializers, so the empty collections declared below are
	 * already in place and init's results replace them rather than being overwritten by them.
	 */
	private EmigratedProcessor() {
		init();
	}

	/**
	 * Each of the four loaders catches its own failure, so one bad table leaves its old
	 * collections in place while the other three still reload. Calling this again reloads every
	 * table. The synchronized lock stops two reloads from running at once, but the getters take no
	 * lock.
	 */
	public synchronized void init() {
		init_emigratedProrotypes();

		init_emigratedGroup();

		init_emigratedWaveRewardPrototypes();

		init_emigratedRankingRewardPrototypes();

		// 初始化完成后关闭连接
		ConnectionPool.getInstance().closeConnection();
	}

	/**
	 * Created during class initialization, so the tables are read the first time the class is
	 * used.
	 */
	private static final EmigratedProcessor instance = new EmigratedProcessor();

	public static final EmigratedProcessor getInstance() {
		return instance;
	}

	/*************************** 名将 ****************************************/
	private Map<Integer, EmigratedPrototype> emigrated_5Person_Prorotypes = new HashMap<Integer, EmigratedPrototype>(1);
	private Map<Integer, EmigratedPrototype> emigrated_6Person_Prorotypes = new HashMap<Integer, EmigratedPrototype>(1);
	private Map<Integer, EmigratedPrototype> emigrated_7Person_Prorotypes = new HashMap<Integer, EmigratedPrototype>(1);
	private Map<Integer, EmigratedPrototype> emigrated_8Person_Prorotypes = new HashMap<Integer, EmigratedPrototype>(1);

	/**
	 * Splits the prototype rows into one map for each person count from 5 to 8, keyed by
	 * emigratedNum. Rows with any other person count are dropped, and if two rows share a count
	 * and a number, the later row wins.
	 */
	private void init_emigratedProrotypes() {
		Map<Integer, EmigratedPrototype> __emigrated_5Person_Prorotypes = new HashMap<Integer, EmigratedPrototype>();
		Map<Integer, EmigratedPrototype> __emigrated_6Person_Prorotypes = new HashMap<Integer, EmigratedPrototype>();
		Map<Integer, EmigratedPrototype> __emigrated_7Person_Prorotypes = new HashMap<Integer, EmigratedPrototype>();
		Map<Integer, EmigratedPrototype> __emigrated_8Person_Prorotypes = new HashMap<Integer, EmigratedPrototype>();

		try {
			List<EmigratedPrototype> prototypes = loadEmigratedPrototypes();

			for (EmigratedPrototype pro : prototypes) {
				switch (pro.getPersonCount()) {
				case 5: {
					__emigrated_5Person_Prorotypes.put(pro.getEmigratedNum(), pro);
					break;
				}
				case 6: {
					__emigrated_6Person_Prorotypes.put(pro.getEmigratedNum(), pro);
					break;
				}
				case 7: {
					__emigrated_7Person_Prorotypes.put(pro.getEmigratedNum(), pro);
					break;
				}
				case 8: {
					__emigrated_8Person_Prorotypes.put(pro.getEmigratedNum(), pro);
					break;
				}
				}

			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_emigratedProrotypes", e);
			// Returning before the assignments below keeps all four previous maps, so a failed
			// reload never leaves a mix of old and new data.
			return;
		}

		this.emigrated_5Person_Prorotypes = __emigrated_5Person_Prorotypes;
		this.emigrated_6Person_Prorotypes = __emigrated_6Person_Prorotypes;
		this.emigrated_7Person_Prorotypes = __emigrated_7Person_Prorotypes;
		this.emigrated_8Person_Prorotypes = __emigrated_8Person_Prorotypes;

	}

	/**
	 * For example, (6, 3) looks up number 3 in the six-person map. A person count outside 5 to 8,
	 * or a number that has no row, gives null.
	 */
	public EmigratedPrototype getEmigratedPrototype(int personCount, int emigratedNum) {
		switch (personCount) {
		case 5:
			return getEmigratedPrototype(this.emigrated_5Person_Prorotypes, emigratedNum);
		case 6:
			return getEmigratedPrototype(this.emigrated_6Person_Prorotypes, emigratedNum);
		case 7:
			return getEmigratedPrototype(this.emigrated_7Person_Prorotypes, emigratedNum);
		case 8:
			return getEmigratedPrototype(this.emigrated_8Person_Prorotypes, emigratedNum);
		default:
			break;
		}
		return null;
	}

	private EmigratedPrototype getEmigratedPrototype(Map<Integer, EmigratedPrototype> map, int emigratedNum) {
		return map.get(emigratedNum);
	}

	private List<EmigratedPrototype> loadEmigratedPrototypes() {
		return DaoHelper.readList(EmigratedPrototype.class, "select * from t_emigrated_prototype ");
	}

	/*************************** 名将出逃小怪 ***********************************************/
	private List<EmigratedGroup> emigratedGroup_5Person_NormalList = new ArrayList<EmigratedGroup>(1);
	private List<EmigratedGroup> emigratedGroup_5Person_EliteList = new ArrayList<EmigratedGroup>(1);
	private List<EmigratedGroup> emigratedGroup_6Person_NormalList = new ArrayList<EmigratedGroup>(1);
	private List<EmigratedGroup> emigratedGroup_6Person_EliteList = new ArrayList<EmigratedGroup>(1);
	private List<EmigratedGroup> emigratedGroup_7Person_NormalList = new ArrayList<EmigratedGroup>(1);
	private List<EmigratedGroup> emigratedGroup_7Person_EliteList = new ArrayList<EmigratedGroup>(1);
	private List<EmigratedGroup> emigratedGroup_8Person_NormalList = new ArrayList<EmigratedGroup>(1);
	private List<EmigratedGroup> emigratedGroup_8Person_EliteList = new ArrayList<EmigratedGroup>(1);

	private void init_emigratedGroup() {
		List<EmigratedGroup> __emigratedGroup_5Person_NormalList = new ArrayList<EmigratedGroup>();
		List<EmigratedGroup> __emigratedGroup_5Person_EliteList = new ArrayList<EmigratedGroup>();
		List<EmigratedGroup> __emigratedGroup_6Person_NormalList = new ArrayList<EmigratedGroup>();
		List<EmigratedGroup> __emigratedGroup_6Person_EliteList = new ArrayList<EmigratedGroup>();
		List<EmigratedGroup> __emigratedGroup_7Person_NormalList = new ArrayList<EmigratedGroup>();
		List<EmigratedGroup> __emigratedGroup_7Person_EliteList = new ArrayList<EmigratedGroup>();
		List<EmigratedGroup> __emigratedGroup_8Person_NormalList = new ArrayList<EmigratedGroup>();
		List<EmigratedGroup> __emigratedGroup_8Person_EliteList = new ArrayList<EmigratedGroup>();

		try {
			List<EmigratedGroup> groups = loadEmigratedGroups();

			for (EmigratedGroup pro : groups) {
				// Person counts other than 5 to 8 are skipped, as in the prototype loader. Each
				// list keeps the order in which the query returned the rows.
				switch (pro.getPersonCount()) {
				case 5: {
					// Only attrMode 0 counts as normal. Any other value, such as 1 or -1, puts the
					// row in the elite list.
					if (pro.getAttrMode() == 0)
						__emigratedGroup_5Person_NormalList.add(pro);
					else
						__emigratedGroup_5Person_EliteList.add(pro);
					break;
				}
				case 6: {
					if (pro.getAttrMode() == 0)
						__emigratedGroup_6Person_NormalList.add(pro);
					else
						__emigratedGroup_6Person_EliteList.add(pro);
					break;
				}
				case 7: {
					if (pro.getAttrMode() == 0)
						__emigratedGroup_7Person_NormalList.add(pro);
					else
						__emigratedGroup_7Person_EliteList.add(pro);
					break;
				}
				case 8: {
					if (pro.getAttrMode() == 0)
						__emigratedGroup_8Person_NormalList.add(pro);
					else
						__emigratedGroup_8Person_EliteList.add(pro);
					break;
				}
				}
			}

		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_emigratedGroup", e);
			return;
		}

		this.emigratedGroup_5Person_NormalList = __emigratedGroup_5Person_NormalList;
		this.emigratedGroup_5Person_EliteList = __emigratedGroup_5Person_EliteList;
		this.emigratedGroup_6Person_NormalList = __emigratedGroup_6Person_NormalList;
		this.emigratedGroup_6Person_EliteList = __emigratedGroup_6Person_EliteList;
		this.emigratedGroup_7Person_NormalList = __emigratedGroup_7Person_NormalList;
		this.emigratedGroup_7Person_EliteList = __emigratedGroup_7Person_EliteList;
		this.emigratedGroup_8Person_NormalList = __emigratedGroup_8Person_NormalList;
		this.emigratedGroup_8Person_EliteList = __emigratedGroup_8Person_EliteList;
	}

	/**
	 * Gives back the cached list itself, chosen the same way as when loading: attrMode 0 selects
	 * the normal list and any other value selects the elite list. Null is returned only for a
	 * person count outside 5 to 8.
	 */
	public List<EmigratedGroup> getEmigratedGroupList(int personCount, int attrMode) {
		switch (personCount) {
		case 5:
			if (attrMode == 0) {
				return this.emigratedGroup_5Person_NormalList;
			} else {
				return this.emigratedGroup_5Person_EliteList;
			}
		case 6:
			if (attrMode == 0) {
				return this.emigratedGroup_6Person_NormalList;
			} else {
				return this.emigratedGroup_6Person_EliteList;
			}
		case 7:
			if (attrMode == 0) {
				return this.emigratedGroup_7Person_NormalList;
			} else {
				return this.emigratedGroup_7Person_EliteList;
			}
		case 8:
			if (attrMode == 0) {
				return this.emigratedGroup_8Person_NormalList;
			} else {
				return this.emigratedGroup_8Person_EliteList;
			}
		default:
			break;
		}
		return null;
	}

	private List<EmigratedGroup> loadEmigratedGroups() {
		return DaoHelper.readList(EmigratedGroup.class, "select * from t_emigrated_group ");
	}

	/*************************** 名将出逃 根据波数发奖 **************************************/
	Map<Integer, Map<Integer, EmigratedWaveRewardPrototype>> emigratedWaveRewardPrototypes = new HashMap<Integer, Map<Integer, EmigratedWaveRewardPrototype>>(
			1);

	/**
	 * Builds a two-level map: the outer key is person count and the inner key is passWave. Unlike
	 * the other loaders, it accepts any person count. An inner map is created the first time a
	 * count is seen, and a repeated count and wave pair keeps the later row.
	 */
	private void init_emigratedWaveRewardPrototypes() {
		Map<Integer, Map<Integer, EmigratedWaveRewardPrototype>> __emigratedWaveRewardPrototypes = new HashMap<Integer, Map<Integer, EmigratedWaveRewardPrototype>>();
		try {
			List<EmigratedWaveRewardPrototype> baseMonsterSkillIncPrototypes = loadEmigratedWaveRewardPrototype();
			for (EmigratedWaveRewardPrototype pro : baseMonsterSkillIncPrototypes) {
				Map<Integer, EmigratedWaveRewardPrototype> map = __emigratedWaveRewardPrototypes.get(pro.getPersonCount());
				if (map == null) {
					map = new HashMap<Integer, EmigratedWaveRewardPrototype>();
					__emigratedWaveRewardPrototypes.put(pro.getPersonCount(), map);
				}
				map.put(pro.getPassWave(), pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_emigratedWaveRewardPrototype", e);
			return;
		}
		this.emigratedWaveRewardPrototypes = __emigratedWaveRewardPrototypes;
	}

	/**
	 * Returns null if the person count has no inner map or the wave has no entry. For example, (5,
	 * 10) needs a row with person count 5 and passWave 10.
	 */
	public EmigratedWaveRewardPrototype getEmigratedWaveRewardPrototype(int personCount, int wave) {
		Map<Integer, EmigratedWaveRewardPrototype> map = this.emigratedWaveRewardPrototypes.get(personCount);
		return map == null ? null : map.get(wave);
	}

	private List<EmigratedWaveRewardPrototype> loadEmigratedWaveRewardPrototype() {
		List<EmigratedWaveRewardPrototype> prototypes = DaoHelper.readList(EmigratedWaveRewardPrototype.class,
				"select * from t_emigrated_wave_reward_prototype ");
		return prototypes;
	}

	/*************************** 名将出逃排名奖励 **************************************/
	private List<EmigratedRankingRewardPrototype> emigratedRankingRewardProtoypes = new ArrayList<EmigratedRankingRewardPrototype>(1);

	/**
	 * Keeps the rows in the order the query returned them, unsorted. getEmigratedRankingReward
	 * depends on that order.
	 */
	private void init_emigratedRankingRewardPrototypes() {
		List<EmigratedRankingRewardPrototype> prototypes = null;
		try {
			prototypes = loadEmigratedRankingRewardPrototype();
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_emigratedRankingRewardPrototype", e);
			return;
		}
		this.emigratedRankingRewardProtoypes = prototypes;
	}


	/**
	 * Scans in order and returns the first prototype whose isRankingScope accepts the ranking. If
	 * ranges overlap, the earlier row wins, and a ranking that no row covers gives null.
	 */
	public EmigratedRankingRewardPrototype getEmigratedRankingReward(int emigratedRanking) {
		for(EmigratedRankingRewardPrototype pro: emigratedRankingRewardProtoypes) {
			if (pro.isRankingScope(emigratedRanking)) {
				return pro;
			}
		}
		return null;
	}

	private List<EmigratedRankingRewardPrototype> loadEmigratedRankingRewardPrototype() {
		List<EmigratedRankingRewardPrototype> prototypes = DaoHelper.readList(EmigratedRankingRewardPrototype.class,
				"select * from t_emigrated_ranking_reward_prototype");
		return prototypes;
	}

	/**
	 * MySQL REPLACE deletes any existing row with the same key before inserting. Only the four
	 * given columns are taken from the bean, and the rest fall back to the table defaults. The row
	 * is then read back so the returned object carries the values the database filled in.
	 */
	public EmigratedInfo createEmigratedInfo(EmigratedInfo emigratedInfo) {

		String sql = "replace into p_emigrated_info(player_id,nickname,prestige_level,person_count) " + " values(?,?,?,?)";

		DaoHelper.update(sql, emigratedInfo.getPlayerId(), emigratedInfo.getNickname(), emigratedInfo.getPrestigeLevel(), emigratedInfo.getPersonCount());

		String query = "select * from p_emigrated_info where player_id=? ";

		return DaoHelper.readOneObject(EmigratedInfo.class, query, emigratedInfo.getPlayerId());
	}

	/**
	 * Writes every tracked field in one statement. The order of the pars array must match the 32
	 * placeholders exactly, with player_id last for the WHERE clause. Adding a column means adding
	 * its getter at the same position in the array.
	 */
	public void updateEmigratedInfo(EmigratedInfo emigratedInfo) {
		String sql = "update p_emigrated_info set " 
				+ "nickname=?,prestige_level=?,current_wave=?,today_max_wave=?,last_wave=?," 
				+ "current_food=?,current_max_food=?,today_max_food=?,last_food=?,ap_addtion_per=?,dp_addtion_per=?,hp_addtion_per=?,wl_addtion_per=?," 
				+ "ap_select_addtion_per=?,dp_select_addtion_per=?,hp_select_addtion_per=?,wl_select_addtion_per=?," 
				+ "five_wave_total_food=?,three_wave_food_addtion=?,five_wave_reward=?,person_count=?,last_battle_time=?," 
				+ "elite_npc_id=?,normal_npc_id=?,elite_monster_count=?,normal_monster_count=?,elite_random_key_item_id=?,normal_random_key_item_id=?,"
				+ "today_gain_key_count=?,today_emigrated_count=?,"
				+ "total_count=? "
				+ " where player_id=? ";

		Object[] pars = { 
				emigratedInfo.getNickname(), emigratedInfo.getPrestigeLevel(), emigratedInfo.getCurrentWave(), emigratedInfo.getTodayMaxWave(), emigratedInfo.getLastWave(),
				emigratedInfo.getCurrentFood(), emigratedInfo.getCurrentMaxFood(), emigratedInfo.getTodayMaxFood(), emigratedInfo.getLastFood(), emigratedInfo.getApAddtionPer(), emigratedInfo.getDpAddtionPer(), emigratedInfo.getHpAddtionPer(), emigratedInfo.getWlAddtionPer(),
				emigratedInfo.getApSelectAddtionPer(), emigratedInfo.getDpSelectAddtionPer(), emigratedInfo.getHpSelectAddtionPer(), emigratedInfo.getWlSelectAddtionPer(),
				emigratedInfo.getFiveWaveTotalFood(), emigratedInfo.getThreeWaveFoodAddtion(),emigratedInfo.getFiveWaveReward(), emigratedInfo.getPersonCount(), emigratedInfo.getLastBattleTime(),
				emigratedInfo.getEliteNpcId(), emigratedInfo.getNormalNpcId(), emigratedInfo.getEliteMonsterCount(), emigratedInfo.getNormalMonsterCount(), emigratedInfo.getEliteRandomkeyItemId(), emigratedInfo.getNormalRandomkeyItemId(),
				emigratedInfo.getTodayGainKeyCount(), emigratedInfo.getTodayEmigratedCount(), 
				emigratedInfo.getTotalCount(),
				emigratedInfo.getPlayerId()

		};
		DaoHelper.update(sql, pars);
	}

	/**
	 * Returns the player's stored row, or creates one on the first visit. A new row starts with
	 * the player's id, nickname and prestige level, and resetPersonCount picks its person count
	 * from that level. The returned object is the row read back by createEmigratedInfo.
	 */
	public EmigratedInfo queryEmigratedInfo(PlayerInfo playerInfo) {

		String query = "select * from p_emigrated_info where player_id=? ";

		EmigratedInfo old = DaoHelper.readOneObject(EmigratedInfo.class, query, playerInfo.getPlayerId());
		if (old == null) {
			old = new EmigratedInfo();
			old.setPlayerId(playerInfo.getPlayerId());
			old.setNickname(playerInfo.getNickname());
			old.setPrestigeLevel(playerInfo.getPrestigeLevel());
			old.resetPersonCount(playerInfo.getPrestigeLevel()); 
			old = createEmigratedInfo(old);
			
		}

		return old;
	}

	/**
	 * Counts only players who fought today within the given person count. They are sorted by
	 * today's best wave, then today's best food, and ties go to the earlier last battle time. For
	 * example, if two players both reach wave 10 with 500 food, the one who fought first ranks
	 * higher. At most 20 rows are returned.
	 */
	public List<EmigratedInfo> queryTop20EmigratedInfo(int personCount) {

		String query = "select * from p_emigrated_info where person_count=? and today_emigrated_count>0 order by today_max_wave desc,today_max_food desc,last_battle_time asc limit 0, 20 ";

		List<EmigratedInfo> list = DaoHelper.readList(EmigratedInfo.class, query, personCount);

		return list;
	}

	/**
	 * Reads the stored ranking table, not live player data, giving the 20 lowest ranking numbers
	 * for the person count, best first.
	 */
	public List<EmigratedRanking> queryTop20EmigratedRankingList(int personCount) {
		
		String query = "select * from p_emigrated_ranking where person_count=? order by ranking asc limit 0,20";
		
		List<EmigratedRanking> list = DaoHelper.readList(EmigratedRanking.class, query, personCount);
		
		return list;		
	}

	/**
	 * Returns null if the player has no ranking row for that person count.
	 */
	public EmigratedRanking queryEmigratedRanking(final long playerId, final int personCount) {
		String query = "select * from p_emigrated_ranking where player_id=? and person_count=?";
		
		EmigratedRanking rank = DaoHelper.readOneObject(EmigratedRanking.class, query, playerId, personCount);
		
		return rank;		
	}
	
	/**
	 * Inserts all rankings on one pooled connection with auto-commit off. DaoHelper.update(conn,
	 * ...) uses that connection, so every insert joins a single transaction. An empty or null list
	 * returns at once without opening a connection.
	 */
	public void batchCreateEmigratedRanking(List<EmigratedRanking> emigrateRankingList) {
		if (emigrateRankingList == null || emigrateRankingList.isEmpty()) {
			return;
		}

		Connection conn = null;
		try {
			conn = ConnectionPool.getInstance().getConnection();
			conn.setAutoCommit(false);

			for (EmigratedRanking emigratedRanking : emigrateRankingList) {
				String sql = "insert into p_emigrated_ranking(player_id,ranking,person_count,nickname,prestige_level,ranking_days,wave,food) values(?,?,?,?,?,?,?,?)";
				Object[] params = { 
						emigratedRanking.getPlayerId(), 
						emigratedRanking.getRanking(), 
						emigratedRanking.getPersonCount(), 
						emigratedRanking.getNickname(), 
						emigratedRanking.getPrestigeLevel(), 
						emigratedRanking.getRankingDays(), 
						emigratedRanking.getWave(), 
						emigratedRanking.getFood() 
				};

				DaoHelper.update(conn, sql, params);
			}

			// Commits only after every insert has succeeded, so the batch is stored either
			// completely or not at all.
			conn.commit();

		} catch (SQLException | RuntimeException e1) {
			try {
				if (null != conn) {
					conn.rollback();
					ConnectionPool.getInstance().closeConnection();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			e1.printStackTrace();
			throw new RuntimeException(e1);
		} finally {

			// Restores auto-commit, because later single-statement updates on this connection
			// expect each statement to commit by itself.
			try {
				if (null != conn)
					conn.setAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Removes the given rankings by pkid, so each entry must carry the pkid it was read with. It
	 * then copies the same entries into the backup table, all in one transaction. Either the rows
	 * move to the backup table or nothing changes.
	 */
	public void batchDeleteEmigratedRanking(List<EmigratedRanking> emigrateRankingList) {
		if (emigrateRankingList == null || emigrateRankingList.isEmpty()) {
			return;
		}

		Connection conn = null;
		try {
			conn = ConnectionPool.getInstance().getConnection();
			conn.setAutoCommit(false);

			for (EmigratedRanking emigratedRanking : emigrateRankingList) {
				String sql = "delete from p_emigrated_ranking where pkid=?";
				Object[] params = { 
						emigratedRanking.getPkid()
				};

				DaoHelper.update(conn, sql, params);
			}

			// Taken once, so every backup row from one call carries the same time. For example,
			// backing up three rankings writes three rows with one timestamp.
			String timeStr = DateUtil.FormatDate();
			for (EmigratedRanking emigratedRanking : emigrateRankingList) {
				String sql = "insert into p_emigrated_ranking_backup(player_id,ranking,person_count,nickname,prestige_level,ranking_days,wave,food,time) values(?,?,?,?,?,?,?,?,?)";
				Object[] params = { 
						emigratedRanking.getPlayerId(), 
						emigratedRanking.getRanking(), 
						emigratedRanking.getPersonCount(), 
						emigratedRanking.getNickname(), 
						emigratedRanking.getPrestigeLevel(), 
						emigratedRanking.getRankingDays(), 
						emigratedRanking.getWave(), 
						emigratedRanking.getFood(), 
						timeStr
				};

				DaoHelper.update(conn, sql, params);
			}
			
			conn.commit();

		} catch (SQLException | RuntimeException e1) {
			try {
				if (null != conn) {
					conn.rollback();
					ConnectionPool.getInstance().closeConnection();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			e1.printStackTrace();
			throw new RuntimeException(e1);
		} finally {

			try {
				if (null != conn)
					conn.setAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inserts a reward record with all seven columns taken from the bean. Any exception ends the
	 * method quietly without reaching the caller, and the pool's connection is closed in every
	 * case.
	 */
	public void createEmigratedWaveRewardRecord(EmigratedWaveRewardRecord waveRewardRecord){
		try{
			String sql = "insert into " + " p_emigrated_wave_reward_record(player_id,reward_id,food_count,silver_reward,key_reward,treasure_reward,gold_reward)"
						+ " values(?,?,?,?,?,?,?) ";

			Object[] pars = {waveRewardRecord.getPlayerId(), waveRewardRecord.getRewardId(), waveRewardRecord.getFoodCount(), 
					waveRewardRecord.getSilverReward(), waveRewardRecord.getKeyReward(), waveRewardRecord.getTreasureReward(), waveRewardRecord.getGoldReward()};

			DaoHelper.update(sql, pars);
		} catch (Exception e){
			return;
		} finally {
			ConnectionPool.getInstance().closeConnection();
		}
	}

	/**
	 * Reads the record for this player and reward id, or creates it the first time. A new record
	 * has only its two ids set, and the in-memory bean is returned without being read back from
	 * the table.
	 */
	public EmigratedWaveRewardRecord queryEmigratedWaveRewardRecord(final long playerId, final int rewardId){
		String query = "select * from p_emigrated_wave_reward_record where player_id=? and reward_id=?";
		
		EmigratedWaveRewardRecord emigratedWaveRewardRecord = DaoHelper.readOneObject(EmigratedWaveRewardRecord.class, query, playerId, rewardId);
		if (emigratedWaveRewardRecord == null) {
			emigratedWaveRewardRecord = new EmigratedWaveRewardRecord();
			emigratedWaveRewardRecord.setPlayerId(playerId);
			emigratedWaveRewardRecord.setRewardId(rewardId);
			
			createEmigratedWaveRewardRecord(emigratedWaveRewardRecord);
		}
		
		return emigratedWaveRewardRecord;
	}
	
	/**
	 * Updates only the food count and the four reward columns, matching on player and reward id.
	 * The row must already exist, which queryEmigratedWaveRewardRecord ensures; otherwise the
	 * update changes no row.
	 */
	public void updateEmigratedWaveRewardRecord(EmigratedWaveRewardRecord waveRewardRecord){
		String sql = "update p_emigrated_wave_reward_record set food_count=?, silver_reward=?, key_reward=?, treasure_reward=?, gold_reward=? " 
				   + "where player_id=? and reward_id=?";

		Object[] pars = {waveRewardRecord.getFoodCount(), waveRewardRecord.getSilverReward(), waveRewardRecord.getKeyReward(), 
					waveRewardRecord.getTreasureReward(), waveRewardRecord.getGoldReward(), waveRewardRecord.getPlayerId(), waveRewardRecord.getRewardId()};
		DaoHelper.update(sql, pars);		
	}	
}
