/*
 * Holds one player's consumable items in memory and turns them into maps for output. Lookups, adds
 * and removes hold a private lock around the list. getPackageData takes the same lock while it
 * builds one map per item with getCosumeItemData, which fills names and icons from ItemProcessor
 * prototypes. updateSet and updateFlag record the pkids marked through addUpdateSet.
 */
package com.wellenix.process.cosumeitem.beans;

import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.CosumeItemPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 玩家药品包裹
 */
public class PlayerPackage {
	// 玩家id
	private long playerId;

	// 药品
	private List<CosumeItem> cosumeItems = new ArrayList<CosumeItem>();
	
	/**
	 * Guards cosumeItems; every method here that reads or changes the list synchronizes on it,
	 * except getCosumeItems.
	 */
	private Object lock = new Object();

	// 待更新集合
	public Set<Long> updateSet = new HashSet<Long>();

	// 更新标识
	public boolean updateFlag;
	
	/**
	 * Linear scan that returns the first item whose pkid matches, or null when none does or the
	 * list is empty.
	 */
	public CosumeItem getCosumeItemByPkid(long _pkid) {
		synchronized (lock) {
			CosumeItem cosumeItem = null;
			for (int index = 0; index < this.cosumeItems.size(); index++) {
				cosumeItem = this.cosumeItems.get(index);
				if (cosumeItem.getPkid() == _pkid) {
					return cosumeItem;
				}
			}
	
			return null;
		}
	}
	
	/**
	 * If several entries share an item id, the first in list order is returned.
	 */
	public CosumeItem getCosumeItemByCosumeItemId(int _cosumeItemId) {
		synchronized (lock) {
			CosumeItem cosumeItem = null;
			for (int index = 0; index < this.cosumeItems.size(); index++) {
				cosumeItem = this.cosumeItems.get(index);
				if (cosumeItem.getCosumeItemId() == _cosumeItemId) {
					return cosumeItem;
				}
			}
	
			return null;
		}
	}
	
	/**
	 * Returns true when no item has this pkid and false when one is found.
	 */
	public boolean checkCosumeItemByPkid(long _pkid) {
		if(this.getCosumeItemByPkid(_pkid) == null) return true;
		return false;
	}
	
	public boolean checkCosumeItemByCosumeItemId(int _cosumeItemId) {
		if(this.getCosumeItemByCosumeItemId(_cosumeItemId) == null) return true;
		return false;
	}

	public void addCosumeItem(CosumeItem _cosumeItem) {
		synchronized (lock) {
			this.cosumeItems.add(_cosumeItem);
		}
	}
	
	public void addCosumeItems(List<CosumeItem> _cosumeItems) {
		synchronized (lock) {
			this.cosumeItems.addAll(_cosumeItems);
		}
	}
	
	public void deleteCosumeItem(CosumeItem _cosumeItem) {
		synchronized (lock) {
			this.cosumeItems.remove(_cosumeItem);
		}
	}

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	/**
	 * Returns the backing list itself, so changes made through it act on this package.
	 */
	public List<CosumeItem> getCosumeItems() {
		return cosumeItems;
	}

	public static final Map<String, Object> getCosumeItemData(final CosumeItem _cosumeItem) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pkid", _cosumeItem.getPkid());

		map.put("count", _cosumeItem.getCount());
		
		// When the item id has no prototype, name falls back to the id as text, type to -1 and
		// icon to "?"; item 1003 gives the name "1003".
		final CosumeItemPrototype cosumeItemPro = ItemProcessor.getInstance().getCosumeItemPrototype( _cosumeItem.getCosumeItemId() );
		
		if( cosumeItemPro == null  )
		{
			map.put("name", String.valueOf( _cosumeItem.getCosumeItemId() ) );
			map.put("des", "data is null");
			map.put("type", -1);
			map.put("icon", "?");
		}
		else
		{
			map.put("name", cosumeItemPro.getName());
			map.put("des", cosumeItemPro.getDes());
			map.put("type", cosumeItemPro.getType());
			// proId is present only for prototypes of type 4, and it holds their value.
			if(cosumeItemPro.getType() == 4) {
				map.put("proId", cosumeItemPro.getValue());
			}
			map.put("icon", cosumeItemPro.getIcon());
		}
		
		return map;
	}

	public static final List<Map<String, Object>> getPackageData(final PlayerPackage playerPackage) {
		List<Map<String, Object>> packageData = new ArrayList<Map<String, Object>>();

		synchronized (playerPackage.lock) {
			for (final CosumeItem _cosumeItem : playerPackage.getCosumeItems()) {
				packageData.add(getCosumeItemData(_cosumeItem));
			}
		}

		return packageData;
	}
	
	/**
	 * Sets updateFlag and records the pkid; the set drops duplicates, so marking one pkid twice
	 * keeps a single entry.
	 */
	public void addUpdateSet( long pkid )
	{
		updateFlag = true;
		updateSet.add( pkid );
		
	}
}
