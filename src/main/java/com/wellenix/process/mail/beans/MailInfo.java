/*
 * Carries one row of p_mail_info as a plain bean: the sender, send time, title, text, a mass-send
 * flag and the optional attachments held as a JSON string. No method here parses or checks any
 * field. The hasItem flag and the itemList text are set separately, and nothing in this class ties
 * them together.
 */
package com.wellenix.process.mail.beans;

/**
 * 邮件数据对象
 * One row of p_mail_info. itemList holds the attachments as a JSON array of MailItem, or "{}" for
 * a mail without items.
 */

public class MailInfo {
	private long mailId;
	private byte mailType; // 邮件类型 见MailService.Mail_Type_*
	private long sendTime;
	private byte cluster; // 是否群发
	private long playerId; // 发件人id
	private String playerName; // 发件人名称
	private String title;
	private String content;

	// 邮件附件相关
	private byte hasItem; // 标识是否有邮件附件
	/**
	 * Kept as raw JSON text, so getItemList returns the string itself, not parsed MailItem
	 * objects.
	 */
	private String itemList; // 附件列表(JSON)

	public long getMailId() {
		return mailId;
	}

	public void setMailId(long mailId) {
		this.mailId = mailId;
	}

	public byte getMailType() {
		return mailType;
	}

	public void setMailType(byte mailType) {
		this.mailType = mailType;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public byte getCluster() {
		return cluster;
	}

	public void setCluster(byte cluster) {
		this.cluster = cluster;
	}

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public byte getHasItem() {
		return hasItem;
	}

	public void setHasItem(byte hasItem) {
		this.hasItem = hasItem;
	}

	public String getItemList() {
		return itemList;
	}

	/**
	 * Stores the text as given without changing hasItem, so a caller that adds or removes
	 * attachments must also set hasItem.
	 */
	public void setItemList(String itemList) {
		this.itemList = itemList;
	}
}
