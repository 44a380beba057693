/*
 * Holds one recipient's copy of a mail: the mail and player ids, send and open times, and two byte
 * flags for the attachment. MailDetail and PlayerMails read the open time to tell new mail from
 * opened mail.
 */
package com.wellenix.process.mail.beans;

/**
 * 邮件收件箱数据对象
 * 
 */

public class MailInBox {
	private long mailId;
	private long toPlayerId;

	/**
	 * Kept apart from MailInfo's send time; MailDetail.isDue reads only the MailInfo one.
	 */
	private long sendTime;
	/**
	 * 0 or less means unopened; both MailDetail.isNew and PlayerMails.markAllAsRead test it with <
	 * 1.
	 */
	private long openTime;

	// 邮件附件相关
	private byte hasItem; // 标识是否有邮件附件
	private byte obtainItem; // 标识是否提取邮件附件信息

	public long getMailId() {
		return mailId;
	}

	public void setMailId(long mailId) {
		this.mailId = mailId;
	}

	public long getToPlayerId() {
		return toPlayerId;
	}

	public void setToPlayerId(long _toPlayerId) {
		toPlayerId = _toPlayerId;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public long getOpenTime() {
		return openTime;
	}

	public void setOpenTime(long openTime) {
		this.openTime = openTime;
	}

	public byte getHasItem() {
		return hasItem;
	}

	public void setHasItem(byte hasItem) {
		this.hasItem = hasItem;
	}

	public byte getObtainItem() {
		return obtainItem;
	}

	public void setObtainItem(byte obtainItem) {
		this.obtainItem = obtainItem;
	}

	public boolean hasItem() {
		// Only exactly 1 counts, as in itemObtained. 0 and every other byte read as false.
		if (hasItem == 1) {
			return true;
		}
		return false;
	}

	public boolean itemObtained() {
		if (obtainItem == 1) {
			return true;
		}
		return false;
	}
}
