/*
 * One war book from the prototype table: id, type, name, description and colour quality. The class
 * carries data only and derives no values.
 */
package com.wellenix.process.warbook.beans;

/**
 * 兵书原型, 只发给客户端
 *
 */
public class WarbookPrototype {
	private int id;	//兵书id
	private byte type;	//类型
	private String name;	//名称
	private String des;	//描述
	/**
	 * Uses the same 1..4 scale that SkillPowerValuePrototype.getPowerValue maps to white, green,
	 * blue and purple.
	 */
	private byte color;	//品质 1白 2绿 3蓝 4紫
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public byte getColor() {
		return color;
	}
	public void setColor(byte color) {
		this.color = color;
	}
}
