/*
 * Resets the stage challenge progress of every online user once a day at local midnight, as a task
 * that TaskManager drives. initializate registers the task under its unique name, with a first
 * delay from getDelayTime and a one-day repeat. Each time the task fires, onTimeElapsed resets
 * each online user's ChapterProgress under that user's lock, then calls
 * ChapterProcessor.clearStageChallengeCount. It closes the pooled connection at the end of every
 * run.
 */
package com.wellenix.taskmanager.tasks;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.process.chapter.ChapterProcessor;
import com.wellenix.process.chapter.beans.ChapterProgress;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.user.UserService;
import com.wellenix.taskmanager.Task;
import com.wellenix.taskmanager.TaskManager;
import com.wellenix.taskmanager.TaskTypes;
import com.wellenix.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import logger.ServerLogger;

import org.apache.log4j.Logger;

public class G_Refresh_StageChallengeCount extends Task {
	public static final String Name = "G_Refresh_StageChallengeCount";
	private static final Logger logger = Logger.getLogger(Name);
	/**
	 * Repeat period in milliseconds; initializate sets it again before it registers the task.
	 */
	private static int Interval = DateUtil.Time_One_Day;//默认24小时

	@Override
	public String getName() {
		return Name;
	}

	@Override
	public void onTimeElapsed(TaskManager.ExecutedTask e) {
		try {
			ServerLogger.warn("刷新玩家副本挑战次数开始 " + " | "
					+ new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS")
							.format(new Date(System.currentTimeMillis())));
			// Copies the online users into an array first, so the loop walks a fixed snapshot
			// while users log in or out.
			User[] userList = UserService.getInstance().getOnlineUsers().values().toArray(new User[0]);
			for (User user : userList) {
				// Holding the user's lock keeps the reset from interleaving with other code that
				// synchronizes on the same lock.
				synchronized (user.getLock()) {
					ChapterProgress chapterProgtess = user.getChapterProgress();
					if (chapterProgtess != null) {
						chapterProgtess.resetAllProgress();//重置副本挑战次数
					}

				}
			}
			ServerLogger.warn("刷新玩家副本挑战次数完毕 " + " | "
					+ new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS")
							.format(new Date(System.currentTimeMillis())));
			ChapterProcessor.getInstance().clearStageChallengeCount();
		} catch (Exception ex) {
			logger.error("刷新玩家副本挑战次数 error", ex);
		} finally {
			// Runs after success and after any caught exception, so every run ends by closing the
			// pooled connection.
			ConnectionPool.getInstance().closeConnection();
		}
	}

	@Override
	public void initializate(long currentTimemillis) {
		super.initializate(currentTimemillis);

		Interval = DateUtil.Time_One_Day;
		TaskManager.addUniqueTask(Name, TaskTypes.TYPE_FIXED_SHEDULED, String.valueOf(getDelayTime(currentTimemillis)),
				String.valueOf(Interval), "", currentTimemillis);
	}

	@Override
	public long getDelayTime(long currentTimemillis) {
		long delay = 0;
		Calendar calendar = DateUtil.getCalendar(currentTimemillis);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_YEAR, 1);// 明天00:00:00点刷新
		// Example: at 22:30:00.000 the next midnight is 1.5 hours away, so the delay is 5,400,000
		// ms. At exactly 00:00:00.000 the day is still advanced, which gives a full 86,400,000 ms.
		delay = calendar.getTimeInMillis() - currentTimemillis;
		return delay;
	}
}
