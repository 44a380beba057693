/*
 * Holds one player's treasure-hunt state as a plain mutable bean, with a score and an opened-chest
 * count for each grade and tier. Gold covers tiers A to D, silver covers B to D, and copper and
 * wooden cover only C and D, giving 22 int fields plus the player id, each with a getter and
 * setter pair. Nothing is derived or checked here. A new instance starts with every value at 0,
 * and each setter overwrites its field, so callers accumulate by reading, adding and writing back.
 */
package com.wellenix.process.treasure.beans;

//夺宝记录: 存储每个品阶的夺宝积分以及宝箱的开启次数

public class OpenTreasureRecord {

	/**
	 * Links the record to one player; nothing in this class ties the other fields to it, so a
	 * reused instance needs its id set explicitly.
	 */
	private long playerId;
	
	/**
	 * 夺宝分数: 黄金1阶 夺宝 将他存入这个里面
	 */
	private int goldATraitScore;
	/**
	 * 夺宝分数: 黄金2阶 夺宝 将他存入这个里面
	 */
	private int goldBTraitScore;
	/**
	 * 夺宝分数: 黄金3阶 夺宝 将他存入这个里面
	 */
	private int goldCTraitScore;
	/**
	 * 夺宝分数: 黄金4阶 夺宝 将他存入这个里面
	 */
	private int goldDTraitScore;
	
	/**
	 * 黄金1阶 夺宝 开出宝箱的次数
	 */
	private int goldOpenATraitCount;
	/**
	 * 黄金2阶 夺宝 开出宝箱的次数
	 */
	private int goldOpenBTraitCount;
	/**
	 * 黄金3阶 夺宝 开出宝箱的次数
	 */
	private int goldOpenCTraitCount;
	/**
	 * 黄金4阶 夺宝 开出宝箱的次数
	 */
	private int goldOpenDTraitCount;
	
	/**
	 * 夺宝分数: 白银2阶 夺宝 将他存入这个里面
	 */
	private int silverBTraitScore;
	/**
	 * 夺宝分数: 白银3阶 夺宝 将他存入这个里面
	 */
	private int silverCTraitScore;
	/**
	 * 夺宝分数: 白银4阶 夺宝 将他存入这个里面
	 */
	private int silverDTraitScore;
	
	/**
	 * 白银2阶 夺宝 开出宝箱的次数
	 */
	private int silverOpenBTraitCount;
	/**
	 * 白银3阶 夺宝 开出宝箱的次数
	 */
	private int silverOpenCTraitCount;
	/**
	 * 白银4阶 夺宝 开出宝箱的次数
	 */
	private int silverOpenDTraitCount;
	
	/**
	 * 夺宝分数: 青铜3阶 夺宝 将他存入这个里面
	 */
	private int copperCTraitScore;
	/**
	 * 夺宝分数: 青铜4阶 夺宝 将他存入这个里面
	 */
	private int copperDTraitScore;
	
	/**
	 * 青铜3阶 夺宝 开出宝箱的次数
	 */
	private int copperOpenCTraitCount;
	/**
	 * 青铜4阶 夺宝 开出宝箱的次数
	 */
	private int copperOpenDTraitCount;
	
	/**
	 * 夺宝分数: 木版3阶 夺宝 将他存入这个里面
	 */
	private int woodenCTraitScore;
	/**
	 * 夺宝分数: 木版4阶 夺宝 将他存入这个里面
	 */
	private int woodenDTraitScore;
	
	/**
	 * 木版3阶 夺宝 开出宝箱的次数
	 */
	private int woodenOpenCTraitCount;
	/**
	 * 木版4阶 夺宝 开出宝箱的次数
	 */
	private int woodenOpenDTraitCount;

	/**
	 * Returns 0 until setPlayerId has been called.
	 */
	public long getPlayerId() {
		return playerId;
	}
	
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	
	/**
	 * Gold tier scores run from A to D; the letter matches the tier number in the field comments,
	 * so A is tier 1 and D is tier 4.
	 */
	public int getGoldATraitScore() {
		return goldATraitScore;
	}
	
	/**
	 * Stores the value as given with no range check, so a negative score, or one that wrapped past
	 * Integer.MAX_VALUE in the caller's arithmetic, is kept unchanged.
	 */
	public void setGoldATraitScore(int goldATraitScore) {
		this.goldATraitScore = goldATraitScore;
	}
	
	public int getGoldBTraitScore() {
		return goldBTraitScore;
	}
	
	public void setGoldBTraitScore(int goldBTraitScore) {
		this.goldBTraitScore = goldBTraitScore;
	}
	
	public int getGoldCTraitScore() {
		return goldCTraitScore;
	}
	
	public void setGoldCTraitScore(int goldCTraitScore) {
		this.goldCTraitScore = goldCTraitScore;
	}
	
	public int getGoldDTraitScore() {
		return goldDTraitScore;
	}
	
	public void setGoldDTraitScore(int goldDTraitScore) {
		this.goldDTraitScore = goldDTraitScore;
	}
	
