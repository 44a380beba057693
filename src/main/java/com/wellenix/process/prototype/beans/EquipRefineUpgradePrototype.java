package com.wellenix.process.prototype.beans;

/**
 * 装备精练升级所需精练值, 一行一个精练等级
 *
 */
public class EquipRefineUpgradePrototype {
	private int level;	//精练等级
	private int blue;	//蓝色装备所需精练值
	private int purple;	//紫色装备所需精练值
	
	/**
	 * Only blue (3) and purple (4) equipment can be refined; any other colour gets
	 * Integer.MAX_VALUE, the same "cannot refine" value as a missing level.
	 */
	public int getRefineValue(byte color) {
		switch (color) {
		case 3:
			return blue;
		case 4:
			return purple;
		default:
			return Integer.MAX_VALUE;
		}
	}
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getBlue() {
		return blue;
	}
	public void setBlue(int blue) {
		this.blue = blue;
	}
	public int getPurple() {
		return purple;
	}
	public void setPurple(int purple) {
		this.purple = purple;
	}
}
