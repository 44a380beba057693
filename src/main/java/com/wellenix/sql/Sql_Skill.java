/*
 * SQL text constants for a player's skills in p_player_skill and skill fragments in
 * p_player_skill_debris, with ? placeholders bound in the order the columns are listed. Each
 * insert has a matching select on LAST_INSERT_ID(), which in MySQL is per connection, so that
 * select must run on the same connection right after its insert to return the new row.
 */
package com.wellenix.sql;

public class Sql_Skill {
	/**
	 * 玩家技能
	 * playerId, heroId, skillId, skillGrade, innate
	 */
	public static final String InsertInto_P_PlayerSkill =
				"insert into "+
	            " p_player_skill"+
	           "(player_id, hero_id, skill_id, skill_grade, innate) "+
	            " values(?, ?, ?, ?, ?) ";
	public static final String Query_P_PlayerSkill_By_LastInsertId =
				"select * "+
				" from p_player_skill "+
				" where id = LAST_INSERT_ID() ";
	public static final String Query_P_PlayerSkill_Count_By_PlayerId =
				"select count(id) as count "+
				" from p_player_skill "+
				" where player_id = ? ";
	public static final String Query_P_PlayerSkill_By_PlayerId =
				"select * "+
				" from p_player_skill "+
				" where player_id = ? ";
	
	/**
	 * Binds player_id, hero_id, skill_id and skill_grade, then the row id last; innate is not in
	 * the set list, so it keeps its inserted value.
	 */
	public static final String Update_P_PlayerSkill =
				"update p_player_skill "+
				" set player_id = ?, "+
				" hero_id = ?, "+				
				" skill_id = ?, "+
				" skill_grade = ? "+
				" where id = ? ";
	
	public static final String Delete_P_PlayerSkill =
				"delete from p_player_skill "+
				" where id = ? ";
	
	/**
	 * 玩家碎片技能
	 * playerId, skillId
	 */
	public static final String Query_P_SkillDebris_By_PlayerId =
				"select * "+
				" from p_player_skill_debris "+
				" where player_id = ? ";
	public static final String Query_P_SkillDebris_By_PlayerId_SkillId =
				"select * "+
				" from p_player_skill_debris "+
				" where player_id = ? and skill_id = ? ";
	/**
	 * Eight param values followed by the row id; player_id and skill_id stay unchanged.
	 */
	public static final String Update_P_SkillDebris =
				"update p_player_skill_debris "+
			    " set param1 = ?, "+
			    " param2 = ?, "+
			    " param3 = ?, "+
			    " param4 = ?, "+
			    " param5 = ?, "+
			    " param6 = ?, "+
			    " param7 = ?, "+
			    " param8 = ? "+
			    " where id = ? ";
	public static final String InsertInto_P_SkillDebris =
				"insert into "+
				" p_player_skill_debris"+
	           "(player_id, skill_id, param1, param2, param3, param4, param5, param6, param7, param8) "+
	            " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
	public static final String Query_P_PlayerSkillDebris_By_LastInsertId =
				"select * "+
				" from p_player_skill_debris "+
				" where id = LAST_INSERT_ID() ";
	
	/**
	 * Because the where clause tests t2.skill_id, players with no debris row for that skill drop
	 * out, and a player with several matching rows comes back once per row; the first two ? bound
	 * prestige_level inclusively.
	 */
	public static final String Find_P_SkillDebrisPlayer=
				"select t1.player_id, t1.nickname, t1.prestige_level "+
	            "from p_player_info as t1 left join p_player_skill_debris as t2 on t1.player_id = t2.player_id "+
	            "where t1.prestige_level between ? and ? and t2.skill_id = ? ";
	/**************************************************************************************************************
	 * 玩家技能
	 * playerId, heroId, skillId, skillGrade, innate
	 */
	public static final String Query_P_PlayerSkill_By_PlayerId_Equiped =
				"select * "+
				" from p_player_skill "+
				" where player_id = ?  and hero_id < 0";

	/**
	 * Needs both the row id and the player id, so a row is removed only for the player that owns
	 * it.
	 */
	public static final String Delete_P_SkillDebris =
				"delete from p_player_skill_debris where id=? and player_id=?";
}
