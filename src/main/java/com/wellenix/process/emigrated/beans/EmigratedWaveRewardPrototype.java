/*
 * Plain bean for a wave reward row. For a person count and a passed wave, it holds a silver base,
 * a key item id with its count, a treasure item id with its count, and gold. It has no logic: each
 * setter stores its value, and the matching getter returns it unchanged.
 */
package com.wellenix.process.emigrated.beans;

/**
 * 流民自然波次奖励
 */
public class EmigratedWaveRewardPrototype {
	/** 奖励信息id */
	private int rewardId;
	
	/** 流民人数 */
	private int personCount;

	/** 通关波次 */
	private int passWave;

	/** 银币基数 */
	private int baseSilver;

	/** 钥匙id */
	private int keyItemId;
	
	/** 钥匙数量 */
	private int keyCount;

	/** 重要道具id */
	private int treasureItemId;

	/** 重要道具数量 */
	private int treasureCount;

	/** 金币 */
	private int gold;

	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}

	public int getPersonCount() {
		return personCount;
	}

	public void setPersonCount(int personCount) {
		this.personCount = personCount;
	}

	public int getPassWave() {
		return passWave;
	}

	public void setPassWave(int passWave) {
		this.passWave = passWave;
	}

	public int getBaseSilver() {
		return baseSilver;
	}

	public void setBaseSilver(int baseSilver) {
		this.baseSilver = baseSilver;
	}

	/**
	 * Keys and treasures each have a separate id field and count field; nothing here checks that a
	 * count is paired with a nonzero id.
	 */
	public int getKeyItemId() {
		return keyItemId;
	}

	public void setKeyItemId(int keyItemId) {
		this.keyItemId = keyItemId;
	}

	public int getKeyCount() {
		return keyCount;
	}

	public void setKeyCount(int keyCount) {
		this.keyCount = keyCount;
	}

	public int getTreasureItemId() {
		return treasureItemId;
	}

	public void setTreasureItemId(int treasureItemId) {
		this.treasureItemId = treasureItemId;
	}

	public int getTreasureCount() {
		return treasureCount;
	}

	public void setTreasureCount(int treasureCount) {
		this.treasureCount = treasureCount;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}
}
