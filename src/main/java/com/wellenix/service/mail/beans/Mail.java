/*
 * Parses an HTTP request that describes a mail to send: title, content, optional attachments and
 * recipients chosen by mail mode. A caller builds it with the request and response, calls
 * analyzing(), then checks isAnalyzingSuccess before using the getters. Invalid attachment amounts
 * or item ids write code -1 and a message into the response. A failed recipient lookup returns
 * silently, leaving the success flag false.
 */
package com.wellenix.service.mail.beans;

import com.wellenix.coder.http.HttpRequest;
import com.wellenix.coder.http.HttpResponse;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

public class Mail {
	private String title;
	private String content;
	/**
	 * 1 sends to one nickname, 2 to a comma-separated list of nicknames, 3 to all players, and 4
	 * to a prestige level range.
	 */
	private byte mailMode;
	/**
	 * playerIds and playerList are filled together in the same order; both stay null if analyzing
	 * stops early or the mode is not 1 to 4.
	 */
	private List<Long> playerIds;
	private List<MailPlayer> playerList;
	
	private boolean hasItems;
	/**
	 * Starts empty and is filled only by getItems when fujian_mode is 1; entries added before a
	 * failing check remain in the list.
	 */
	private List<MailItem> mailItemList = new ArrayList<MailItem>();
	
	/**
	 * Set to true only as the last step of analyzing.
	 */
	private boolean analyzingSuccess;
	private HttpRequest request;
	private HttpResponse response;
	
	public String getTitle() {
		return title;
	}
	
	public List<MailPlayer> getPlayerList() {
		return playerList;
	}

	public String getContent() {
		return content;
	}
	
	public byte getMailMode() {
		return mailMode;
	}
	
	public List<Long> getPlayerIds() {
		return playerIds;
	}

	public boolean isHasItems() {
		return hasItems;
	}
	
	public List<MailItem> getMailItemList() {
		return mailItemList;
	}
	
	public boolean isAnalyzingSuccess() {
		return analyzingSuccess;
	}

	public Mail(HttpRequest request, HttpResponse response) {
		this.request = request;
		this.response = response;
	}
	
	public void analyzing() {
		this.title = this.request.getStringParam("title");
		this.content = this.request.getStringParam("content");
		// Only the value 1 means attachments; any other value, including 0, means none.
		this.hasItems = this.request.getByteParam("fujian_mode") == 1 ? true : false;
		if (this.hasItems) {
			// An attachment error returns before mail_mode is read, so mailMode stays 0 and no
			// recipients are set.
			if (!this.getItems(this.request, this.response)) {
				return;
			}
		}
		
		this.mailMode = this.request.getByteParam("mail_mode");
		switch (this.mailMode) {
		case 1:{//给某个玩家发
			String nickname = this.request.getStringParam("receiver");
			if (nickname == null) {
				return;
			}
			PlayerInfo playerinfo = PlayerProcessor.getInstance().queryPlayerInfoByNickname(nickname);
			if (playerinfo == null) {
				return;
			}
			this.playerIds = new ArrayList<Long>(1);
			this.playerIds.add(playerinfo.getPlayerId());
			this.playerList = new ArrayList<MailPlayer>(1);
			this.playerList.add(new MailPlayer(playerinfo));
			break;
		}
		case 2:{//给多个玩家发
			String multi_receiver = request.getStringParam("multi_receiver");
			if (multi_receiver == null) {
				return;
			}
			// Nicknames are not trimmed, so "a, b" looks up "a" and " b"; names not found are
			// skipped, so the lists can end up empty while the success flag is still set.
			String[] nicknameList = multi_receiver.split(",");
			if (nicknameList == null || nicknameList.length < 1) {
				return;
			}
			this.playerIds = new ArrayList<Long>(nicknameList.length);
			this.playerList = new ArrayList<MailPlayer>(nicknameList.length);
			PlayerInfo playerinfo;
			for (String nickname : nicknameList) {
				playerinfo = PlayerProcessor.getInstance().queryPlayerInfoByNickname(nickname);
				if (playerinfo != null) {
					this.playerIds.add(playerinfo.getPlayerId());
					this.playerList.add(new MailPlayer(playerinfo));
				}
			}
			break;
		}
		case 3:{//给所有玩家发
			List<PlayerInfo> playerInfoList = PlayerProcessor.getInstance().queryAllPlayerInfo();
			if (playerInfoList == null || playerInfoList.isEmpty()) {
				return;
			}
			this.playerIds = new ArrayList<Long>(playerInfoList.size());
			this.playerList = new ArrayList<MailPlayer>(playerInfoList.size());
			for (PlayerInfo playerinfo : playerInfoList) {
				this.playerIds.add(playerinfo.getPlayerId());
				this.playerList.add(new MailPlayer(playerinfo));
			}
			break;
		}
		case 4:{//等级分组发
			int minLevel = this.request.getIntParam("min_level");
			int maxLevel = this.request.getIntParam("max_level");
			
			// Equal bounds are allowed, e.g. 10 and 10 select just level 10; min 12 with max 10
			// returns without success.
			if (minLevel > maxLevel) {
				return;
			}
			
			List<PlayerInfo> playerInfoList = PlayerProcessor.getInstance().
				queryPrestigeLevelScopePlayerInfo(minLevel, maxLevel);
			if (playerInfoList == null || playerInfoList.isEmpty()) {
				return;
			}
			this.playerIds = new ArrayList<Long>(playerInfoList.size());
			this.playerList = new ArrayList<MailPlayer>(playerInfoList.size());
			for (PlayerInfo playerinfo : playerInfoList) {
				this.playerIds.add(playerinfo.getPlayerId());
				this.playerList.add(new MailPlayer(playerinfo));
			}
			break;
		}
		// Any other mode value leaves playerIds and playerList null but still reaches the success
		// flag below.
		default:
			break;
		}
		this.analyzingSuccess = true;
	}
	
