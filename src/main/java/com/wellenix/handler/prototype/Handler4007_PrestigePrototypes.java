/*
 * Sends the client the player prestige table as a list under "prestigeData", one level and
 * prestige pair per prototype taken from PlayerPrestigeTable. The handler only reads the table and
 * builds new maps, leaving the table itself untouched.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.level.beans.PrestigePrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 获取声望原型数据
 * 
 */
public class Handler4007_PrestigePrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> prestigeData = new ArrayList<Map<String, Object>>();

		Map<Integer, PrestigePrototype> prestigeTable = PlayerPrestigeTable.getInstance().getPrestigeTable();
		
		Iterator<Entry<Integer, PrestigePrototype>> itr = prestigeTable.entrySet().iterator();
		// The list follows the iteration order of the map returned by getPrestigeTable; the map
		// key is ignored and the level stored in each prototype is sent instead.
		while (itr.hasNext()) {
			Entry<Integer, PrestigePrototype> entry = itr.next();
			PrestigePrototype prePro = entry.getValue();
			Map<String, Object> map = new HashMap<String, Object>(2, 1);
			map.put("level", prePro.getLevel());
			map.put("prestige", prePro.getPrestige());
			prestigeData.add(map);
		}

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("prestigeData", prestigeData);
		sendToClient(request.getSession(), response);
	}

}
