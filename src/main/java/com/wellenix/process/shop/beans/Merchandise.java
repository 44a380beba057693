/*
 * One shop listing: which item and how many come in one unit, two prices with a flag choosing
 * between them, and a start and end time. The class only carries these values; nothing here
 * applies the flag or the time window.
 */
package com.wellenix.process.shop.beans;

import java.util.Date;

/**
 * One row of t_shop_merchandise. One unit bought holds itemCount of itemId. flag 0 sells at the
 * original price and 1 at the current (discount) price.
 */
public class Merchandise {
	private int merchandiseId;
	private byte merchandiseType; // 0道具 1礼包
	private String merchandiseName;
	private int itemId;
	/**
	 * Items per unit. Buying n units gives n * itemCount of itemId; for example, 3 units of a
	 * listing with itemCount 10 give 30 items.
	 */
	private int itemCount;
	private int originalPrice; // 原价
	private int currentPrice; // 现价
	/**
	 * Chooses the unit price that applies: 0 reads originalPrice and 1 reads currentPrice. Nothing
	 * here requires currentPrice to be lower than originalPrice.
	 */
	private byte flag; // 0原价 1打折
	/**
	 * startTime and endTime are never compared with the current time in this class.
	 */
	private Date startTime;
	private Date endTime;
	
	public int getMerchandiseId() {
		return merchandiseId;
	}
	
	public void setMerchandiseId(int merchandiseId) {
		this.merchandiseId = merchandiseId;
	}
	
	public byte getMerchandiseType() {
		return merchandiseType;
	}
	
	public void setMerchandiseType(byte merchandiseType) {
		this.merchandiseType = merchandiseType;
	}
	
	public String getMerchandiseName() {
		return merchandiseName;
	}
	
	public void setMerchandiseName(String merchandiseName) {
		this.merchandiseName = merchandiseName;
	}
	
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
	
	public int getOriginalPrice() {
		return originalPrice;
	}
	
	public void setOriginalPrice(int originalPrice) {
		this.originalPrice = originalPrice;
	}
	
	public int getCurrentPrice() {
		return currentPrice;
	}
	
	public void setCurrentPrice(int currentPrice) {
		this.currentPrice = currentPrice;
	}
	
	public byte getFlag() {
		return flag;
	}
	
	public void setFlag(byte flag) {
		this.flag = flag;
	}
	
	public Date getStartTime() {
		return startTime;
	}
	
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	
	public Date getEndTime() {
		return endTime;
	}
	
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
