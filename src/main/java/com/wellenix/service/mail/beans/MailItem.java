package com.wellenix.service.mail.beans;

/**
 * One attachment of a mail: an item id and its count. Written to and read from
 * p_mail_info.item_list as JSON, so the no-arg constructor and the setters are for fastjson.
 */
public class MailItem {
	private int itemId;
	private int count;
	
	public MailItem() {
	}
	
	public MailItem(int itemId, int count) {
		this.itemId = itemId;
		this.count = count;
	}
	
	public int getItemId() {
		return itemId;
	}
	
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
}
