/*
 * Loads the NPC and monster tables for the arena, stage, debris and emigrated modes, each table in
 * full and unordered, so callers receive raw rows with no particular order.
 */
package com.wellenix.sql;

/**
 * @description NPC、怪物
 */
public class Sql_Npc {
	// prototype table
    public static final String Query_All_T_ArenaNpc = "select * from t_arena_npc ";
	public static final String Query_All_T_ArenaMonster = "select * from t_arena_monster ";
	public static final String Query_All_T_StageNpc = "select * from t_stage_npc ";
	public static final String Query_All_T_StageMonster = "select * from t_stage_monster ";
	public static final String Query_All_T_DebrisNpc = "select * from t_debris_npc ";
	public static final String Query_All_T_DebrisMonster = "select * from t_debris_monster ";
	public static final String Query_All_T_EmigratedNpc = "select * from t_emigrated_npc";
	public static final String Query_All_T_EmigratedMonster = "select * from t_emigrated_monster ";
}
