/*
 * Builds response 3010, the player's status summary, from PlayerInfo and the prestige table.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.player.beans.PlayerInfo;

public class Response3010_PlayerInfo extends GameSocketResponse {

	public Response3010_PlayerInfo(PlayerInfo playerInfo) {
		super(3010, true);
		put("lv", playerInfo.getPrestigeLevel());
		put("name", playerInfo.getNickname());
		put("morale", playerInfo.getMorale());
		put("prestige", playerInfo.getPrestige());
		// The prestige the client shows as required is looked up for the player's current prestige
		// level.
		put("needPrestige", PlayerPrestigeTable.getInstance().getPrestige(playerInfo.getPrestigeLevel()));
		put("vipLv", playerInfo.getVipLevel());
		put("gold", playerInfo.getGold());
		put("silver", playerInfo.getSilver());
		put("skillPoint", playerInfo.getSkillPoint());
		put("curJl", playerInfo.getJunLing());
		// The maximums are fixed at 30 and 12 here and are not read from the player.
		put("maxJl", 30);
		put("curTl", playerInfo.getTiLi());
		put("maxTl", 12);
		put("lastRecover", playerInfo.getLastRecoverTime());
		// Both military exploit fields are always sent as 0.
		put("militaryExploit", 0);
		put("militaryExploitLastRecoverTime", 0);
	}

}
