/*
 * SQL text for per-player consumable stacks: insert and then reload by LAST_INSERT_ID on the same
 * connection, update the count or delete by pkid, and load all of a player's rows.
 */
package com.wellenix.sql;

/**
 * @description 消耗品相关的SQL语句
 */
public class Sql_CosumeItem {

	// db
	public static final String InsertInto_P_CosumeItem = "insert into p_cosume_item(player_id, cosume_item_id, count) values(?, ?, ?) ";
	public static final String Query_P_CosumeItem_By_LastInsertId = "select * from p_cosume_item where pkid = LAST_INSERT_ID() ";
	public static final String Update_P_CosumeItem = "update p_cosume_item set count = ? where pkid = ? ";
	public static final String Query_P_CosumeItem_By_PlayerId = "select * from p_cosume_item where player_id = ? ";
	public static final String Delete_P_CosumeItem = "delete from p_cosume_item where pkid = ? ";
}
