/*
 * Records one attack in a battle round: who acts, on whom, with which skill, and the hurt entries
 * it produced. NormalRoundData creates actions with addAction() and reads them back in order when
 * it builds the round report.
 */
package com.wellenix.service.battle.action;

import java.util.ArrayList;

/**
 * 动作(攻击方)
 *
 */
public class Action {

	/**
	 * 攻击方id
	 */
	private long attackId;
	/**
	 * 攻击目标id
	 */
	private long targetId;
	/**
	 * 技能id
	 */
	private int skillId;
	/**
	 * 伤害对象
	 */
	private ArrayList<HurtObj> hurts = new ArrayList<HurtObj>(4);
	
	/**
	 * 增加伤害输出对象
	 * @return
	 */
	public HurtObj addHurtObj(){
		// Appends a fresh entry and returns it for the caller to fill in; getLastestObj then
		// returns this same entry.
		HurtObj hurtObj = new HurtObj();
		hurts.add(hurtObj);
		return hurtObj;
	}
	
	/**
	 * 获取最新的一个伤害输出对象
	 */
	public HurtObj getLastestObj(){
		// Throws IndexOutOfBoundsException when no hurt entry has been added yet.
		return hurts.get(hurts.size()-1);
	}

	public long getAttackId() {
		return attackId;
	}

	public void setAttackId(long attackId) {
		this.attackId = attackId;
	}

	public long getTargetId() {
		return targetId;
	}

	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public int getSkillId() {
		return skillId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}

	public ArrayList<HurtObj> getHurts() {
		return hurts;
	}

	public void setHurts(ArrayList<HurtObj> hurts) {
		this.hurts = hurts;
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("{attackId:").append(this.attackId);
		sb.append(", targetId:").append(this.targetId);
		sb.append(", skillId:").append(this.skillId);
		sb.append(", hurts:").append(this.hurts);
		sb.append("}");
		return sb.toString();
	}
}
