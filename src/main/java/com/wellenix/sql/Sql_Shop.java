/*
 * SQL text for the shop: merchandise definitions and trade limits, plus a log of trade events that
 * can be read back by merchandise since a given time, either overall or for one player.
 */
package com.wellenix.sql;

/**
 * @description 商店相关
 */
public class Sql_Shop {

	// prototype table
	public static final String Query_All_T_Shop_Merchandise = "select * from t_shop_merchandise ";
	public static final String Query_T_Shop_Merchandise_Trade_Restrict_By_MerchandiseId = "select * from t_shop_merchandise_trade_restrict where merchandise_id = ? ";
	
	// db
	public static final String Query_P_Merchandise_Trade_Event_By_MerchandiseId_And_Time = "select * from p_merchandise_trade_event where merchandise_id = ? and time > ? ";
	public static final String Query_P_Merchandise_Trade_Event_By_PlayerId_And_MerchandiseId_And_Time = "select * from p_merchandise_trade_event where player_id = ? and merchandise_id = ? and time > ?  ";
	public static final String Query_T_Shop_Merchandise_By_MerchandiseId = "select * from t_shop_merchandise where merchandise_id = ? ";
	/**
	 * Both bounds are strict; when the same instant is bound twice, only merchandise whose window
	 * strictly contains it is returned.
	 */
	public static final String Query_T_Shop_Merchandise_By_StartTime_And_EndTime = "select * from t_shop_merchandise where start_time < ? and end_time > ? ";
	public static final String Query_T_Shop_Merchandise_By_StartTime_And_EndTime_And_MerchandiseType = "select * from t_shop_merchandise where start_time < ? and end_time > ? and merchandise_type = ? ";	
	/**
	 * Binds nine values in column order, ending with sale_flag.
	 */
	public static final String InsertInto_P_Merchandise_Trade_Event = "insert into p_merchandise_trade_event(merchandise_id, player_id, time, merchandise_count, item_id, item_count, sale_price, trade_price, sale_flag) values(?, ?, ? ,? ,? ,? ,? ,? ,?) ";
}
