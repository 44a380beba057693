/*
 * Loads four kinds of NPC configuration from the database into lookup maps. It is a singleton
 * whose constructor runs the first load; init can be called again to reload. Each loader reads two
 * tables: monster rows grouped by monster id with their skills set up, then NPC rows that are each
 * given their monster group. NPCs with no group are printed to stderr and left out. Each loader
 * builds a local map and assigns its field only at the end, so a failed load keeps the previous
 * map. The shared database connection is closed after all four loaders.
 */
package com.wellenix.process.npc;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.npc.beans.ArenaMonster;
import com.wellenix.process.npc.beans.ArenaNpc;
import com.wellenix.process.npc.beans.DebrisMonster;
import com.wellenix.process.npc.beans.DebrisNpc;
import com.wellenix.process.npc.beans.EmigratedMonster;
import com.wellenix.process.npc.beans.EmigratedNpc;
import com.wellenix.process.npc.beans.StageMonster;
import com.wellenix.process.npc.beans.StageNpc;
import com.wellenix.util.MathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class NpcManager {
	/**
	 * Eager instance: the first use of the class runs init and reads all eight tables.
	 */
	private static final NpcManager instance = new NpcManager();

	public static final NpcManager getInstance() {
		return instance;
	}

	private NpcManager() {
		init();
	}

	/**
	 * Synchronized so that two reloads cannot run at the same time; the getters take no lock.
	 */
	public synchronized void init() {
		init_ArenaNpc();
		init_StageNpc();
		init_DebrisNpc();
		init_EmigratedNpc();
		// Runs after all four loaders, including when one of them caught an exception and returned
		// early.
		ConnectionPool.getInstance().closeConnection();
	}

	/**
	 * Starts empty, so getArenaNpc returns null until a load succeeds.
	 */
	Map<Long, ArenaNpc> arenaNpcMap = new HashMap<>(1);

	private void init_ArenaNpc() {

		Map<Long, ArenaNpc> __arenaNpcMap = new HashMap<>();
		try {
			// A monster id can have several rows; all of them are kept in read order under that
			// id.
			Map<Integer, List<ArenaMonster>> _monsterMap = new HashMap<>();
			for (ArenaMonster _pro : DaoHelper.readList(ArenaMonster.class,
					"select * from t_arena_monster ")) {
				// Skills are set up before grouping, so every list handed to an NPC is ready to
				// use.
				_pro.initNpcSkill();
				List<ArenaMonster> _monsterList = _monsterMap.get(_pro
						.getMonsterId());
				if (_monsterList == null) {
					_monsterList = new ArrayList<>(8);
					_monsterMap.put(_pro.getMonsterId(), _monsterList);
				}
				_monsterList.add(_pro);
			}

			for (ArenaNpc _pro : DaoHelper.readList(ArenaNpc.class,
					"select * from t_arena_npc ")) {
				List<ArenaMonster> _monsterList = _monsterMap.get(_pro
						.getMonsterId());
				// A missing or empty group skips the NPC, so its id is absent from the map and
				// getArenaNpc returns null for it.
				if (_monsterList == null || _monsterList.isEmpty()) {
					System.err.println("NpcManager | ArenaNpc : " + _pro);
					continue;
				}
				// NPCs sharing a monster id receive the same list instance.
				_pro.setMonsters(_monsterList);
				// If npc ids repeat, the later row replaces the earlier one.
				__arenaNpcMap.put(_pro.getNpcId(), _pro);
			}
		} catch (Exception e) {
			// Returning here skips the assignment below, so the previously loaded map stays in
			// use, or the empty initial one on the first load.
			ServerLogger.error("初始化数据出错 init_ArenaNpc", e);
			return;
		}

		arenaNpcMap = __arenaNpcMap;
	}

	Map<Integer, StageNpc> stageNpcMap = new HashMap<>(1);

	private void init_StageNpc() {

		// Same two-pass build as the arena loader, keyed by int npc id.
		Map<Integer, StageNpc> __stageNpcMap = new HashMap<>();
		try {
			Map<Integer, List<StageMonster>> _monsterMap = new HashMap<>();
			for (StageMonster _pro : DaoHelper.readList(StageMonster.class,
					"select * from t_stage_monster ")) {
				_pro.initNpcSkill();
				List<StageMonster> _monsterList = _monsterMap.get(_pro
						.getMonsterId());
				if (_monsterList == null) {
					_monsterList = new ArrayList<>(8);
					_monsterMap.put(_pro.getMonsterId(), _monsterList);
				}
				_monsterList.add(_pro);
			}

			for (StageNpc _pro : DaoHelper.readList(StageNpc.class,
					"select * from t_stage_npc ")) {
				List<StageMonster> _monsterList = _monsterMap.get(_pro
						.getMonsterId());
				if (_monsterList == null || _monsterList.isEmpty()) {
					System.err.println("NpcManager | StageNpc : " + _pro);
					continue;
				}
				_pro.setMonsters(_monsterList);
				__stageNpcMap.put(_pro.getNpcId(), _pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_StageNpc", e);
			return;
		}

		stageNpcMap = __stageNpcMap;
	}

	Map<Integer, List<DebrisNpc>> debrisNpcMap = new HashMap<>(1);

	private void init_DebrisNpc() {

		// Same pattern, except that NPCs are grouped by level into lists instead of being keyed by
		// id.
		Map<Integer, List<DebrisNpc>> __debrisNpcMap = new HashMap<>();
		try {
			Map<Integer, List<DebrisMonster>> _monsterMap = new HashMap<>();
			for (DebrisMonster _pro : DaoHelper.readList(DebrisMonster.class,
					"select * from t_debris_monster ")) {
				_pro.initNpcSkill();
				List<DebrisMonster> _monsterList = _monsterMap.get(_pro
						.getMonsterId());
				if (_monsterList == null) {
					_monsterList = new ArrayList<>(8);
					_monsterMap.put(_pro.getMonsterId(), _monsterList);
				}
				_monsterList.add(_pro);
			}

			for (DebrisNpc _pro : DaoHelper.readList(DebrisNpc.class,
					"select * from t_debris_npc ")) {
				List<DebrisMonster> _monsterList = _monsterMap.get(_pro
						.getMonsterId());
				if (_monsterList == null || _monsterList.isEmpty()) {
					System.err.println("NpcManager | DebrisMonster : " + _pro);
					continue;
				}
				_pro.setMonsters(_monsterList);
				// Several NPCs can share a level; a list is created only when its first NPC is
				// added, so no stored list is empty.
				List<DebrisNpc> _npcList = __debrisNpcMap
						.get(_pro.getNpcLevel());
				if (_npcList == null) {
					_npcList = new ArrayList<>();
					__debrisNpcMap.put(_pro.getNpcLevel(), _npcList);
				}
				_npcList.add(_pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_DebrisNpc", e);
			return;
		}

		debrisNpcMap = __debrisNpcMap;
	}

	Map<Integer, EmigratedNpc> emigratedNpcMap = new HashMap<>(1);

	private void init_EmigratedNpc() {

		// Same two-pass build as the arena loader, keyed by int npc id.
		Map<Integer, EmigratedNpc> __emigratedNpcMap = new HashMap<>();
		try {
			Map<Integer, List<EmigratedMonster>> _emigratedMap = new HashMap<>();
			for (EmigratedMonster _pro : DaoHelper.readList(
					EmigratedMonster.class, "select * from t_emigrated_monster ")) {
				_pro.initNpcSkill();
				List<EmigratedMonster> _emigratedList = _emigratedMap
						.get(_pro.getMonsterId());
				if (_emigratedList == null) {
					_emigratedList = new ArrayList<>(8);
					_emigratedMap.put(_pro.getMonsterId(), _emigratedList);
				}
				_emigratedList.add(_pro);
			}

			for (EmigratedNpc _pro : DaoHelper.readList(EmigratedNpc.class,
					"select * from t_emigrated_npc")) {
				List<EmigratedMonster> _monsterList = _emigratedMap.get(_pro
						.getMonsterId());
				if (_monsterList == null || _monsterList.isEmpty()) {
					System.err.println("NpcManager | ArenaNpc : " + _pro);
					continue;
				}
				_pro.setMonsters(_monsterList);
				__emigratedNpcMap.put(_pro.getNpcId(), _pro);
			}
		} catch (Exception e) {
			ServerLogger.error("初始化数据出错 init_EmigratedNpc", e);
			return;
		}

		emigratedNpcMap = __emigratedNpcMap;
	}

	public ArenaNpc getArenaNpc(long arenaNpcId) {
		return arenaNpcMap.get(arenaNpcId);
	}

	/**
	 * The level must have at least one loaded DebrisNpc. Any value from randomInt at or past the
	 * list size falls back to the first entry.
	 */
	public DebrisNpc getLevelDebrisNpc(int playerLevel) {
		List<DebrisNpc> npcList = debrisNpcMap.get(playerLevel);
		int rand = MathUtil.randomInt(npcList.size());
		if (rand < npcList.size())
			return npcList.get(rand);
		else
			return npcList.get(0);
	}

	/**
	 * Returns null for an unknown id or for an NPC skipped while loading.
	 */
	public StageNpc getStageNpc(int stageNpcId) {
		return stageNpcMap.get(stageNpcId);
	}

	public EmigratedNpc getEmigratedNpc(int emigratedNpcId) {
		return emigratedNpcMap.get(emigratedNpcId);
	}

}
