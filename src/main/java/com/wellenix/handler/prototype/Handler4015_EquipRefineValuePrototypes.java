/*
 * Sends the client the equipment refine upgrade prototypes under "refineExpList", one map per
 * prototype with its level and the blue and purple values. The collection comes straight from
 * getAllEquipRefineUpgradePrototypes and the list follows its iteration order.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipRefineUpgradePrototype;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取装备精炼值原型数据
 * 
 */
public class Handler4015_EquipRefineValuePrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {

		List<Map<String, Object>> refineExpList = new ArrayList<Map<String, Object>>();
		Collection<EquipRefineUpgradePrototype> equipRefineUpgradePrototypes = PrototypeProcessor.getInstance().getAllEquipRefineUpgradePrototypes();
		for (EquipRefineUpgradePrototype pro : equipRefineUpgradePrototypes) {
			// Only blue and purple are sent here, unlike the upgrade cost reply which also carries
			// white and green; capacity 3 at load factor 1 holds these keys without resizing.
			Map<String, Object> map = new HashMap<String, Object>(3, 1);
			map.put("level", pro.getLevel());
			map.put("blue", pro.getBlue());
			map.put("purple", pro.getPurple());
			refineExpList.add(map);
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("refineExpList", refineExpList);
		sendToClient(request.getSession(), response);
	}

}
