/*
 * Loads the experience and prestige prototype tables in full, with no ordering.
 */
package com.wellenix.sql;

/**
 * @description 等级
 */
public class Sql_Level {
	// prototype table	
	public static final String Query_All_ExperiencePrototype = "select * from t_experience_prototype ";
	public static final String Query_All_PrestigePrototype = "select * from t_prestige_prototype ";
	
}
