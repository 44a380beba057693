package com.wellenix.process.giftbag.beans;

/**
 * One item of a gift bag, a row of t_gift_bag_item: itemCount of itemId in the bag giftBagId.
 */
public class GiftBagItem {
	
	private int giftBagId;
	
	private int itemId;
	
	private int itemCount;

	public int getGiftBagId() {
		return giftBagId;
	}

	public void setGiftBagId(int giftBagId) {
		this.giftBagId = giftBagId;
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
	
}
