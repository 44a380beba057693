/*
 * SQL text for player data: the main p_player_info row, a secondary no-basic-info row, a jungong
 * row, and a bulk reset of arena challenge counts. Lookups go by player_id or nickname, and the
 * count queries return a single count column for existence checks.
 */
package com.wellenix.sql;

/**
 * @description 玩家所有的SQL语句
 */
public class Sql_Player {
	// db
	
	// p_player_info table
	public static final String InsertInto_P_PlayerInfo = "insert into p_player_info(player_id,nickname,prestige_level,morale,prestige,vip_level,gold,silver,jun_ling,ti_li,last_recover_time,arena_challenge_count,item_add_arena_challenge_count) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Binds fourteen values, player_id last. The column order differs from the insert (vip_level
	 * comes second here), and only this update sets pay_gold and skill_point.
	 */
	public static final String Update_P_PlayerInfo = "update p_player_info set prestige_level=?, vip_level=?, morale=?, prestige=?, gold=?, pay_gold=?, silver=?, skill_point=?, jun_ling=?, ti_li=?, last_recover_time=?, arena_challenge_count=?, item_add_arena_challenge_count=? where player_id=?";
	public static final String Query_All_P_PlayerInfo = "select * from p_player_info";
	/**
	 * between includes both bounds: 10 and 20 match levels 10 through 20.
	 */
	public static final String Query_P_PlayerInfo_By_PrestigeLevelScope = "select * from p_player_info where prestige_level between ? and ?";
	public static final String Query_P_PlayerInfo_By_Nickname = "select * from p_player_info where nickname=?";	
	public static final String Query_P_PlayerInfo_By_PlayerId = "select * from p_player_info where player_id=?";
	public static final String Query_P_PlayerInfo_Count_By_PlayerId = "select count(player_id) as count from p_player_info where player_id=? ";
	public static final String Query_P_PlayerInfo_Count_By_Nickname = "select count(player_id) as count from p_player_info  where nickname=? ";

	// p_player_no_basic_info table
	public static final String Query_P_PlayerNoBasicInfo_By_Playerd = "select * from p_player_no_basic_info where player_id=?";
	public static final String InsertInto_P_PlayerNoBasicInfo = "insert into p_player_no_basic_info(player_id) values(?) ";
	public static final String Update_P_PlayerNoBasicInfo = "update p_player_no_basic_info set compose_skill_count=?, last_ask_battle_time=?, dong_zhuo_total_count=? where player_id=? ";
	
	// resets every player's arena challenge counts from the vip prototype
	public static final String Flush_ArenaChallengeCount = "update p_player_info set arena_challenge_count=ifnull((select challenge_count from t_vip_prototype where _level = vip_level),0), item_add_arena_challenge_count=0 where 1=1";		
	
	public static final String InsertInto_P_PlayerJungong = "insert into p_player_jungong(player_id,reset_bai_shen_time) values(?,?)";
	public static final String Query_P_PlayerJungong = "select * from p_player_jungong where player_id=?";
	/**
	 * Binds six values, player_id last; reset_bai_shen_time is also the only value the insert sets
	 * besides player_id.
	 */
	public static final String Update_P_PlayerJungong = "update p_player_jungong set jungong=?, recover_jungong_time=?, normal_count=?, high_count=?, earnings_ratio=?, reset_bai_shen_time=? where player_id=?";
}
