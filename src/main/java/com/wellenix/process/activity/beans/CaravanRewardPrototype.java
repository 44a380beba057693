package com.wellenix.process.activity.beans;

/**
 * 商队奖励, 按权重抽取一行
 *
 */
public class CaravanRewardPrototype {
	/**
	 * Used as a Probability key, so equals and hashCode stay the identity ones.
	 */
	private int itemId;// 物品id
	private int itemCount;// 物品数量
	private int weight;// 权重
	
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public int getItemCount() {
		return itemCount;
	}
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
	public int getWeight() {
		return weight;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
}
