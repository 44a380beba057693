/*
 * Sends the client the hero experience table as a nested list: one entry per outer key of the
 * table from HeroExperienceTable, each holding that key's prototypes as level and exp pairs. The
 * handler reads the singleton's table, walks both map levels with iterators, builds plain maps for
 * the reply and sends them under "expData" on the requesting session.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.level.HeroExperienceTable;
import com.wellenix.process.level.beans.ExperiencePrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 获取经验原型数据
 * 
 * 
 */
public class Handler4005_ExperiencePrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> experienceData = new ArrayList<Map<String, Object>>();
		Map<Integer, Map<Integer, ExperiencePrototype>> expTable = HeroExperienceTable.getInstance().getExperienceTable();
		Iterator<Entry<Integer, Map<Integer, ExperiencePrototype>>> itr = expTable.entrySet().iterator();
		while (itr.hasNext()) {
			Entry<Integer, Map<Integer, ExperiencePrototype>> entry = itr.next();
			// Capacity 2 with load factor 1 holds exactly the two keys, expId and expList, without
			// a resize.
			Map<String, Object> map = new HashMap<String, Object>(2, 1);
			map.put("expId", entry.getKey());
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			// Inner entries come out in the inner map's own iteration order; the inner key itself
			// is not sent, only the level stored in each prototype.
			Iterator<Entry<Integer, ExperiencePrototype>> itr2 = entry.getValue().entrySet().iterator();
			while (itr2.hasNext()) {
				Entry<Integer, ExperiencePrototype> entry2 = itr2.next();
				ExperiencePrototype expPro = entry2.getValue();
				Map<String, Object> map2 = new HashMap<String, Object>(2, 1);
				map2.put("level", expPro.getLevel());
				map2.put("exp", expPro.getExperience());
				list.add(map2);
			}
			map.put("expList", list);
			experienceData.add(map);
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("expData", experienceData);
		sendToClient(request.getSession(), response);
	}

}
