/*
 * Holds one game tip: its id, its text and the level range in which it is shown. It only stores
 * these values.
 */
package com.wellenix.process.prototype.beans;

/**
 * 游戏提示, 只发给客户端
 *
 */
public class GameTipPrototype {
	private int tipId;	//提示id
	private String tipContent;	//提示内容
	/**
	 * minLevel and maxLevel bound the levels at which the tip shows. Nothing here checks that
	 * minLevel is not above maxLevel.
	 */
	private int minLevel;	//显示的最低等级
	private int maxLevel;	//显示的最高等级
	
	public int getTipId() {
		return tipId;
	}
	public void setTipId(int tipId) {
		this.tipId = tipId;
	}
	public String getTipContent() {
		return tipContent;
	}
	public void setTipContent(String tipContent) {
		this.tipContent = tipContent;
	}
	public int getMinLevel() {
		return minLevel;
	}
	public void setMinLevel(int minLevel) {
		this.minLevel = minLevel;
	}
	public int getMaxLevel() {
		return maxLevel;
	}
	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}
}
