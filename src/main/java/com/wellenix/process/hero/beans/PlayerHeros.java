/*
 * Holds one player's heroes in a list. Additions, removals and lookups by hero id or pkid run
 * under a private lock, while getHeros, setHeros and toString use the list directly. addUpdateSet
 * records a changed pkid and raises updateFlag.
 */
package com.wellenix.process.hero.beans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * @ClassName: PlayerHeros
 * @Description: 玩家在线信息
 */
public class PlayerHeros {

	// 玩家id
	private long playerId;

	// 将领集合
	private List<HeroInfo> heros = new ArrayList<HeroInfo>(1);

	private Object lock = new Object();

	public Set<Long> updateSet = new HashSet<Long>();
	
	// 更新标识
	public boolean updateFlag = false;

	public void removeHeroInfo(HeroInfo heroInfo) {
		synchronized (lock) {

			// Removes the first element equal to the argument; nothing happens when it is absent.
			this.heros.remove(heroInfo);

		}
	}

	public boolean existHero(int heroId) {
		synchronized (lock) {
			for (HeroInfo h : heros) {
				if (h.getHeroId() == heroId)
					return true;
			}

			return false;
		}
	}

	public HeroInfo getHeroByPkid(long pkid) {
		synchronized (lock) {
			for (HeroInfo heroInfo : heros) {
				if (heroInfo.getPkid() == pkid) {
					return heroInfo;
				}
			}

			return null;
		}
	}

	public HeroInfo getHero(int heroId) {
		synchronized (lock) {
			for (HeroInfo h : heros) {
				// Returns the first match in insertion order; addHeroInfo accepts a second hero
				// with the same id.
				if (h.getHeroId() == heroId) {
					return h;
				}
			}

			return null;
		}
	}

	public void addHeroInfo(HeroInfo heroInfo) {
		synchronized (lock) {
			this.heros.add(heroInfo);
		}
	}

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long _playerId) {
		this.playerId = _playerId;
	}

	public List<HeroInfo> getHeros() {
		// Returns the live list, not a copy, and reads it without the lock.
		return heros;
	}

	public void setHeros(List<HeroInfo> heros) {
		// Replaces the list reference, so heroes added earlier through addHeroInfo stay in the old
		// list.
		this.heros = heros;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("{");
		sb.append("playerId:").append(playerId).append(", ");
		sb.append("heros:").append(heros);
		sb.append("}");

		return sb.toString();
	}
	
	public void addUpdateSet(long pkid){
		updateFlag=true;
		updateSet.add(pkid);
	}

}
