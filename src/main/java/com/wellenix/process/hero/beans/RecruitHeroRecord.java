/*
 * Stores one player's recruitment state for three tiers, low, middle and high. Each tier has a
 * last free time, a first-purchase byte and a daily count, with a free-use count for the low tier
 * only. A counter since the last purple hero and a credit balance complete the record. Only
 * getters and setters are defined, so nothing here resets the daily counts or compares the times.
 */
package com.wellenix.process.hero.beans;

/**
 * 招募将领信息
 *
 */
public class RecruitHeroRecord {
	
	private long playerId;            			// 玩家pkid
	/**
	 * Times are plain longs; this class fixes no unit or zone for them.
	 */
	private long lowLastTime;        			// 低级募将最后免费培养时间
	private long middleLastTime;     			// 中级募将最后免费培养时间
	private long highLastTime;        			// 高级募将最后免费培养时间
	/**
	 * Only the low tier has a free-count field; the middle and high tiers track only their last
	 * free time.
	 */
	private int lowFreeCount;					// 低级募将今日免费次数
	/**
	 * Stored as bytes rather than booleans, so the setters accept any byte value.
	 */
	private byte lowFristBuy;                   // 低级募将是否购买第一次
	private byte middleFristBuy;				// 中级募将是否购买第一次
	private byte highFristBuy;					// 高级募将是否购买第一次
	private int lowBuyCount;					// 当日低级募将次数
	private int middleBuyCount;					// 当日中级募将次数
	private int highBuyCount;					// 当日高级募将次数
	/**
	 * Nothing in this class increments or resets this count; callers set it whole.
	 */
	private int purpleCount;					// 距离上次出现紫将的次数
	/**
	 * A plain int with no bounds, so the setter also accepts negative values.
	 */
	private int credits;				  		// 玩家当前积分
	
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long _playerId) {
		this.playerId = _playerId;
	}
	public long getLowLastTime() {
		return lowLastTime;
	}
	public void setLowLastTime(long lowLastTime) {
		this.lowLastTime = lowLastTime;
	}
	public long getMiddleLastTime() {
		return middleLastTime;
	}
	public void setMiddleLastTime(long middleLastTime) {
		this.middleLastTime = middleLastTime;
	}
	public long getHighLastTime() {
		return highLastTime;
	}
	public void setHighLastTime(long highLastTime) {
		this.highLastTime = highLastTime;
	}
	public int getLowFreeCount() {
		return lowFreeCount;
	}
	public void setLowFreeCount(int lowFreeCount) {
		this.lowFreeCount = lowFreeCount;
	}
	public byte getLowFristBuy() {
		return lowFristBuy;
	}
	public void setLowFristBuy(byte lowFristBuy) {
		this.lowFristBuy = lowFristBuy;
	}
	public byte getMiddleFristBuy() {
		return middleFristBuy;
	}
	public void setMiddleFristBuy(byte middleFristBuy) {
		this.middleFristBuy = middleFristBuy;
	}
	public byte getHighFristBuy() {
		return highFristBuy;
	}
	public void setHighFristBuy(byte highFristBuy) {
		this.highFristBuy = highFristBuy;
	}
	public int getLowBuyCount() {
		return lowBuyCount;
	}
	public void setLowBuyCount(int lowBuyCount) {
		this.lowBuyCount = lowBuyCount;
	}
	public int getMiddleBuyCount() {
		return middleBuyCount;
	}
	public void setMiddleBuyCount(int middleBuyCount) {
		this.middleBuyCount = middleBuyCount;
	}
	public int getHighBuyCount() {
		return highBuyCount;
	}
	public void setHighBuyCount(int highBuyCount) {
		this.highBuyCount = highBuyCount;
	}
	
	public int getPurpleCount() {
		return purpleCount;
	}
	public void setPurpleCount(int purpleCount) {
		this.purpleCount = purpleCount;
	}
	public int getCredits() {
		return credits;
	}
	public void setCredits(int credits) {
		this.credits = credits;
	}
	
	
}
