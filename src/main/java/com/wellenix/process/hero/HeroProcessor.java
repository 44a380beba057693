/*
 * Moves a player's heroes, combat lineup, recruit record, hero souls and training rows between the
 * database and bean objects, using plain SQL through DaoHelper. Loaders fetch all rows for one
 * player id and wrap them in beans. Four of the five create methods insert a row and then read it
 * back with LAST_INSERT_ID() to get the generated key. Update and delete methods act on a single
 * row, found by its key or, for the recruit record, by player id. The two batch updates run on one
 * pooled connection inside a manual transaction, so a failure part way rolls back every row
 * already written.
 */
package com.wellenix.process.hero;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.HeroSoul;
import com.wellenix.process.hero.beans.HeroTraining;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.hero.beans.RecruitHeroRecord;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeroProcessor {

	// 单例
	private static final HeroProcessor instance = new HeroProcessor();

	public static final HeroProcessor getInstance() {
		return instance;
	}

	/**
	 * Returns null, not an empty wrapper, when the player has no hero rows, so callers must check
	 * for null; loadPlayerSpecifiedHeros differs and always returns a wrapper.
	 */
	public PlayerHeros loadPlayerHeros(long _playerId) {
		List<HeroInfo> heroList = this.loadHeroInfos(_playerId);
		if (heroList == null || heroList.isEmpty()) {
			return null;
		}

		PlayerHeros playerHeros = new PlayerHeros();
		playerHeros.setPlayerId(_playerId);
		playerHeros.setHeros(heroList);
		return playerHeros;
	}

	/**
	 * 加载玩家指定英雄
	 */
	public PlayerHeros loadPlayerSpecifiedHeros(long playerId, List<Integer> heroIds) {
		PlayerHeros playerHeros = new PlayerHeros();
		playerHeros.setPlayerId(playerId);
		// An empty heroIds list gives a wrapper with an empty hero list and runs no query.
		playerHeros.setHeros(this.loadHeroInfos(playerId, heroIds));
		return playerHeros;
	}

	public HeroInfo createHeroInfo(long playerId, int heroId, long innateSkillPkid) {
		DaoHelper.update("insert into p_player_hero(player_id, hero_id, innate_skill_pkid) values(?, ?, ?)", playerId,
				heroId, innateSkillPkid);
		// LAST_INSERT_ID() is scoped to a MySQL connection, so this select finds the new row only
		// if DaoHelper runs it on the same connection as the insert.
		return DaoHelper.readOneObject(HeroInfo.class, "select * from p_player_hero where pkid = LAST_INSERT_ID() ");
	}

	public void updateHeroInfo(HeroInfo heroInfo) {
		// The bean's total exp is written to the exp_sum column; every listed column is
		// overwritten, so the bean must hold the full current state.
		DaoHelper.update("update p_player_hero set hero_level = ?, hero_exp = ?, exp_sum = ?, break_count = ?, "
				+ "potential = ?, hp_potential = ?, ap_potential = ?, dp_potential = ?, wl_potential = ? " + "where pkid = ? ",
				heroInfo.getHeroLevel(), heroInfo.getHeroExp(), heroInfo.getTotalExp(), heroInfo.getBreakCount(),
				heroInfo.getPotential(), heroInfo.getHpPotential(), heroInfo.getApPotential(),
				heroInfo.getDpPotential(), heroInfo.getWlPotential(), heroInfo.getPkid());
	}

	public void batchUpdateHeroInfo(List<HeroInfo> heros) {
		// Returning early skips borrowing a connection when there is nothing to write.
		if (heros.isEmpty()) {
			return;
		}

		Connection conn = null;
		try {
			// 获取连接，开启事务
			conn = ConnectionPool.getInstance().getConnection();
			// Turning off auto-commit makes the loop's updates one transaction that commits only
			// after every row succeeds.
			conn.setAutoCommit(false);

			for (HeroInfo heroInfo : heros) {
				// The connection is passed explicitly so each update joins the open transaction
				// instead of committing on its own.
				DaoHelper.update(conn,
						"update p_player_hero set hero_level = ?, hero_exp = ?, exp_sum = ?, break_count = ?, "
								+ "potential = ?, hp_potential = ?, ap_potential = ?, dp_potential = ?, wl_potential = ? "
								+ "where pkid = ? ",
						heroInfo.getHeroLevel(), heroInfo.getHeroExp(), heroInfo.getTotalExp(),
						heroInfo.getBreakCount(), heroInfo.getPotential(), heroInfo.getHpPotential(),
						heroInfo.getApPotential(), heroInfo.getDpPotential(), heroInfo.getWlPotential(),
						heroInfo.getPkid());
			}

			conn.commit();
		}
		catch (SQLException | RuntimeException e) {
			if (conn != null) {
				try {
					conn.rollback();
				}
				catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			// The error is printed and not rethrown, so the caller gets no signal that the batch
			// was rolled back.
			e.printStackTrace();
		}
		finally {
			if (conn != null) {
				try {
					// Auto-commit is switched back on before the connection is released, so later
					// users of the pooled connection get per-statement commits again.
					conn.setAutoCommit(true);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// This runs even when getConnection threw and conn is still null.
			ConnectionPool.getInstance().closeConnection();
		}
	}

	public void deleteHeroInfo(HeroInfo heroInfo) {
		// Only the key is read from the bean; its other fields are ignored.
		DaoHelper.update("delete from p_player_hero where pkid = ? ", heroInfo.getPkid());
	}

	private List<HeroInfo> loadHeroInfos(long playerId) {
		return DaoHelper.readList(HeroInfo.class, "select * from p_player_hero where player_id = ? ", playerId);
	}

	/**
	 * Ids are appended as literal ints rather than bound parameters, and the trailing comma is
	 * trimmed: [3, 7] gives "and hero_id in (3,7)". An empty list returns an empty list without a query.
	 */
	private List<HeroInfo> loadHeroInfos(long playerId, List<Integer> heroIds) {
		if (heroIds.isEmpty()) {
			return new ArrayList<HeroInfo>();
		}
		StringBuffer sb = new StringBuffer("select * from p_player_hero where player_id = ? ");
		sb.append("and hero_id in (");
		if(heroIds.size() != 0) {
			for (int heroId : heroIds) {
				sb.append(heroId);
				sb.append(",");
			}
			sb.delete(sb.length() - 1, sb.length());
		}
		sb.append(")");
		return DaoHelper.readList(HeroInfo.class, sb.toString(), playerId);
	}

	public PlayerCombatHeros loadPlayerCombatHeros(long playerId) {
		{
			List<CombatHeroInfo> combatHeroList = this.loadCombatHeroInfos(playerId);
			if (combatHeroList == null || combatHeroList.isEmpty()) {
				return null;
			}

			PlayerCombatHeros playerCombatHeros = new PlayerCombatHeros();
			playerCombatHeros.setPlayerId(playerId);
			playerCombatHeros.setCombatHeros(combatHeroList);
			return playerCombatHeros;
		}
	}

	public CombatHeroInfo createCombatHeroInfo(long playerId, int heroId, int order) {
		// With REPLACE, a new row that clashes with an existing one on a unique key deletes the
		// old row and inserts a fresh one, so the row read back can carry a different id than
		// before.
		DaoHelper.update("replace into p_player_combat_hero(player_id, hero_id, position) values(?, ?, ?)", playerId,
				heroId, order);
		// This table's key column is id, not pkid as in the other tables.
		return DaoHelper.readOneObject(CombatHeroInfo.class,
				"select * from p_player_combat_hero where id = LAST_INSERT_ID() ");
	}

	public boolean updateCombatHeroInfo(CombatHeroInfo combatHeroInfo) {
		// All columns, including player_id, are overwritten from the bean, matched by id.
		int result = DaoHelper.update("update p_player_combat_hero set "
				+ "player_id = ?, hero_id = ?, position = ?, skill2 = ?, skill3 = ? " + "where id = ? ",
				combatHeroInfo.getPlayerId(), combatHeroInfo.getHeroId(), combatHeroInfo.getPosition(),
				combatHeroInfo.getSkill2(), combatHeroInfo.getSkill3(), combatHeroInfo.getId());
		// Returns true only when exactly one row was affected; zero rows, for example an unknown
		// id, gives false.
		if (result == 1) {
			return true;
		}
		return false;
	}

	public void batchUpdatePlayerCombatHeros(PlayerCombatHeros playerCombatHeros) {
		Connection conn = null;
		try {
			// 获取连接，开启事务
			conn = ConnectionPool.getInstance().getConnection();
			conn.setAutoCommit(false);

			// One update per combat hero in the wrapper; an empty list just commits an empty
			// transaction.
			for (CombatHeroInfo combatHeroInfo : playerCombatHeros.getCombatHeros()) {
				DaoHelper.update(conn, "update p_player_combat_hero set "
						+ "player_id = ?, hero_id = ?, position = ?, skill2 = ?, skill3 = ? " + "where id = ? ",
						combatHeroInfo.getPlayerId(), combatHeroInfo.getHeroId(), combatHeroInfo.getPosition(),
						combatHeroInfo.getSkill2(), combatHeroInfo.getSkill3(), combatHeroInfo.getId());
			}

			conn.commit();
		}
		catch (SQLException | RuntimeException e) {
			if (conn != null) {
				try {
					conn.rollback();
				}
				catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}
		finally {
			if (conn != null) {
				try {
					conn.setAutoCommit(true);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			ConnectionPool.getInstance().closeConnection();
		}
	}

	private List<CombatHeroInfo> loadCombatHeroInfos(long playerId) {
		return DaoHelper.readList(CombatHeroInfo.class, "select * from p_player_combat_hero where player_id = ? ",
				playerId);
	}

	public RecruitHeroRecord queryRecruitHeroRecord(long playerId) {
		// Reads a player's single recruit row and lazily creates it on first access, so this call
		// can write to the database.
		RecruitHeroRecord recruitHeroRecord = DaoHelper.readOneObject(RecruitHeroRecord.class,
				"select * from p_player_recruit_hero where player_id = ? ", playerId);
		if (recruitHeroRecord == null) {
			recruitHeroRecord = this.createRecruitHeroRecord(playerId);
		}
		return recruitHeroRecord;
	}

	/**
	 * The returned bean is built in memory with only playerId set; it is not read back, so any
	 * column defaults the table applies are not reflected in its other fields, which keep Java
	 * defaults.
	 */
	public RecruitHeroRecord createRecruitHeroRecord(long playerId) {
		RecruitHeroRecord recruitHeroRecord = new RecruitHeroRecord();
		recruitHeroRecord.setPlayerId(playerId);

		DaoHelper.update("insert into p_player_recruit_hero(player_id) values(?) ", recruitHeroRecord.getPlayerId());
		return recruitHeroRecord;
	}

	public void updateRecruitHeroRecord(RecruitHeroRecord recruitHeroRecord) {
		// Matched by player_id rather than a row key, which fits one recruit row per player as
		// created above.
		DaoHelper
				.update("update p_player_recruit_hero set "
						+ "low_last_time=?, middle_last_time=?, high_last_time=?, low_free_count=?, low_frist_buy=?, middle_frist_buy=?, high_frist_buy=?, "
						+ "low_buy_count=?, middle_buy_count=?, high_buy_count=?, purple_count=?, credits=? "
						+ "where player_id=?", recruitHeroRecord.getLowLastTime(),
						recruitHeroRecord.getMiddleLastTime(), recruitHeroRecord.getHighLastTime(),
						recruitHeroRecord.getLowFreeCount(), recruitHeroRecord.getLowFristBuy(),
						recruitHeroRecord.getMiddleFristBuy(), recruitHeroRecord.getHighFristBuy(),
						recruitHeroRecord.getLowBuyCount(), recruitHeroRecord.getMiddleBuyCount(),
						recruitHeroRecord.getHighBuyCount(), recruitHeroRecord.getPurpleCount(),
						recruitHeroRecord.getCredits(), recruitHeroRecord.getPlayerId());
	}

	public List<HeroSoul> loadHeroSouls(long playerId) {
		return DaoHelper.readList(HeroSoul.class, "select * from p_hero_soul where player_id = ? ", playerId);
	}

	public HeroSoul createHeroSoul(long playerId, int heroId, int soulCount) {
		// Inserts a soul row for a hero with its starting count, then re-reads it to get the
		// generated pkid.
		DaoHelper.update("insert into p_hero_soul(player_id, hero_id, count) values(?, ?, ?)", playerId, heroId,
				soulCount);
		return DaoHelper.readOneObject(HeroSoul.class, "select * from p_hero_soul where pkid = LAST_INSERT_ID() ");
	}

	public void updateHeroSoul(HeroSoul heroSoul) {
		// Only the count column changes; player and hero stay as inserted.
		DaoHelper.update("update p_hero_soul set count = ? where pkid = ? ", heroSoul.getCount(), heroSoul.getPkid());
	}

	public void deleteHeroSoul(HeroSoul heroSoul) {
		DaoHelper.update("delete from p_hero_soul where pkid = ? ", heroSoul.getPkid());
	}

	public Map<Long, HeroTraining> loadHeroTrainings(long playerId) {
		// Keyed by the hero's pkid from p_player_hero, not by hero_id; if two training rows point
		// at the same hero, the one later in the list replaces the earlier one. No rows gives an
		// empty map.
		Map<Long, HeroTraining> map = new HashMap<Long, HeroTraining>();
		List<HeroTraining> list = this.loadHeroTrainingInfo(playerId);
		for (HeroTraining heroTraining : list) {
			map.put(heroTraining.getHeroPkid(), heroTraining);
		}
		return map;
	}

	public HeroTraining createHeroTraining(HeroInfo heroInfo, HeroTraining heroTraining) {
		// player_id and hero_pkid come from heroInfo, while the cost and stat values come from
		// heroTraining, whose own ids are ignored.
		DaoHelper.update(
				"insert into p_hero_training(player_id, hero_pkid, potential_cosume, ap, dp, hp, wl) values(?, ?, ?, ?, ?, ?, ?)",
				heroInfo.getPlayerId(), heroInfo.getPkid(), heroTraining.getPotentialCosume(), heroTraining.getAp(),
				heroTraining.getDp(), heroTraining.getHp(), heroTraining.getWl());
		// The passed heroTraining never gets the new pkid; callers need the returned bean to
		// delete the row later.
		return DaoHelper.readOneObject(HeroTraining.class, "select * from p_hero_training where pkid = LAST_INSERT_ID() ");
	}

	public void deleteHeroTraining(HeroTraining heroTraining) {
		DaoHelper.update("delete from p_hero_training where pkid = ? ", heroTraining.getPkid());
	}
	
	private List<HeroTraining> loadHeroTrainingInfo(long playerId) {
		return DaoHelper.readList(HeroTraining.class, "select * from p_hero_training where player_id = ? ", playerId);
	}
}
