/*
 * Holds one row of the jiang hun level table: the level that keys it, the experience it needs, and
 * four flat stat additions (hp, ap, dp, wl). PlayerJiangHun.getAttr copies these out for a player
 * at that level. JiangHunProcessor keys rows by level, so when two rows share a level only the
 * last is kept.
 */
package com.wellenix.process.jianghun.beans;

public class JiangHunPrototype {

	private int level;//等级
	private int needExp;//所需经验
	private int hpAddtion;//血量
	private int apAddtion;//物攻
	private int dpAddtion;//物防
	private int wlAddtion;//武力
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getNeedExp() {
		return needExp;
	}
	public void setNeedExp(int needExp) {
		this.needExp = needExp;
	}
	public int getHpAddtion() {
		return hpAddtion;
	}
	public void setHpAddtion(int hpAddtion) {
		this.hpAddtion = hpAddtion;
	}
	public int getApAddtion() {
		return apAddtion;
	}
	public void setApAddtion(int apAddtion) {
		this.apAddtion = apAddtion;
	}
	public int getDpAddtion() {
		return dpAddtion;
	}
	public void setDpAddtion(int dpAddtion) {
		this.dpAddtion = dpAddtion;
	}
	public int getWlAddtion() {
		return wlAddtion;
	}
	public void setWlAddtion(int wlAddtion) {
		this.wlAddtion = wlAddtion;
	}
	
	
}
