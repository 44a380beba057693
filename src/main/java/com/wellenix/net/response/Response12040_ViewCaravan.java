/*
 * Builds the caravan panel reply from two values in the player's ActivityCaravan: the caravan
 * count, which the protocol treats as usable golden keys, and today's key-obtain count.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.activity.beans.ActivityCaravan;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.user.beans.User;

/**
 * 
 * 
 * 打开商队面板
 * 
 *
 *
 */
public class Response12040_ViewCaravan extends GameSocketResponse {

	/**
	 * @param user
	 */
	public Response12040_ViewCaravan(User user) {
		super(12040, true);

//		caravanCount : 	1	[byte]	//商队数量(即可消耗的道具黄金钥匙数量)
//		obtainCount :1	[byte]	//今日黄金钥匙获得次数

		PlayerActivity playerActivity = user.getPlayerActivity();
		ActivityCaravan activityCaravan = playerActivity.getActivityCaravan();
		// Both values are sent as read, without clamping.
		put("caravanCount", activityCaravan.getCaravanNumber());
		put("obtainCount", activityCaravan.getTodayCaravanObtainCount());
	}
}
