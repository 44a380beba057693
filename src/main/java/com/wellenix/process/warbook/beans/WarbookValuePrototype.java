/*
 * Numeric value of one war book at one level; a row is identified by warbookId and level together.
 */
package com.wellenix.process.warbook.beans;

/**
 * 兵书各等级的数值, 一行一个 兵书 + 等级
 *
 */
public class WarbookValuePrototype {
	private int warbookId;	//兵书id
	private int level;	//等级
	private int value;	//数值
	
	public int getWarbookId() {
		return warbookId;
	}
	public void setWarbookId(int warbookId) {
		this.warbookId = warbookId;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
}
