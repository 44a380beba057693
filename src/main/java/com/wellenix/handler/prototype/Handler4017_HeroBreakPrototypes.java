/*
 * Sends the client all hero break prototypes under "breakThroughDataList" as one flat list.
 * PrototypeProcessor returns them grouped in lists per key; the two loops flatten the groups, and
 * each prototype becomes a map with its break id, color, break count, needed souls and potential.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroBreakPrototype;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取武将突破信息
 * 
 */
public class Handler4017_HeroBreakPrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> breakThroughDataList = new ArrayList<Map<String, Object>>();

		Collection<List<HeroBreakPrototype>> breakThroughPrototypes = PrototypeProcessor.getInstance().getBreakThroughPrototypes().values();
		for (List<HeroBreakPrototype> colorProList : breakThroughPrototypes) {
			for (HeroBreakPrototype pro : colorProList) {
				Map<String, Object> map = new HashMap<String, Object>(5, 1);
				// Key names differ from the getters: getBreakId goes out as id and getPotential as
				// getPotential, so the reply keys, not the getter names, define the format.
				map.put("id", pro.getBreakId());
				map.put("color", pro.getColor());
				map.put("breakCount", pro.getBreakCount());
				map.put("needSoul", pro.getNeedSoul());
				map.put("getPotential", pro.getPotential());
				breakThroughDataList.add(map);
			}
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("breakThroughDataList", breakThroughDataList);
		sendToClient(request.getSession(), response);
	}

}
