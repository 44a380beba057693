/*
 * Sends every equipment prototype from PrototypeProcessor as a list of maps under equips, one per
 * entry in getAllEquips' iteration order. Each map holds the equip id under the key id, plus name,
 * description, icon, color, type, value, addition and refine addition.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Handler4002_GetEquipPrototypes extends AbstractPrototypeHandler{

	@Override
	public void handler(IRequest request) {
		List<Map<String,Object>> equipList = new ArrayList<>();
		Iterator<Entry<Integer, EquipPrototype>> equipItr = PrototypeProcessor.getInstance().getAllEquips().entrySet().iterator();
		while(equipItr.hasNext()) {
			Entry<Integer,   EquipPrototype> entry = equipItr.next();
			EquipPrototype equipPro = entry.getValue();
			// Nine keys go in, matching capacity 9 at load factor 1, so the map never resizes.
			Map<String,Object> map = new HashMap<>(9, 1f);
			map.put("id", equipPro.getEquipId());
			map.put("name", equipPro.getName());
			map.put("des", equipPro.getDes());
			map.put("icon", equipPro.getIcon());
			map.put("color", equipPro.getColor());
			map.put("type", equipPro.getType());
			map.put("value", equipPro.getValue());
			map.put("addtion", equipPro.getAddtion());
			map.put("refineAddtion", equipPro.getRefineAddtion());
			equipList.add(map);
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("equips", equipList);
		sendToClient(request.getSession(), response);
	}

}
