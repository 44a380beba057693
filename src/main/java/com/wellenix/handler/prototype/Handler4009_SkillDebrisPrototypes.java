/*
 * Sends the client all skill debris prototypes from PrototypeProcessor under "debrisData", each as
 * a map with the debris id, the skill id it belongs to, its order, name, description and image.
 * The handler reads getAllSkillDebris, flattens each value and replies on the requesting session.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillDebrisPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 获取技能碎片原型数据
 * 
 */
public class Handler4009_SkillDebrisPrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> debrisData = new ArrayList<Map<String, Object>>();
		Map<Integer, SkillDebrisPrototype> allSkillDebris = PrototypeProcessor.getInstance().getAllSkillDebris();
		Iterator<Entry<Integer, SkillDebrisPrototype>> itr = allSkillDebris.entrySet().iterator();
		while (itr.hasNext()) {
			Entry<Integer, SkillDebrisPrototype> entry = itr.next();
			// Sized for the six keys below; with load factor 1 the table rounds up to eight slots
			// and never resizes.
			Map<String, Object> map = new HashMap<String, Object>(6, 1);
			SkillDebrisPrototype debrisPro = entry.getValue();
			map.put("debrisId", debrisPro.getId());
			map.put("skillId", debrisPro.getSkillId());
			// order comes straight from getOrder and is not used to sort anything; the list keeps
			// the map's iteration order.
			map.put("order", debrisPro.getOrder());
			map.put("name", debrisPro.getName());
			map.put("des", debrisPro.getDes());
			map.put("image", debrisPro.getImage());
			debrisData.add(map);
		}

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("debrisData", debrisData);
		sendToClient(request.getSession(), response);
	}

}
