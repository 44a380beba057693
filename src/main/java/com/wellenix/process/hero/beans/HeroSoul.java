/*
 * Counts how many soul items of one hero type a player holds, keyed by pkid. changeCount adds a
 * signed delta with no bound, so subtracting more than count leaves a negative value.
 * getHeroSoulData packs pkid, heroId and the count into a client map.
 */
package com.wellenix.process.hero.beans;

import java.util.HashMap;
import java.util.Map;

public class HeroSoul {

	private long pkid;
	private long playerId;
	private int heroId;
	private int count;
	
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
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	public void changeCount(int changeCount){
		this.count += changeCount;
	}
	
	public static Map<String,Object> getHeroSoulData(HeroSoul heroSoul){
		Map<String,Object> map = new HashMap<String,Object>(2,1f);
		map.put("pkid", heroSoul.getPkid());
		map.put("heroId", heroSoul.getHeroId());
		map.put("soulCount", heroSoul.getCount());
		return map;
	}
	
	
}
