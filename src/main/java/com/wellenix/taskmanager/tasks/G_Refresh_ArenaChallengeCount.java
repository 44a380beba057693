/*
 * Once per interval, resets arena challenge state for every online player and then has
 * ArenaProcessor flush arena challenge counts; the first run is lined up with the next midnight.
 * For each player the item-added challenge count is zeroed, and VIP players also have their count
 * reset to the challenge count from their VIP level's prototype.
 */
package com.wellenix.taskmanager.tasks;

import com.wellenix.constants.GameConstants;
import com.wellenix.process.arena.ArenaProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.VipPrototype;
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

/**
 * 刷新竞技场挑战次数
 *
 */
public class G_Refresh_ArenaChallengeCount extends Task {
	public static final String Name = "G_Refresh_ArenaChallengeCount";
	/** 一天 */
	private static int Interval = GameConstants.Refresh_ArenaCahllengeCount_Interval;

	public String getName() {
		return Name;
	}

	@Override
	public void onTimeElapsed(TaskManager.ExecutedTask task) {
		try {
			ServerLogger.warn("刷新竞技场挑战次数开始  | " + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS").format(new Date(System.currentTimeMillis())));
			User[] users = UserService.getInstance().getOnlineUsers().values().toArray(new User[0]);
			PlayerInfo playerInfo = null;
			for(User user : users){
				playerInfo = user.getPlayerInfo();
				playerInfo.zeroItemAddArenaChallengeCount();
				if(playerInfo.isVip()){
					VipPrototype vipPro = PrototypeProcessor.getInstance().getVip(playerInfo.getVipLevel());
					playerInfo.resetArenaChallengeCount(vipPro.getChallengeCount());
				}
			}
			ServerLogger.warn("刷新竞技场挑战次数完毕  | " + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS").format(new Date(System.currentTimeMillis())));
			// Runs only after every online player has been updated without error, since any
			// exception jumps to the catch, where it is logged and not rethrown.
			ArenaProcessor.getInstance().flushArenaChallengeCount();
		}catch(Exception e) {
			ServerLogger.error("刷新竞技场挑战次数出错：", e);
		}
		finally {
			com.wellenix.dao.db.ConnectionPool.getInstance().closeConnection();
		}
	}

	public void initializate(long timeStamp) {
		super.initializate(timeStamp);
		Interval = GameConstants.Refresh_ArenaCahllengeCount_Interval;

		TaskManager.addUniqueTask(Name, TaskTypes.TYPE_FIXED_SHEDULED,
				String.valueOf(getDelayTime(timeStamp)),
				String.valueOf(Interval), "", timeStamp);
	}

	/**
	 * 下个24:00 距当前的延迟
	 * 
	 * @param timeStamp
	 * @return long millis
	 */
	public long getDelayTime(long timeStamp) {
		long delay = 0;
		Calendar instance = DateUtil.getCalendar(timeStamp);
		instance.set(Calendar.HOUR_OF_DAY, 0);
		instance.set(Calendar.MINUTE, 0);
		instance.set(Calendar.SECOND, 0);
		instance.set(Calendar.MILLISECOND, 0);
		// Clears the time to the start of today, then adds a day. At 23:30:00 the delay is 30
		// minutes; at exactly 00:00:00 it is a full day.
		instance.add(Calendar.DAY_OF_YEAR, 1);
		
		delay = instance.getTimeInMillis() - timeStamp;
		return delay;
	}
}
