/*
 * Holds one player's combat lineup as a list of slot entries kept in ascending position order,
 * plus the relation bonuses shared across the lineup. Entries arrive through addCombatHeroInfo or
 * setCombatHeros, and both re-sort the list; they are then found by entry id, hero id, position or
 * first empty slot. computeCombatHeroRelations rebuilds every bonus, using the lookups to test
 * conditions that involve other heroes. The counting, first-hero, id-list and relation methods
 * skip entries whose hero id is -1.
 */
package com.wellenix.process.hero.beans;

import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.prototype.beans.HeroRelationPrototype;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * @ClassName: PlayerCombatHeros 
 * @Description: 玩家在线对应的阵型信息
 */
public class PlayerCombatHeros {
	
	// 玩家id
	private long playerId;
	
	// 阵型信息 
	private List<CombatHeroInfo> combatHeros = new ArrayList<CombatHeroInfo>(1);
	
	// 通用 
	private List<HeroRelationPrototype> commonRelations = new ArrayList<HeroRelationPrototype>(4);
	
	// 线程锁
	private Object lock = new Object();
	
	// 更新标识 
	public boolean updateFlag = false;
	
	
	/**
	 * Only the shared country relations are cleared here; each entry's own relations are cleared
	 * inside computeCombatHeroRelations.
	 */
	public void clearCommonRelations(){
		commonRelations.clear();
	}
	
	/**
	 * This lookup and addCombatHeroInfo hold the lock; the other methods read combatHeros without it.
	 */
	public boolean existHero(int heroId) {
		synchronized (lock) {
			for (CombatHeroInfo h : combatHeros) {
				if (h.getHeroId() == heroId)
					return true;
			}
			return false;
		}
	}
	
