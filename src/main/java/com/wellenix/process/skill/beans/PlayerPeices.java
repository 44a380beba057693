/*
 * Keeps one player's skill fragments in an insertion-ordered list and records which fragment ids
 * changed. Lookups scan the list by id and return the first match. Nothing here is synchronized,
 * and nothing here clears updateSet or updateFlag.
 */
package com.wellenix.process.skill.beans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayerPeices {
	private long playerId;
	private List<SkillDebris> skillPeices = new ArrayList<SkillDebris>();

	// 数据修改记录
	public Set<Long> updateSet = new HashSet<Long>();
	public boolean updateFlag;

	public boolean existSkillPeice(long pkid){
		for(SkillDebris skill: skillPeices){
			if(skill.getId() == pkid){
				return true;
			}
		}
		return false;
	}
	// 根据pkid获取技能碎片信息
	public SkillDebris getSkillPeiceByPkid(long pkid){
		for(SkillDebris skill: skillPeices){
			if(skill.getId() == pkid){
				return skill;
			}
		}
		return null;
	}
	public void addSkillPeice(SkillDebris skillPeice) {
		skillPeices.add(skillPeice);
	}
	
	/**
	 * A null or empty list is ignored, so callers can pass a query result directly.
	 */
	public void addSkillPeices(List<SkillDebris> _skillPeices) {
		if(_skillPeices==null || _skillPeices.isEmpty()){
			return;
		}
		this.skillPeices.addAll(_skillPeices);
	}
	
	/**-----------------生成getter和setter方法---------------*/
	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	/**
	 * Returns the live list, so changes made through it bypass addSkillPeice.
	 */
	public List<SkillDebris> getSkillPeices() {
		return skillPeices;
	}
	
	//修改记录
	public void addUpdateSet(long pkid){
		// The flag lets a saver test one boolean before walking the set; adding the same pkid
		// twice leaves a single entry.
		this.updateFlag = true;
		updateSet.add(pkid);
	}
}
