/*
 * Keeps one player's list of unexpired mails. addMail drops duplicates by id and expired mail,
 * stores the rest, and records each unopened mail's id in updateSet with updateFlag raised. This
 * class never clears updateSet or updateFlag, so whoever reads them has to reset them.
 */
package com.wellenix.process.mail.beans;

import com.wellenix.service.mail.MailService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 玩家邮件数据
 * 
 */
public class PlayerMails {
	private List<MailDetail> mailDetailList = new ArrayList<MailDetail>();

	public Set<Long> updateSet = new HashSet<Long>();
	public boolean updateFlag;
	/**
	 * Written only through setLastCheckTime.
	 */
	private long lastCheckTime;

	public void addMail(MailInfo mailInfo, MailInBox mailInBox) {
		MailDetail mailDetail = new MailDetail(mailInfo, mailInBox);
		// A duplicate is found through MailDetail.equals, which compares mail ids; expired mail is
		// rejected next, so neither is stored.
		if (mailDetailList.contains(mailDetail)) {
			return;
		}

		if (mailDetail.isDue()) {
			return;
		}

		mailDetailList.add(mailDetail);

		// Opened mail is stored but not recorded in updateSet.
		if (mailDetail.isNew()) {
			updateSet.add(mailInfo.getMailId());
			updateFlag = true;
		}
	}

	public void addMail(MailDetail mailDetail) {
		addMail(mailDetail.getMailInfo(), mailDetail.getMailInBox());
	}

	public void markAllAsRead(long openTime) {
		for (MailDetail mailDetail : mailDetailList) {
			MailInBox mailInBox = mailDetail.getMailInBox();
			// Only unopened mails get the new time, so earlier open times stay. updateSet is left
			// untouched.
			if (mailInBox.getOpenTime() < 1) {
				mailInBox.setOpenTime(openTime);
			}
		}
	}

	public List<MailDetail> getMailDetailList() {
		return mailDetailList;
	}

	/**
	 * Linear scan by mail id; returns null when the player has no such mail.
	 */
	public MailDetail getMailDetail(long mailId) {
		for (MailDetail maildetail : mailDetailList) {
			MailInfo mailInfo = maildetail.getMailInfo();
			if (mailInfo.getMailId() == mailId) {
				return maildetail;
			}
		}
		return null;
	}

	public boolean isCheckTime() {
		if (lastCheckTime < System.currentTimeMillis() + MailService.Check_Mail_Interval) {
			return true;
		}
		return false;
	}

	public void setLastCheckTime(long lastCheckTime) {
		this.lastCheckTime = lastCheckTime;
	}
}
