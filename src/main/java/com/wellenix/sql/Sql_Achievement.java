/*
 * SQL text for achievements: it loads the whole achievement prototype table and creates, reloads
 * and updates per-player progress rows in p_achievement_info.
 */
package com.wellenix.sql;

/**
 * @description 成就
 */
public class Sql_Achievement {
	
	public static final String Query_All_T_AchievementPrototype = "select * from t_achievement_prototype";
	public static final String Create_P_AchievementInfo = "insert into p_achievement_info(player_id,kind_id,ach_id,param,update_time) values(?,?,?,?,?)";
	/**
	 * Run this on the same connection right after Create_P_AchievementInfo, because MySQL's
	 * LAST_INSERT_ID is per connection.
	 */
	public static final String Query_P_AchievementInfo_By_LastInsertId = "select * from p_achievement_info where pkid=Last_Insert_Id()";
	/**
	 * Binds ach_id, param, update_time, then pkid.
	 */
	public static final String Update_P_AchievementInfo = "update p_achievement_info set ach_id=?, param=?, update_time=? where pkid=?";
	public static final String Query_P_Achievementinfo_By_PlayerId = "select * from p_achievement_info where player_id=?";
}
