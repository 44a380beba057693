/*
 * One piece of a skill from the prototype table; several rows share a skillId, and order picks
 * which of SkillDebris's eight param counters the piece feeds.
 */
package com.wellenix.process.prototype.beans;

/**
 * 技能碎片原型, 一个技能有若干碎片
 *
 */
public class SkillDebrisPrototype {
	private int id;	//碎片id
	private int skillId;	//技能id
	/**
	 * SkillDebris ignores an order outside 1..8 when adding pieces, and reports zero pieces for
	 * it.
	 */
	private int order;	//第几片 1..8, 对应 SkillDebris 的 paramN
	private String name;	//名称
	private String des;	//描述
	private String image;	//图片
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSkillId() {
		return skillId;
	}
	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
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
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
