/*
 * Holds one row of the sign-in reward table as nine item id and count pairs. The first three pairs
 * are the only ones getRewardItems returns for granting. getRewardDataList turns all nine into
 * maps and flags the first rewardCount of them, at most three, with type 1. getRewardCount gives
 * the cap both methods expect, so a sign-in count maps straight to the number of granted pairs.
 */
package com.wellenix.process.login.beans;

import com.alibaba.fastjson.JSON;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.ItemPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInReward {

	/**
	 * Key under which LoginProcessor stores and looks up this row.
	 */
	private int rewardId;
	private int rewardItem1Id;
	private int rewardItem1Count;
	private int rewardItem2Id;
	private int rewardItem2Count;
	private int rewardItem3Id;
	private int rewardItem3Count;

	/**
	 * Pairs 4 to 9 never reach getRewardItems and always get type 0 in the data list, because
	 * rewardCount is capped at 3 there.
	 */
	private int showItem4Id;
	private int showItem4Count;
	private int showItem5Id;
	private int showItem5Count;
	private int showItem6Id;
	private int showItem6Count;
	private int showItem7Id;
	private int showItem7Count;
	private int showItem8Id;
	private int showItem8Count;
	private int showItem9Id;
	private int showItem9Count;

	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}

	public int getRewardItem1Id() {
		return rewardItem1Id;
	}

	public void setRewardItem1Id(int rewardItem1Id) {
		this.rewardItem1Id = rewardItem1Id;
	}

	public int getRewardItem1Count() {
		return rewardItem1Count;
	}

	public void setRewardItem1Count(int rewardItem1Count) {
		this.rewardItem1Count = rewardItem1Count;
	}

	public int getRewardItem2Id() {
		return rewardItem2Id;
	}

	public void setRewardItem2Id(int rewardItem2Id) {
		this.rewardItem2Id = rewardItem2Id;
	}

	public int getRewardItem2Count() {
		return rewardItem2Count;
	}

	public void setRewardItem2Count(int rewardItem2Count) {
		this.rewardItem2Count = rewardItem2Count;
	}

	public int getRewardItem3Id() {
		return rewardItem3Id;
	}

	public void setRewardItem3Id(int rewardItem3Id) {
		this.rewardItem3Id = rewardItem3Id;
	}

	public int getRewardItem3Count() {
		return rewardItem3Count;
	}

	public void setRewardItem3Count(int rewardItem3Count) {
		this.rewardItem3Count = rewardItem3Count;
	}

	public int getShowItem4Id() {
		return showItem4Id;
	}

	public void setShowItem4Id(int showItem4Id) {
		this.showItem4Id = showItem4Id;
	}

	public int getShowItem4Count() {
		return showItem4Count;
	}

	public void setShowItem4Count(int showItem4Count) {
		this.showItem4Count = showItem4Count;
	}

	public int getShowItem5Id() {
		return showItem5Id;
	}

	public void setShowItem5Id(int showItem5Id) {
		this.showItem5Id = showItem5Id;
	}

	public int getShowItem5Count() {
		return showItem5Count;
	}

	public void setShowItem5Count(int showItem5Count) {
		this.showItem5Count = showItem5Count;
	}

	public int getShowItem6Id() {
		return showItem6Id;
	}

	public void setShowItem6Id(int showItem6Id) {
		this.showItem6Id = showItem6Id;
	}

	public int getShowItem6Count() {
		return showItem6Count;
	}

	public void setShowItem6Count(int showItem6Count) {
		this.showItem6Count = showItem6Count;
	}

	public int getShowItem7Id() {
		return showItem7Id;
	}

	public void setShowItem7Id(int showItem7Id) {
		this.showItem7Id = showItem7Id;
	}

	public int getShowItem7Count() {
		return showItem7Count;
	}

	public void setShowItem7Count(int showItem7Count) {
		this.showItem7Count = showItem7Count;
	}

	public int getShowItem8Id() {
		return showItem8Id;
	}

	public void setShowItem8Id(int showItem8Id) {
		this.showItem8Id = showItem8Id;
	}

	public int getShowItem8Count() {
		return showItem8Count;
	}

	public void setShowItem8Count(int showItem8Count) {
		this.showItem8Count = showItem8Count;
	}

	public int getShowItem9Id() {
		return showItem9Id;
	}

	public void setShowItem9Id(int showItem9Id) {
		this.showItem9Id = showItem9Id;
	}

	public int getShowItem9Count() {
		return showItem9Count;
	}

	public void setShowItem9Count(int showItem9Count) {
		this.showItem9Count = showItem9Count;
	}

	/**
	 * Caps rewardCount at 3, then emits all nine slots in a fixed order with 1-based indexes.
	 * Example: rewardCount 2 gives slots 1 and 2 type 1 and slots 3 to 9 type 0. A count of 7 is
	 * cut to 3, so only the first three slots get type 1. Zero or a negative count marks every
	 * slot 0.
	 */
	public List<Map<String, Object>> getRewardDataList(int rewardCount) {
		rewardCount = Math.min(rewardCount, 3);
		int index = 0;
		List<Map<String, Object>> rewardDataList = new ArrayList<Map<String, Object>>();
		rewardDataList.add(getData(rewardItem1Id, rewardItem1Count, ++index, rewardCount));
		rewardDataList.add(getData(rewardItem2Id, rewardItem2Count, ++index, rewardCount));
		rewardDataList.add(getData(rewardItem3Id, rewardItem3Count, ++index, rewardCount));
		rewardDataList.add(getData(showItem4Id, showItem4Count, ++index, rewardCount));
		rewardDataList.add(getData(showItem5Id, showItem5Count, ++index, rewardCount));
		rewardDataList.add(getData(showItem6Id, showItem6Count, ++index, rewardCount));
		rewardDataList.add(getData(showItem7Id, showItem7Count, ++index, rewardCount));
		rewardDataList.add(getData(showItem8Id, showItem8Count, ++index, rewardCount));
		rewardDataList.add(getData(showItem9Id, showItem9Count, ++index, rewardCount));
		return rewardDataList;
	}

	private Map<String, Object> getData(int itemId, int itemCount, int index, int rewardCount) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("itemId", itemId);
		data.put("itemCount", itemCount);
		data.put("index", index);
		data.put("type", rewardType(index, rewardCount));
		// An id with no prototype in ItemProcessor gets the placeholder icon "???" instead of a
		// null value.
		ItemPrototype itemPro = ItemProcessor.getInstance().getItem(itemId);
		if (itemPro == null) {
			data.put("icon", "???");
		} else {
			data.put("icon", itemPro.getIcon());
		}
		return data;
	}

	// 1 for the first rewardCount slots, 0 for the rest
	private byte rewardType(int index, int rewardCount) {
		if (index > rewardCount) {
			return 0;
		}
		return 1;
	}

	/**
	 * Same cap as getRewardDataList: 1 sign-in gives 1 and 5 give 3, while 0 or negative values
	 * pass through unchanged.
	 */
	public static int getRewardCount(int signInCount) {
		return Math.min(signInCount, 3);
	}

	/**
	 * The array length equals rewardCount, so a negative count throws NegativeArraySizeException.
	 * Each guarded step fills the next row from the three reward pairs in order. Rows past the
	 * third keep their default {0, 0}; for example, 5 yields the three pairs, then two zero rows.
	 * getRewardCount's result keeps the count at 3 or less.
	 */
	public int[][] getRewardItems(int rewardCount) {
		int index = 0;
		int[][] rewardItems = new int[rewardCount][2];
		if (index < rewardCount)
			rewardItems[index++] = new int[] { rewardItem1Id, rewardItem1Count };
		if (index < rewardCount)
			rewardItems[index++] = new int[] { rewardItem2Id, rewardItem2Count };
		if (index < rewardCount)
			rewardItems[index++] = new int[] { rewardItem3Id, rewardItem3Count };
		return rewardItems;
	}

	/**
	 * Runs on an instance with no fields set, so it prints [] and then one, two and three [0,0]
	 * rows.
	 */
	public static void main(String[] args) {
		SignInReward signInReward = new SignInReward();
		System.out.println(JSON.toJSONString(signInReward.getRewardItems(0)));
		System.out.println(JSON.toJSONString(signInReward.getRewardItems(1)));
		System.out.println(JSON.toJSONString(signInReward.getRewardItems(2)));
		System.out.println(JSON.toJSONString(signInReward.getRewardItems(3)));
	}
}
