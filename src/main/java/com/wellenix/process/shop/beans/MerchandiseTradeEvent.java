package com.wellenix.process.shop.beans;

/**
 * One purchase, a row of p_merchandise_trade_event. merchandiseCount is the units bought and
 * itemCount the items they hold. salePrice is the unit price of the sale flag, tradePrice the gold
 * actually charged. time is in milliseconds.
 */
public class MerchandiseTradeEvent {
	private int merchandiseId;
	private long playerId;
	private long time;
	private int merchandiseCount;
	private int itemId;
	private int itemCount;
	private int salePrice;
	private int tradePrice;
	private byte saleFlag;
	
	public int getMerchandiseId() {
		return merchandiseId;
	}
	
	public void setMerchandiseId(int merchandiseId) {
		this.merchandiseId = merchandiseId;
	}
	
	public long getPlayerId() {
		return playerId;
	}
	
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	
	public long getTime() {
		return time;
	}
	
	public void setTime(long time) {
		this.time = time;
	}
	
	public int getMerchandiseCount() {
		return merchandiseCount;
	}
	
	public void setMerchandiseCount(int merchandiseCount) {
		this.merchandiseCount = merchandiseCount;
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
	
	public int getSalePrice() {
		return salePrice;
	}
	
	public void setSalePrice(int salePrice) {
		this.salePrice = salePrice;
	}
	
	public int getTradePrice() {
		return tradePrice;
	}
	
	public void setTradePrice(int tradePrice) {
		this.tradePrice = tradePrice;
	}
	
	public byte getSaleFlag() {
		return saleFlag;
	}
	
	public void setSaleFlag(byte saleFlag) {
		this.saleFlag = saleFlag;
	}
}
