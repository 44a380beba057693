/*
 * Static definition of one achievement, read by AchievementProcessor with select * from
 * t_achievement_prototype: its id, kind, level, condition text, expiry type and morale reward.
 */
package com.wellenix.process.achievement.beans;

/**
 * 
 * 成就原型
 *
 */
public class AchievementPrototype {

	private int achId;
	private int nextAchId;
	private int kindId;
	private int level;
	private String condition;
	/**
	 * 1 makes an earned achievement expire 24 hours after updateTime in AchievementInfo.isPastDue;
	 * other values never expire.
	 */
	private byte durationType;
	/**
	 * In PlayerAchievements.computeMorale, 0 adds rewardMorale as a flat value and any other value
	 * counts it as a percentage.
	 */
	private byte rewardType;
	/**
	 * For kind 2 this value is also the multiplier applied to the summed percentage rewards.
	 */
	private int rewardMorale;
	
	public int getAchId() {
		return achId;
	}
	public void setAchId(int achId) {
		this.achId = achId;
	}
	public int getNextAchId() {
		return nextAchId;
	}
	public void setNextAchId(int nextAchId) {
		this.nextAchId = nextAchId;
	}
	public int getKindId() {
		return kindId;
	}
	public void setKindId(int kindId) {
		this.kindId = kindId;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
	public byte getDurationType() {
		return durationType;
	}
	public void setDurationType(byte durationType) {
		this.durationType = durationType;
	}
	public byte getRewardType() {
		return rewardType;
	}
	public void setRewardType(byte rewardType) {
		this.rewardType = rewardType;
	}
	public int getRewardMorale() {
		return rewardMorale;
	}
	public void setRewardMorale(int rewardMorale) {
		this.rewardMorale = rewardMorale;
	}
}
