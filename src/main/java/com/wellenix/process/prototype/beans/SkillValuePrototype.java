/*
 * Values of one skill at one grade: strength, trigger chance, and skill points for recycling and
 * for the next upgrade. A row is identified by skillId and grade together.
 */
package com.wellenix.process.prototype.beans;

/**
 * 技能效果值, 一行一个 技能 + 等级
 *
 */
public class SkillValuePrototype {
	private int skillId;	//技能id
	private int grade;	//技能等级
	private float intensity;	//强度
	/**
	 * Stored as a float with no range check here; whether it is a fraction or a percentage is up
	 * to whatever reads it.
	 */
	private float probability;	//发动概率
	private int recyclReturn;	//回收返还的技能点
	private int upgradeNeed;	//升到下一级所需技能点
	
	public int getSkillId() {
		return skillId;
	}
	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public float getIntensity() {
		return intensity;
	}
	public void setIntensity(float intensity) {
		this.intensity = intensity;
	}
	public float getProbability() {
		return probability;
	}
	public void setProbability(float probability) {
		this.probability = probability;
	}
	public int getRecyclReturn() {
		return recyclReturn;
	}
	public void setRecyclReturn(int recyclReturn) {
		this.recyclReturn = recyclReturn;
	}
	public int getUpgradeNeed() {
		return upgradeNeed;
	}
	public void setUpgradeNeed(int upgradeNeed) {
		this.upgradeNeed = upgradeNeed;
	}
}
