/*
 * Loads game configuration tables from the database into in-memory maps and lists, and answers
 * lookups from them. Each init_ method reads a whole table through DaoHelper.readList and builds
 * new collections in locals. It assigns them to its fields only when the whole load succeeds; on
 * an exception it logs and keeps the previous collections. init runs every loader in a fixed
 * order, then calls ConnectionPool closeConnection. All getters hand out the live collections
 * themselves, so every caller shares the same objects until the next reload replaces them.
 */
package com.wellenix.process.prototype;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.prototype.beans.EquipPrototype;
import com.wellenix.process.prototype.beans.EquipRefineUpgradePrototype;
import com.wellenix.process.prototype.beans.EquipUpgradeCosumePrototype;
import com.wellenix.process.prototype.beans.FunctionOpenPrototype;
import com.wellenix.process.prototype.beans.GameTipPrototype;
import com.wellenix.process.prototype.beans.HeroBreakPrototype;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.prototype.beans.HeroRelationPrototype;
import com.wellenix.process.prototype.beans.HeroSoulPrototype;
import com.wellenix.process.prototype.beans.RecruitCreditsPrototype;
import com.wellenix.process.prototype.beans.RefineMaterialPrototype;
import com.wellenix.process.prototype.beans.SkillDebrisPrototype;
import com.wellenix.process.prototype.beans.SkillPositionHurt;
import com.wellenix.process.prototype.beans.SkillPowerValuePrototype;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.process.prototype.beans.SkillShakeDicePrototype;
import com.wellenix.process.prototype.beans.SkillValuePrototype;
import com.wellenix.process.prototype.beans.VipPrototype;
import com.wellenix.util.MathUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

/**
 * 原型处理器
 * 
 */
public class PrototypeProcessor {
	
	/**
	 * Eager singleton: creating it at class initialization runs init, so every table is loaded
	 * before the first getInstance call returns. Because each loader catches its own exceptions,
	 * one bad table does not stop the others from loading.
	 */
	private static final PrototypeProcessor instance = new PrototypeProcessor();

	/**
	 * The constructor is the first caller of init. init is public and synchronized, so it can be
	 * called again to reload. A reload swaps in new collections, and callers still holding the old
	 * ones keep seeing the old data.
	 */
	private PrototypeProcessor() {
		init();
	}

	public static final PrototypeProcessor getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 */
	public synchronized void init() {
		//技能相关
		init_skillPrototypes();		//技能原型
		// Each loader below fills only its own fields, so most of them can run in any order; the
		// exception is noted at the hero loader.
		init_skillValuePrototypes();	//技能效果值原型
		init_skillShakeDicePrototypes();	//技能摇骰子概率原型
		init_skillDebrisPrototypes();		//技能技能碎片原型
		init_skillPositionHurt();	//技能位置与伤害原型
		init_skillPowerValuePrototypes();  //技能怒气值原型
		
		init_equipPrototypes();			//装备原型
		init_equipUpgradePrototypes();	//装备升级消耗原型   
		init_equipRefineUpgradePrototypes();	//装备精练升级消耗值原型
		init_refineMaterialPrototypes();		//精练材料原型
		init_heroRelationPrototypes();	//英雄关系(羁绊)原型
		init_heroSoulPrototypes();		//英雄将魂原型
		init_heroBreakPrototypes();		//英雄突破原型
		// Must run after init_heroRelationPrototypes, because each hero pulls its relations from
		// heroRelatoinPrototypes. If this order were swapped, heroes would get relations from the
		// previous load, or none on the first load.
		init_heroPrototypes();			//英雄原型
		init_RecruitCreditsPrototypes(); // 招募积分
		init_vipPrototypes();	//vip 原型信息
		init_gameTipPrototypes();  //游戏提示原型
		init_functionOpenPrototypes();  //功能开放原型
		
		//释放连接池
		ConnectionPool.getInstance().closeConnection();
	}
	
	// -------------------skill---------------------------------------------------------------------------------------------------
	
	private Map<Integer, SkillPrototype> skillPrototpyes = new HashMap<Integer, SkillPrototype>(1);
	
	//初始化技能
	private void init_skillPrototypes() {
		
		// The map is built in a local so that a failed query leaves skillPrototpyes unchanged.
		// When two rows share a skillId, the later row overwrites the earlier one.
		Map<Integer, SkillPrototype> __skillPrototpyes = new HashMap<Integer, SkillPrototype>();
		try {
			for (SkillPrototype skill : loadSkillPrototypes())
				__skillPrototpyes.put(skill.getSkillId(), skill);
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_skillPrototype", e);
			// Returning before the assignment keeps the old map; on the very first load that is
			// the empty map from the field initializer.
			return;
		}
		
		skillPrototpyes = __skillPrototpyes;
	}
	
	/*
	 * @return		map  key:skillId
	 */
	public Map<Integer, SkillPrototype> getAllSkills() {
		// Returns the live map, not a copy, so changes made by a caller affect every other lookup.
		return skillPrototpyes;
	}
	
	/*
	 * 根据skillId获得技能原型
	 * @param	skillId	技能id
	 * @return  返回一个技能原型	
	 */
	public SkillPrototype getSkillPrototype(int skillId) {
		// Returns null when the skillId is not in the table.
		return skillPrototpyes.get(skillId);
	}
	
