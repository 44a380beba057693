/*
 * Full-table loads of the treasure, treasure item and treasure open prototypes, plus create, read
 * and update statements for the p_open_treasure_record row looked up by player_id.
 */
package com.wellenix.sql;

public class Sql_Treasure {
	public static final String Query_All_T_TreasurePrototype = "select * from t_treasure_prototype ";
	public static final String Query_All_T_TreasureItemPrototype = "select * from t_treasure_item_prototype ";
	public static final String Query_All_T_TreasureOpenPrototype = "select * from t_treasure_open_prototype";
	
	/****************************************************************************************************************
	 *开启宝箱记录 p_open_treasure_record
	 */
	public static final String Create_P_OpenTreasureRecord =
				"insert into p_open_treasure_record(player_id) values(?)";
	public static final String Query_P_OpenTreasureRecord_By_PlayerId = 
				"select * from p_open_treasure_record where player_id=?";
	/**
	 * Twenty-two values in the listed order: gold a to d scores, gold a to d counts, then silver b
	 * to d, copper c and d, wooden c and d, each with scores before counts; player_id is bound as
	 * the 23rd parameter.
	 */
	public static final String Update_P_OpenTreasureRecord =
				"update p_open_treasure_record set gold_a_trait_score=?, gold_b_trait_score=?, gold_c_trait_score=?, gold_d_trait_score=?, gold_open_a_trait_count=?, gold_open_b_trait_count=?, gold_open_c_trait_count=?, gold_open_d_trait_count=?, silver_b_trait_score=?, silver_c_trait_score=?, silver_d_trait_score=?, silver_open_b_trait_count=?, silver_open_c_trait_count=?, silver_open_d_trait_count=?, copper_c_trait_score=?, copper_d_trait_score=?, copper_open_c_trait_count=?, copper_open_d_trait_count=?, wooden_c_trait_score=?, wooden_d_trait_score=?, wooden_open_c_trait_count=?, wooden_open_d_trait_count=? where player_id=?";
}
