/*
 * Holds one row of the hero breakthrough table: for a given quality (1 white to 4 purple) and
 * breakthrough count, it gives the soul value required and the potential bonus gained.
 */
package com.wellenix.process.prototype.beans;

/**
 * 武将突破条件表
 *
 */
public class HeroBreakPrototype {
	/**
	 * 突破id
	 */
	private int breakId;
	/**
	 * 品质 1白 2绿 3蓝  4紫
	 */
	private byte color;
	/**
	 * 突破次数
	 */
	private int breakCount;
	/**
	 * 所需魂力值
	 */
	private int needSoul;
	/**
	 * 增加的潜力加成
	 */
	private int potential;

	public int getBreakId() {
		return breakId;
	}
	public void setBreakId(int id) {
		this.breakId = id;
	}
	public byte getColor() {
		return color;
	}
	/**
	 * No range check is applied; any byte is stored, including values outside 1 to 4.
	 */
	public void setColor(byte color) {
		this.color = color;
	}
	public int getBreakCount() {
		return breakCount;
	}
	public void setBreakCount(int breakCount) {
		this.breakCount = breakCount;
	}
	public int getNeedSoul() {
		return needSoul;
	}
	public void setNeedSoul(int needSoul) {
		this.needSoul = needSoul;
	}
	public int getPotential() {
		return potential;
	}
	public void setPotential(int potential) {
		this.potential = potential;
	}
	
}
