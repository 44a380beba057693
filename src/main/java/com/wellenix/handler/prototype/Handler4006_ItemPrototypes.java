/*
 * Sends the client every item prototype held by ItemProcessor as a flat list under "itemData", one
 * map per prototype with its item id, type and prototype id. It reads the singleton's map,
 * converts each value and replies on the requesting session.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.ItemPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 获取物品原型数据
 * 
 */
public class Handler4006_ItemPrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> itemData = new ArrayList<Map<String, Object>>();

		Map<Integer, ItemPrototype> itemPros = ItemProcessor.getInstance().getItems();

		Iterator<Entry<Integer, ItemPrototype>> itr = itemPros.entrySet().iterator();
		while (itr.hasNext()) {
			Entry<Integer, ItemPrototype> entry = itr.next();
			ItemPrototype itemPro = entry.getValue();
			// Three keys with load factor 1 fit in the rounded-up table of four slots, so the map
			// never resizes.
			Map<String, Object> map = new HashMap<String, Object>(3, 1);
			map.put("itemId", itemPro.getItemId());
			map.put("type", itemPro.getType());
			// proId comes from getPrototypeId, separate from itemId; the key of the map entry is
			// not used.
			map.put("proId", itemPro.getPrototypeId());
			itemData.add(map);
		}

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("itemData", itemData);
		sendToClient(request.getSession(), response);
	}

}
