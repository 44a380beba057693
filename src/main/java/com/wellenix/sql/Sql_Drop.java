/*
 * Loads the drop prototype and drop activity prototype tables in full.
 */
package com.wellenix.sql;

/**
 * @description 掉落
 */
public class Sql_Drop {

	// prototype table
	public static final String Query_All_T_DropPrototype = "select * from t_drop_prototype ";
	
	public static final String Query_All_T_DropActivityPrototype = "select * from t_drop_activity_prototype ";
}
