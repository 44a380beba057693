/*
 * Singleton that hands out monitor objects for per-player synchronization: one shared object for
 * skill fragment work, and one object per player id that is created on first request.
 */
package com.wellenix.service.skill;

import java.util.concurrent.ConcurrentHashMap;

public class SkillService {
	private static final SkillService instance = new SkillService();
	private SkillService() {
		
	}
	public static final SkillService getInstance() {
		return instance;
	}
	/**
	 * 玩家的培养技能碎片
	 */
	private final Object peiceLock = new Object();
	public Object getPeiceLock() {
		return peiceLock;
	}
	/**
	 * 为每个玩家进行上锁 避免同时访问出错
	 */
	private ConcurrentHashMap<Long, Object> locks = new ConcurrentHashMap<Long, Object>(4096);
	private ConcurrentHashMap<Long, Object> playerDebrisMap = new ConcurrentHashMap<Long, Object>(4096);
	
	public Object getLock(long playerId) {
		Long key = new Long(playerId);
		if(!locks.containsKey(key)) {
			// putIfAbsent keeps the first object stored for an id, so two threads racing on a new
			// id both get that same object from the following get.
			locks.putIfAbsent(key, new Object());
		}
		return locks.get(key);
	}
	public Object getPlayerDebris(long playerId) {
		Long key = new Long(playerId);
		playerDebrisMap.containsKey(key);
		return playerDebrisMap.get(key);
	}
}
