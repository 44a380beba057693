package com.wellenix.process.activity.beans;

import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.login.LoginProcessor;
import com.wellenix.process.login.beans.SignInReward;
import com.wellenix.util.DateUtil;

import java.util.Calendar;

/**
 * One row per player in p_activity_sign_in. Days are compared by YEAR and DAY_OF_YEAR of the
 * calendars from DateUtil.getCalendar.
 */
public class ActivitySignIn {
	// 玩家账号
	private long playerId;
	// 上次签到时间
	private long lastSignInTime;
	// 当前连续签到次数
	private int signInCount;
	// 最大连续签到次数
	private int maxSignInCount;
	// 总共签到次数
	private int totalSignInCount;
	// 签到奖励
	private int signInRewardId;
	
	/**
	 * 构造方法
	 */
	public ActivitySignIn() {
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
	 * 获得上次签到时间
	 * @return 上次签到时间
	 */
	public long getLastSignInTime() {
		return lastSignInTime;
	}

	/**
	 * 设置上次签到时间
	 * @param lastSignInTime 上次签到时间
	 */
	public void setLastSignInTime(long lastSignInTime) {
		this.lastSignInTime = lastSignInTime;
	}

	/**
	 * 获得当前连续签到次数
	 * @return 当前连续签到次数
	 */
	public int getSignInCount() {
		return signInCount;
	}

	/**
	 * 设置当前连续签到次数
	 * @param signInCount 当前连续签到次数
	 */
	public void setSignInCount(int signInCount) {
		this.signInCount = signInCount;
	}

	/**
	 * 获得最大连续签到次数
	 * @return 最大连续签到次数
	 */
	public int getMaxSignInCount() {
		return maxSignInCount;
	}

	/**
	 * 设置最大连续签到次数
	 * @param maxSignInCount 最大连续签到次数
	 */
	public void setMaxSignInCount(int maxSignInCount) {
		this.maxSignInCount = maxSignInCount;
	}

	/**
	 * 获得总共签到次数
	 * @return 总共签到次数
	 */
	public int getTotalSignInCount() {
		return totalSignInCount;
	}

	/**
	 * 设置总共签到次数
	 * @param totalSignInCount 总共签到次数
	 */
	public void setTotalSignInCount(int totalSignInCount) {
		this.totalSignInCount = totalSignInCount;
	}

	/**
	 * 获得签到奖励
	 * @return 签到奖励
	 */
	public int getSignInRewardId() {
		return signInRewardId;
	}

	/**
	 * 设置签到奖励
	 * @param signInRewardId 签到奖励
	 */
	public void setSignInRewardId(int signInRewardId) {
		this.signInRewardId = signInRewardId;
	}

	/**
	 * 签到
	 * @param currentTimemillis 当前时间
	 * @return 是否需要弹出界面，true:弹出，false:不弹
	 */
	public boolean signIn(long currentTimemillis) {
		// 总共签到次数为0，则为新玩家
		if (totalSignInCount == 0) {
			// 直接更新签到时间和签到次数
			setLastSignInTime(currentTimemillis);
			// First sign-in only sets the time and total; signInCount stays 0 and no reward is
			// given, so signing in the next day makes the streak 1.
			setTotalSignInCount(1);
			
			// Saved at once and returns false, so a new player sees no popup on the first day.
			ActivityProcessor.getInstance().updateActivitySignIn(this);
			
			return false;
			
		} else {
			// Same day: the stored reward id decides the answer. A nonzero id means the popup with
			// the same reward can be shown again, and nothing is saved.
			boolean sendSuccess = false;
			Calendar currentCalendar = DateUtil.getCalendar(currentTimemillis);
			Calendar lastCalendar = DateUtil.getCalendar(lastSignInTime);
			
			// 如果是同一天
			if (currentCalendar.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR) &&
					currentCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)) {
				
				// 是同一天，是否已经获得了奖励
				if (getSignInRewardId() == 0) {
					// 没有签到奖励，不弹出
					sendSuccess = false;
				} else {
					// 可以重发
					sendSuccess = true;
				}
				// 同一天不更新数据库
				return sendSuccess;
				
			} else {
				// 不是同一天
				// 是否是连续的签到天数
				lastCalendar.add(Calendar.DAY_OF_YEAR, 1);
				// Calendar.add rolls the year, so a last sign-in on Dec 31 becomes Jan 1 of the
				// next year; both YEAR and DAY_OF_YEAR must match for the streak to continue. A
				// gap of two or more days resets it to 1.
				if (currentCalendar.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR) &&
						currentCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)) {
					// 累加连续登录时间
					this.signInCount++;
				} else {
					// 连续登录次数为1
					this.signInCount = 1;
				}
				
				// 更新最大连续登录次数
				this.setMaxSignInCount(Math.max(this.maxSignInCount, this.signInCount));
				// 更新总共登录次数
				this.totalSignInCount++;
				// 更新登录时间
				this.setLastSignInTime(currentTimemillis);
				
				// 随机获得一个签到奖励
				SignInReward signInReward = LoginProcessor.getInstance().getRandomSignInReward();
				// Kept so later sign-ins on the same day can resend this reward.
				this.setSignInRewardId(signInReward.getRewardId());
				
				// 通知前端弹出签到界面
				sendSuccess = true;
			}
			
			// 更新到数据库
			ActivityProcessor.getInstance().updateActivitySignIn(this);
			// Only new-day sign-ins reach this save; the same-day branch returned earlier.
			return sendSuccess;
		}
	}
}
