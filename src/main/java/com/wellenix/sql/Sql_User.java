/*
 * Statements on p_user: insert a username with its register time, count rows by username or id to
 * test existence, and fetch full rows by either key.
 */
package com.wellenix.sql;

public class Sql_User
{
	public static final String InsertInto_P_User =
			"insert into p_user(username,register_time) values(?,?)";
	public static final String Query_P_User_Count_By_Username =
			"select count(id) as count from p_user where username = ? ";	
	public static final String Query_P_User_Count_By_Id =
			"select count(id) as count from p_user where id = ? ";
	public static final String Query_P_User_By_Username =
			"select * from p_user where username = ? ";
	public static final String Query_P_User_By_Id =
			"select * from p_user where id = ? ";
}
