/*
 * SQL text for the 将魂 prototype table and for one row per player, created with only player_id and
 * then updated for level and exp.
 */
package com.wellenix.sql;

/**
 * @description 将魂数据库操作的SQL
 */
public class Sql_JiangHun {

	// prototype
	public static final String Query_All_T_Jiang_Hun = "select * from t_jiang_hun ";
	
	// db
	public static final String Query_P_Jiang_Hun_By_PlayerId = "select * from p_jiang_hun where player_id = ? ";
	public static final String Update_P_Jiang_Hun = "update p_jiang_hun set level = ?, exp = ? where player_id = ? ";
	public static final String InsertInto_P_JiangHun = "insert into p_jiang_hun(player_id) values(?) ";
}
