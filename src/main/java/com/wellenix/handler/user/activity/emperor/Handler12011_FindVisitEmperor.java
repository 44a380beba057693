/*
 * Spends gold to restore an interrupted visit streak. Recovery is allowed only when the last visit
 * is neither today nor yesterday and the count is above 0. The cost is the count times 50, so a
 * count of 3 costs 150. The gold is taken and saved first. Then the last visit time is moved to
 * yesterday, so the streak reads as unbroken and the next visit adds to it.
 */
package com.wellenix.handler.user.activity.emperor;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivityEmperor;
import com.wellenix.process.activity.beans.EmperorRoundPrototype;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.util.DateUtil;

import java.util.Calendar;

/**
 * 花费元宝找回中断的参拜
 * 
 */
public class Handler12011_FindVisitEmperor extends AbstractVisitEmperorHandler {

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
			sendError(request, "参拜找回错误，今天已进行过参拜！");
			return;
		} else {
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			if (DateUtil.isSameYearDay(calendar, visitCalendar)) {
				sendError(request, "参拜找回出错，昨天已进行过参拜！");
				return;
			} else {
				if (activityEmperor.getEmperorCount() == 0) {
					// 没有可找回的天数
					sendError(request, "参拜找回错误，没有找回天数！");
					return;
				}
			}
		}
		
		PlayerInfo playerInfo = user.getPlayerInfo();
		// The price grows with the streak being saved; for example, a count of 4 needs at least
		// 200 gold.
		if (playerInfo.getGold() < activityEmperor.getEmperorCount() * Find_Need_Gold) {
			sendError(request, "元宝数量不足，无法进行找回！");
			return;
		}
		
		playerInfo.reduceGold(activityEmperor.getEmperorCount() * Find_Need_Gold);
		PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
		
		// By this point calendar was moved back one day on the "yesterday" check, so this stores
		// yesterday's date. A visit today then extends the count instead of resetting it.
		activityEmperor.setLastEmperorTime(calendar.getTimeInMillis());
		ActivityProcessor.getInstance().updateActivityEmperor(activityEmperor);
		
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("currentVisit", activityEmperor.getEmperorCount());
		response.put("maxVisit", rewardPro.getNeedCount());
		user.sendToClient(response);
	}

	
}
