package com.wellenix.process.activity.beans;

/**
 * 皇帝赏赐 活动
 *
 */
public class ActivityEmperor {
	/**
	 * Mirrors a p_activity_emperor row keyed by playerId; emperorRound starts at 1 for a newly
	 * built object.
	 */
	private long playerId;
	// 恩赐次数
	private int emperorCount;
	// 轮次，从1开始
	private int emperorRound = 1;
	// 上次恩赐时间
	private long lastEmperorTime;
	
	/**
	 * 构造方法
	 */
	public ActivityEmperor() {
	}
	
	/**
	 * 增加轮次
	 * @param num 增加的轮次
	 */
	public void plusEmperorRound(int num) {
		// No upper bound here; ActivityProcessor.getEmperorRoundPrototype clamps to the highest
		// loaded round, so rounds past the last one reuse its content.
		this.emperorRound += num;
	}
	
	/**
	 * 增加恩赐次数
	 * @param count 增加的恩赐次数
	 */
	public void plusEmperorCount(int count) {
		this.emperorCount += count;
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
	 * 获得上次恩赐时间
	 * @return 上次恩赐时间
	 */
	public long getLastEmperorTime() {
		return lastEmperorTime;
	}

	/**
	 * 设置上次恩赐时间
	 * @param _lastTime 上次恩赐时间
	 */
	public void setLastEmperorTime(long _lastTime) {
		this.lastEmperorTime = _lastTime;
	}
	
	/**
	 * 获得恩赐次数
	 * @return 恩赐次数
	 */
	public int getEmperorCount() {
		return emperorCount;
	}

	/**
	 * 设置恩赐次数
	 * @param _emperorCount 恩赐次数
	 */
	public void setEmperorCount(int _emperorCount) {
		this.emperorCount = _emperorCount;
	}

	/**
	 * 获得轮次
	 * @return 轮次
	 */
	public int getEmperorRound() {
		return emperorRound;
	}

	/**
	 * 设置轮次
	 * @param _emperorRound 轮次
	 */
	public void setEmperorRound(int _emperorRound) {
		this.emperorRound = _emperorRound;
	}
}
