/*
 * Sends the client the game tips from PrototypeProcessor under "gameTipList", each with its id,
 * text and minimum and maximum level. The tips come as a list, so the reply keeps that list's
 * order exactly.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.GameTipPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取游戏提示处理类
 * 
 */
public class Handler4018_GameTipPrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		List<GameTipPrototype> gameTipList = PrototypeProcessor.getInstance().getGameTips();
		for (GameTipPrototype pro : gameTipList) {
			// Default HashMap sizing is used here; unlike the other handlers no capacity is given
			// for the four keys.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tipId", pro.getTipId());
			map.put("tipContent", pro.getTipContent());
			map.put("minLevel", pro.getMinLevel());
			map.put("maxLevel", pro.getMaxLevel());
			dataList.add(map);
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("gameTipList", dataList);
		sendToClient(request.getSession(), response);

	}

}
