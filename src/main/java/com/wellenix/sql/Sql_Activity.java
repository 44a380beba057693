/*
 * SQL text for several activities: three prototype loads, plus a create, a query and an update for
 * each per-player activity table, all keyed by player_id. Most create statements bind only
 * player_id, so the other columns take their table defaults until the first update. Each update
 * writes every listed column, so callers pass current values for the fields they leave unchanged.
 */
package com.wellenix.sql;

/**
 * @description 各种活动
 */
public class Sql_Activity {
	public static final String Query_All_T_EmperorRoundPrototype = "select * from t_emperor_round_prototype ";
	public static final String Query_All_T_CaravanRewardPrototype = "select * from t_caravan_reward_prototype";
	public static final String Query_All_T_KnowWorldPrototype = "select * from t_know_world_prototype";
	
	public static final String Create_P_ActivityEmperor = "insert into p_activity_emperor(player_id) values(?)";
	public static final String Query_P_ActivityEmperor = "select * from p_activity_emperor where player_id=?";
	public static final String Update_P_ActivityEmperor = "update p_activity_emperor set emperor_round=?, emperor_count=?, last_emperor_time=? where player_id=?";
	
	/**
	 * plumwine_list starts as the literal '[]', so a new row already holds an empty list and only
	 * player_id is bound.
	 */
	public static final String Create_P_ActivityPlumwine = "insert into p_activity_plumwine(player_id,plumwine_list) values(?,'[]')";
	public static final String Query_P_ActivityPlumwine = "select * from p_activity_plumwine where player_id=?";
	public static final String Update_P_ActivityPlumwine = "update p_activity_plumwine set wine_count=?, plumwine_list=? where player_id=?";
	
	public static final String Create_P_ActivitySignIn = "insert into p_activity_sign_in(player_id) values(?)";
	public static final String Query_P_ActivitySignIn = "select * from p_activity_sign_in where player_id=?";
	/**
	 * Binds six values: last_sign_in_time, sign_in_count, max_sign_in_count, total_sign_in_count,
	 * sign_in_reward_id, then player_id last.
	 */
	public static final String Update_P_ActivitySignIn = "update p_activity_sign_in set last_sign_in_time=?, sign_in_count=?, max_sign_in_count=?, total_sign_in_count=?, sign_in_reward_id=? where player_id=?";
	
	public static final String Create_P_ActivityCaravan = "insert into p_activity_caravan(player_id) values(?)";
	public static final String Query_P_ActivityCaravan = "select * from p_activity_caravan where player_id=?";
	/**
	 * Binds caravan_number, last_caravan_time, today_caravan_obtain_count, then player_id.
	 */
	public static final String Update_P_ActivityCaravan = "update p_activity_caravan set caravan_number=?, last_caravan_time=?, today_caravan_obtain_count=? where player_id=?";
	
	
	/**
	 * Unlike the other activity inserts, this one also sets last_answer_time, so it needs two
	 * parameters.
	 */
	public static final String Create_P_ActivityKnowWorld = "insert into p_activity_know_world(player_id,last_answer_time) values(?,?);";
	public static final String Query_P_ActivityKnowWorld = "select * from p_activity_know_world where player_id=?";
	/**
	 * Binds six values in the order topic_id, right_count, answer_count, last_answer_time,
	 * is_reward, player_id.
	 */
	public static final String Update_P_ActivityKnowWorld = "update p_activity_know_world set topic_id=?, right_count=?, answer_count=?, last_answer_time=?, is_reward=? where player_id=?";
	
}
