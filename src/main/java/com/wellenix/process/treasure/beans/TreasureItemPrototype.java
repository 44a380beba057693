/*
 * One item a treasure chest can yield, grouped by the item quality letter, with a count and two
 * ways to get its draw weight.
 */
package com.wellenix.process.treasure.beans;

/**
 * 宝箱可开出的物品, 按物品品质 A..D 分组
 *
 */
public class TreasureItemPrototype {
	private int id;	//id
	private String trait;	//物品品质 "A".."D"
	private int itemId;	//物品id
	private int count;	//数量
	/**
	 * The flag indexes TreasureOpenPrototype.getFlagWeight. A flag outside that array, or a
	 * negative flag, gets weight 0 from it.
	 */
	private byte flag;	//循环标记, 按开启次数取 TreasureOpenPrototype 中的权重
	private int weight;	//不按开启次数时的权重
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTrait() {
		return trait;
	}
	public void setTrait(String trait) {
		this.trait = trait;
	}
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public byte getFlag() {
		return flag;
	}
	public void setFlag(byte flag) {
		this.flag = flag;
	}
	public int getWeight() {
		return weight;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
}
