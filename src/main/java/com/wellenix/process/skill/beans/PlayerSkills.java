/*
 * Holds one player's skill instances in a list shared under one lock object, plus a record of
 * changed ids for saving. Removal in cosumeSkill goes through List.remove, which uses equals.
 * SkillInfo does not override equals, so only the exact same object is removed. addUpdateSet works
 * like the fragment holder's, setting the flag and adding the id.
 */
package com.wellenix.process.skill.beans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayerSkills {
	private long playerId;
	private List<SkillInfo> skills = new ArrayList<SkillInfo>();
	/**
	 * Guards existSkill, cosumeSkill, getSkillByPkid, the add methods and getSkillsCountBySkillId.
	 * getSkills returns the list without it.
	 */
	private Object lock = new Object();

	// 数据修改记录
	public Set<Long> updateSet = new HashSet<Long>();
	public boolean updateFlag;
	public boolean existSkill(long pkid){
		synchronized(lock){
			for(SkillInfo s: skills){
				if(s.getId() == pkid){
					return true;
				}
			}		
			return false;
		}
	}
	/**
	 * Removes only the first matching element and does nothing if the object is absent; a copy
	 * with the same id is not matched.
	 */
	public void cosumeSkill(SkillInfo skillInfo){
		synchronized (lock) {
			skills.remove(skillInfo);
		}
	}
	// 通过pkid获取技能信息
	public SkillInfo getSkillByPkid(long pkid){
		synchronized (lock) {
			for(SkillInfo s: skills){
				if(s.getId() == pkid){
					return s;
				}
			}		
			return null;
		}
	}
	public void addSkillInfo(SkillInfo skillInfo) {
		synchronized (lock) {
			skills.add(skillInfo);
		}
	}
	
	/**
	 * The null/empty check runs before taking the lock, since an empty add needs no guarding.
	 */
	public void addSkillInfos(List<SkillInfo> _skills) {
		if(_skills==null || _skills.isEmpty()){
			return;
		}
		synchronized (lock) {
			this.skills.addAll(_skills);
		}
	}
	/**-----------------生成getter和setter方法---------------*/
	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public List<SkillInfo> getSkills() {
		return skills;
	}
	
	/*
	 * @Description:重写toString方法
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Each element prints through SkillInfo.toString, so the skills part is a list of JSON
		// objects.
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("playerId:").append(playerId).append(", ");
		sb.append("skills:").append(skills);
		sb.append("}");
		return sb.toString();
	}
	
	/**功能描述：根据英雄技能id获取玩家拥有的技能的数量
	 * @param skillId
	 * @return
	 */
	public int getSkillsCountBySkillId(int skillId){
		int count = 0;
		synchronized (lock) {
			for(SkillInfo skillInfo : skills){
				// Matches the skill type id, not the instance pkid: a player owning two instances
				// of skill type 7 gets 2 for getSkillsCountBySkillId(7).
				if(skillInfo.getSkillId() == skillId){
					count++;
				}
			}
			return count;
		}
	}
	// 数据修改记录
	public void addUpdateSet(long pkid){
		this.updateFlag = true;
		updateSet.add(pkid);
	}
}