	/**
	 * Matches on the entry's own id, not the hero id, and returns null when the list is null,
	 * empty or has no match.
	 */
	public CombatHeroInfo getCombatHeroByPkid(long pkid) {
		
		if (combatHeros == null || combatHeros.isEmpty()) {
			return null;
		}
		
		for (CombatHeroInfo tmp : combatHeros) {
			if (tmp.getId() == pkid) {
				return tmp;
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the first entry with that hero id; computeCombatHeroRelations uses it to check that
	 * each hero named in a cross condition is in the lineup.
	 */
	public CombatHeroInfo getCombatHeroByHeroId(int heroId) {
		if (combatHeros == null || combatHeros.isEmpty()) {
			return null;
		}
		
		for (CombatHeroInfo hero : combatHeros) {
			if (hero.getHeroId() == heroId) {
				return hero;
			}
		}
		
		return null;
	}
	
	/**
	 * 得到空位置
	 * @return
	 */
	public CombatHeroInfo getNull() {
		// An entry counts as empty when it has no HeroInfo, whatever its hero id, and the lowest
		// such slot comes first.
		for (CombatHeroInfo h : combatHeros) {
			if (h.getHeroInfo() == null) {
				return h;
			}
		}
		return null;
	}
	
	/**
	 * 得到阵型位置
	 * @param order
	 * @return
	 */
	public CombatHeroInfo getPosition(int order) {
		
		if (combatHeros == null || combatHeros.isEmpty()) {
			return null;
		}
		
		// The guard uses the list size, not the positions held: with three entries, order 4
		// returns null even if an entry has position 4.
		if (combatHeros.size() < order) {
			return null;
		}
		
		for (CombatHeroInfo h : combatHeros) {
			if (h.getPosition() == order)
				return h;
		}
		return null;
		
	}
	
	public void addCombatHeroInfo(CombatHeroInfo combatHeroInfo) {
		
		synchronized (lock) {
			this.combatHeros.add(combatHeroInfo);
			
			// Sorting after each add keeps the list ordered by position, so the first-match
			// lookups return the lowest slot.
			this.sort();
		}
	}
	
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	/**
	 * Returns the live list, not a copy; entries added through it are not re-sorted.
	 */
	public List<CombatHeroInfo> getCombatHeros() {
		return combatHeros;
	}

	public void setCombatHeros(List<CombatHeroInfo> combatHeros) {
		this.combatHeros = combatHeros;
		
		// Collections.sort reorders the caller's list in place, and this object keeps that same
		// list.
		this.sort();
	}
	
	public CombatHeroInfo getFirstHero() {
		
		for (CombatHeroInfo combatHero : combatHeros) {
			
			// The result may still have no HeroInfo, unlike the entries counted by getValidSize.
			if (combatHero.getHeroId() != -1) {
				return combatHero;
			}
		}
		
		return null;
	}
	
	public int size() 
	{
		// A null list reports 0 instead of throwing.
		if (combatHeros == null || combatHeros.isEmpty()) {
			return 0;
		}
		
		return this.combatHeros.size();
	}
	
	public int getValidSize()
	{
		int size = 0;
		for (CombatHeroInfo c : combatHeros) 
		{
			// For example, hero ids 5, -1 and 7, where 7 has no HeroInfo, give 1.
			if (c.getHeroId() == -1 || c.getHeroInfo() == null)
				continue;
			
			size++;
		}
		return size;
	}
	
	public int getMaxValidOrder()
	{
		int returnOrder = 0;
		for (CombatHeroInfo c : combatHeros) 
		{
			if (c.getHeroId() == -1 || c.getHeroInfo() == null)
				continue;
			
			// Valid positions 1 and 3 give 3; with no valid entry the result stays 0.
			returnOrder = Math.max(returnOrder, c.getPosition());
		}
		
		return  returnOrder;
	}
	
	/**
	 * 阵容人物关系
	 */
	public void computeCombatHeroRelations()
	{
		// 清除所有的通用关系
		clearCommonRelations();
		
		// 为上场的计算关联属性
		for (CombatHeroInfo combatHero : combatHeros) 
		{
			if (combatHero == null)
			{
				continue;
			}
			
			if (combatHero.getHeroId() == -1) {
				continue;
			}
			
			// 清除所有关联加成信息
			combatHero.clearRelations();
			
			// Relations were already cleared, so an entry with a hero id but no HeroInfo ends this
			// pass holding none of its own.
			HeroInfo heroInfo = combatHero.getHeroInfo();
			if (heroInfo == null) {
				continue;
			}
			
			// 得到对应原型类
			HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroInfo.getHeroId());
			
			// 判断是否有记录关系
			List<HeroRelationPrototype> relations = heroPro.getRelations();
			
			for (HeroRelationPrototype relation : relations) 
			{
				// Only the part after the first underscore is read; for a condition a_12,
				// condStrs[1] is "12".
				String[] condStrs = relation.getCondition().trim().split("_");
				
				String[] heroIds;
				boolean allExits;
				
				switch (relation.getType()) 
				{
				case 0:	//equip
					if (heroInfo._checkEquipByEquipId(Integer.valueOf(condStrs[1])))
						combatHero.addRelation(relation);
					break;

				case 1: // skill 
					if (heroInfo._checkSkillBySkillId(Integer.valueOf(condStrs[1])))
						combatHero.addRelation(relation);
					break;

				case 2: // cross
					
					// The ids are joined by hyphens; for 101-102 both heroes must be in this
					// lineup, and the first missing one ends the check.
					heroIds = condStrs[1].split("-");
					allExits = true;
					
					for (String heroId : heroIds)
					{
						// 从上阵的武将中找到该将领
						CombatHeroInfo combatHeroInfo = getCombatHeroByHeroId(Integer.valueOf(heroId));
						if (combatHeroInfo == null)
						{
							allExits = false;
							break;
						}
					}
					
					if (allExits) // 如果所有的武将都存在，则添加关联, 否则不添加
						combatHero.addRelation(relation);
					
					break;

				case 3: // country  
					
					// A matching country relation goes to the shared list, which gains one entry
					// per hero that qualifies.
					if (heroPro.getCountry() == Byte.valueOf(condStrs[1]))
						commonRelations.add(relation);
					break;
					
				default:
					break;
				}
				
			}
		}
		
		
		// 加入country相同的属性加成
		if (commonRelations.isEmpty() == false) 
		{
			for (HeroRelationPrototype relation : commonRelations) 
			{
				// Every entry with a real hero id gets each shared relation whose country matches,
				// including entries that have no HeroInfo.
				for (CombatHeroInfo combatHero : combatHeros) 
				{
					if (combatHero == null)
					{
						continue;
					}
					
					if (combatHero.getHeroId() == -1) {
						continue;
					}
					
					// The prototype is found by the entry's hero id here, while the first pass
					// used the HeroInfo's hero id.
					HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(combatHero.getHeroId());
							
					String[] condStrs = relation.getCondition().trim().split("_");
					
					if (heroPro.getCountry() == Byte.valueOf(condStrs[1]))
							combatHero.addRelation(relation);
					
				}
			}
		}
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
        sb.append("{").append("playerId:").append(playerId).append(",");
        sb.append("combatHeros:").append(combatHeros).append("}");
        
        return sb.toString();
	}

	/**
	 * Sorts the current list in place by ascending position.
	 */
	public void sort() {
		Collections.sort(this.getCombatHeros(), new Comparator<CombatHeroInfo>() {

			@Override
			public int compare(CombatHeroInfo o1, CombatHeroInfo o2) {

				if (o1.getPosition() > o2.getPosition()) {
					return 1;
				} else {
					return -1;
				}

			}
		});
	}
	
	
	public List<Integer> getCombatHeroIds() {
		
		List<Integer> heroIds = new ArrayList<Integer>();
		
		for (CombatHeroInfo combatHero : combatHeros) {
			// Hero ids come out in position order, and repeated ids are kept.
			if (combatHero.getHeroId() != -1 ) {
				heroIds.add(combatHero.getHeroId());
			}
		}
		return heroIds;
		
	}
	
	
	
}
