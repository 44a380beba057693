/*
 * Summarizes one special-mode round as totals instead of individual actions: the summed physical
 * damage and hit points of each side, plus the ids that died. getRoundInfo() returns these under
 * fixed keys with flag 1, which tells this format apart from NormalRoundData's flag 0.
 */
package com.wellenix.service.battle.action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特殊场景回合数据格式
 */
public class SpecialRoundData implements IRoundData{

	/**
	 * 标识
	 */
	public static final byte FLAG = 1;
	/**
	 * 当前回合数
	 */
	private int roundCount;
	/**
	 * 英雄战士物理伤害总和
	 */
	private int heroTotalWl;
	/**
	 * 英雄战士血量总和
	 */
	private int heroTotalH;
	/**
	 * 敌方战士物理伤害总和
	 */
	private int enemyTotalWl;
	/**
	 * 敌方战士血量总和
	 */
	private int enemyTotalH;
	/**
	 * 死亡id集合
	 */
	private List<Long> deadIds = new ArrayList<Long>();

	@Override
	public Map<String, Object> getRoundInfo() {
		Map<String, Object> roundMap = new HashMap<String, Object>();
		/**
		 * round：回合数
		 * flag：标识
		 * herosWuLi：英雄方物理伤害总和
		 * herosHp：英雄方血量总和
		 * enemysWuLi：敌方物理伤害总和
		 * enemysHp：敌方血量总和
		 * diedIds：死亡id集合
		 */
		roundMap.put("round", getRoundCount());
		roundMap.put("flag", SpecialRoundData.FLAG);
		roundMap.put("herosWuLi", getHeroTotalWl());
		// The hp getters read the fields heroTotalH and enemyTotalH, which the report carries as
		// herosHp and enemysHp.
		roundMap.put("herosHp", getHeroTotalHp());
		roundMap.put("enemysWuLi", getEnemyTotalWl());
		roundMap.put("enemysHp", getEnemyTotalHp());
		// The dead-id list goes into the map as it is, not copied, so later additions through
		// getDeadIds() also show in the returned map.
		roundMap.put("diedIds", getDeadIds());
		
		return roundMap;
	}
	
	public int getHeroTotalWl() {
		return heroTotalWl;
	}
	
	public void setHeroTotalWl(int herosWuLli) {
		this.heroTotalWl = herosWuLli;
	}
	
	public int getHeroTotalHp() {
		return heroTotalH;
	}
	
	public void setHeroTotalHp(int herosHp) {
		this.heroTotalH = herosHp;
	}
	
	public int getEnemyTotalWl() {
		return enemyTotalWl;
	}
	
	public void setEnemyTotalWl(int enemysWuLi) {
		this.enemyTotalWl = enemysWuLi;
	}
	
	public int getEnemyTotalHp() {
		return enemyTotalH;
	}
	
	public void setEnemyTotalHp(int enemysHp) {
		this.enemyTotalH = enemysHp;
	}

	public List<Long> getDeadIds() {
		return deadIds;
	}

	public void setDeadIds(List<Long> deadIds) {
		this.deadIds = deadIds;
	}

	@Override
	public int getRoundCount() {
		return roundCount;
	}

	@Override
	public void setRoundCount(int roundCount) {
		this.roundCount = roundCount;
	}
}
