/*
 * Copies a player's id, nickname, prestige level and VIP level from a PlayerInfo into an object
 * with getters only, used for mail recipient lists.
 */
package com.wellenix.service.mail.beans;

import com.wellenix.process.player.beans.PlayerInfo;

public class MailPlayer {
	private long playerId;
	private String nickname;
	private int prestigeLevel;
	private int vipLevel;
	
	/**
	 * Values are read once here, so later changes to the PlayerInfo do not show up in this object.
	 */
	public MailPlayer(PlayerInfo playerinfo) {
		this.playerId = playerinfo.getPlayerId();
		this.nickname = playerinfo.getNickname();
		this.prestigeLevel = playerinfo.getPrestigeLevel();
		this.vipLevel = playerinfo.getVipLevel();
	}
	
	public long getPlayerId() {
		return playerId;
	}
	
	public String getNickname() {
		return nickname;
	}
	
	public int getPrestigeLevel() {
		return prestigeLevel;
	}
	
	public int getVipLevel() {
		return vipLevel;
	}
}
