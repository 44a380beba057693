/*
 * Builds the prop shop listing for a client. Each merchandise entry from ShopProcessor's prop list
 * becomes a ten-field map, and the list of maps goes back under "merchandisePropData" in one
 * successful response. Handling time is measured around the whole build and send, and slow runs
 * are logged.
 */
package com.wellenix.handler.user.item;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.shop.ShopProcessor;
import com.wellenix.process.shop.beans.Merchandise;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看道具商城
 * 
 */
public class Handler8001_ViewPropShop extends AbstractUserHandler {
	@Override
	public void handler(User user, IRequest request) {
		// Start time for the slow-request check at the end.
		long time = System.currentTimeMillis();
		Collection<Merchandise> merchandiseSet = ShopProcessor.getInstance().getPropMerchandiseList();
		List<Map<String, Object>> merchandiseDataList = new ArrayList<Map<String, Object>>();
		
		for (Merchandise merchandise : merchandiseSet) {
			// Entries whose item id has no ItemPrototype are dropped from the listing without any
			// error, so the client sees only items the ItemProcessor knows.
			ItemPrototype itemPro = ItemProcessor.getInstance().getItem(merchandise.getItemId());
			if (itemPro == null)
				continue;
		
			// Capacity 10 with load factor 1 lets the ten keys below fit without a resize.
			Map<String, Object> map = new HashMap<String, Object>(10, 1);
			map.put("merchandiseId", merchandise.getMerchandiseId());
			map.put("merchandiseType", merchandise.getMerchandiseType());
			map.put("merchandiseName", merchandise.getMerchandiseName());
			map.put("itemId", merchandise.getItemId());
			map.put("itemCount", merchandise.getItemCount());
			map.put("originalPrice", merchandise.getOriginalPrice());
			map.put("currentPrice", merchandise.getCurrentPrice());
			map.put("flag", merchandise.getFlag());
			map.put("startTime", merchandise.getStartTime());
			map.put("endTime", merchandise.getEndTime());
			
			merchandiseDataList.add(map);
		}

		// 发送服务器信息
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		// An empty shop or one where every item lookup fails still sends a successful response
		// with an empty list.
		response.put("merchandisePropData", merchandiseDataList);
		user.sendToClient(response);
		long useTime = System.currentTimeMillis() - time;
		// Anything over 200 ms is printed to stderr with the username and elapsed milliseconds.
		// The response has already been sent by then.
		if (useTime > 200)
			System.err.println(new StringBuilder("查看道具商城耗时过多！：【").append(user.getUsername()).append("】耗时【")
					.append(useTime).append("】").toString());
	}
}
