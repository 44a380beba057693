/*
 * Records today's emperor visit. It rejects a second visit on the same day. Otherwise it extends
 * the streak or restarts it at 1, and stores now as the last visit. When the count reaches what
 * the current round needs, the count returns to 0, the round advances, and one random item from
 * that round's list is granted and announced. The state is saved, and the reply describes the
 * round the player is now in.
 */
package com.wellenix.handler.user.activity.emperor;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivityEmperor;
import com.wellenix.process.activity.beans.EmperorRoundPrototype;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.announcement.Announcements;
import com.wellenix.service.announcement.events.VisitEmperorEvent;
import com.wellenix.service.item.ItemService;
import com.wellenix.util.DateUtil;
import com.wellenix.util.MathUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 进行参拜皇帝
 * 
 */
public class Handler12012_ExVisitEmperor extends AbstractVisitEmperorHandler {

	@Override
	public void handler(User user, IRequest request) {

		long currentTimeMillis = System.currentTimeMillis();
		PlayerActivity playerActivity = user.getPlayerActivity();
		ActivityEmperor activityEmperor = playerActivity.getActivityEmperor();
		EmperorRoundPrototype rewardPro = ActivityProcessor.getInstance().getEmperorRoundPrototype(activityEmperor.getEmperorRound());
		
		Calendar calendar = DateUtil.getCalendar(currentTimeMillis);
		Calendar visitCalendar = DateUtil.getCalendar(activityEmperor.getLastEmperorTime());
		if (DateUtil.isSameYearDay(calendar, visitCalendar)) {
			// 今天已经访问过了
			sendError(request, "今天已经参拜!");
			return;
		} else {
			// A visit yesterday extends the streak. Any longer gap restarts the count at 1, so
			// that day's visit is counted.
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			if (DateUtil.isSameYearDay(calendar, visitCalendar)) {
				activityEmperor.plusEmperorCount(1);
						
			} else {
				activityEmperor.setEmperorCount(1);
			}
		}
		// Storing now makes any later call today fail the same-day check above.
		activityEmperor.setLastEmperorTime(currentTimeMillis);
		// Reaching the round's need: for example, with a need of 7, the seventh visit in a row
		// grants the reward and starts the next round at 0.
		if (activityEmperor.getEmperorCount() >= rewardPro.getNeedCount()) {
			activityEmperor.setEmperorCount(0);
			activityEmperor.plusEmperorRound(1);
			
			List<Integer> itemIds = rewardPro.getItemIds();
			// One item id is taken by a random index into the round's list, and exactly one of
			// that item is granted.
			int itemId = itemIds.get(MathUtil.randomInt(itemIds.size()));
			
			ItemService.getInstance().createItem(user, itemId, 1);
			
			ItemPrototype itemPro = ItemProcessor.getInstance().getItem(itemId);
			Announcements.getInstance().normalAnnouncement(new VisitEmperorEvent(user.getPlayerInfo(), itemPro));
		}
		ActivityProcessor.getInstance().updateActivityEmperor(activityEmperor);
		
		// Fetched again because the round may have just advanced, so maxVisit shows the next
		// round's need.
		rewardPro = ActivityProcessor.getInstance().getEmperorRoundPrototype(activityEmperor.getEmperorRound());
		
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		// The reply always reports "completed", since a visit has just been made today.
		response.put("state", Emperor_State_Completed);
		response.put("currentVisit", activityEmperor.getEmperorCount());
		response.put("maxVisit", rewardPro.getNeedCount());
		user.sendToClient(response);
	}

	
}
