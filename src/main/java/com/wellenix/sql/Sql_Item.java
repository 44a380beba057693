/*
 * Loads the item and consumable item prototype tables in full.
 */
package com.wellenix.sql;

/**
 * @description 物品
 */
public class Sql_Item {

	// prototype table
	public static final String Query_All_T_ItemPrototype = "select * from t_item_prototype ";
	public static final String Query_All_T_CosumeItemPrototype = "select * from t_cosume_item_prototype ";
}
