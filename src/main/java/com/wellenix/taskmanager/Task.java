/*
 * Base for TaskManager jobs: a subclass supplies its name and per-tick work, and may override
 * initializate to record its schedule and getDelayTime, which defaults to zero.
 */
package com.wellenix.taskmanager;

import java.util.concurrent.ScheduledFuture;

import logger.ServerLogger;

public abstract class Task {
	public abstract String getName();
	public abstract void onTimeElapsed(TaskManager.ExecutedTask task);
	public void initializate(long timeStamp) {
		ServerLogger.warn("定时器任务【"+this.getName()+"】初始化");
	}
	public void onDestroy() {
		
	}
	public ScheduledFuture<?> launchSpecial(TaskManager.ExecutedTask instance)
	{
		return null;
	}
	public long getDelayTime(long timeStamp){
		return 0;
	}
}
