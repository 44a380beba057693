/*
 * Builds response 15000, the list of six rolling announcement slots, all sent with type 0. The six
 * slots are read from events[5] down to events[0], starting at a slot chosen from the current
 * second. So the array must hold at least six entries. An empty slot, or one whose event is more
 * than 65 seconds old, is replaced by one of two fixed tip texts with count 1. Otherwise the slot
 * sends the event's own count and content.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.service.announcement.events.IAnnouncement;
import com.wellenix.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Response15000_NormalAnnouncement extends GameSocketResponse {

	public Response15000_NormalAnnouncement(IAnnouncement[] events) {
		super(15000, true);
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		
		long currentTimemillis = System.currentTimeMillis();
		// The current second divided by 10 gives a begin value from 0 to 5. For example, at second
		// 37, begin is 3, so the list order is slots 5, 4, 3, 2, 1, 0.
		int begin = DateUtil.getCalendar(currentTimemillis).get(Calendar.SECOND) / 10;
		for(int index = 5; index >= begin; index--) {
			IAnnouncement event = events[index];
			Map<String, Object> data = new HashMap<String, Object>();
			if(event == null) {
				data.put("type", (byte)0);
				data.put("count", 1);
				data.put("content", "武将分为不同的星级，星级越高，实力越强，可通过求将系统进行招募。");
			}
			else {
				// 65000 ms means an event older than 65 seconds is treated as stale and gets the
				// filler text.
				if(event.getTime() + 65000L < currentTimemillis) {
					data.put("type", (byte)0);
					data.put("count", 1);
					data.put("content", "装备是武将重要的属性部分，通过强化，可以使武将实力大幅提升。");
				}
				else {
					data.put("type", (byte)0);
					data.put("count", event.getCount());
					data.put("content", event.getContent());
				}
			}
			dataList.add(data);
		}
		// This wraps around to send the slots below begin, so every slot appears exactly once.
		for(int index = begin - 1; index >= 0; index--) {
			IAnnouncement event = events[index];
			Map<String, Object> data = new HashMap<String, Object>();
			if(event == null) {
				data.put("type", (byte)0);
				data.put("count", 1);
				data.put("content", "武将分为不同的星级，星级越高，实力越强，可通过求将系统进行招募。");
			}
			else {
				if(event.getTime() + 65000L < currentTimemillis) {
					data.put("type", (byte)0);
					data.put("count", 1);
					data.put("content", "装备是武将重要的属性部分，通过强化，可以使武将实力大幅提升。");
				}
				else {
					data.put("type", (byte)0);
					data.put("count", event.getCount());
					data.put("content", event.getContent());
				}
			}
			dataList.add(data);
		}
		put("announcementList", dataList);
	}

}
