/*
 * Holds one hero's place in a player's combat lineup: its position, the ids of two swappable
 * skills, the linked HeroInfo and the relation bonuses that apply to it. computeAttribute builds
 * the four combat attributes (ap, dp, hp, wl at indices 0 to 3) and caches them in combatHeroAttr.
 * It combines the hero's own attributes, a caller-supplied array and the summed relation
 * percentages. getAttrData and getPowerValue read that cache, so they reflect the last
 * computeAttribute call.
 */
package com.wellenix.process.hero.beans;

import com.alibaba.fastjson.JSON;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.prototype.beans.HeroRelationPrototype;
import com.wellenix.process.skill.beans.SkillInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CombatHeroInfo {
	
	
	private long id;
	private long playerId;
	
	private int heroId;
	
	private int position;
	private long skill2;
	private long skill3;
	
	private HeroInfo heroInfo;
	/**
	 * getRelations returns this list itself, so callers share it and can change it; clearRelations
	 * followed by addRelation rebuilds it.
	 */
	private List<HeroRelationPrototype> relations = new ArrayList<HeroRelationPrototype>(4);
	public void addRelation(HeroRelationPrototype relation){
		relations.add(relation);
	}
	public void clearRelations(){
		relations.clear();
	}
	public List<HeroRelationPrototype> getRelations(){
		return relations;
	}
	
	/**
	 * Maps a skill pkid to its slot: skill2 is position 1, skill3 is position 2, and anything else
	 * gives -1. Because -1 also marks an empty slot, passing -1 matches the first empty slot.
	 */
	public int getSkillPositionByPkid(long _id){
		if(_id == skill2)return 1;
		if(_id == skill3)return 2;
		return -1;
	}
	
	
	/**
	 * Positions other than 1 and 2 are ignored and nothing changes.
	 */
	public void changeSkill(int _position,long _id){
		switch(_position){
		case 1:
			setSkill2(_id);
			break;
		case 2:
			setSkill3(_id);
			break;
		}
	}
	
	/**
	 * A slot counts as filled unless its id is -1; unknown positions report false.
	 */
	public boolean checkSkillPkidByPosition(int _position){
		switch(_position){
		case 1:return skill2 != -1l;
		case 2:return skill3 != -1l;
		}
		return false;
	}
	
	public void store(){
		HeroProcessor.getInstance().updateCombatHeroInfo(this);
	}
	
	public Map<String, Object> getAttrData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ap", combatHeroAttr[0]);
		map.put("dp", combatHeroAttr[1]);
		map.put("hp", combatHeroAttr[2]);
		map.put("wl", combatHeroAttr[3]);
		return map;
	}
	
	/**
	 * Sums the four percentage bonuses of every relation, so with no relations all four stay 0.
	 * Each relation's attr array needs at least four entries.
	 */
	public float[] getRelationAttrPer(){
		float relationAttr[] = new float[]{0,0,0,0};
		for(HeroRelationPrototype relation:relations){
			float[] attr = relation.getAttr();
			relationAttr[0] += attr[0];
			relationAttr[1] += attr[1];
			relationAttr[2] += attr[2];
			relationAttr[3] += attr[3];
		}
		return relationAttr;
	}
	
	/**
	 * Cache filled by computeAttribute, indexed ap, dp, hp, wl; every entry stays zero until that
	 * method runs.
	 */
	public int combatHeroAttr[] = new int[4];
	
	public boolean isNullPosition(){
		if(position == -1 || heroInfo == null)return true;
		return false;
	}
	
	/**
	 * Reads the cached combatHeroAttr, so computeAttribute must run first. Passive skills are left
	 * out of the total. Without a heroInfo only the attributes are counted.
	 */
	public int getPowerValue(){
		int powerValue = combatHeroAttr[0] + combatHeroAttr[1] + combatHeroAttr[2] + combatHeroAttr[3];
		
		if(heroInfo != null)for(SkillInfo skillInfo:heroInfo.getSkills()){
			if(!skillInfo.isPassSkill()){
				powerValue += skillInfo.getPowerValue();
			}
		}
		
		return powerValue;
	}
	
	
	/**
	 * heroInfo must be set before this is called. The relation percentage is applied to the base
	 * attributes only, not to the equip and skill parts already included in heroAttr.
	 */
	public void computeAttribute(int[] jiangHunAttr){
		int[] baseAttr = heroInfo.getBaseAttr();
		int[] heroAttr = heroInfo.getHeroAttr();
		float[] relationAttrPer = getRelationAttrPer();
		combatHeroAttr[0] = computeSingleValue((byte)0,heroAttr,baseAttr,relationAttrPer,jiangHunAttr);
		combatHeroAttr[1] = computeSingleValue((byte)1,heroAttr,baseAttr,relationAttrPer,jiangHunAttr);
		combatHeroAttr[2] = computeSingleValue((byte)2,heroAttr,baseAttr,relationAttrPer,jiangHunAttr);
		combatHeroAttr[3] = computeSingleValue((byte)3,heroAttr,baseAttr,relationAttrPer,jiangHunAttr);
	}

	private int computeSingleValue(byte type,int[] heroAttr,int[] baseAttr,float relationAttrPer[],int[] jiangHunAttr){
		// Example: heroAttr 100, jiangHunAttr 10, baseAttr 80 and a 15 percent relation bonus give
		// 100 + 10 + (int)(80*15/100) = 122. Any fraction is truncated.
		int value = heroAttr[type] + jiangHunAttr[type] + (int)(baseAttr[type]*relationAttrPer[type]/100f);
		return value;
	}
	
	
	public HeroInfo getHeroInfo() {
		return heroInfo;
	}
	public void setHeroInfo(HeroInfo heroInfo) {
		this.heroInfo = heroInfo;
	}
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
	public int getPosition() {
		return position;
	}
	public void setPosition(int _position) {
		this.position = _position;
	}
	public long getSkill2() {
		return skill2;
	}
	public void setSkill2(long skill2) {
		this.skill2 = skill2;
	}
	public long getSkill3() {
		return skill3;
	}
	public void setSkill3(long skill3) {
		this.skill3 = skill3;
	}
	@Override
	public String toString(){
		return JSON.toJSONString(this);
	}
	
}
