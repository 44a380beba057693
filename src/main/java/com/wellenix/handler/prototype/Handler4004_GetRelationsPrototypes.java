/*
 * Sends all hero relation prototypes from PrototypeProcessor as a flat list under relations, with
 * one map per relation holding its id, owning hero id, name, description and type. Unlike the
 * relation lists nested in hero maps, these maps also carry heroId and type.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroRelationPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Handler4004_GetRelationsPrototypes   extends AbstractPrototypeHandler{

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> relationsData = new ArrayList<Map<String, Object>>();
		Map<Integer , HeroRelationPrototype> heroRelations = PrototypeProcessor.getInstance().getAllRelations();
		Iterator<Entry<Integer, HeroRelationPrototype>> it = heroRelations.entrySet().iterator();
		while(it.hasNext()) {
			// Five keys at load factor 1 fill the capacity of 5 exactly.
			Map<String, Object> map = new HashMap<>(5, 1f);
			HeroRelationPrototype pro = it.next().getValue();
			map.put("id", pro.getId());
			map.put("heroId", pro.getHeroId());
			map.put("name", pro.getName());
			map.put("des", pro.getDes());
			map.put("type", pro.getType());
			relationsData.add(map);
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("relations", relationsData);
		sendToClient(request.getSession(), response);
	}

}