	/**
	 * Gold opened-chest counts parallel the gold scores, one per tier from A to D; raising a count
	 * means get, add one, then set, so 4 becomes 5.
	 */
	public int getGoldOpenATraitCount() {
		return goldOpenATraitCount;
	}
	
	public void setGoldOpenATraitCount(int goldOpenATraitCount) {
		this.goldOpenATraitCount = goldOpenATraitCount;
	}
	
	public int getGoldOpenBTraitCount() {
		return goldOpenBTraitCount;
	}
	
	public void setGoldOpenBTraitCount(int goldOpenBTraitCount) {
		this.goldOpenBTraitCount = goldOpenBTraitCount;
	}
	
	public int getGoldOpenCTraitCount() {
		return goldOpenCTraitCount;
	}
	
	public void setGoldOpenCTraitCount(int goldOpenCTraitCount) {
		this.goldOpenCTraitCount = goldOpenCTraitCount;
	}
	
	public int getGoldOpenDTraitCount() {
		return goldOpenDTraitCount;
	}
	
	public void setGoldOpenDTraitCount(int goldOpenDTraitCount) {
		this.goldOpenDTraitCount = goldOpenDTraitCount;
	}
	
	/**
	 * Silver starts at tier B, with no silver A score or count, so code that walks the tiers must
	 * skip A for silver.
	 */
	public int getSilverBTraitScore() {
		return silverBTraitScore;
	}
	
	public void setSilverBTraitScore(int silverBTraitScore) {
		this.silverBTraitScore = silverBTraitScore;
	}
	
	public int getSilverCTraitScore() {
		return silverCTraitScore;
	}
	
	public void setSilverCTraitScore(int silverCTraitScore) {
		this.silverCTraitScore = silverCTraitScore;
	}
	
	public int getSilverDTraitScore() {
		return silverDTraitScore;
	}
	
	public void setSilverDTraitScore(int silverDTraitScore) {
		this.silverDTraitScore = silverDTraitScore;
	}
	
	/**
	 * Silver opened-chest counts for tiers B to D, paired with the silver scores above.
	 */
	public int getSilverOpenBTraitCount() {
		return silverOpenBTraitCount;
	}
	
	public void setSilverOpenBTraitCount(int silverOpenBTraitCount) {
		this.silverOpenBTraitCount = silverOpenBTraitCount;
	}
	
	public int getSilverOpenCTraitCount() {
		return silverOpenCTraitCount;
	}
	
	public void setSilverOpenCTraitCount(int silverOpenCTraitCount) {
		this.silverOpenCTraitCount = silverOpenCTraitCount;
	}
	
	public int getSilverOpenDTraitCount() {
		return silverOpenDTraitCount;
	}
	
	public void setSilverOpenDTraitCount(int silverOpenDTraitCount) {
		this.silverOpenDTraitCount = silverOpenDTraitCount;
	}

	/**
	 * Copper has only tiers C and D, for both scores and opened-chest counts.
	 */
	public int getCopperCTraitScore() {
		return copperCTraitScore;
	}

	public void setCopperCTraitScore(int copperCTraitScore) {
		this.copperCTraitScore = copperCTraitScore;
	}

	public int getCopperDTraitScore() {
		return copperDTraitScore;
	}

	public void setCopperDTraitScore(int copperDTraitScore) {
		this.copperDTraitScore = copperDTraitScore;
	}

	/**
	 * Copper opened-chest counts for tiers C and D; like every other field, they start at 0 and
	 * change only through their setters.
	 */
	public int getCopperOpenCTraitCount() {
		return copperOpenCTraitCount;
	}

	public void setCopperOpenCTraitCount(int copperOpenCTraitCount) {
		this.copperOpenCTraitCount = copperOpenCTraitCount;
	}

	public int getCopperOpenDTraitCount() {
		return copperOpenDTraitCount;
	}

	public void setCopperOpenDTraitCount(int copperOpenDTraitCount) {
		this.copperOpenDTraitCount = copperOpenDTraitCount;
	}

	/**
	 * Wooden mirrors copper, with scores and counts only for tiers C and D.
	 */
	public int getWoodenCTraitScore() {
		return woodenCTraitScore;
	}

	public void setWoodenCTraitScore(int woodenCTraitScore) {
		this.woodenCTraitScore = woodenCTraitScore;
	}

	public int getWoodenDTraitScore() {
		return woodenDTraitScore;
	}

	public void setWoodenDTraitScore(int woodenDTraitScore) {
		this.woodenDTraitScore = woodenDTraitScore;
	}

	public int getWoodenOpenCTraitCount() {
		return woodenOpenCTraitCount;
	}

	public void setWoodenOpenCTraitCount(int woodenOpenCTraitCount) {
		this.woodenOpenCTraitCount = woodenOpenCTraitCount;
	}

	public int getWoodenOpenDTraitCount() {
		return woodenOpenDTraitCount;
	}

	/**
	 * Like every setter here, it replaces the field rather than adding to it.
	 */
	public void setWoodenOpenDTraitCount(int woodenOpenDTraitCount) {
		this.woodenOpenDTraitCount = woodenOpenDTraitCount;
	}

}
