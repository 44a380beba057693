/*
 * SQL text for stage, stage NPC and chapter prototypes and for per-player stage progress rows.
 * Prototype queries sort by pid,id and by stage_id,npc_id, so rows that share a parent arrive
 * together.
 */
package com.wellenix.sql;

/**
 * @description prototype query and db query sql statement
 */
public class Sql_Chapter {
	
	// prototype table	
	public static final String Query_All_T_StagePototype = "select * from t_stage_prototype order by pid,id ";
	public static final String Query_All_T_StageNpcPrototype = "select*  from t_stage_npc_prototype order by stage_id,npc_id ";	
	public static final String Query_All_T_ChapterPrototype = "select * from t_chapter_prototype ";
	
	// db table
	public static final String Query_P_StageProgress = "select * from p_stage_progress where player_id=? ";
	public static final String InsertInto_P_StageProgress = "insert into p_stage_progress(player_id,stage_id,star_count,challenge_count) values(?,?,?,?)";	
	/**
	 * Binds eight values: star_count, fix_drop_reward, challenge_count, total_victory_count,
	 * total_challenge_count, trigger_start_talk, trigger_end_talk, then the row id.
	 */
	public static final String Update_P_StageProgtess_By_Id = "update p_stage_progress set star_count=?,fix_drop_reward=?,challenge_count =?,total_victory_count =?,total_challenge_count=?,trigger_start_talk=?, trigger_end_talk=? where id=? ";
	
	public static final String Query_P_StageProgress_By_Params = "select * from p_stage_progress where player_id=? and stage_id=?";
}
