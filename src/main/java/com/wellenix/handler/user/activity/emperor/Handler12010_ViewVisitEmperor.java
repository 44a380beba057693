/*
 * Reports the player's emperor-visit state without changing anything. The state is "completed" if
 * the last visit was today. It is "normal" if the last visit was yesterday, or if no streak is
 * counted. Otherwise it is "interrupt", meaning a broken streak that can be recovered. The reply
 * also carries the current count and the count the current round needs.
 */
package com.wellenix.handler.user.activity.emperor;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivityEmperor;
import com.wellenix.process.activity.beans.EmperorRoundPrototype;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.user.beans.User;
import com.wellenix.util.DateUtil;

import java.util.Calendar;

/**
 * 访问皇帝活动信息
 * 
 */
public class Handler12010_ViewVisitEmperor extends AbstractVisitEmperorHandler {

	@Override
	public void handler(User user, IRequest request) {

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		
		long currentTimeMillis = System.currentTimeMillis();
		PlayerActivity playerActivity = user.getPlayerActivity();
		ActivityEmperor activityEmperor = playerActivity.getActivityEmperor();
		
		Calendar calendar = DateUtil.getCalendar(currentTimeMillis);
		Calendar visitCalendar = DateUtil.getCalendar(activityEmperor.getLastEmperorTime());
		if (DateUtil.isSameYearDay(calendar, visitCalendar)) {
			// 已经完成了
			response.put("state", Emperor_State_Completed);
		} else {
			// Moving "now" back one day lets the same same-day check test whether the last visit
			// was yesterday.
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			if (DateUtil.isSameYearDay(calendar, visitCalendar)) {
				// 可以进行常规访问
				response.put("state", Emperor_State_Normal);
			} else {
				// The last visit was two or more days ago. A count of 0 leaves nothing to recover,
				// so a fresh visit is offered; a count such as 3 is offered for gold recovery.
				if (activityEmperor.getEmperorCount() == 0) {
					// 可以进行第一次访问
					response.put("state", Emperor_State_Normal);
				} else {
					// 可以进行寻回
					response.put("state", Emperor_State_Interrupt);
				}
			}
		}
		
		// The round table gives the number of visits the current round needs.
		EmperorRoundPrototype rewardPro = ActivityProcessor.getInstance().getEmperorRoundPrototype(activityEmperor.getEmperorRound());
		
		response.put("currentVisit", activityEmperor.getEmperorCount());
		response.put("maxVisit", rewardPro.getNeedCount());
		user.sendToClient(response);
	}

}
