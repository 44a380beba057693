/*
 * Two full-table selects for the warbook and warbook value prototypes.
 */
package com.wellenix.sql;

public class Sql_Warbook {
	public static final String Query_All_T_WarbookPrototype =
				"select * from t_warbook_prototype ";
	public static final String Query_All_T_WarbookValuePrototype =
				"select * from t_warbook_value_prototype ";
}
