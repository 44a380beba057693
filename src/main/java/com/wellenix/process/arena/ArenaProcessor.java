/*
 * Caches the arena ranking-reward bands from the database and writes arena ranking rows and
 * challenge counts back through DaoHelper. The single instance is built when the class loads, and
 * its constructor runs init. Init loads the reward table and then closes the pool connection.
 * Because init is public and synchronized, the table can be reloaded later. Reward lookups scan
 * the cached list by rank rather than by key.
 */
package com.wellenix.process.arena;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.arena.beans.ArenaRanking;
import com.wellenix.process.arena.beans.ArenaRankingRewardPrototype;

import java.util.ArrayList;
import java.util.List;

import logger.ServerLogger;

public class ArenaProcessor {
	private static final ArenaProcessor instance=new ArenaProcessor();
	public static final ArenaProcessor getInstance(){
		return instance;
	}
	private ArenaProcessor(){
		init();
	}

	public synchronized void init(){
		init_arenaRankingRewardPrototypes();
		
		ConnectionPool.getInstance().closeConnection();
	}
	private List<ArenaRankingRewardPrototype> arenaRankingRewardPrototypeList=new ArrayList<ArenaRankingRewardPrototype>(1);
	/**
	 * If loading fails, the error is logged and the list already held is kept, so a failed reload
	 * leaves the old bands in use. On the first load, that is the empty initial list.
	 */
	private void init_arenaRankingRewardPrototypes(){
		List<ArenaRankingRewardPrototype> list = null;
		try{
			list= loadArenaRankingRewardPrototypes();
		}catch(Exception e){
			ServerLogger.error("初始化数据出错 init_arenaRankingRewardPrototypes",e);
			return;
		}
		arenaRankingRewardPrototypeList=list;
	}
	/**
	 * Returns the first band whose inclusive range contains the rank, so with overlapping bands
	 * the list order decides. A rank outside every band gives null. With bands 1-10 and 11-50,
	 * rank 11 returns the second band.
	 */
	public ArenaRankingRewardPrototype getRankingRewardPrototype(int ranking){
			for(ArenaRankingRewardPrototype pro:arenaRankingRewardPrototypeList){
				if(pro.checkRankingScope(ranking)){
					return pro;
				}
			}
			return null;
		}
	private List<ArenaRankingRewardPrototype> loadArenaRankingRewardPrototypes(){
		return DaoHelper.readList(ArenaRankingRewardPrototype.class,"select * from t_arena_ranking_reward_prototype");
	}
	/**
	 * Inserts a row with type 0, the player kind, then reads it back by player id so the returned
	 * object carries the database pkid.
	 */
	public ArenaRanking createArenaRanking(long playerId,String nickname,int ranking){
		DaoHelper.update("insert into g_arena_ranking(player_id, nickname, ranking, type) values(?, ?, ?, 0) ",playerId,nickname,ranking);
		return DaoHelper.readOneObject(ArenaRanking.class,"select * from g_arena_ranking where player_id = ? ",playerId);
	}
	public void updateArenaRanking(ArenaRanking arenaRanking){
		DaoHelper.update("update g_arena_ranking set ranking = ? where pkid = ? ",arenaRanking.getRanking(),arenaRanking.getPkid());
	}
	/**
	 * A vip_level with no matching row in t_vip_prototype gives a count of 0 through ifnull, not
	 * null.
	 */
	public void flushArenaChallengeCount(){
		//按vip等级重置所有玩家的竞技场挑战次数，并清空道具增加的次数
		DaoHelper.update("update p_player_info set arena_challenge_count=ifnull((select challenge_count from t_vip_prototype where _level = vip_level),0),"+
			" item_add_arena_challenge_count=0 where 1=1");
	}
}
