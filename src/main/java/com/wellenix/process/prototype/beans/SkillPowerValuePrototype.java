/*
 * Power values of skills at one skill level, one column per colour; getPowerValue picks the column
 * from a colour byte.
 */
package com.wellenix.process.prototype.beans;

/**
 * 技能威力值, 一行一个技能等级, 按技能颜色取值
 *
 */
public class SkillPowerValuePrototype {
	private int skillLevel;	//技能等级
	private int white;	//白色技能威力值
	private int green;	//绿色技能威力值
	private int blue;	//蓝色技能威力值
	private int purple;	//紫色技能威力值
	
	/**
	 * Colours 1 to 4 are white, green, blue and purple; any other colour gives 0.
	 */
	public int getPowerValue(byte color) {
		// Example: a blue skill has colour 3 and reads blue. Colour 0 or 5 falls to default and
		// yields 0, so an unknown colour adds no power instead of throwing.
		switch (color) {
		case 1:
			return white;
		case 2:
			return green;
		case 3:
			return blue;
		case 4:
			return purple;
		default:
			return 0;
		}
	}
	
	public int getSkillLevel() {
		return skillLevel;
	}
	public void setSkillLevel(int skillLevel) {
		this.skillLevel = skillLevel;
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
