/*
 * Holds one purchase-limit row for a merchandise, which ShopProcessor reads to cap how many units
 * may be bought inside a time window.
 */
package com.wellenix.process.shop.beans;

import java.util.Date;

public class MerchandiseTradeRestrict {
	private int restrictId;
	private int merchandiseId;
	/**
	 * 0 limits all players' purchases together, 1 limits each player; the check ignores other
	 * values.
	 */
	private byte restrictType;
	/**
	 * Start and end are exclusive; the limit applies only while now lies between them.
	 */
	private Date restrictStartTime;
	private Date restrictEndTime;
	/**
	 * Maximum total units, summed from trade event merchandise counts since the start.
	 */
	private int restrictCount;
	
	public int getRestrictId() {
		return restrictId;
	}
	
	public void setRestrictId(int restrictId) {
		this.restrictId = restrictId;
	}
	
	public int getMerchandiseId() {
		return merchandiseId;
	}
	
	public void setMerchandiseId(int merchandiseId) {
		this.merchandiseId = merchandiseId;
	}
	
	public byte getRestrictType() {
		return restrictType;
	}
	
	public void setRestrictType(byte restrictType) {
		this.restrictType = restrictType;
	}
	
	public Date getRestrictStartTime() {
		return restrictStartTime;
	}
	
	public void setRestrictStartTime(Date restrictStartTime) {
		this.restrictStartTime = restrictStartTime;
	}
	
	public Date getRestrictEndTime() {
		return restrictEndTime;
	}
	
	public void setRestrictEndTime(Date restrictEndTime) {
		this.restrictEndTime = restrictEndTime;
	}
	
	public int getRestrictCount() {
		return restrictCount;
	}
	
	public void setRestrictCount(int restrictCount) {
		this.restrictCount = restrictCount;
	}
	
}
