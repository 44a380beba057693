/*
 * Creates system, reward and player mail through MailProcessor and keeps an in-memory queue of new
 * mail for each recipient who is online. Each send method creates one MailInfo, then one MailInBox
 * per recipient, and wraps the pair in a MailDetail. It passes that MailDetail to checkMailNotify,
 * which queues it only when UserService reports the recipient online. getCacherMailDetailList
 * removes and returns a player's queue, so each queued mail is handed out once. getPlayerMails
 * reads the stored records for the last thirty days and joins inbox rows to mail info by mail id.
 */
package com.wellenix.service.mail;

import com.wellenix.process.mail.MailProcessor;
import com.wellenix.process.mail.beans.MailDetail;
import com.wellenix.process.mail.beans.MailInBox;
import com.wellenix.process.mail.beans.MailInfo;
import com.wellenix.process.mail.beans.PlayerMails;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.service.user.UserService;
import com.wellenix.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MailService {

	/**定时检测时间间隔（1分钟）*/
	public static final long Check_Mail_Interval = 60 * 1000;

	/**邮件类型：系统邮件*/
	public static final byte Mail_Type_0_System = 0;
	/**邮件类型：奖励邮件*/
	public static final byte Mail_Type_1_Reward = 1;
	/**邮件类型：公会邮件*/
	public static final byte Mail_Type_2_Clan = 2;
	/**邮件类型：私人邮件*/
	public static final byte Mail_Type_3_Player = 3;
	
	/**
	 * Cluster flag value passed to MailProcessor by every send method in this class.
	 */
	public static final byte Mail_Not_Cluster = 0;
	
	public static final byte Mail_Is_Cluster = 1;

	/**GM玩家Id*/
	public static final long GM_Player_Id = -845629143;
	/**GM玩家Nickname*/
	public static final String GM_Player_Name = "系统";
	
	/**邮件中无道具*/
	public static final byte Mail_No_Item = 0;
	/**邮件中有道具*/
	public static final byte Mail_Has_Item = 1;
	
	/**未领取邮件道具*/
	public static final byte Mail_No_Obtain_Item = 0;
	/**已领取邮件道具*/
	public static final byte Mail_Already_Obtain_Item = 1;
	
	/**邮件提示：擂台挑战（获胜）*/
	public static final String Mail_Prompt_Arena_Win_Title = "擂台挑战（获胜）";
	/**邮件提示：擂台挑战（获胜）*/
	public static final String Mail_Prompt_Arena_Win_Content = "【$】在擂台中企图挑战你的位置，被你一顿胖揍，没有得逞。";
	/**邮件提示：擂台挑战（失败）*/
	public static final String Mail_Prompt_Arena_Faild_Title = "擂台挑战（失败）";
	/**邮件提示：擂台挑战（失败）*/
	public static final String Mail_Prompt_Arena_Faild_Content = "【$】在擂台中将你斩落马下，你的排名滑落至【$】。";

	/**邮件提示：残页抢夺（击退对手）*/
	public static final String Mail_Prompt_Peice_Faild_Title = "残页抢夺（击退对手）";
	/**邮件提示：残页抢夺（击退对手）*/
	public static final String Mail_Prompt_Peice_Faild_Content = "【$】妄图抢夺你的【$】（技能残页名称），被你成功击败，粉碎了他的阴谋。";
	/**邮件提示：残页抢夺（侥幸逃脱）*/
	public static final String Mail_Prompt_Peice_Win1_Title = "残页抢夺（侥幸逃脱）";
	/**邮件提示：残页抢夺（侥幸逃脱）*/
	public static final String Mail_Prompt_Peice_Win1_Content = "【$】妄图抢夺你的【$】（技能残页名称），你虽不敌，但侥幸逃脱，保住了残页。";
	/**邮件提示：残页抢夺（被抢啦）*/
	public static final String Mail_Prompt_Peice_Win2_Title = "残页抢夺（被抢啦）";
	/**邮件提示：残页抢夺（被抢啦）*/
	public static final String Mail_Prompt_Peice_Win2_Content = "【$】将你击败，心狠手辣的抢走了你的【$】（技能残页名称）。";
	
	/**
	 * Per-player list of mail created while that player was online, waiting to be taken by
	 * getCacherMailDetailList; lists are only replaced inside the synchronized add, and readers
	 * remove the whole list at once.
	 */
	private final ConcurrentHashMap<Long, List<MailDetail>> cacherMailDetail = new ConcurrentHashMap<Long, List<MailDetail>>();

	private static final MailService instance = new MailService();

	private MailService() {
		
	}

	public final static MailService getInstance() {
		return instance;
	}
	
	/**
	 * Ids below 10000 count as NPCs, e.g. 9999 gives true and 10000 gives false; the
	 * single-recipient send methods and addCacherMailDetail skip such ids.
	 */
	private boolean isNpc(long playerId) {
		if (playerId < 10000L) {
			return true;
		}
		return false;
	}
	
	/**
	 * Synchronized so that two concurrent adds for the same player cannot both start from the same
	 * old list and lose one mail.
	 */
	private synchronized void addCacherMailDetail(long playerId, MailDetail mailDetail) {
		if (this.isNpc(playerId)) {
			return;
		}
		// The list is taken out, appended to and put back; a player with nothing queued starts a
		// new list with room for four.
		List<MailDetail> mailDetailList = this.cacherMailDetail.remove(playerId);
		if (mailDetailList == null) {
			mailDetailList = new ArrayList<MailDetail>(4);
		}

		mailDetailList.add(mailDetail);
		
		this.cacherMailDetail.put(playerId, mailDetailList);
	}

	/**
	 * Removes and returns the queue, or returns null when nothing is queued; a second call returns
	 * null until new mail is queued.
	 */
	public List<MailDetail> getCacherMailDetailList(long playerId) {
		return this.cacherMailDetail.remove(playerId);
	}

	/**
	 * Discards the player's queued mail without returning it.
	 */
	public void removeCacherMailDetailList(long playerId) {
		this.cacherMailDetail.remove(playerId);
	}
	
	/**
	 * Returns an empty PlayerMails when the player has no inbox rows since the cutoff.
	 */
	public PlayerMails getPlayerMails(long playerId, long currentTimemillis) {
		PlayerMails playerMails = new PlayerMails();
		
		// The cutoff is 30 days before currentTimemillis with hour, minute and second set to zero. For
		// example, a call on day 40 of the year at 14:25 looks back to day 10 at hour 0, minute 0.
		Calendar calendar = DateUtil.getCalendar(currentTimemillis);
		calendar.add(Calendar.DAY_OF_YEAR, -30);//最近三十天的邮件
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		List<MailInBox> mailInBoxList = MailProcessor.getInstance()
				.queryMailInBoxList(playerId, calendar.getTimeInMillis());
		if (mailInBoxList == null || mailInBoxList.isEmpty()) {
			return playerMails;
		}
		// Keying inbox rows by mail id lets all MailInfo be fetched in one batch query and matched
		// back; if two rows share a mail id, only the last is kept.
		Map<Long, MailInBox> mailInBoxMap = new HashMap<Long, MailInBox>();
		for (MailInBox _mailInBox : mailInBoxList) {
			mailInBoxMap.put(_mailInBox.getMailId(), _mailInBox);
		}
		List<MailInfo> mailInfoList = MailProcessor.getInstance().queryMailInfoList(mailInBoxMap.keySet());
		MailInBox _mailInBox;
		for (MailInfo _mailInfo : mailInfoList) {
			// remove instead of get means a mail id that appears twice in the info list yields
			// only one MailDetail, and info without an inbox row is skipped.
			_mailInBox = mailInBoxMap.remove(_mailInfo.getMailId());
			if (_mailInBox != null) {
				playerMails.addMail(new MailDetail(_mailInfo, _mailInBox));
			}
		}
		return playerMails;
	}

	/**
	 * An NPC recipient gets no records created at all.
	 */
	public void sendSysMail(long toPlayerId, String title, String content) {
		if (this.isNpc(toPlayerId)) {
			return;
		}
		MailInfo mailInfo = MailProcessor.getInstance().createNormalMail(Mail_Type_0_System, Mail_Not_Cluster,
			GM_Player_Id, GM_Player_Name, title, content);
		MailInBox mailInBox = MailProcessor.getInstance().createMailInBox(
			mailInfo.getMailId(), toPlayerId, Mail_No_Item, System.currentTimeMillis());
		this.checkMailNotify(new MailDetail(mailInfo, mailInBox));
	}
	
	/**
	 * One shared MailInfo serves every recipient, with one inbox row per id; this version has no
	 * NPC check, so ids below 10000 still get inbox rows, though addCacherMailDetail will not
	 * queue them.
	 */
	public void sendSysMail(List<Long> toPlayerIds, String title, String content) {
		MailInfo mailInfo = MailProcessor.getInstance().createNormalMail(Mail_Type_0_System, Mail_Not_Cluster,
			GM_Player_Id, GM_Player_Name, title, content);
		
		// All inbox rows are created before any recipient is checked for notification.
		List<MailDetail> mailList = new ArrayList<MailDetail>();
		MailInBox mailInBox;
		for (long toPlayerId : toPlayerIds) {
			mailInBox = MailProcessor.getInstance().createMailInBox(
				mailInfo.getMailId(), toPlayerId, Mail_No_Item, System.currentTimeMillis());
			mailList.add(new MailDetail(mailInfo, mailInBox));
		}
		for (MailDetail mailDetail : mailList) {
			this.checkMailNotify(mailDetail);
		}
	}
	
	/**
	 * Creates an attachment mail carrying the itemList string, and flags the recipient's inbox row
	 * with Mail_Has_Item.
	 */
	public void sendRewardMail(long toPlayerId, String title, String content, String itemList) {
		if (this.isNpc(toPlayerId)) {
			return;
		}
		MailInfo mailInfo = MailProcessor.getInstance().createAttachmentMail(Mail_Type_1_Reward, Mail_Not_Cluster,
			GM_Player_Id, GM_Player_Name, title, content, Mail_Has_Item, itemList);
		MailInBox mailInBox = MailProcessor.getInstance().createMailInBox(
			mailInfo.getMailId(), toPlayerId, Mail_Has_Item, System.currentTimeMillis());
		this.checkMailNotify(new MailDetail(mailInfo, mailInBox));
	}
	
	/**
	 * Same as the single-recipient version but with one shared MailInfo and one inbox row per id,
	 * and without the NPC check.
	 */
	public void sendRewardMail(List<Long> toPlayerIds, String title, String content, String itemList) {
		
		System.out.println(toPlayerIds);
		
	System.out.println(title);
		
	System.out.println(content);
		
	System.out.println(itemList);
		
		MailInfo mailInfo = MailProcessor.getInstance().createAttachmentMail(Mail_Type_1_Reward, Mail_Not_Cluster,
			GM_Player_Id, GM_Player_Name, title, content, Mail_Has_Item, itemList);
		
		List<MailDetail> mailList = new ArrayList<MailDetail>();
		MailInBox mailInBox;
		for (long toPlayerId : toPlayerIds) {
			mailInBox = MailProcessor.getInstance().createMailInBox(
				mailInfo.getMailId(), toPlayerId, Mail_Has_Item, System.currentTimeMillis());
			mailList.add(new MailDetail(mailInfo, mailInBox));
		}
		for (MailDetail mailDetail : mailList) {
			this.checkMailNotify(mailDetail);
		}
	}
	
	/**
	 * The sender id and nickname come from playerInfo rather than the GM constants.
	 */
	public void sendPlayerMail(PlayerInfo playerInfo, long toPlayerId, String title, String content) {
		if (this.isNpc(toPlayerId)) {
			return;
		}
		MailInfo mailInfo = MailProcessor.getInstance().createNormalMail(Mail_Type_3_Player, Mail_Not_Cluster,
			playerInfo.getPlayerId(), playerInfo.getNickname(), title, content);
		MailInBox mailInBox = MailProcessor.getInstance().createMailInBox(
			mailInfo.getMailId(), toPlayerId, Mail_No_Item, System.currentTimeMillis());
		this.checkMailNotify(new MailDetail(mailInfo, mailInBox));
	}
	
	/**
	 * An offline recipient is not queued; the mail then exists only as the records MailProcessor
	 * created, which getPlayerMails reads back later.
	 */
	public void checkMailNotify(MailDetail mailDetail) {
		MailInBox mailInBox = mailDetail.getMailInBox();
		long toPlayerId = mailInBox.getToPlayerId();
		
		if (UserService.getInstance().getOnlineUserById(toPlayerId) == null) {
			return;
		}
		this.addCacherMailDetail(toPlayerId, mailDetail);
	}
}
