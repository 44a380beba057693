/*
 * Holds the settings for one VIP level: the gold that must be paid to reach it directly, the
 * morale recovery bonus, the daily challenge limit and the daily cap on buying extra challenges.
 */
package com.wellenix.process.prototype.beans;

/**
 * vip等级对应的vip功能数值等配置加载实体
 *
 */
public class VipPrototype {
	/**
	 * vip等级
	 */
	private int level;

	/**
	 * 直接充值到达该vip等级的金币
	 */
	private int payGold;
	
	/**
	 * 士气回复加成
	 */
	private float moralePer;
	
	/**
	 * 每日挑战最大次数
	 */
	private int challengeCount;
	/**
	 * 每日可以购买挑战次数上限
	 */
	private int recoverChallengeCount;

	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getPayGold() {
		return payGold;
	}
	public void setPayGold(int payGold) {
		this.payGold = payGold;
	}
	/**
	 * Kept as a float while the other values are ints; the class does no scaling or rounding of
	 * it.
	 */
	public float getMoralePer() {
		return moralePer;
	}
	public void setMoralePer(float moralePer) {
		this.moralePer = moralePer;
	}
	public int getChallengeCount() {
		return challengeCount;
	}
	public void setChallengeCount(int challengeCount) {
		this.challengeCount = challengeCount;
	}
	public int getRecoverChallengeCount() {
		return recoverChallengeCount;
	}
	public void setRecoverChallengeCount(int recoverChallengeCount) {
		this.recoverChallengeCount = recoverChallengeCount;
	}
}
