/*
 * One row of the hero soul table, one row per hero, keyed by heroId with a display name and
 * description; only getters and setters, nothing derived.
 */
package com.wellenix.process.prototype.beans;

/**
 * 英雄将魂原型, 一个英雄一行
 *
 */
public class HeroSoulPrototype {
	private int heroId;	//英雄id
	private String name;	//名称
	private String des;	//描述
	
	public int getHeroId() {
		return heroId;
	}
	public void setHeroId(int heroId) {
		this.heroId = heroId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
}
