/*
 * Handles one worship try on the user's cached jungong record, in normal form (mode 0) or high
 * form (mode 1). Each try either doubles the stored earnings ratio or pays out a random jungong
 * amount multiplied by that ratio, after which the ratio returns to 1. The record is saved after
 * each counted try. Normal tries are capped by a fixed count, while high tries cost gold and are
 * capped by VIP level.
 */
package com.wellenix.handler.user.arena;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response10010_ViewBaiShen;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.player.beans.PlayerJungong;
import com.wellenix.process.user.beans.User;
import com.wellenix.util.JungongUtil;

/**
 * 拜神
 * 
 */
public class Handler10011_BaiShen extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {

		PlayerJungong playerJungong = user.getCacherPlayerJungong();

		byte mode = request.getByteParam("mode");

		if (mode == 0)
			normal(user, request, playerJungong);
		else if (mode == 1)
			high(user, request, playerJungong);
		else
			sendError(request, "模式错误！");

		// Sent after whichever branch ran, so the client receives the refreshed counts and ratio
		// as a second message.
		user.sendToClient(new Response10010_ViewBaiShen(playerJungong, user.getPlayerInfo()));
	}

	private void giveJungong(User user, IRequest request, PlayerJungong playerJungong, int getJungong) {
		// The caller has already multiplied the base by the ratio, so resetting to 1 spends the
		// bonus. For example, ratio 4 with a base of 100 pays 400, and the ratio then returns to
		// 1.
		playerJungong.setEarningsRatio(1);
		playerJungong.plusJungong(getJungong);

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("type", 0);
		response.put("getJungong", getJungong);
		user.sendToClient(response);
	}

	private void giveEarningsRatio(User user, IRequest request, PlayerJungong playerJungong, int earningsRatio) {
		// Doubles the ratio passed in, so successive graces starting from 1 give 2, 4, 8, 16 and
		// then 32.
		earningsRatio *= 2;
		playerJungong.setEarningsRatio(earningsRatio);
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("type", 1);
		response.put("ratioCount", earningsRatio);
		user.sendToClient(response);
	}

	private void normal(User user, IRequest request, PlayerJungong playerJungong) {
		// A try is allowed only while the number of normal tries used is below Bai_Shen_Count.
		if (GameConstants.Bai_Shen_Count > playerJungong.getNormalCount()) {
			playerJungong.plusNornalCount(1);

			int earningsRatio = playerJungong.getEarningsRatio();

			// 获赋额外收益或获军功
			if (earningsRatio < 32) {
				if (JungongUtil.triggerNormalGodGrace(earningsRatio)) {
					giveEarningsRatio(user, request, playerJungong, earningsRatio);
				} else {
					giveJungong(user, request, playerJungong, JungongUtil.normalRandomJungong() * earningsRatio);
				}
			} else {
				giveJungong(user, request, playerJungong, JungongUtil.normalRandomJungong() * earningsRatio);
			}
			PlayerProcessor.getInstance().update_PlayerJungong(playerJungong);
		} else {
			sendError(request, "普通拜神次数不足");
		}
	}

	private void high(User user, IRequest request, PlayerJungong playerJungong) {
		PlayerInfo playerinfo = user.getPlayerInfo();
		// The gold cost is computed from the number of high tries already used.
		int cosumeGold = JungongUtil.getHighCosumeGold(playerJungong.getHighCount());
		if (playerinfo.getGold() < cosumeGold) {
			sendError(request, "元宝不足！");
			return;
		}

		// The cap comes from the VIP level. Because the gold check runs first, a player at the cap
		// who also lacks gold sees the gold error.
		if (JungongUtil.getVipHighDayCount(playerinfo.getVipLevel()) > playerJungong.getHighCount()) {
			// 消耗元宝
			playerinfo.reduceGold(cosumeGold);
			PlayerProcessor.getInstance().update_PlayerInfo(playerinfo);

			playerJungong.plusHighCount(1);

			int earningsRatio = playerJungong.getEarningsRatio();

			if (earningsRatio < 32) {
				if (JungongUtil.triggerHighGodGrace(earningsRatio)) {
					giveEarningsRatio(user, request, playerJungong, earningsRatio);
				} else {
					giveJungong(user, request, playerJungong, JungongUtil.highRandomJungong() * earningsRatio);
				}
			} else {
				giveJungong(user, request, playerJungong, JungongUtil.highRandomJungong() * earningsRatio);
			}
			PlayerProcessor.getInstance().update_PlayerJungong(playerJungong);
		} else {
			sendError(request, "高级膜拜次数不足！");
		}
	}
}
