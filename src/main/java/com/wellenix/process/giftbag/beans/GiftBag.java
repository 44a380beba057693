/*
 * Describes one gift bag and collects its items; GiftbagProcessor fills the fields from a
 * t_gift_bag row and then adds each matching item row.
 */
package com.wellenix.process.giftbag.beans;

import java.util.ArrayList;
import java.util.List;

public class GiftBag {
	
	private int giftBagId;
	
	private byte giftBagType;
	
	private String giftBagName;
	
	private String giftBagDes;
	
	private int giftBagVipLevel;
	
	/**
	 * Starts empty; getGiftBagItems returns this same list, so changes made through it alter the
	 * cached bag.
	 */
	private List<GiftBagItem> giftBagItems = new ArrayList<GiftBagItem> (8);

	public void addGiftBagItem(GiftBagItem _giftBagItem){
		giftBagItems.add(_giftBagItem);
	}

	public int getGiftBagId() {
		return giftBagId;
	}

	public void setGiftBagId(int giftBagId) {
		this.giftBagId = giftBagId;
	}

	public byte getGiftBagType() {
		return giftBagType;
	}

	public void setGiftBagType(byte giftBagType) {
		this.giftBagType = giftBagType;
	}

	public String getGiftBagName() {
		return giftBagName;
	}

	public void setGiftBagName(String giftBagName) {
		this.giftBagName = giftBagName;
	}

	public String getGiftBagDes() {
		return giftBagDes;
	}

	public void setGiftBagDes(String giftBagDes) {
		this.giftBagDes = giftBagDes;
	}

	public int getGiftBagVipLevel() {
		return giftBagVipLevel;
	}

	public void setGiftBagVipLevel(int giftBagVipLevel) {
		this.giftBagVipLevel = giftBagVipLevel;
	}

	public List<GiftBagItem> getGiftBagItems() {
		return giftBagItems;
	}
	
}
