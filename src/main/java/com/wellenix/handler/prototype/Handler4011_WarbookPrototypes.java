/*
 * Sends the client every war book prototype from WarbookProcessor under "warbookData", one map per
 * prototype with id, type, name, description and color. Only the map's values are iterated, so its
 * keys play no part in the reply.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.warbook.WarbookProcessor;
import com.wellenix.process.warbook.beans.WarbookPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 获取兵书原型数据
 * 
 */
public class Handler4011_WarbookPrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> warbookData = new ArrayList<Map<String, Object>>();

		Map<Integer, WarbookPrototype> warbooks = WarbookProcessor.getInstance().getWarbooks();
		Iterator<WarbookPrototype> itr = warbooks.values().iterator();
		while (itr.hasNext()) {
			WarbookPrototype pro = itr.next();
			// Five keys fit without resizing: capacity 5 rounds up to eight slots with load factor
			// 1.
			Map<String, Object> map = new HashMap<String, Object>(5, 1);
			map.put("warbookId", pro.getId());
			map.put("type", pro.getType());
			map.put("name", pro.getName());
			map.put("des", pro.getDes());
			// color is passed exactly as getColor returns it, with no mapping to another form.
			map.put("color", pro.getColor());
			warbookData.add(map);
		}

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("warbookData", warbookData);
		sendToClient(request.getSession(), response);
	}

}
