/*
 * Sends the client the equipment upgrade cost table under "equipUpgradeCosumeData" as one flat
 * list. PrototypeProcessor keeps the prototypes grouped in lists per key; the handler walks every
 * group and emits one map per prototype with its level, type and the white, green, blue and purple
 * values, so the grouping key is dropped and survives only through the fields each prototype
 * carries.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipUpgradeCosumePrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 获取装备升级消耗原型数据
 * 
 */
public class Handler4013_EquipUpgradeCosumePrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {

		List<Map<String, Object>> equipUpgradeCosumeData = new ArrayList<Map<String, Object>>();

		Map<Integer, List<EquipUpgradeCosumePrototype>> equipUpgradeCosumePros = PrototypeProcessor.getInstance().getEquipUpgradeCosumePrototypes();
		Iterator<List<EquipUpgradeCosumePrototype>> itr = equipUpgradeCosumePros.values().iterator();
		while (itr.hasNext()) {
			List<EquipUpgradeCosumePrototype> list = itr.next();
			// Flattening example: two groups of 3 and 4 prototypes give a reply list of 7 maps,
			// the groups following the outer map's iteration order.
			for (EquipUpgradeCosumePrototype pro : list) {
				Map<String, Object> map = new HashMap<String, Object>(6, 1);
				map.put("level", pro.getLevel());
				map.put("type", pro.getType());
				map.put("white", pro.getWhite());
				map.put("green", pro.getGreen());
				map.put("blue", pro.getBlue());
				map.put("purple", pro.getPurple());
				equipUpgradeCosumeData.add(map);
			}
		}

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("equipUpgradeCosumeData", equipUpgradeCosumeData);
		sendToClient(request.getSession(), response);
	}

}
