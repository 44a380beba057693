package com.wellenix.process.prototype.beans;

/**
 * 装备升级消耗银币, 一行一个 装备等级 + 装备类型
 *
 */
public class EquipUpgradeCosumePrototype {
	private int level;	//装备等级
	private byte type;	//装备类型 0武器 1防具 2饰品
	private int white;	//白色装备消耗
	private int green;	//绿色装备消耗
	private int blue;	//蓝色装备消耗
	private int purple;	//紫色装备消耗
	
	/**
	 * The table's columns are lvl and typ, so their setters are setLvl and setTyp while callers
	 * read getLevel and getType.
	 */
	public int getLevel() {
		return level;
	}
	public void setLvl(int lvl) {
		this.level = lvl;
	}
	public byte getType() {
		return type;
	}
	public void setTyp(byte typ) {
		this.type = typ;
	}
	public int getWhite() {
		return white;
	}
	public void setWhite(int white) {
		this.white = white;
	}
	public int getGreen() {
		return green;
	}
	public void setGreen(int green) {
		this.green = green;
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
