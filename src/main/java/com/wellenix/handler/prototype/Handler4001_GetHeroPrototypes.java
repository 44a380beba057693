/*
 * Sends every hero prototype from PrototypeProcessor as one map per hero, holding display fields,
 * color, base stats with their addition values, and its relations reduced to id, name and
 * description. recruitNeedSoul is not read from the prototype but computed from the hero's color
 * through HeroConstants. A hero whose relations are null or empty still gets a relations key
 * holding an empty list.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.HeroConstants;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.prototype.beans.HeroRelationPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Handler4001_GetHeroPrototypes extends AbstractPrototypeHandler{

	@Override
	public void handler(IRequest request) {
		List<Map<String,Object>> heroList = new ArrayList<>();
		Iterator<Entry<Integer, HeroPrototype>> heroItr = PrototypeProcessor.getInstance().getAllHeros().entrySet().iterator();
		while(heroItr.hasNext()) {
			Entry<Integer,   HeroPrototype> entry = heroItr.next();
			HeroPrototype heroPro = entry.getValue();
			// Capacity 16 at load factor 1 matches the sixteen keys put into each hero map,
			// counting relations.
			Map<String,Object> map = new HashMap<>(16, 1f);
			map.put("id", heroPro.getId());
			map.put("name", heroPro.getName());
			map.put("des", heroPro.getDes());
			map.put("modelId", heroPro.getModelId());
			map.put("icon", heroPro.getIcon());
			map.put("color", heroPro.getColor());
			// For example, two heroes of the same color always show the same recruitNeedSoul,
			// since color is the only input.
			map.put("recruitNeedSoul", HeroConstants.RecruitHeroNeedSoulCount(heroPro.getColor()));
			map.put("hp", heroPro.getHp());
			map.put("hpAddtion", heroPro.getHpAddtion());
			map.put("ap", heroPro.getAp());
			map.put("apAddtion", heroPro.getApAddtion());
			map.put("dp", heroPro.getDp());
			map.put("dpAddtion", heroPro.getDpAddtion());
			map.put("wl", heroPro.getWl());
			map.put("wlAddtion", heroPro.getWlAddtion());
			
			List<HeroRelationPrototype> relations = heroPro.getRelations();
			List<Map<String,Object>> relationPros = new ArrayList<>();
			if(relations != null && !relations.isEmpty()) {
				for(HeroRelationPrototype relation : relations) {
					Map<String,Object> relationMap = new HashMap<>(3, 1f);
					relationMap.put("id", relation.getId());
					relationMap.put("name", relation.getName());
					relationMap.put("des", relation.getDes());
					relationPros.add(relationMap);
				}
			}
			
			map.put("relations", relationPros);
			heroList.add(map);
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("heros", heroList);
		sendToClient(request.getSession(), response);
	}

}
