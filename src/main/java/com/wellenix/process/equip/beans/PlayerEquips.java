/*
 * Keeps one player's equipment beans in memory, with a private lock guarding list reads and
 * writes, plus a set of row ids flagged as changed. EquipProcessor fills it when loading, and
 * lookups scan the list by row id.
 */
package com.wellenix.process.equip.beans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayerEquips {
	
	private long playerId;
	
	private List<EquipInfo> equips;
	
	/**
	 * existEquip, getEquipByPkid, removeEquip and adding equipment take this lock.
	 * getEquips does not.
	 */
	private Object lock;
	
	/**
	 * Ids of changed rows; addUpdateSet fills it and sets updateFlag, and a repeated id is stored
	 * once.
	 */
	public Set<Long> updateSet = new HashSet<Long>();
	public boolean updateFlag;
	
	public PlayerEquips(){
		equips = new ArrayList<EquipInfo>();
		lock = new Object();
	}
	
	public boolean existEquip(long pkid){
		
		synchronized(lock){
			if (equips.isEmpty()) return false;
			
			for (EquipInfo e : equips)
				if (e.getId() == pkid)
					return true;
		}
		
		return false;
		
	}
	
	public EquipInfo getEquipByPkid(long pkid){
		synchronized(lock){
			if (equips.isEmpty()) return null;
			
			for (EquipInfo e : equips)
				if (e.getId() == pkid)
					return e;
		}
		
		return null;
	}
	
	public void removeEquip(EquipInfo equipInfo){
		synchronized(lock){
			if (equips.isEmpty()) return;
			
			// EquipInfo does not override equals, so this removes the exact same object, not
			// another bean with the same id.
			equips.remove(equipInfo);
		}
	}
	
	public void addEquipInfo(EquipInfo equipInfo){
		synchronized(lock){
			equips.add(equipInfo);
		}
	}
	
	public void addEquipInfoList(List<EquipInfo> _equips){
		// A null or empty list is ignored without taking the lock.
		if (_equips != null && !_equips.isEmpty())
			synchronized(lock){
				equips.addAll(_equips);
			}
	}
	
	public long getPlayerId() {
		return playerId;
	}
	
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	
	public List<EquipInfo> getEquips() {
		return equips;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("playerId:").append(playerId).append(", ");
		sb.append("equips:").append(equips);
		sb.append("}");
		return sb.toString();
	}
	
	public boolean isEmpty(){
		if (equips == null || equips.isEmpty()) return true;
		return false;
	}
	
	public void addUpdateSet(long pkid){
		updateFlag = true;
		updateSet.add(pkid);
	}

}
