/*
 * Writes and reads mail records through DaoHelper. A p_mail_info row holds a mail's content and
 * attachment list. A p_mail_in_box row links that mail to one recipient with a send time, an open
 * time and a claim flag. The create methods insert a row and then read it back, so callers get the
 * stored object with the mail id the database assigned.
 */
package com.wellenix.process.mail;

import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.mail.beans.MailInBox;
import com.wellenix.process.mail.beans.MailInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MailProcessor {

	private static final MailProcessor instance = new MailProcessor();
	private MailProcessor() {
	}
	public static final MailProcessor getInstance() {
		return instance;
	}
	
	public MailInfo createNormalMail(byte mailType, byte cluster, long playerId, String playerName, String title, String content){
		// A plain mail is stored with has_item 0 and an empty JSON object as item_list. The
		// read-back finds the new row through Last_Insert_Id().
		DaoHelper.update("insert into p_mail_info(mail_type,send_time,cluster,player_id,player_name,title,content,has_item,item_list) values(?,?,?,?,?,?,?,?,?)", mailType, System.currentTimeMillis(), cluster, playerId, playerName, title, content, 0, "{}");
		return DaoHelper.readOneObject(MailInfo.class, "select * from p_mail_info where mail_id=Last_Insert_Id()");
	}
	
	public MailInfo createAttachmentMail(byte mailType, byte cluster, long playerId, String playerName, String title, String content, byte hasItem, String itemList){
		DaoHelper.update("insert into p_mail_info(mail_type,send_time,cluster,player_id,player_name,title,content,has_item,item_list) values(?,?,?,?,?,?,?,?,?)", mailType, System.currentTimeMillis(), cluster, playerId, playerName, title, content, hasItem, itemList);
		return DaoHelper.readOneObject(MailInfo.class, "select * from p_mail_info where mail_id=Last_Insert_Id()");
	}
	
	public MailInBox createMailInBox(long mailId, long toPlayerId, byte hasItem, long sendTime){
		DaoHelper.update("insert into p_mail_in_box(mail_id,to_player_id,has_item,send_time) values(?,?,?,?)", mailId, toPlayerId, hasItem, sendTime);
		// Read back by the pair of mail id and recipient, since this table gets no new id to look
		// up.
		return DaoHelper.readOneObject(MailInBox.class, "select * from p_mail_in_box where mail_id=? and to_player_id=?", mailId, toPlayerId);
	}
	
	public MailInfo queryMailInfo(long mailId){
		return DaoHelper.readOneObject(MailInfo.class, "select * from p_mail_info where mail_id=?", mailId);
	}
	
	public List<MailInfo> queryMailInfoList(Set<Long> keySet) {
		// Returns early on an empty set, because the built clause would be "in ()", which is not
		// valid SQL.
		if (keySet.isEmpty()) {
			return new ArrayList<MailInfo>();
		}
		StringBuffer sb = new StringBuffer("select * from p_mail_info where mail_id in (");
		for(long mailId : keySet){
			sb.append(mailId).append(",");
		}
		// Drops the trailing comma, so ids 5 and 9 give "in (5,9)"; the ids are longs, so only
		// digits enter the SQL text.
		sb.deleteCharAt(sb.length() - 1).append(")");
		return DaoHelper.readList(MailInfo.class, sb.toString());
	}
	
	public List<MailInBox> queryMailInBoxList(long toPlayerId, long minTime){
		// The time test is strictly greater-than, so a mail sent exactly at minTime is left out.
		return DaoHelper.readList(MailInBox.class, "select * from p_mail_in_box where to_player_id=? and send_time>?", toPlayerId, minTime);
	}
	
	public void obtainMailInBoxItem(MailInBox mailInBox){
		// The object is updated before the row, so after the call the in-memory flag and the
		// stored value agree.
		mailInBox.setObtainItem((byte)1);
		DaoHelper.update("update p_mail_in_box set obtain_item=? where mail_id=? and to_player_id=?", mailInBox.getObtainItem(), mailInBox.getMailId(), mailInBox.getToPlayerId());
	}
	
	public void markAllAsRead(long openTime, long toPlayerId){
		// Sets the same open time on every inbox row of the player, including rows that were
		// already opened.
		DaoHelper.update("update p_mail_in_box set open_time=? where to_player_id=?", openTime, toPlayerId);
	}
	
}
