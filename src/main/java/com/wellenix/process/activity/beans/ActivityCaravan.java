package com.wellenix.process.activity.beans;

import com.wellenix.util.DateUtil;

import java.util.Calendar;

/**
 * 商队活动对象
 *
 */
public class ActivityCaravan {
	/**
	 * Mirrors a p_activity_caravan row; updateActivityCaravan writes the number, last time and
	 * today's obtain count, keyed by playerId.
	 */
	private long playerId;// 玩家账号
	private int caravanNumber;// 商队数量
	private long lastCaravanTime;// 上次登录时间，为了刷新数量
	private int todayCaravanObtainCount;// 当天获得商队个数
	
	/**
	 * 构造方法
	 */
	public ActivityCaravan() {
	}
	
	/**
	 * 获得玩家账号
	 * @return 玩家账号
	 */
	public long getPlayerId() {
		return playerId;
	}

	/**
	 * 设置玩家账号
	 * @param playerId 玩家账号
	 */
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	
	/**
	 * 获得商队数量
	 * @return 商队数量
	 */
	public int getCaravanNumber() {
		return caravanNumber;
	}

	/**
	 * 设置商队数量
	 * @param caravanNumber 商队数量
	 */
	public void setCaravanNumber(int caravanNumber) {
		this.caravanNumber = caravanNumber;
	}

	/**
	 * 获得上次登录时间
	 * @return 上次登录时间
	 */
	public long getLastCaravanTime() {
		return lastCaravanTime;
	}

	/**
	 * 设置上次登录时间
	 * @param lastCaravanTime 上次登录时间
	 */
	public void setLastCaravanTime(long lastCaravanTime) {
		this.lastCaravanTime = lastCaravanTime;
	}

	/**
	 * 获得当天获得商队个数
	 * @return 获得当天获得商队个数
	 */
	public int getTodayCaravanObtainCount() {
		return todayCaravanObtainCount;
	}

	/**
	 * 设置当天获得商队个数
	 * @param todayObtainCount 当天获得商队个数
	 */
	public void setTodayCaravanObtainCount(int todayObtainCount) {
		this.todayCaravanObtainCount = todayObtainCount;
	}

	/**
	 * 登录时，更新商队的数量
	 * @param currentTimemillis 当前时间
	 */
	public void checkCaravan(long currentTimemillis) {
		// Restores one caravan per clock-hour boundary crossed since the last check, capped at 2.
		// Same day, 0 at 09:40 then 11:05 gives 2, and 09:59 to 10:01 already gives 1. On a new
		// day the count becomes the current hour capped at 2 (00:30 gives 0, 01:30 gives 1) and
		// today's obtain count resets to 0. The time is updated on every call, so hours count from
		// the last check.
		Calendar lastCalendar = DateUtil.getCalendar(lastCaravanTime);
		Calendar currentCalendar = DateUtil.getCalendar(currentTimemillis);
		
		// 如果是当天，则时间差*1，最多上限为2
		if (DateUtil.isSameYearDay(lastCalendar, currentCalendar)) {
			int hourDiff = currentCalendar.get(Calendar.HOUR_OF_DAY) - lastCalendar.get(Calendar.HOUR_OF_DAY);
			// 累加商队数量，每小时恢复1个商队
			caravanNumber = Math.min(caravanNumber + hourDiff, 2);
			
		} else {	// 如果不是当天，则当前小时 * 1
			caravanNumber = Math.min(currentCalendar.get(Calendar.HOUR_OF_DAY), 2);
			this.todayCaravanObtainCount = 0;
		}
		// 更新玩家的登录时间
		this.lastCaravanTime = currentTimemillis;
	}
	
	/**
	 * 减少商队数量
	 * @param count 减少的数量
	 */
	public void reduceCaravanNumber(int count) {
		// Never goes below 0; asking for more than is available empties it.
		caravanNumber = Math.max(caravanNumber - count, 0);
	}
	
	/**
	 * 累加当天获得商队个数
	 * @param count 增加的商队个数
	 */
	public void plusTodayCaravanObtainCount(int count) {
		this.todayCaravanObtainCount += count;
	}
}