	/**
	 * Reads four fixed reward amounts and then up to five item slots, adding a MailItem for each
	 * positive amount; it returns false at the first negative amount or unknown item id.
	 */
	private boolean getItems(HttpRequest request, HttpResponse response) {
		{//银币
			int silverReward = request.getIntParam("silver_reward");
			// A negative amount is rejected; zero is accepted but adds nothing.
			if (silverReward < 0) {
				response.setCodeState((byte) -1);
				response.setErrInfo("错误的【银币】奖励数量!");
				return false;
			}
			if (silverReward > 0) {
				this.mailItemList.add(new MailItem(1000001, silverReward));
			}
		}
		{//元宝
			int goldReward = request.getIntParam("gold_reward");
			if (goldReward < 0) {
				response.setCodeState((byte) -1);
				response.setErrInfo("错误的【元宝】奖励数量!");
				return false;
			}
			if (goldReward > 0) {
				this.mailItemList.add(new MailItem(1000002, goldReward));
			}
		}
		{//军功
			int jungongReward = request.getIntParam("jungong_reward");
			if (jungongReward < 0) {
				response.setCodeState((byte) -1);
				response.setErrInfo("错误的【军功】奖励数量!");
				return false;
			}
			if (jungongReward > 0) {
				this.mailItemList.add(new MailItem(1000005, jungongReward));
			}
		}
		{//体力
			int tiliReward = request.getIntParam("tili_reward");
			if (tiliReward < 0) {
				response.setCodeState((byte) -1);
				response.setErrInfo("错误的【体力】奖励数量!");
				return false;
			}
			if (tiliReward > 0) {
				this.mailItemList.add(new MailItem(1000004, tiliReward));
			}
		}
		ItemPrototype itemPro = null;
		// Slots 1 to 5 are checked in order; a slot whose count is zero or negative is skipped
		// without reading its id, e.g. item_3_count=2 with an unknown item_3_id fails with a
		// message naming 物品3.
		for (int index = 1; index <= 5 ; index ++) {
			int itemCount = request.getIntParam("item_" + index + "_count");
			if (itemCount > 0) {
				int itemId = request.getIntParam("item_" + index + "_id");
				itemPro = ItemProcessor.getInstance().getItem(itemId);
				if (itemPro == null) {
					response.setCodeState((byte) -1);
					response.setErrInfo("错误的【物品" + index + "】ID!");
					return false;
				}
				this.mailItemList.add(new MailItem(itemId, itemCount));
			}
		}
		return true;
	}
}
