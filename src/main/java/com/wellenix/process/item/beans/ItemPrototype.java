package com.wellenix.process.item.beans;

import com.wellenix.constants.ItemConstants;

/**
 * One row of t_item_prototype. prototypeId is the id in the table that type names: equip id,
 * skill id, skill debris id, hero id or consumable id.
 */
public class ItemPrototype {
	// 物品ID
	private int itemId;
	// 物品类型 见ItemConstants
	private byte type;
	// 对应原型ID
	private int prototypeId;
	// 等级(技能为技能等级)
	private int level;
	// 物品名称
	private String name;
	// 图标
	private String icon;

	public boolean isEquip() {
		return type == ItemConstants.Item_6_Equip;
	}

	public boolean isSkill() {
		return type == ItemConstants.Item_4_Skill;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public int getPrototypeId() {
		return prototypeId;
	}

	public void setPrototypeId(int prototypeId) {
		this.prototypeId = prototypeId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
