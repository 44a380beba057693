/*
 * SQL text for mail: one p_mail_info row holds the message, and one p_mail_in_box row per
 * recipient links to it by mail_id. After Create_P_MailInfo, the generated mail_id is read back
 * with LAST_INSERT_ID on the same connection, and inbox rows can be inserted only after that.
 */
package com.wellenix.sql;

/**
 * @description 邮件
 */
public class Sql_Mail {
	public static final String Create_P_MailInfo = "insert into p_mail_info(mail_type,send_time,cluster,player_id,player_name,title,content,has_item,item_list) values(?,?,?,?,?,?,?,?,?)";
	public static final String Query_P_MailInfo_By_PlayerId = "select * from p_mail_info where player_id=?";
	public static final String Query_P_MailInfo_By_MailId = "select * from p_mail_info where mail_id=?";
	public static final String Query_P_MailInfo_By_LastInsertId = "select * from p_mail_info where mail_id=Last_Insert_Id()";
	
	public static final String Create_P_MailInBox = "insert into p_mail_in_box(mail_id,to_player_id,has_item,send_time) values(?,?,?,?)";
	public static final String Query_P_MailInBox_By_MailId_And_ToPlayerId = "select * from p_mail_in_box where mail_id=? and to_player_id=?";
	/**
	 * send_time must be strictly later than the bound time, so mail sent at exactly that instant
	 * is left out.
	 */
	public static final String Query_P_MailInBox_By_ToPlayerId_And_SendTime = "select * from p_mail_in_box where to_player_id=? and send_time>?";
	public static final String Update_P_MailInBox = "update p_mail_in_box set obtain_item=? where mail_id=? and to_player_id=?";
	
	/**
	 * Sets open_time on every inbox row of the player, whether or not the row was already opened.
	 */
	public static final String Update_P_MailInBox_MarkRead_By_ToPlayerId = "update p_mail_in_box set open_time=? where to_player_id=?"; 
}
