/*
 * Pairs a mail's content record (MailInfo) with one recipient's inbox record (MailInBox) and
 * answers questions about the pair. It matches details by mail id, checks whether the send time is
 * older than a 30-day cutoff, checks whether the mail is unopened, and flattens the pair into a
 * key/value map. PlayerMails relies on the id match and both checks when it decides which mails to
 * keep.
 */
package com.wellenix.process.mail.beans;

import com.wellenix.util.DateUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MailDetail {
	private MailInfo mailInfo;
	private MailInBox mailInBox;

	public MailDetail(MailInfo _mailInfo, MailInBox _mailInBox) {
		mailInfo = _mailInfo;
		mailInBox = _mailInBox;
	}

	public MailInfo getMailInfo() {
		return mailInfo;
	}

	public void setMailInfo(MailInfo mailInfo) {
		this.mailInfo = mailInfo;
	}

	public MailInBox getMailInBox() {
		return mailInBox;
	}

	public void setMailInBox(MailInBox mailInBox) {
		this.mailInBox = mailInBox;
	}

	@Override
	public boolean equals(Object obj) {
		// Identity first; otherwise two details count as equal when their MailInfo ids match,
		// which lets PlayerMails.addMail find an existing copy through List.contains.
		if (super.equals(obj)) {
			return true;
		}
		MailDetail mailDetail = (MailDetail) obj;
		// Only the ids are compared, so two details with the same id but different open times or
		// claim flags are still equal.
		if (mailDetail.getMailInfo().getMailId() == mailInfo.getMailId()) {
			return true;
		}
		return false;
	}

	/**
	 * 是否是过期超过30天的邮件
	 * 
	 * @return
	 */
	public boolean isDue() {
		// The cutoff is 30 days back, with hour, minute, second and millisecond cleared. At day 31 15:20
		// it falls on day 1 at 00:00, so mail sent on day 1 at 08:00 is kept.
		Calendar calendar = DateUtil.getCalendar(System.currentTimeMillis());
		calendar.add(Calendar.DAY_OF_YEAR, -30);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// The send time comes from MailInfo, not from MailInBox. Only mail strictly earlier than
		// the cutoff is due, so mail sent at exactly 00:00 on the cutoff day is kept.
		if (calendar.getTimeInMillis() > mailInfo.getSendTime()) {
			return true;
		}
		return false;
	}

	public boolean isNew() {
		// An open time of 0 or below means the recipient has not opened the mail;
		// PlayerMails.markAllAsRead fills it in.
		if (mailInBox.getOpenTime() < 1) {
			return true;
		}
		return false;
	}

	public static Map<String, Object> getMailData(MailDetail mailDetail) {
		MailInfo mailInfo = mailDetail.getMailInfo();
		MailInBox mailInBox = mailDetail.getMailInBox();

		// Capacity 16 with load factor 1.0 holds these seven entries without resizing.
		Map<String, Object> mailData = new HashMap<String, Object>(16, 1.0f);
		mailData.put("mailId", mailInfo.getMailId());

		mailData.put("mailType", mailInfo.getMailType());

		mailData.put("title", mailInfo.getTitle());
		mailData.put("content", mailInfo.getContent());

		mailData.put("hasItem", mailInfo.getHasItem());
		mailData.put("itemList", mailInfo.getItemList());

		// Only the claim flag comes from the inbox record; every other entry comes from MailInfo.
		mailData.put("obtainItem", mailInBox.getObtainItem());

		return mailData;
	}
}
