/*
 * Periodically runs each online user's junling and tili recovery calculation while holding that
 * user's lock. The first tick is aligned to the next whole multiple of the interval in minutes.
 */
package com.wellenix.taskmanager.tasks;

import com.wellenix.constants.GameConstants;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.user.UserService;
import com.wellenix.taskmanager.Task;
import com.wellenix.taskmanager.TaskManager;
import com.wellenix.taskmanager.TaskTypes;
import com.wellenix.util.DateUtil;

import java.util.Calendar;

import logger.ServerLogger;

public class G_Recover_JunLing_TiLi extends Task {
	public static final String Name = "G_Recover_JunLing_TiLi";
	private static int Interval = GameConstants.JunLing_TiLi_Recover_Interval;

	public String getName() {
		return Name;
	}

	public void onTimeElapsed(TaskManager.ExecutedTask task) {
		long currentTimemillis = System.currentTimeMillis();

		try {
			ServerLogger.warn("恢复玩家军令体力开始："+currentTimemillis);
			// Copies the online users into an array first, so the loop walks a fixed snapshot.
			User[] users = UserService.getInstance().getOnlineUsers().values()
					.toArray(new User[0]);
			for (User user : users) {
				synchronized (user.getLock()) {
					user.computeRecover_JunLing_TiLi(currentTimemillis);
				}
			}
			ServerLogger.warn("恢复玩家军令体力结束，用时【"
					+ (System.currentTimeMillis() - currentTimemillis)
					+ " ms】恢复数量【" + users.length + "】");
		} finally {
			com.wellenix.dao.db.ConnectionPool.getInstance().closeConnection();
		}
	}

	public void initializate(long timeStamp) {
		super.initializate(timeStamp);
		// Reads the interval again before the delay and the task row are computed from it.
		Interval = GameConstants.JunLing_TiLi_Recover_Interval;

		TaskManager.addUniqueTask(Name, TaskTypes.TYPE_FIXED_SHEDULED, String
				.valueOf(getDelayTime(timeStamp)), String.valueOf(Interval),
				"", timeStamp);
	}
	
	/**
	 * 距下一个整周期分钟点的延迟
	 */
	public long getDelayTime(long timeStamp) {
		long delay = 0;
		int min = Interval / 60000;
		Calendar instance = DateUtil.getCalendar(timeStamp);
		int currentMin = instance.get(Calendar.MINUTE);
		// Rounds up to the next multiple of min minutes. With a 300000 ms interval, min is 5; at
		// 12:07:30 currentMin becomes (7/5+1)*5 = 10, a delay of 2.5 minutes to 12:10:00, and at
		// exactly 12:10:00 it gives 12:15, so the delay is never zero.
		currentMin = (currentMin / min + 1) * min;
		instance.set(Calendar.MINUTE, currentMin);
		instance.set(Calendar.SECOND, 0);
		instance.set(Calendar.MILLISECOND, 0);
		delay = instance.getTimeInMillis() - timeStamp;
		return delay;
	}
}
