/*
 * Holds one owned hero's progress (level, experience, potential points, break count, training)
 * together with three equip slots and three skill slots. Attributes are not stored but derived on
 * each call. getBaseAttr reads the hero prototype and adds per-level growth and potential, and
 * getHeroAttr adds summed equipment values and passive-skill percentages on top. The slot methods
 * put items on and take them off, keeping each item's heroId, and for skills its position, in
 * step. Skill slot 0 is treated as the innate slot, which the take-off methods leave alone.
 */
package com.wellenix.process.hero.beans;

import com.alibaba.fastjson.JSON;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.level.HeroExperienceTable;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.skill.beans.SkillInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeroInfo {

	
	private long pkid;
	private long playerId;
	private int heroId;
	private int heroLevel;
	private int heroExp;
	private int totalExp;
	
	private long innateSkillPkid;

	
	private int potential;
	private int hpPotential;
	private int apPotential;
	private int dpPotential;
	private int wlPotential;
	
	private int breakCount;
	
	/**
	 * Null when the hero is not training; getHeroData reports isTraining from this field.
	 */
	private HeroTraining heroTraining;
	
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
	public int getHeroId() {
		return heroId;
	}
	public void setHeroId(int heroId) {
		this.heroId = heroId;
	}
	public int getHeroLevel() {
		return heroLevel;
	}
	public void setHeroLevel(int _heroLevel) {
		this.heroLevel = _heroLevel;
	}
	public int getHeroExp() {
		return heroExp;
	}
	public void setHeroExp(int heroExp) {
		this.heroExp = heroExp;
	}
	
	public int getPotential() {
		return potential;
	}
	public void setPotential(int potential) {
		this.potential = potential;
	}
	public int getHpPotential() {
		return hpPotential;
	}
	public void setHpPotential(int hpPotential) {
		this.hpPotential = hpPotential;
	}
	public int getApPotential() {
		return apPotential;
	}
	public void setApPotential(int apPotential) {
		this.apPotential = apPotential;
	}
	public int getDpPotential() {
		return dpPotential;
	}
	public void setDpPotential(int dpPotential) {
		this.dpPotential = dpPotential;
	}
	public int getWlPotential() {
		return wlPotential;
	}
	public void setWlPotential(int wlPotential) {
		this.wlPotential = wlPotential;
	}
	public int getTotalExp() {
		return totalExp;
	}
	public void setTotalExp(int totalExp) {
		this.totalExp = totalExp;
	}
	public int getBreakCount() {
		return breakCount;
	}
	public void setBreakCount(int breakCount) {
		this.breakCount = breakCount;
	}
	
	
	public long getInnateSkillPkid() {
		return innateSkillPkid;
	}
	public void setInnateSkillPkid(long innateSkillPkid) {
		this.innateSkillPkid = innateSkillPkid;
	}
	
	
	@Override
	public String toString(){
		return JSON.toJSONString(this);
	}
	
	public HeroTraining getHeroTraining() {
		return heroTraining;
	}
	public void setHeroTraining(HeroTraining heroTraining) {
		this.heroTraining = heroTraining;
	}
	
	/**
	 * Example: prototype ap 50 with growth 5 per level, level 3 and apPotential 4 give 50 + 5*2 +
	 * 4 = 64. At level 1 the growth adds nothing. The cast truncates any fraction, and the
	 * prototype is looked up again on every call.
	 */
	public int[] getBaseAttr(){
		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
		int[] baseAttr = new int[4];
		baseAttr[0] = (int)(heroPro.getAp() + heroPro.getApAddtion()*(heroLevel-1) + apPotential);
		baseAttr[1] = (int)(heroPro.getDp() + heroPro.getDpAddtion()*(heroLevel-1) + dpPotential);
	    baseAttr[2] = (int)(heroPro.getHp() + heroPro.getHpAddtion()*(heroLevel-1) + hpPotential);
		baseAttr[3] = (int)(heroPro.getWl() + heroPro.getWlAddtion()*(heroLevel-1) + wlPotential);
		return baseAttr;
	}
	
	public int[] getHeroAttr(){
		int[] baseAttr = getBaseAttr();
		int[] equipAttr = getEquipAttr();
		float[] skillAttrPer = getSkillAttrPer();
		int heroAttr[] = new int[4];
		heroAttr[0] = computeSingleValue((byte)0,baseAttr,equipAttr,skillAttrPer);
		heroAttr[1] = computeSingleValue((byte)1,baseAttr,equipAttr,skillAttrPer);
		heroAttr[2] = computeSingleValue((byte)2,baseAttr,equipAttr,skillAttrPer);
		heroAttr[3] = computeSingleValue((byte)3,baseAttr,equipAttr,skillAttrPer);
		return heroAttr;
	}
	
	private int computeSingleValue(byte type,int[] baseAttr,int[] equipAttr,float[] skillAttrPer){
		// Example: base 80, equip 20 and a 10 percent passive skill bonus give 80 + 20 +
		// (int)(80*10/100) = 108. The percentage scales the base value only, not the equipment.
		int value = baseAttr[type]+equipAttr[type]+(int)(baseAttr[type]*skillAttrPer[type]/100f);
		return value;
	}
	
	/**
	 * Empty slots are dropped by getEquips, so with no equipment all four totals are 0. Each
	 * equip's attr array needs four entries.
	 */
	public int[] getEquipAttr(){
		
		int equipAttr[] = new int[4];
		
		for(EquipInfo equipInfo:getEquips()){
			int[] attr = equipInfo.getAttr();
			equipAttr[0] += attr[0];
			equipAttr[1] += attr[1];
			equipAttr[2] += attr[2];
			equipAttr[3] += attr[3];
		}
		
		return equipAttr;
	}
	
	/**
	 * Every non-null skill contributes through getPassAttrPer, whatever its slot. With no skills
	 * the result is four zeros.
	 */
	public float[] getSkillAttrPer(){
		float skillAttrPer[] = new float[]{0,0,0,0};
		for(SkillInfo skillInfo:getSkills()){
			float[] attr = skillInfo.getPassAttrPer();
			skillAttrPer[0] += attr[0];
			skillAttrPer[1] += attr[1];
			skillAttrPer[2] += attr[2];
			skillAttrPer[3] += attr[3];
		}
		return skillAttrPer;
	}
	/**
	 * Despite their base prefix, these keys carry the full totals from getHeroAttr, with equipment
	 * and skill bonuses included.
	 */
	public Map<String, Object> getHeroAttrData(){
		int[] heroAttr = getHeroAttr();
		Map<String, Object> map = new HashMap<String, Object>();
		
		map.put("baseAp", heroAttr[0]);
		map.put("baseDp", heroAttr[1]);
		map.put("baseHp", heroAttr[2]);
		map.put("baseWl", heroAttr[3]);
		return map;
	}
	
	/**
	 * Builds a fresh list of the non-null slots in slot order, so callers can sort or change it
	 * without touching skillList.
	 */
	public List<SkillInfo> getSkills(){
		List<SkillInfo> skills = new ArrayList<SkillInfo>(3);
		for(SkillInfo skill:skillList){
			if(skill != null)skills.add(skill);
		}
		return skills;
	}
	public List<EquipInfo> getEquips() {
		List<EquipInfo> equips = new ArrayList<EquipInfo>(3);
		for(EquipInfo equip:equipList){
			if(equip != null)equips.add(equip);
		}
		return equips;
	}
	/**
	 * Puts an innate first argument ahead and otherwise orders by slot position; this comparator
	 * never returns 0.
	 */
	public List<SkillInfo> getSortSkills() {
		List<SkillInfo> skillList = getSkills();
		Collections.sort(skillList, new Comparator<SkillInfo>() {
			@Override
			public int compare(SkillInfo o1, SkillInfo o2) {
				if (o1._IsInnate())
					return -1;
				if (o1.getPosition() < o2.getPosition()) {
					return -1;
				} else {
					return 1;
				}

			}
		});
		return skillList;
	}
	
	//================================Equips Operation============================================
	public EquipInfo equipList[] = new EquipInfo[3];
	
	/**
	 * 检查该英雄是否装备了某类型装备 
	 * @param equipId 装备ID
	 */
	public boolean _checkEquipByEquipId(int equipId){
		EquipInfo equip = null;
		for( int pos  = 0  ; pos < equipList.length ; pos++ ){
			equip = equipList[pos];
			if( equip != null ){
				// Matches on equip type id rather than pkid, so any instance of that type counts.
				if( equip.getEquipId() == equipId ){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Matches either the same object or the same id. equip must not be null, since its id is read.
	 */
	public boolean _checkEquip( EquipInfo equip ){
		EquipInfo _posEquip = null;
		for(int pos = 0 ; pos < equipList.length ; pos ++ ){
			_posEquip = equipList[pos];
			if(_posEquip != null){
				if( _posEquip == equip || _posEquip.getId() == equip.getId())return true;
			}
		}
		return false;
	}
	public boolean _isNullEquipPos(int pos){
		EquipInfo _posEquip = equipList[pos];
		if( _posEquip == null)return true;
		return false;
	}
	
	public EquipInfo _getEquipByPkid(long pkid){
		EquipInfo _posEquip = null;
		for(int pos = 0 ; pos < equipList.length ; pos ++ ){
			_posEquip = equipList[pos];
			if(_posEquip != null){
				if( _posEquip.getId() == pkid)return _posEquip;
			}
		}
		return null;
	}
	
	public EquipInfo _getPosEquip(int pos){
		return equipList[pos];
	}
	/**
	 * Overwrites whatever the slot holds, and the displaced equip keeps its heroId. equip must not
	 * be null.
	 */
	public void _putOnEquip( EquipInfo equip , int pos ){
		equipList[pos] = equip;
		equip.setHeroId(heroId);
	}
	public EquipInfo _takeOffPosEquip( int pos){
		EquipInfo equip = equipList[pos];
		// The slot is cleared whether or not it held an equip; an empty slot returns null.
		if(equip != null)equip.setHeroId(-1);equipList[pos] = null;
		return equip;
	}
	/**
	 * Frees the first slot holding this object or an equip with the same id, and sets that equip's
	 * heroId to -1. Returns false if no slot matches.
	 */
	public boolean _takeOffEquip(EquipInfo equip){
		EquipInfo _posEquip = null;
		for(int pos = 0 ; pos < equipList.length ; pos ++ ){
			_posEquip = equipList[pos];
			if(_posEquip != null){
				if( _posEquip == equip || _posEquip.getId() == equip.getId()){
					equipList[pos] = null;
					_posEquip.setHeroId(-1);
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Returns one entry per slot, in slot order, with null for slots that were already empty, so
	 * each result index shows the item's former slot.
	 */
	public List<EquipInfo> _takeOffAllEquips(){
		List<EquipInfo> takeList = new ArrayList<EquipInfo>(4);
		EquipInfo _posEquip = null;
		for(int pos = 0 ; pos < equipList.length ; pos ++ ){
			_posEquip = equipList[pos];
			if(_posEquip == null){
				takeList.add(null);
				continue;
			}else{
				takeList.add(_posEquip);
				equipList[pos] = null;
				_posEquip.setHeroId(-1);
			}
		}
		return takeList;
	}
	
	//================================Skill Operation============================================
	
	public SkillInfo[] skillList = new SkillInfo[3];
	
	/**
	 * True when a slot other than selfPos holds a skill with the same skillId; it compares skill
	 * type, not pkid.
	 */
	public boolean _checkOtherPosSameSkill(SkillInfo skill,int selfPos){
		SkillInfo _posSkill = null;
		for(int pos = 0 ; pos < skillList.length ; pos ++ ){
			if(pos != selfPos){
				_posSkill = skillList[pos];
				if(_posSkill != null){
					if( _posSkill.getSkillId()== skill.getSkillId())return true;
				}
			}
		}
		return false;
	}
	
	public boolean _checkSkillBySkillId(int skillId){
		SkillInfo _posSkill = null;
		for(int pos = 0 ; pos < skillList.length ; pos ++ ){
			_posSkill = skillList[pos];
			if(_posSkill != null){
				if( _posSkill.getSkillId()== skillId )return true;
			}
		}
		return false;
	}
	
	public boolean _checkSkill(SkillInfo skill){
		SkillInfo _posSkill = null;
		for(int pos = 0 ; pos < skillList.length ; pos ++ ){
			_posSkill = skillList[pos];
			if(_posSkill != null){
				if( _posSkill == skill || _posSkill.getId() == skill.getId())return true;
			}
		}
		return false;
	}
	
	
	public boolean _isNullSkillPos(int pos){
		SkillInfo _posSkill = skillList[pos];
		if( _posSkill == null)return true;
		return false;
	}
	
	/**
	 * 根据技能pkid寻找某个技能
	 * @param skillPkid 某技能pkid
	 * @return 对应主的技能
	 */
	public SkillInfo _getSkillBySkillPkid(long skillPkid){
		SkillInfo _posSkill = null;
		for(int pos = 0 ; pos < skillList.length ; pos ++ ){
			_posSkill = skillList[pos];
			if(_posSkill != null){
				if( _posSkill.getId() == skillPkid)return _posSkill;
			}
		}
		return null;
	}
	
	public SkillInfo _getPosSkill(int pos){
		return skillList[pos];
	}
	
	/**
	 * Records this hero's heroId and the slot index on the skill. Like _putOnEquip, it overwrites
	 * the slot without resetting the skill it displaces.
	 */
	public void _putOnSkill( SkillInfo _skill , int pos ){
		skillList[pos] = _skill;
		_skill.setHeroId(heroId);
		_skill.setPosition(pos);
	}
	/**
	 * An innate skill is returned but left in place with its hero and position unchanged, so a
	 * non-null result does not mean the slot was cleared.
	 */
	public SkillInfo _takeOffPosSkill( int pos){
		SkillInfo _skill = skillList[pos];
		if(_skill != null && !_skill._IsInnate()){
			_skill.setHeroId(-1);
			_skill.setPosition(-1);
			skillList[pos] = null;
		}
		return _skill;
	}
	/**
	 * 卸下某个具体技能
	 * @param skill 主技能 
	 * @return true卸载成功，false卸载失败
	 */
	public boolean _takeOffSkill(SkillInfo skill){
		if(skill._IsInnate())return false;
		SkillInfo _posSkill = null;
		//先确定是不是天生技能，二是找确定技能存在
		for(int pos = 1 ; pos < skillList.length ; pos ++ ){
			_posSkill = skillList[pos];
			if(_posSkill != null){
				if( _posSkill == skill || _posSkill.getId() == skill.getId()){
					skillList[pos] = null;
					_posSkill.setHeroId(-1);
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Returns three entries aligned with slot indices. Index 0 is always null because slot 0 is
	 * not touched, followed by each removed skill, or null for an empty slot.
	 */
	public List<SkillInfo> _takeOffAllSkills(){
		List<SkillInfo> takeList = new ArrayList<SkillInfo>(4);
		takeList.add(null);
		SkillInfo _posSkill = null;
		for(int pos = 1 ; pos < skillList.length ; pos ++ ){
			_posSkill = skillList[pos];
			if(_posSkill == null){
				takeList.add(null);
				continue;
			}else{
				takeList.add(_posSkill);
				skillList[pos] = null;
				_posSkill.setHeroId(-1);
			}
		}
		return takeList;
	}
	
	/**
	 * Builds the client view of one hero. heroInfo and playerCombatHeros must not be null, and the
	 * hero's prototype must exist for the needExp lookup.
	 */
	public static final Map<String, Object> getHeroData(HeroInfo heroInfo,PlayerCombatHeros playerCombatHeros) {
		Map<String, Object> heroData = new HashMap<String, Object>(16,1.f);
		heroData.put("pkid", heroInfo.getPkid());
		heroData.put("heroId", heroInfo.getHeroId());
		heroData.put("grade", heroInfo.getHeroLevel());
		heroData.put("exp", heroInfo.getHeroExp());
		heroData.put("expSum", heroInfo.getTotalExp());
		// needExp is the experience table entry for the prototype's expId at the hero's current
		// level.
		heroData.put("needExp", HeroExperienceTable.getInstance().getExperience(
				PrototypeProcessor.getInstance().getHeroPrototype(heroInfo.getHeroId()).getExpId(), heroInfo.getHeroLevel()));
		heroData.put("breakThroughCount", heroInfo.getBreakCount());
		
		heroData.put("potential", heroInfo.getPotential());
		heroData.put("apPotential", heroInfo.getApPotential());
		heroData.put("dpPotential", heroInfo.getDpPotential());
		heroData.put("hpPotential", heroInfo.getHpPotential());
		heroData.put("wlPotential", heroInfo.getWlPotential());
		
		heroData.put("attr", heroInfo.getHeroAttrData());
		// state is 1 when the player's lineup contains this heroId, otherwise 0.
		if(playerCombatHeros.existHero(heroInfo.getHeroId())){
			heroData.put("state", (byte)1);
		}else{
			heroData.put("state", (byte)0);
		}
		
		HeroTraining heroTraining = heroInfo.getHeroTraining();
		
		if(heroTraining != null){
			heroData.put("isTraining", (byte)1);
			Map<String,Object> heroTrainingData = new HashMap<String,Object>();
			heroTrainingData.put("potentialCosume", heroTraining.getPotentialCosume());
			heroTrainingData.put("ap", heroTraining.getAp());
			heroTrainingData.put("dp", heroTraining.getDp());
			heroTrainingData.put("hp", heroTraining.getHp());
			heroTrainingData.put("wl", heroTraining.getWl());
			heroData.put("heroTraining", heroTrainingData);
		}else{
			heroData.put("isTraining", (byte)0);
		}

		return heroData;
	}
	

	
	
}
