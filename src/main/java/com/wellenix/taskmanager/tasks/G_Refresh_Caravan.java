/*
 * On each tick checks every online player's caravan activity against one shared timestamp, then
 * calls UpdateCaravan(true) for that user; the first tick is aligned to the next full hour. Errors
 * are logged and not rethrown.
 */
package com.wellenix.taskmanager.tasks;

import com.wellenix.constants.GameConstants;
import com.wellenix.process.activity.beans.ActivityCaravan;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.user.UserService;
import com.wellenix.taskmanager.Task;
import com.wellenix.taskmanager.TaskManager;
import com.wellenix.taskmanager.TaskTypes;
import com.wellenix.util.DateUtil;

import java.util.Calendar;

import logger.ServerLogger;

/**
 * 刷新神秘商队
 *
 */
public class G_Refresh_Caravan extends Task {
	public static final String Name = "G_Refresh_Caravan";
	private static int Interval = GameConstants.Refresh_Caravan_Interval;

	public String getName() {
		return Name;
	}

	public void onTimeElapsed(TaskManager.ExecutedTask task) {
		// Taken once before the loop so every player's caravan check uses the same time.
		long currentTimemillis = System.currentTimeMillis();
		try {
			ServerLogger.warn("刷新神秘商队开始");
			User[] users = UserService.getInstance().getOnlineUsers().values()
					.toArray(new User[0]);
			
			for (User user : users) {
				PlayerActivity playerActivity = user.getPlayerActivity();
				ActivityCaravan activityCaravan = playerActivity.getActivityCaravan();
				activityCaravan.checkCaravan(currentTimemillis);
				user.UpdateCaravan(true);
			}
			ServerLogger.warn("刷新神秘商队结束，用时【"
					+ (System.currentTimeMillis() - currentTimemillis)
					+ " ms】玩家数量【" + users.length + "】");
		}catch (Exception e) {
			ServerLogger.error("刷新玩家副本挑战次数 error", e);
		} finally {
			com.wellenix.dao.db.ConnectionPool.getInstance().closeConnection();
		}
	}

	public void initializate(long timeStamp) {
		super.initializate(timeStamp);
		Interval = GameConstants.Refresh_Caravan_Interval;

		TaskManager.addUniqueTask(Name, TaskTypes.TYPE_FIXED_SHEDULED, String
				.valueOf(getDelayTime(timeStamp)), String.valueOf(Interval),
				"", timeStamp);
	}
	
	/**
	 * 距下一个整点的延迟
	 */
	public long getDelayTime(long thisTimeStamp) {
		long delay = 0;
		Calendar wantTimeCalendar=DateUtil.getCalendar(thisTimeStamp);
		
		// Add an hour, then zero the minutes and smaller fields. At 14:20:15 the target is
		// 15:00:00, a delay of 39 minutes 45 seconds; at exactly 14:00:00 it is 15:00:00, a full
		// hour. Near midnight, add carries into the next day.
		wantTimeCalendar.add(Calendar.HOUR_OF_DAY, 1);
		wantTimeCalendar.set(Calendar.MINUTE, 0);
		wantTimeCalendar.set(Calendar.SECOND, 0);
		wantTimeCalendar.set(Calendar.MILLISECOND, 0);
		delay = wantTimeCalendar.getTimeInMillis() - thisTimeStamp;
		return delay;
	}
}
