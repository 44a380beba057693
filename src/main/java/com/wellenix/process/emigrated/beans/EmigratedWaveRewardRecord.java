/*
 * Plain bean recording a wave reward for one player: the reward id, food count and silver amount,
 * plus byte-sized key, treasure and gold reward fields.
 */
package com.wellenix.process.emigrated.beans;

/** 流民波次奖励记录**/
public class EmigratedWaveRewardRecord {
	
	/** 玩家id */
	private long playerId;
	
	/** 奖励id */
	private int rewardId;
	
	/** 食物 */
	private int foodCount;
	
	/** 银币奖励 */
	private int silverReward;
	
	/** 钥匙奖励 */
	private byte keyReward;
	
	/** 重要道具奖励 */
	private byte treasureReward;
	
	/** 金币奖励 */
	private byte goldReward;

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}

	public int getFoodCount() {
		return foodCount;
	}

	public void setFoodCount(int foodCount) {
		this.foodCount = foodCount;
	}

	public int getSilverReward() {
		return silverReward;
	}

	public void setSilverReward(int silverReward) {
		this.silverReward = silverReward;
	}

	/**
	 * The three reward fields are bytes holding -128 to 127. Passing an int to their setters needs
	 * an explicit cast, which keeps only the low eight bits, so 200 becomes -56.
	 */
	public byte getKeyReward() {
		return keyReward;
	}

	public void setKeyReward(byte keyReward) {
		this.keyReward = keyReward;
	}

	public byte getTreasureReward() {
		return treasureReward;
	}

	public void setTreasureReward(byte treasureReward) {
		this.treasureReward = treasureReward;
	}

	public byte getGoldReward() {
		return goldReward;
	}

	public void setGoldReward(byte goldReward) {
		this.goldReward = goldReward;
	}
	
}
