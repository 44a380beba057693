/*
 * Holds one row linking a skill logic type and a target position to a hit position and the share
 * of damage dealt there, which is kept as an integer percentage.
 */
package com.wellenix.process.prototype.beans;

public class SkillPositionHurt implements Cloneable{
	
	private int id;
	private int skillLogicType;//技能逻辑类型
	
	private int targetPosition;//目标所在位置
	private int hitPosition;//命中位置
	/**
	 * Integer percent, so 50 means half the damage; the setter stores any value without a range
	 * check.
	 */
	private int hurtPer;//受伤比例 百分比
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSkillLogicType() {
		return skillLogicType;
	}
	public void setSkillLogicType(int skillLogicType) {
		this.skillLogicType = skillLogicType;
	}
	public int getTargetPosition() {
		return targetPosition;
	}
	public void setTargetPosition(int targetPosition) {
		this.targetPosition = targetPosition;
	}
	public int getHitPosition() {
		return hitPosition;
	}
	public void setHitPosition(int hitPosition) {
		this.hitPosition = hitPosition;
	}
	public int getHurtPer() {
		return hurtPer;
	}
	public void setHurtPer(int hurtPer) {
		this.hurtPer = hurtPer;
	}
}
