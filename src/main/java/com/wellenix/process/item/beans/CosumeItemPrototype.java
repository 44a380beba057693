package com.wellenix.process.item.beans;

/**
 * One row of t_cosume_item_prototype. value is read by type: the amount for the card types, the
 * refine material id for type 4 and the gift bag id for type 3.
 */
public class CosumeItemPrototype {
	// 消耗道具ID
	private int id;
	// 名称
	private String name;
	// 描述
	private String des;
	// 图标
	private String icon;
	// 类型 见ItemConstants.CosumeItem_*
	private byte type;
	// 值
	private int value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
