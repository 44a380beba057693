/*
 * SQL text for player equipment rows. It inserts a row and reloads it by LAST_INSERT_ID on the
 * same connection, loads or counts by player, updates or deletes by id, and lists the items
 * assigned to one hero.
 */
package com.wellenix.sql;

/**
 * @description 装备相关的SQL语句
 */
public class Sql_Equip {

	// db
	public static final String InsertInto_P_PlayerEquip = "insert into p_player_equip(player_id, hero_id, equip_id, equip_grade) values(?, ?, ?, ?) ";	
	public static final String Query_P_PlayerEquip_By_LastInsertId = "select * from p_player_equip where id = LAST_INSERT_ID()";
	public static final String Query_P_PlayerEquips_By_PlayerId = "select * from p_player_equip where player_id = ? ";
	/**
	 * The count comes back under the column label count.
	 */
	public static final String Query_P_PlayerEquip_COUNT_By_PlayerId = "select count(player_id) as count from p_player_equip where player_id = ? ";
	/**
	 * Binds six values, id last; only this statement sets cosume_silver, not the insert.
	 */
	public static final String Update_P_PlayerEquip_By_Id = "update p_player_equip set player_id = ?, hero_id = ?, equip_id = ?, equip_grade = ?,cosume_silver = ?  where id = ? ";
	public static final String Delete_P_PlayerEquip = "delete from p_player_equip where id = ? ";
	public static final String Query_P_PlayerEquips_By_PlayerId_Equiped = "select * from p_player_equip where player_id = ? and hero_id = ? ";
}
