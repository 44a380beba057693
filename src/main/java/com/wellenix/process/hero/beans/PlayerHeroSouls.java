/*
 * Holds one player's hero souls in a list searched linearly by hero id or pkid. addUpdateSet
 * records the pkid of a soul that changed and raises updateFlag.
 */
package com.wellenix.process.hero.beans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * @ClassName: PlayerHeroSouls
 * @Description: 玩家在线将魂信息
 */
public class PlayerHeroSouls {

	// 玩家id
	private long playerId;

	// 将魂集合
	private List<HeroSoul> souls = new ArrayList<HeroSoul>(1);

	/**
	 * Being a set, it stores a pkid only once however often it is marked.
	 */
	public Set<Long> updateSet = new HashSet<Long>();
	
	// 更新标识
	public boolean updateFlag = false;
/**
 * 判断是否包含将魂这个将领
 * @param heroId
 * @return
 */
	public boolean containsHeroSoul(int heroId){
		// Stops at the first soul with that hero id; an empty list gives false.
		for(int index=0;index<souls.size();index++){
			HeroSoul heroSoul =souls.get(index);
			if(heroSoul.getHeroId()==heroId){
				return true;
			}
		}
		return false;
	}
	
	public void addHeroSouls(List<HeroSoul> list){
		// Appends without checking for souls already held, so a hero id can appear twice, and the
		// lookups return the earliest one.
		souls.addAll(list);
	}
	public void addHeroSoul(HeroSoul heroSoul){
		souls.add(heroSoul);
	}
	public HeroSoul getHeroSoul(int heroId){
		for (int index = 0; index < souls.size(); index++) {
			HeroSoul heroSoul = souls.get(index);
			if (heroSoul.getHeroId() == heroId) {
				return heroSoul;
			}
		}
		return null;
	}
	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public List<HeroSoul> getSouls() {
		return souls;
	}
	
	public void removeHeroSoul(HeroSoul heroSoul){
		// List.remove drops the first element equal to the argument and does nothing when none
		// matches.
		this.souls.remove(heroSoul);
	}
	
	public void addUpdateSet(long pkid){
		updateFlag=true;
		updateSet.add(pkid);
	}
	
	public HeroSoul getHeroSoulByPkid(long pkid){
		for (int index = 0; index < souls.size(); index++) {
			HeroSoul heroSoul = souls.get(index);
			if (heroSoul.getPkid() == pkid) {
				return heroSoul;
			}
		}
		return null;
	}
}