	/*
	 * 获得技能全部原型
	 * @return	List<SkillProtoType>  	 
	 */
	private List<SkillPrototype> loadSkillPrototypes() {
		return DaoHelper.readList(SkillPrototype.class, "select * from t_skill_prototype ");
	}
	
	// -----------------------------------------------------------------------------------------------------------
	
	private Map<Integer, Map<Integer,SkillValuePrototype>> skillValuePrototpyes = new HashMap<Integer, Map<Integer,SkillValuePrototype>>(1);
	
	//初始化技能效果值
	private void init_skillValuePrototypes() {
		
		Map<Integer, Map<Integer, SkillValuePrototype>> __skillValuePrototpyes = new HashMap<Integer, Map<Integer, SkillValuePrototype>>();
		try {
			// Builds a two-level index, skillId to grade to row, creating the inner map the first
			// time a skill is seen. A duplicate skillId and grade pair keeps the last row read.
			for (SkillValuePrototype pro : loadSkillValuePrototypes()) {
				Map<Integer, SkillValuePrototype> map = __skillValuePrototpyes.get(pro.getSkillId());
				if (map == null) {
					map = new HashMap<Integer, SkillValuePrototype>();
					__skillValuePrototpyes.put(pro.getSkillId(), map);
				}
				map.put(pro.getGrade(), pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_skillValuePrototype", e);
			return;
		}
		
		skillValuePrototpyes = __skillValuePrototpyes;
	}
	
	/*
	 * 根据id和等级  获得技能效果值
	 * @param	skillId 技能id,grade等级
	 * @return	返回一条技能效果信息
	 */
	public SkillValuePrototype getSkillValuePrototype(int skillId,int grade){
		// A missing skill and a missing grade both end in null: the first through the explicit
		// check, the second through Map.get.
		Map<Integer,SkillValuePrototype> map = skillValuePrototpyes.get(skillId);
		if(map==null){
			return null;
		}
		return map.get(grade);
	}
	
	/*
	 * 根据skillId获得技能效果全部信息
	 * @param skillId 技能id
	 * @return	返回这个技能的全部等级信息
	 */
	public Map<Integer,SkillValuePrototype> getOneSkillValuePrototypes(int skillId){
		// Returns the live inner map keyed by grade, or null for an unknown skill.
		return skillValuePrototpyes.get(skillId);
	}
	
	/*
	 * 加载t_skill_value_prototype全表
	 * @return	返回List<SkillValuePrototype>
	 */
	private List<SkillValuePrototype> loadSkillValuePrototypes() {
		return DaoHelper.readList(SkillValuePrototype.class, "select * from t_skill_value_prototype ");
	}
	
	// ----------------------------------------------------------------------------------------------------------
	
	private List<SkillShakeDicePrototype> bigShakeDicePrototpyes = new ArrayList<SkillShakeDicePrototype>(1);	//摇骰子大
	private List<SkillShakeDicePrototype> smallShakeDicePrototpyes = new ArrayList<SkillShakeDicePrototype>(1);	//摇骰子小
	
	//初始化摇骰子
	private void init_skillShakeDicePrototypes() {
		
		List<SkillShakeDicePrototype> __bigShakeDicePrototpyes = new ArrayList<SkillShakeDicePrototype>();
		List<SkillShakeDicePrototype> __smallShakeDicePrototpyes = new ArrayList<SkillShakeDicePrototype>();
		try {
			// Rows are split by their flag. Only a flag that equals "big" after trimming goes to
			// the big list; every other value goes to the small list. A null flag throws, which
			// aborts the load and keeps both old lists.
			for (SkillShakeDicePrototype pro : loadSkillSnakeDicePrototypes()) {
				String flag = pro.getFlag();
				if("big".equals(flag.trim())){
					__bigShakeDicePrototpyes.add(pro);
					continue;
				}
				__smallShakeDicePrototpyes.add(pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_skillShakeDicePrototype", e);
			return;
		}
		
		// Both lists are assigned together only after the loop succeeds, so the big and small sets
		// always come from the same load.
		this.bigShakeDicePrototpyes = __bigShakeDicePrototpyes;
		this.smallShakeDicePrototpyes = __smallShakeDicePrototpyes;
	}
	
	/*
	 * 根据大小标识
	 * @param big  	big or small
	 * @return	返回一个随机概率
	 */
	public SkillShakeDicePrototype getShakeDice(String big){
		// The argument is trimmed before the comparison, so " big " selects the big list, and any
		// other non-null text selects the small list. The index comes from MathUtil.randomInt with
		// the list size. If the chosen list is empty, ArrayList.get throws
		// IndexOutOfBoundsException.
		if("big".equals(big.trim())){
			return bigShakeDicePrototpyes.get(MathUtil.randomInt(bigShakeDicePrototpyes.size()));
		}
		return smallShakeDicePrototpyes.get(MathUtil.randomInt(smallShakeDicePrototpyes.size()));
	}
	
	/*
	 * 加载t_skill_shakedice_prototype全表信息
	 */
	private List<SkillShakeDicePrototype> loadSkillSnakeDicePrototypes() {
		return DaoHelper.readList(SkillShakeDicePrototype.class, "select * from t_skill_shakedice_prototype ");
	}
	
	// ----------------------------------------------------------------------------------------------------------
	
	private Map<Integer, List<SkillDebrisPrototype>> skillDebrisList = new HashMap<Integer, List<SkillDebrisPrototype>>(1);	//根据skillId
	private Map<Integer, SkillDebrisPrototype> debrisPrototypes = new HashMap<Integer, SkillDebrisPrototype>(1);	//根据debirsId
	
	//初始化碎片
	private void init_skillDebrisPrototypes() {
		
		Map<Integer, List<SkillDebrisPrototype>> __skillDebrisList = new HashMap<Integer, List<SkillDebrisPrototype>>();
		Map<Integer, SkillDebrisPrototype> __skillDebrisPrototypes = new HashMap<Integer, SkillDebrisPrototype>();
		try {
			// Builds two indexes in one pass: one by debris id, and one list per skillId. The
			// query sorts by skill_id, then order, so each per-skill list comes out in ascending
			// order.
			for (SkillDebrisPrototype pro : loadSkillDebrisPrototypes()) {
				__skillDebrisPrototypes.put(pro.getId(), pro);
				List<SkillDebrisPrototype> list = __skillDebrisList.get(pro.getSkillId());
				if(list==null){
					list = new ArrayList<SkillDebrisPrototype>();
					__skillDebrisList.put(pro.getSkillId(), list);
				}
				list.add(pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_skillDebrisPrototype", e);
			return;
		}
		
		skillDebrisList = __skillDebrisList;
		debrisPrototypes = __skillDebrisPrototypes;
	}
	
	/*
	 * 根据技能id获得碎片原型信息
	 * @param skillId 技能id
	 * @return List<SkillDebrisPrototype>
	 */
	public List<SkillDebrisPrototype> getSkillDebrisList(int skillId){
		// Returns the live per-skill list in ascending order, or null when the skill has no debris
		// rows.
		return skillDebrisList.get(skillId);
	}
	
	/*
	 * 根据碎片Id获得碎片原型信息
	 * @param debrisId
	 * @return	SkillDebrisPrototype
	 */
	public SkillDebrisPrototype getSkillDebris(int debrisId){
		return debrisPrototypes.get(debrisId);
	}
	
	/*
	 * 根据技能id和order 获取碎片原型信息
	 * @param skillId
	 * @param order
	 * @return	SkillDebrisPrototype
	 */
	public SkillDebrisPrototype getSkillDebris(int skillId,int order){
		// Linear scan of the skill's list for the first row with the given order. It expects
		// skillId to be present in the table; it returns null when no row has that order.
		List<SkillDebrisPrototype> list = skillDebrisList.get(skillId);
		for(SkillDebrisPrototype pro : list){
			if(pro.getOrder()==order)
				return pro;
		}
		return null;
	}
	
	/*
	 * 根据debrisId获取碎片所有信息
	 * @return	Map<Integer, SkillDebrisPrototype>
	 */
	public Map<Integer, SkillDebrisPrototype> getAllSkillDebris(){
		return debrisPrototypes;
	}
	
	/*
	 * 加载t_skill_debris_prototype全表
	 * @return	List<SkillDebrisPrototype>
	 */
	private List<SkillDebrisPrototype> loadSkillDebrisPrototypes() {
		// The column name order is quoted with backticks because it is an SQL keyword.
		return DaoHelper.readList(SkillDebrisPrototype.class, "select * from t_skill_debris_prototype order by skill_id, `order` ");
	}
	
	// ----------------------------------------------------------------------------------------------------------
	
	//初始化skill_position_hurt
	private Map<Integer, Map<Integer, List<SkillPositionHurt>>> skillPositionHurtMap = new HashMap<Integer, Map<Integer, List<SkillPositionHurt>>>(1);
	
	/**
	 * Indexes rows as skillLogicType to targetPosition to a list of rows. Rows that share both
	 * keys are all kept, in the order the query returns them.
	 */
	private void init_skillPositionHurt() {
		
		Map<Integer, Map<Integer, List<SkillPositionHurt>>> __skillPositionHurtMap = new HashMap<Integer, Map<Integer, List<SkillPositionHurt>>>();
		try {
			for (SkillPositionHurt pro : loadSkillPositionHurts()) {
				Map<Integer, List<SkillPositionHurt>> _logicMap = __skillPositionHurtMap.get(pro.getSkillLogicType());
				if(_logicMap==null){
					_logicMap = new HashMap<Integer,List<SkillPositionHurt>>();
					__skillPositionHurtMap.put(pro.getSkillLogicType(), _logicMap);
				}
				List<SkillPositionHurt> positionList = _logicMap.get(pro.getTargetPosition());
				if(positionList==null){
					positionList = new ArrayList<SkillPositionHurt>();
					_logicMap.put(pro.getTargetPosition(), positionList);
				}
				positionList.add(pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_skillPositionHurt", e);
			return;
		}
		
		skillPositionHurtMap = __skillPositionHurtMap;
	}
	
	/*
	 * 根据技能逻辑和目标位置 获得选择技能后伤害源原型
	 * @param	skillLogicType  技能逻辑类型
	 * @param	position   目标位置
	 * @return	List<SkillPositionHurt> 返回选择技能后,伤害源原型信息
	 */
	public List<SkillPositionHurt> getSkillPositionHurt(int skillLogicType,int position){
		// The precondition is that skillLogicType exists in the table, since the inner map is used
		// without a null check. A missing position returns null.
		Map<Integer, List<SkillPositionHurt>> logicMap = skillPositionHurtMap.get(skillLogicType);
		return logicMap.get(position);
	}
	
	/*
	 * 加载t_skill_position_hurt全表
	 * @return	List<SkillPositionHurt>
	 */
	private List<SkillPositionHurt> loadSkillPositionHurts() {
		return DaoHelper.readList(SkillPositionHurt.class, "select * from t_skill_position_hurt ");
	}
	
	// ----------------------------------------------------------------------------------------------------------
	
	//初始化技能默认怒气原型
	private Map<Integer, SkillPowerValuePrototype> skillPowerValuePrototypes = new HashMap<Integer, SkillPowerValuePrototype>(1);
	
	private void init_skillPowerValuePrototypes() {
		
		Map<Integer, SkillPowerValuePrototype> __skillPowerValuePrototypes = new HashMap<Integer, SkillPowerValuePrototype>();
		try {
			for (SkillPowerValuePrototype pro : loadSkillPowerValuePrototypes()) {
				// Keyed by skill level, so the lookup below takes a level, not a skillId; a
				// duplicate level keeps the last row.
				__skillPowerValuePrototypes.put(pro.getSkillLevel(), pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_skillPowerValuePrototype", e);
			return;
		}
		
		skillPowerValuePrototypes = __skillPowerValuePrototypes;
	}
	
	/*
	 * 根据技能等级获得默认技能怒气
	 * @param	skillLevel
	 * @return	SkillPowerValuePrototype
	 */
	public SkillPowerValuePrototype getSkillPowerValuePrototype(int skillLevel){
		return skillPowerValuePrototypes.get(skillLevel);
	}
	
	/*
	 * t_skill_power_value_prototype全表
	 * @return	List<SkillPowerValuePrototype>
	 */
	private List<SkillPowerValuePrototype> loadSkillPowerValuePrototypes() {
		return DaoHelper.readList(SkillPowerValuePrototype.class, "select * from t_skill_power_value_prototype");
	}
	
	//-------------------------------------- equip ---------------------------------------------------------------------------
	
	private Map<Integer, EquipPrototype> equipPrototypes = new HashMap<Integer, EquipPrototype>(1);
	
	//初始化装备
	private void init_equipPrototypes() {
		
		Map<Integer, EquipPrototype> __equipPrototypes = new HashMap<Integer, EquipPrototype>();
		try {
			// Keyed by equipId; a later row with the same id replaces an earlier one.
			for (EquipPrototype equip : loadEquipPrototypes())
				__equipPrototypes.put(equip.getEquipId(), equip);
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_equipPrototype", e);
			return;
		}
		
		equipPrototypes = __equipPrototypes;
	}
	
	private List<EquipPrototype> loadEquipPrototypes(){
		return DaoHelper.readList(EquipPrototype.class, "select * from t_equip_prototype ");
	}
	
	/**
	 * map key:equipId
	 */
	public Map<Integer, EquipPrototype> getAllEquips() {
		// Returns the live map, keyed by equipId.
		return equipPrototypes;
	}
		
	public EquipPrototype getEquipPrototype(int equipId){
		return equipPrototypes.get(equipId);
	}
	
	/**
	 * 两个装备是否是同一类型的装备
	 * @param equipId
	 * @param equipId2
	 * @return
	 */
	public boolean isSameEquipType(int equipId, int equipId2){
		// Identical ids return true without any lookup, so they count as the same type even when
		// the id is not in the table.
		if(equipId==equipId2){
			return true;
		}
		
		// For different ids, both must exist in equipPrototypes; the result is decided only by
		// comparing their getType values.
		EquipPrototype equipPro = getEquipPrototype(equipId);
		EquipPrototype equipPro2 = getEquipPrototype(equipId2);
		if(equipPro.getType()==equipPro2.getType()){
			return true;
		}
		
		return false;
	}
	
	//--------------------------------- equipUpgrade ---------------------------------------------------------------------------------------------------------
	
	private Map<Integer, List<EquipUpgradeCosumePrototype>> equipUpgradeCosumePrototypes = new HashMap<Integer, List<EquipUpgradeCosumePrototype>>(1);
	
	//初始化装备升级值
	private void init_equipUpgradePrototypes() {
		
		Map<Integer, List<EquipUpgradeCosumePrototype>> __equipUpgradeCosumePrototypes = new HashMap<Integer, List<EquipUpgradeCosumePrototype>>();
		try {
			// Groups rows by level. The query sorts by lvl, then typ, so each level's list is in
			// ascending type order.
			for (EquipUpgradeCosumePrototype prop : loadEquipUpgradeCosumePrototypes()){
				List<EquipUpgradeCosumePrototype> list = __equipUpgradeCosumePrototypes.get(prop.getLevel());
				if(list == null){
					list = new ArrayList<EquipUpgradeCosumePrototype>();
					__equipUpgradeCosumePrototypes.put(prop.getLevel(), list);
				}
				list.add(prop);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_equipUpgradePrototype", e);
			return;
		}
		
		equipUpgradeCosumePrototypes = __equipUpgradeCosumePrototypes;
	}
	
	/**
	 * 根据 level 和 type 获取
	 * @return
	 */
	public EquipUpgradeCosumePrototype getEquipUpgradeCosume(int level, byte type){
		// Returns the first row at this level whose type matches. It returns null when the level
		// is unknown, its list is empty, or no row has that type.
		List<EquipUpgradeCosumePrototype> list = equipUpgradeCosumePrototypes.get(level);
		if(list == null || list.isEmpty()){
			return null;
		}
		
		for(EquipUpgradeCosumePrototype pro : list){
			if(pro.getType() == type)
				return pro;
		}
		
		return null;
	}
	
	/**
	 * 获取全部的原型 type
	 * @return
	 */
	public Map<Integer, List<EquipUpgradeCosumePrototype>> getEquipUpgradeCosumePrototypes() {
		// Returns the live map of level to list of rows.
		return equipUpgradeCosumePrototypes;
	}

	/*
	 * 装备等级消耗原型全表
	 */
	private List<EquipUpgradeCosumePrototype> loadEquipUpgradeCosumePrototypes() {
		return DaoHelper.readList(EquipUpgradeCosumePrototype.class, "select * from t_equip_upgrade_cosume_prototype order by lvl asc, typ asc ");
	}
	
	//--------------------------------- refineUpgrade ---------------------------------------------------------------------------------------------------------
	
	private Map<Integer, EquipRefineUpgradePrototype> equipRefineUpgradePrototypes = new HashMap<Integer, EquipRefineUpgradePrototype>(1);
	
	//初始化装备可精练升级值
	private void init_equipRefineUpgradePrototypes() {
		
		Map<Integer, EquipRefineUpgradePrototype> __equipRefineUpgradePrototypes = new HashMap<Integer, EquipRefineUpgradePrototype>();
		try {
			// Keyed by level, one row per level; a duplicate level keeps the last row read.
			for (EquipRefineUpgradePrototype pro : loadEquipRefineUpgradePrototypes())
				__equipRefineUpgradePrototypes.put(pro.getLevel(), pro);
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_equipRefineUpgradePrototype", e);
			return;
		}
		
		equipRefineUpgradePrototypes = __equipRefineUpgradePrototypes;
	}
	
	/*
	 * 根据装备级别获取 装备升级精练值值
	 * @param	level 装备等级
	 */
	public EquipRefineUpgradePrototype getEquipRefineUpgradePrototype(int level){
		return equipRefineUpgradePrototypes.get(level);
	}
	
	/**
	 * 取得所有的精练消耗值
	 */
	public Collection<EquipRefineUpgradePrototype> getAllEquipRefineUpgradePrototypes(){
		// HashMap.values is a live view of the current map, with no defined order; it does not
		// follow a later reload.
		return equipRefineUpgradePrototypes.values();
	}
	
	/**
	 * 获得 level 所需要的精练值, 没有对应原型时返回 Integer.MAX_VALUE
	 * @param level
	 * @param color 颜色的类型
	 * @return
	 */
	public int getEquipRefineUpgradeNeed(int level,byte color){
		// A missing level yields Integer.MAX_VALUE, so a caller check such as "have >= need" can
		// never pass. For example, a level absent from the table needs MAX_VALUE, and no int
		// amount reaches it. How color picks the value is left to getRefineValue.
		EquipRefineUpgradePrototype pro = equipRefineUpgradePrototypes.get(level);
		if(pro == null){
			return Integer.MAX_VALUE;
		}
		return pro.getRefineValue(color);
	}
	
	/*
	 * 获取t_equip_refine_upgrade_prototype全表  
	 * @return List<EquipRefineUpgradePrototype>
	 */
	private List<EquipRefineUpgradePrototype> loadEquipRefineUpgradePrototypes() {
		return DaoHelper.readList(EquipRefineUpgradePrototype.class, "select * from t_equip_refine_upgrade_prototype ");
	}
	
	//--------------------------------- refineMaterial ---------------------------------------------------------------------------------------------------------
	
	//精练材料
	private Map<Integer, RefineMaterialPrototype> refineMaterialPrototypes = new HashMap<Integer, RefineMaterialPrototype>(1);
	
	//初始化精练材料
	private void init_refineMaterialPrototypes() {
		
		Map<Integer, RefineMaterialPrototype> __refineMaterialPrototypes = new HashMap<Integer, RefineMaterialPrototype>();
		try {
			// Keyed by id. The map is a HashMap, so the query's sort by _level, then _type does
			// not decide the iteration order of getRefineMaterialPrototypes.
			for (RefineMaterialPrototype pro : loadRefineMaterialPrototypes()){
				__refineMaterialPrototypes.put(pro.getId(), pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_refineMaterialPrototype", e);
			return;
		}
		
		refineMaterialPrototypes = __refineMaterialPrototypes;
	}
	
	/*
	 * 根据materialId 获得精练材料
	 * @param	materialId 精练材料id
	 * @return  RefineMaterialPrototype
	 */
	public RefineMaterialPrototype getRefineMaterialPrototype(int materialId){
		// Returns null for an unknown materialId.
		return refineMaterialPrototypes.get(materialId);
	}
	
	/*
	 * @return Map<Integer, RefineMaterialPrototype> 取得全部精练材料	
	 */
	public Map<Integer, RefineMaterialPrototype> getRefineMaterialPrototypes() {
		return refineMaterialPrototypes;
	}

	/*
	 * 获取t_refine_material_prototype全表
	 * @return List<RefineMaterialPrototype>
	 */
	private List<RefineMaterialPrototype> loadRefineMaterialPrototypes() {
		return DaoHelper.readList(RefineMaterialPrototype.class, "select * from t_refine_material_prototype order by _level asc, _type asc ");
	}
	
	//--------------------------------- heroRelation ---------------------------------------------------------------------------------------------------------
	
	private Map<Integer, List<HeroRelationPrototype>> heroRelatoinPrototypes = new HashMap<Integer, List<HeroRelationPrototype>>(1);		//英雄关系map(以英雄id为键值)
	/**
	 * This field has no initializer, so it stays null until the first successful load. If that
	 * load fails, getAllRelations returns null.
	 */
	private Map<Integer, HeroRelationPrototype> relatoinPrototypes;	//英雄关系map(以relationId为键值)
	
	/*
	 * 初始化heroRelation原型
	 */
	private void init_heroRelationPrototypes() {
		
		Map<Integer, List<HeroRelationPrototype>> __heroRelatoinPrototypes = new HashMap<Integer, List<HeroRelationPrototype>>();
		Map<Integer, HeroRelationPrototype> __relatoinPrototypes = new HashMap<Integer, HeroRelationPrototype>();
		try {
			// analysis is called on each row before it is indexed; if it throws for any row, the
			// whole relation load is dropped.
			for (HeroRelationPrototype pro : loadHeroRelationPrototype()) {
				pro.analysis();
				// The same row object is placed both in the id index and in its hero's list, so
				// both views share it.
				__relatoinPrototypes.put(pro.getId(), pro);
				List<HeroRelationPrototype> list = __heroRelatoinPrototypes.get(pro.getHeroId());
				if(list==null){
					// Starts each per-hero list with room for four entries; the list still grows
					// if a hero has more.
					list = new ArrayList<HeroRelationPrototype>(4);
					__heroRelatoinPrototypes.put(pro.getHeroId(), list);
				}
				list.add(pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_heroRelationPrototype", e);
			return;
		}
		
		heroRelatoinPrototypes = __heroRelatoinPrototypes;
		// Both relation maps are replaced together, so an id and its hero list always come from
		// the same load.
		relatoinPrototypes = __relatoinPrototypes;
	}
	
	/*
	 * 取得英雄关系(英雄id作为键值)
	 * @return Map<Integer, List<HeroRelationPrototype>> 
	 * 		
	 */
	public Map<Integer, List<HeroRelationPrototype>> getAllHeroRelations(){
		return heroRelatoinPrototypes;
	}
	
	/*
	 * @return 返回get all relations
	 */
	public Map<Integer, HeroRelationPrototype> getAllRelations(){
		return relatoinPrototypes;
	}
	
	/*
	 * 加载t_hero_relation_prototype
	 * @return List<HeroRelationPrototype>
	 */
	private List<HeroRelationPrototype> loadHeroRelationPrototype() {
		return DaoHelper.readList(HeroRelationPrototype.class, "select * from t_hero_relation_prototype ");
	}
	
	//--------------------------------- heroSoulInitial ---------------------------------------------------------------------------------------------------------
	
	//英雄将魂原型map key heroId
	private Map<Integer, HeroSoulPrototype> heroSoulPrototypes = new HashMap<Integer, HeroSoulPrototype>(1);
	
	//初始化英雄将魂原型
	private void init_heroSoulPrototypes() {
		
		Map<Integer, HeroSoulPrototype> __heroSoulPrototypes = new HashMap<Integer, HeroSoulPrototype>();
		try {
			for (HeroSoulPrototype pro : loadHeroSoulPrototype()) {
				// Keyed by heroId, so each hero has one soul row; a duplicate heroId keeps the
				// last row.
				__heroSoulPrototypes.put(pro.getHeroId(), pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_heroSoulPrototype", e);
			return;
		}
		
		heroSoulPrototypes = __heroSoulPrototypes;
	}
	
	/**
	 * 取得所有的将魂
	 * @return
	 */
	public Map<Integer, HeroSoulPrototype> getHeroSouls(){
		return heroSoulPrototypes;
	}
	
	/*
	 * 通过英雄id 获得  英雄将魂原型
	 * @param	heroId
	 * @return	onePrototype
	 */
	public HeroSoulPrototype getHeroSoul(int heroId) {
		// Returns null for a hero with no soul row.
		return heroSoulPrototypes.get(heroId);
	}
	
	/*
	 * 加载英雄将魂原型全表
	 */
	private List<HeroSoulPrototype> loadHeroSoulPrototype() {
		return DaoHelper.readList(HeroSoulPrototype.class, "select * from t_hero_soul_prototype ");
	}
	
	//--------------------------------- heroBreakThrough ---------------------------------------------------------------------------------------------------------
	
	private Map<Byte, List<HeroBreakPrototype>> heroBreakPrototypes = new HashMap<Byte, List<HeroBreakPrototype>>(1);	//英雄突破map key 颜色
	
	//初始化英雄突破原型
	private void init_heroBreakPrototypes() {
		
		Map<Byte, List<HeroBreakPrototype>> __heroBreakPrototypes = new HashMap<Byte, List<HeroBreakPrototype>>();
		try {
			// Groups rows by color; the Byte key is boxed from getColor.
			for (HeroBreakPrototype pro : loadHeroBreakPrototype()) {
				List<HeroBreakPrototype> list = __heroBreakPrototypes.get(pro.getColor());	//取出对应颜色
				if(list==null){
					list = new ArrayList<HeroBreakPrototype>();
					__heroBreakPrototypes.put(pro.getColor(), list);
				}
				list.add(pro);
			}
			
			//使颜色下的突破等级 从低到高 排序
			Iterator<Map.Entry<Byte, List<HeroBreakPrototype>>> it = __heroBreakPrototypes.entrySet().iterator();
			while(it.hasNext()){
				List<HeroBreakPrototype> list = it.next().getValue();
				// The comparator returns 1 only when the first breakCount is larger and -1
				// otherwise; it never returns 0.
				Collections.sort(list, new Comparator<HeroBreakPrototype>() {
					@Override
					public int compare(HeroBreakPrototype o1, HeroBreakPrototype o2) {
						if(o1.getBreakCount() > o2.getBreakCount()){
							return 1;
						} 
						return -1;
					}
				});
			}
			
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_heroBreakPrototype", e);
			return;
		}
		
		heroBreakPrototypes = __heroBreakPrototypes;
	}
	
	/*
	 * map的键值为颜色
	 * @return Map<Byte, List<HeroBreakPrototype>> 返回英雄突破原型map
	 */
	public Map<Byte, List<HeroBreakPrototype>> getBreakThroughPrototypes() {
		// Returns the live map of color to sorted list.
		return heroBreakPrototypes;
	}
	
	/**
	 * 根据突破级别和颜色得到相应的prototype
	 * @param color
	 * @param breakCount
	 * @return
	 */
	public HeroBreakPrototype getBreakPrototype(byte color, int breakCount){
		// Counts above 11 are clamped to 11: for example 15 looks up 11, while 7 stays 7. Values
		// below the top are not changed.
		breakCount = Math.min(breakCount, 11);  //超过上限时取最大值
		// The precondition is that color exists in the map, since the list is iterated without a
		// null check. A breakCount with no row returns null.
		List<HeroBreakPrototype> list = heroBreakPrototypes.get(color);
		for(HeroBreakPrototype pro : list){
			if(pro.getBreakCount() == breakCount)
				return pro;
		}
		
		return null;
	}
	
	/*
	 * 获得全部t_hero_break_prototype
	 * @return	List<HeroBreakPrototype>
	 */
	private List<HeroBreakPrototype> loadHeroBreakPrototype() {
		return DaoHelper.readList(HeroBreakPrototype.class, "select * from t_hero_break_prototype order by color asc, break_count asc");
	}
	
	//--------------------------------- hero 英雄---------------------------------------------------------------------------------------------------------
	
	private Map<Integer, HeroPrototype> heroPrototypes = new HashMap<Integer, HeroPrototype>(1);
	
	//初始化英雄原型
	private void init_heroPrototypes() {
		
		Map<Integer, HeroPrototype> __heroPrototypes = new HashMap<Integer, HeroPrototype>();
		try {
			for (HeroPrototype hero : loadHeroPrototypes()){
				// Attaches this hero's relations from the already-built relation map. When the
				// hero has no relation rows, Map.get yields null and that null is passed.
				hero.addRelations(heroRelatoinPrototypes.get(hero.getId()));
				__heroPrototypes.put(hero.getId(), hero);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_heroPrototype", e);
			return;
		}
		
		// Heroes are stored with their relations attached, so a relation reload alone does not
		// update heroes that are already loaded.
		heroPrototypes = __heroPrototypes;
	}
	
	/**
	 * 取得所有的英雄
	 */
	public Map<Integer, HeroPrototype> getAllHeros() {
		return heroPrototypes;
	}
	
	/**
	 * 通过英雄id 获得  英雄原型
	 * @param heroId
	 * @return 
	 */
	public HeroPrototype getHeroPrototype(int heroId) {
		return heroPrototypes.get(heroId);
	}
	
	/*
	 * 加载t_hero_prototype全表 
	 */
	private List<HeroPrototype> loadHeroPrototypes() {
		return DaoHelper.readList(HeroPrototype.class, "select * from t_hero_prototype ");
	}
	
	//-------------------------------------- recruit_cridit -----------------------------------------------------------------------------------
	private Map<Integer,RecruitCreditsPrototype> recruitCreditsPrototypes = new HashMap<Integer,RecruitCreditsPrototype>(1);
	
	//初始化招募积分
	private void init_RecruitCreditsPrototypes() {
		Map<Integer,RecruitCreditsPrototype> __recruitCreditsPrototypes = new HashMap<Integer, RecruitCreditsPrototype>();
		try {
			for (RecruitCreditsPrototype pro: loadRecruitCreaditsPrototypes()){
				// Keyed by recruit count; a duplicate count keeps the last row.
				__recruitCreditsPrototypes.put(pro.getRecruitCount(), pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_RecruitCreditsPrototypes", e);
			return;
		}
		
		this.recruitCreditsPrototypes = __recruitCreditsPrototypes;
	}
	
	/**
	 * 得到相应的招募积分
	 * @param recruitCount
	 * @return
	 */
	public RecruitCreditsPrototype getRecruitCreditsPrototype(int recruitCount){
		// Looks up the row for the next recruitment, capped at 30. For example, recruitCount 5
		// reads key 6, 29 reads 30, and 40 also reads 30. It returns null when that key is
		// missing.
		return this.recruitCreditsPrototypes.get(Math.min(recruitCount + 1, 30)); //取下一次招募, 最多30
	}
	
	private List<RecruitCreditsPrototype> loadRecruitCreaditsPrototypes(){
		return DaoHelper.readList(RecruitCreditsPrototype.class, "select * from t_recruit_credits_prototype");
	}
	
	//------------------------------------------------- vip等级能买到的道具原型 ------------------------------------------------------
	
	//vip 原型
	private Map<Integer, VipPrototype> vipPrototypes = new HashMap<Integer, VipPrototype>(1);
	
	//初始化vip 原型
	private void init_vipPrototypes() {
		
		Map<Integer, VipPrototype> __vipPrototypes = new HashMap<Integer, VipPrototype>();
		try {
			for (VipPrototype pro : loadVipPrototypes()){
				// Keyed by vip level. The ascending sort in the query does not carry over into the
				// HashMap.
				__vipPrototypes.put(pro.getLevel(), pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_vipPrototype", e);
			return;
		}
		
		vipPrototypes = __vipPrototypes;
	}
	
	/**
	 * vip等级的原型
	 * @param level
	 * @return
	 */
	public VipPrototype getVip(int level){
		// Returns null for a vip level with no row.
		return vipPrototypes.get(level);
	}
	

	private List<VipPrototype> loadVipPrototypes(){
		return DaoHelper.readList(VipPrototype.class, "select * from t_vip_prototype order by _level asc ");
	}
	
	// ---------------------------- 游戏提示 ------------------------------------------------------------------------------------------------------
	
	private List<GameTipPrototype> gameTips = new ArrayList<GameTipPrototype>(1);  //游戏提示
	
	/**
	 * 游戏提示原型  初始化 
	 */
	private void init_gameTipPrototypes(){
		// Stores the list exactly as the query returns it, with no index and no copy.
		List<GameTipPrototype> list = null;
		try{
			list = loadGameTipPrototypes();
		}catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_gameTipPrototype", e);
			return;
		}
		gameTips = list;
	}
	
	/**
	 * 获取游戏提示集合
	 * @return
	 */
	public List<GameTipPrototype> getGameTips(){
		// Returns the live list, which every caller shares.
		return gameTips;
	}
	
	/**
	 * 加载全部游戏提示的原型
	 * @return
	 */
	private List<GameTipPrototype> loadGameTipPrototypes(){
		return DaoHelper.readList(GameTipPrototype.class, "select * from t_game_tip_prototype");
	}
	
	// ----------------------------- 功能开放 -----------------------------------------------------------------------------------------------------
	
	private Map<Integer,FunctionOpenPrototype> functionOpenPrototypes = new HashMap<Integer, FunctionOpenPrototype>(1);  //功能开放 key:funcId
	
	/**
	 * 功能开放
	 */
	private void init_functionOpenPrototypes(){
		Map<Integer,FunctionOpenPrototype> __functionOpenPrototypes = new HashMap<Integer, FunctionOpenPrototype>();
		
		try {
			for (FunctionOpenPrototype pro : loadFunctionOpenPrototypes()){
				// Keyed by funcId; a duplicate funcId keeps the last row read.
				__functionOpenPrototypes.put(pro.getFuncId(), pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_vipPrototype", e);
			return;
		}
		functionOpenPrototypes = __functionOpenPrototypes;
	}
	
	private List<FunctionOpenPrototype> loadFunctionOpenPrototypes(){
		return DaoHelper.readList(FunctionOpenPrototype.class, "select * from t_function_open_prototype");
	}
	
	/**
	 * 根据功能id得到功能原型
	 * @param funcId
	 * @return
	 */
	public FunctionOpenPrototype getFunctionOpenPrototype(int funcId){
		// Returns null when funcId has no row.
		return functionOpenPrototypes.get(funcId);
	}
	
	/**
	 * 取得所有的功能原型
	 * @return
	 */
	public Map<Integer, FunctionOpenPrototype> getFunctionOpenPrototypes() {
		// Returns the live map keyed by funcId.
		return functionOpenPrototypes;
	}

	
}
