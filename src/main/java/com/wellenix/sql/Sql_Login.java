package com.wellenix.sql;

/**
 * @description 登陆
 */
public class Sql_Login {

	// prototype table
	public static final String Query_All_T_SignInReward = "select * from t_sign_in_reward";
	
}
