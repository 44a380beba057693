/*
 * Reward row for a band of ranking positions, with silver and gold amounts for each group size
 * from five to eight. isRankingScope tells whether a ranking falls in the band, and getSilver and
 * getGold pick the amount that matches a person count.
 */
package com.wellenix.process.emigrated.beans;

/** 流民排名奖励原型**/
public class EmigratedRankingRewardPrototype {
	
	/** 奖励id */
	private int rewardId;
	
	/** 排名最小段 */
	private int minRanking;
	
	/** 排名最大段 */
	private int maxRanking;
	
	/** 5人银币 */
	private int fivePersonSilver;
	
	/** 5人金币 */
	private int fivePersonGold;
	
	/** 6人银币 */
	private int sixPersonSilver;
	
	/** 6人金币 */
	private int sixPersonGold;
	
	/** 7人银币 */
	private int sevenPersonSilver;
	
	/** 7人金币 */
	private int sevenPersonGold;
	
	/** 8人银币 */
	private int eightPersonSilver;
	
	/** 8人金币 */
	private int eightPersonGold;
	
	/**
	 * 是否在指定排名区间
	 * @param emigratedRanking 玩家排名
	 * @return true在区间 false不在区间
	 */
	public boolean isRankingScope(final int emigratedRanking) {
		// Both bounds are inclusive: with minRanking 1 and maxRanking 10, rankings 1 and 10 match
		// and 11 does not. If minRanking is greater than maxRanking, no ranking matches.
		if (this.minRanking <= emigratedRanking && emigratedRanking <= this.maxRanking) {
			return true;
		}
		return false;
	}
	
	/**
	 * 获取银币
	 * @param personCount 流民人数
	 * @return 银币
	 */
	public int getSilver(final int personCount) {
		// Only counts 5 to 8 have a column; any other count, such as 4 or 9, falls through the
		// switch and yields 0 silver.
		switch (personCount) {
		case 5:
			return this.fivePersonSilver;
			
		case 6:
			return this.sixPersonSilver;
			
		case 7:
			return this.sevenPersonSilver;
			
		case 8:
			return this.eightPersonSilver;
		}
		
		// This zero cannot be told apart from a configured zero amount.
		return 0;
	}
	
	/**
	 * 获取金币
	 * @param personCount 流民人数
	 * @return 金币
	 */
	public int getGold(final int personCount) {
		// Uses the same mapping as getSilver over the gold columns: 6 returns sixPersonGold, and
		// counts outside 5 to 8 return 0.
		switch (personCount) {
		case 5:
			return this.fivePersonGold;
			
		case 6:
			return this.sixPersonGold;
			
		case 7:
			return this.sevenPersonGold;
			
		case 8:
			return this.eightPersonGold;
		}
		
		return 0;
	}
	
	/**
	 * Plain accessors follow; the setters store values without checking that minRanking is at most
	 * maxRanking.
	 */
	public int getRewardId() {
		return rewardId;
	}
	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}
	public int getMinRanking() {
		return minRanking;
	}
	public void setMinRanking(int minRanking) {
		this.minRanking = minRanking;
	}
	public int getMaxRanking() {
		return maxRanking;
	}
	public void setMaxRanking(int maxRanking) {
		this.maxRanking = maxRanking;
	}
	public int getFivePersonSilver() {
		return fivePersonSilver;
	}
	public void setFivePersonSilver(int fivePersonSilver) {
		this.fivePersonSilver = fivePersonSilver;
	}
	public int getFivePersonGold() {
		return fivePersonGold;
	}
	public void setFivePersonGold(int fivePersonGold) {
		this.fivePersonGold = fivePersonGold;
	}
	public int getSixPersonSilver() {
		return sixPersonSilver;
	}
	public void setSixPersonSilver(int sixPersonSilver) {
		this.sixPersonSilver = sixPersonSilver;
	}
	public int getSixPersonGold() {
		return sixPersonGold;
	}
	public void setSixPersonGold(int sixPersonGold) {
		this.sixPersonGold = sixPersonGold;
	}

	public int getSevenPersonSilver() {
		return sevenPersonSilver;
	}

	public void setSevenPersonSilver(int sevenPersonSilver) {
		this.sevenPersonSilver = sevenPersonSilver;
	}

	public int getSevenPersonGold() {
		return sevenPersonGold;
	}

	public void setSevenPersonGold(int sevenPersonGold) {
		this.sevenPersonGold = sevenPersonGold;
	}

	public int getEightPersonSilver() {
		return eightPersonSilver;
	}

	public void setEightPersonSilver(int eightPersonSilver) {
		this.eightPersonSilver = eightPersonSilver;
	}

	public int getEightPersonGold() {
		return eightPersonGold;
	}

	public void setEightPersonGold(int eightPersonGold) {
		this.eightPersonGold = eightPersonGold;
	}
	
}
