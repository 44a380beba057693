/*
 * Carries one skill instance a player owns: which hero holds it, its grade, slot and innate flag.
 * Prototype data is looked up on demand through PrototypeProcessor by skillId, and by grade where
 * needed. This gives the passive bonus, the passive check and the power value. The static helpers
 * turn instances into six-key maps for sending out.
 */
package com.wellenix.process.skill.beans;

import com.alibaba.fastjson.JSON;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.process.prototype.beans.SkillValuePrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillInfo {
	private long id;
	private long playerId;
	private int heroId;
	private int skillId;
	private int skillGrade;
	private byte innate;
	private int position;
	
	/**功能描述：获取被动技能属性的百分比加成，按技能的逻辑类型索引
	 * 
	 */
	public float[] getPassAttrPer(){
		// Four slots; a non-passive skill returns all zeros.
		float[] attr = new float[]{0, 0, 0, 0};
		SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(getSkillId());
		if(skillPro.isPassSkill()){
			SkillValuePrototype skillValuePro = PrototypeProcessor.getInstance().getSkillValuePrototype(getSkillId(), getSkillGrade());
			// The prototype's logic type picks the slot, so it must be 0–3; e.g. logic type 2 with
			// intensity 15 gives {0, 0, 15, 0}.
			attr[skillPro.getLogicType()] = skillValuePro.getIntensity();
		}
		return attr;
	}
	
	
	/**--------------生成getter和setter-----------------**/
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	public int getHeroId() {
		return heroId;
	}
	public void setHeroId(int heroId) {
		this.heroId = heroId;
	}
	public int getSkillId() {
		return skillId;
	}
	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}
	public int getSkillGrade() {
		return skillGrade;
	}
	public void setSkillGrade(int skillGrade) {
		this.skillGrade = skillGrade;
	}
	public byte getInnate() {
		return innate;
	}
	public void setInnate(byte innate) {
		this.innate = innate;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	/**
	 * @Description:重写toString方法
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	    return JSON.toJSONString(this);
	}
	
	/**功能描述：判断一个技能是否为先天技能
	 * @return
	 */
	public boolean _IsInnate() {
		// Only the value 1 counts as innate; any other byte, including 0, is not.
		if(innate == 1) return true;
		return false;
	}
	
	/**功能描述：判断该技能是否在使用中
	 * @return
	 */
	public boolean isUsed() {
		// Only -1 means no hero holds the skill; any other heroId, including 0, counts as in use.
		if(heroId != -1) return true;
		return false;
	}
	
	/**
	 * @Description:判断一个技能是否被动技能
	 * @return
	 */
	public boolean isPassSkill(){
		return PrototypeProcessor.getInstance().getSkillPrototype(skillId).isPassSkill();
	}
	
	/* 从技能实例集合获取技能Map集合
	 *  @param skillInfos
	 *  @return
	 */
	public static final List<Map<String, Object>> getSkillList(List<SkillInfo> skillInfos){
		List<Map<String, Object>> skillList = new ArrayList<Map<String,Object>>();
		// Null or empty input yields a new empty list, never null.
		if(skillInfos==null || skillInfos.isEmpty()){
			return skillList;
		}
		
		for(SkillInfo s: skillInfos){
			skillList.add(getSkillData(s));
		}
		return skillList;
	}
	
	/* 获取技能实例Map
	 * @param skillInfo
	 * @return
	 */
	public static final Map<String, Object> getSkillData(SkillInfo skillInfo){
		// Capacity 6 with load factor 1.0 holds exactly the six keys below without resizing.
		Map<String, Object> map = new HashMap<String, Object>(6, 1.0f);
		map.put("id", skillInfo.getId());
		map.put("skillId", skillInfo.getSkillId());
		map.put("heroId", skillInfo.getHeroId());
		map.put("grade", skillInfo.getSkillGrade());
		// The raw byte goes out, not the boolean from _IsInnate.
		map.put("isInnate", skillInfo.getInnate());
		map.put("position", skillInfo.getPosition());
		return map;
	}
	
	/**
	 * @Description:获得技能等级下的权值
	 * @return
	 */
	public int getPowerValue(){
		SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(skillId);
		// A skill id with no prototype scores 0 instead of failing.
		return skillPro==null?0:skillPro.getPowerValue(skillGrade);
	}

}
