package com.wellenix.process.prototype.beans;

/**
 * 精练材料原型. id is the value of the type-4 consumable that stands for this material.
 *
 */
public class RefineMaterialPrototype {
	private int id;	//材料id
	private int level;	//等级
	private byte type;	//可精练的装备类型 0武器 1防具 2饰品
	private String name;	//名称
	private String des;	//描述
	private int value;	//每个提供的精练值
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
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
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
}
