/*
 * One row of the ranking reward table: an inclusive rank band, minRanking to maxRanking, with two
 * reward amounts. ArenaProcessor picks a reward by testing a rank against each band in turn.
 */
package com.wellenix.process.arena.beans;

public class ArenaRankingRewardPrototype {
	private int rewardId;
	private int minRanking;
	private int maxRanking;
	private int minuteReward;
	private int battleReward;

	/**
	 * Both bounds are inclusive. A band of 1-10 accepts 1 and 10 and rejects 11. If minRanking is
	 * greater than maxRanking, no rank matches.
	 */
	public boolean checkRankingScope( int arenaRanking){
		if(minRanking<=arenaRanking&&arenaRanking<=maxRanking){
			return true;
		}
		return false;
	}
	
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
	public int getMinuteReward() {
		return minuteReward;
	}
	public void setMinuteReward(int minuteReward) {
		this.minuteReward = minuteReward;
	}
	public int getBattleReward() {
		return battleReward;
	}
	public void setBattleReward(int battleReward) {
		this.battleReward = battleReward;
	}	
}
