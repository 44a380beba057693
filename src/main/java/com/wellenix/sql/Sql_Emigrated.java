/*
 * SQL text for the emigrant-wave mode. It loads the mode's prototype tables and keeps one info row
 * per player, a ranking table with a backup copy, and per-reward records. Info and ranking queries
 * filter on person_count, so each group size ranks separately.
 */
package com.wellenix.sql;

/**
 * @description 流民潮
 */
public class Sql_Emigrated {

	// prototype table
	public static final String Query_All_T_EmigratedPrototype = "select * from t_emigrated_prototype ";
	public static final String Query_All_T_EmigratedGroup = "select * from t_emigrated_group ";
	public static final String Query_All_T_EmigratedWaveRewardPrototype = "select * from t_emigrated_wave_reward_prototype ";
	
	// db
	public static final String Query_Top20_P_EmigtatedInfo_By_PersonCount = "select * from p_emigrated_info where person_count=? and today_emigrated_count>0 " 
																			+ "order by today_max_wave desc,today_max_food desc,last_battle_time asc limit 0, 20 ";
	public static final String Query_P_EmigratedInfo_By_PlayerId = "select * from p_emigrated_info where player_id=? ";
	/**
	 * MySQL replace into deletes any row that clashes on a primary or unique key before it
	 * inserts, so a repeat call for a player replaces that row when such a key covers player_id.
	 */
	public static final String Create_P_EmigratedInfo = "replace into p_emigrated_info(player_id,nickname,prestige_level,person_count) " 
														+" values(?,?,?,?)";
	/**
	 * Binds 32 values: the 31 listed columns in order, then player_id.
	 */
	public static final String Update_P_EmigratedInfo_By_PlayerId = "update p_emigrated_info set nickname=?,prestige_level=?,current_wave=?,today_max_wave=?," 
																+ "last_wave=?,current_food=?,current_max_food=?,today_max_food=?,last_food=?,"
																+ "ap_addtion_per=?,dp_addtion_per=?,hp_addtion_per=?,wl_addtion_per=?,"
																+ "ap_select_addtion_per=?,dp_select_addtion_per=?,hp_select_addtion_per=?,wl_select_addtion_per=?,"
																+ "five_wave_total_food=?,three_wave_food_addtion=?,five_wave_reward=?,person_count=?,last_battle_time=?," 
																+ "elite_npc_id=?,normal_npc_id=?,elite_monster_count=?,normal_monster_count=?,"
																+ "elite_random_key_item_id=?,normal_random_key_item_id=?,"
																+ "today_gain_key_count=?,today_emigrated_count=?,total_count=?  where player_id=? ";
		
	public static final String Query_Top20_P_EmigtatedRanking_By_PersonCount = "select * from p_emigrated_ranking where person_count=? order by ranking asc limit 0,20";
	public static final String Query_P_EmigratedRanking_By_PlayerId = "select * from p_emigrated_ranking where player_id=? and person_count=?";
	/**
	 * Binds eight values in column order; the backup insert below takes the same eight plus time.
	 */
	public static final String InsertInto_P_EmigratedRanking = "insert into p_emigrated_ranking(player_id,ranking,person_count,nickname,prestige_level,"
																 + "ranking_days,wave,food) values(?,?,?,?,?,?,?,?)";
	public static final String Delete_P_EmigratedRanking = "delete from p_emigrated_ranking where pkid=?";
	public static final String InsertInto_P_EmigratedRankingBackup = "insert into p_emigrated_ranking_backup(player_id,ranking,person_count,nickname,prestige_level,ranking_days,wave,food,time)"
																	 + " values(?,?,?,?,?,?,?,?,?)";
	
	public static final String Query_P_EmigratedWaveRewardRecord_By_PlayerId_And_RewardId = "select * from p_emigrated_wave_reward_record where player_id=? and reward_id=?";
	public static final String InsertInto_P_EmigratedWaveRewardRecord = "insert into  p_emigrated_wave_reward_record(player_id,reward_id,food_count,silver_reward,key_reward,"
																			+"treasure_reward,gold_reward) values(?,?,?,?,?,?,?) ";
	/**
	 * The five reward values are bound first, then player_id and reward_id as the row key.
	 */
	public static final String Update_P_EmigratedWaveRewardRecord = "update p_emigrated_wave_reward_record set food_count=?, silver_reward=?, key_reward=?, treasure_reward=?, gold_reward=? where player_id=? and reward_id=?";
	
	public static final String Query_All_T_EmigratedRankingRewardPrototype = "select * from t_emigrated_ranking_reward_prototype";
}
