package com.wellenix.process.activity.beans;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 皇帝赏赐 每一轮的配置. itemIds is derived from itemIdsStr and stays null until parseItemIds is
 * called.
 */
public class EmperorRoundPrototype {
	private int round;// 轮次，从1开始
	private int needCount;// 完成本轮所需恩赐次数
	private String itemIdsStr;// 奖励物品id, JSON数组
	private List<Integer> itemIds;// 奖励物品id列表, 随机取一个
	
	/**
	 * Reads itemIdsStr as a JSON array of item ids, e.g. "[1000001,1000002]". One id is drawn at
	 * random, so a null or empty list throws, which fails the table load.
	 */
	public void parseItemIds() {
		List<Integer> list = JSON.parseArray(itemIdsStr, Integer.class);
		if (list == null || list.isEmpty()) {
			throw new IllegalArgumentException("round " + round + " has no item ids");
		}
		itemIds = list;
	}
	
	public int getRound() {
		return round;
	}
	public void setRound(int round) {
		this.round = round;
	}
	public int getNeedCount() {
		return needCount;
	}
	public void setNeedCount(int needCount) {
		this.needCount = needCount;
	}
	public String getItemIdsStr() {
		return itemIdsStr;
	}
	public void setItemIdsStr(String itemIdsStr) {
		// Does not update itemIds; parseItemIds must run again for a new value to take effect.
		this.itemIdsStr = itemIdsStr;
	}
	public List<Integer> getItemIds() {
		return itemIds;
	}
}
