/*
 * Returns the ranking list for one team size. After the prestige gate it reads personNumber, loads
 * the list from queryTop20EmigratedRankingList and turns each entry into a seven-field map for the
 * client. Unlike the other emigrated handlers, it takes no read lock.
 */
package com.wellenix.handler.user.emigrated;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.emigrated.beans.EmigratedRanking;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询弟子闯天关排行榜
 * 
 * 
 */
public class Handler11004_ViewEmigratedRanking extends AbstractEmigratedHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerInfo playerInfo = user.getPlayerInfo();
		if (playerInfo.getPrestigeLevel() < 11) {
			sendError(request, "11级开放这个功能！");
			return;
		}
		int personCount = request.getIntParam("personNumber");
		// Only person counts 5 through 8 are accepted, so 4 or 9 is refused.
		if (personCount > 8 || personCount < 5) {
			sendError(request, "参数错误！");
			return;
		}
		List<EmigratedRanking> rankingList = EmigratedProcessor.getInstance().queryTop20EmigratedRankingList(personCount);
		List<Map<String, Object>> rankingDataList = new ArrayList<Map<String, Object>>();
		// A null or empty list still sends a response with the requested personNumber and an empty
		// rankingDataList.
		if (rankingList != null && !rankingList.isEmpty()) {
			Map<String, Object> rankingData = null;
			for (EmigratedRanking emigratedRanking : rankingList) {
				// A capacity of 7 with load factor 1 holds the seven keys below without resizing.
				rankingData = new HashMap<String, Object>(7, 1F);
				rankingData.put("ranking", emigratedRanking.getRanking());// 排名
				rankingData.put("roleId", emigratedRanking.getPlayerId());// 玩家ID
				rankingData.put("nickname", emigratedRanking.getNickname());// 玩家昵称
				rankingData.put("prestigeLevel", emigratedRanking.getPrestigeLevel());// 玩家名声等级
				rankingData.put("rankingDays", emigratedRanking.getRankingDays());// 排行榜天数
				rankingData.put("wave", emigratedRanking.getWave());// 排行当前波数
				rankingData.put("food", emigratedRanking.getFood());// 排行当前食物
				rankingDataList.add(rankingData);
			}
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("personNumber", personCount);
		response.put("rankingDataList", rankingDataList);
		user.sendToClient(response);
	}
}
