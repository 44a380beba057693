/*
 * Bean for one row of a player's consumable items: its pkid key, owning player, item id and count,
 * filled by DaoHelper from p_cosume_item and written back by CosumeItemProcessor.
 */
package com.wellenix.process.cosumeitem.beans;

/**
 * 玩家包裹药品对象
 */
public class CosumeItem {
	private long pkid;
	private long playerId;
	private int cosumeItemId;
	private int count;

	public long getPkid() {
		return pkid;
	}

	public void setPkid(long pkid) {
		this.pkid = pkid;
	}

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public int getCosumeItemId() {
		return cosumeItemId;
	}

	public void setCosumeItemId(int cosumeItemId) {
		this.cosumeItemId = cosumeItemId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
