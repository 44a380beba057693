/*
 * Holds the result of one hit on one target: the damage, the skill used, and four 0/1 flags for
 * crit, hit, block and death. Instances come from Action.addHurtObj(), and NormalRoundData copies
 * every field except skillId into the report map under its own key names.
 */
package com.wellenix.service.battle.action;

public class HurtObj {

	/**
	 * 伤害者id
	 */
	private long hurtId;
	/**
	 * 技能id
	 */
	private int skillId;
	/**
	 * 伤害值
	 */
	private int hurt;
	/**
	 * 是否暴击
	 * 0 否 1 是
	 */
	private byte crit;
	/**
	 * 0 未击中  1 击中
	 */
	private byte hit;
	/**
	 * 0 未格挡  1 格挡
	 */
	private byte blocking;
	/**
	 * 是否死亡
	 * 0 否 1 是
	 */
	private byte died;
	
	public long getHurtId() {
		return hurtId;
	}
	public void setHurtId(long hurtId) {
		this.hurtId = hurtId;
	}
	public int getSkillId() {
		return skillId;
	}
	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}
	public int getHurt() {
		return hurt;
	}
	public void setHurt(int hurt) {
		this.hurt = hurt;
	}
	public byte getCrit() {
		return crit;
	}
	public void setCrit(byte crit) {
		this.crit = crit;
	}
	public byte getHit() {
		return hit;
	}
	public void setHit(byte hit) {
		this.hit = hit;
	}
	public byte getBlocking() {
		return blocking;
	}
	public void setBlocking(byte blocking) {
		this.blocking = blocking;
	}
	public byte getDied() {
		return died;
	}
	public void setDied(byte died) {
		this.died = died;
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("{hurtId:").append(this.hurtId);
		sb.append(", skillId:").append(this.skillId);
		sb.append(", hurt:").append(this.hurt);
		sb.append(", crit:").append(this.crit);
		sb.append(", hit:").append(this.hit);
		sb.append(", blocking:").append(this.blocking);
		sb.append(", died:").append(this.died);
		sb.append("}");
		return sb.toString();
	}
}
