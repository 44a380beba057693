/*
 * SQL text for heroes: owned hero rows, combat positions, recruit records, training entries and
 * hero soul stacks. Rows created with insert are read back through LAST_INSERT_ID on the same
 * connection to get their generated key, which later updates and deletes use.
 */
package com.wellenix.sql;

/**
 * @description 武将相关的SQL语句
 */
public class Sql_Hero {

	// db
	public static final String InsertInto_P_PlayerHero = "insert into p_player_hero(player_id, hero_id, innate_skill_pkid) values(?, ?, ?)";
	public static final String Query_P_PlayerHero_Count_By_PlayerId = "select count(player_id) as count from p_player_hero where player_id = ? ";	
	public static final String Query_P_PlayerHero_By_PlayerId = "select * from p_player_hero where player_id = ? ";
	/**
	 * Binds ten values, pkid last; the potential columns run hp, ap, dp, wl here, while the
	 * training insert lists ap, dp, hp, wl.
	 */
	public static final String Update_P_PlayerHero_By_Params = "update p_player_hero set hero_level = ?, hero_exp = ?, exp_sum = ?," +
			" break_count = ?, potential = ?, hp_potential = ?, ap_potential = ?, dp_potential = ?, wl_potential = ? where pkid = ? ";
	public static final String Query_P_PlayerHero_By_LastInsertId = "select * from p_player_hero where pkid = LAST_INSERT_ID() ";
	/**
	 * replace into deletes any row that clashes on a primary or unique key before it inserts, so
	 * if such a key exists a clashing assignment replaces the old row instead of failing.
	 */
	public static final String InsertInto_P_PlayerCombatHero = "replace into p_player_combat_hero(player_id, hero_id, position) values(?, ?, ?)";
	public static final String Query_P_PlayerCombatHero_By_PlayerId = "select * from p_player_combat_hero where player_id = ? ";
	public static final String Query_P_PlayerCombatHero_By_LastInsertId = "select * from p_player_combat_hero where id = LAST_INSERT_ID() ";
	public static final String Update_P_PlayerCombatHero_By_Id = "update p_player_combat_hero set player_id = ?, hero_id = ?, position = ?," +
			" skill2 = ?, skill3 = ? where id = ? ";
	public static final String Query_P_RecruitHeroRecord_By_PlayerId = "select * from p_player_recruit_hero where player_id = ? ";
	/**
	 * Only player_id is given; the times, counts and credits start from table defaults.
	 */
	public static final String InsertInto_P_RecruitHeroRecord = "insert into p_player_recruit_hero(player_id) values(?) ";
	/**
	 * Binds thirteen values: the three last_time columns, low_free_count, the three frist_buy
	 * columns, the three buy counts, purple_count, credits, then player_id.
	 */
	public static final String Update_P_RecruitHeroRecord = "update p_player_recruit_hero set low_last_time=?, middle_last_time=?, high_last_time=?"
																+ ", low_free_count=?, low_frist_buy=?, middle_frist_buy=?, high_frist_buy=?"
																+ ", low_buy_count=?, middle_buy_count=?, high_buy_count=?, purple_count=?, credits=?"
																+ " where player_id=?";
	public static final String InsertInto_P_HeroTraining = "insert into p_hero_training(player_id, hero_pkid," +
			" potential_cosume, ap, dp, hp, wl) values(?, ?, ?, ?, ?, ?, ?)";
	public static final String Query_P_HeroTraining_By_LastInsertId = "select * from p_hero_training where pkid = LAST_INSERT_ID() ";
	public static final String Query_P_HeroTraining_By_PlayerId = "select * from p_hero_training where player_id = ? ";
	public static final String Delete_P_HeroTraining = "delete from p_hero_training where pkid = ? ";
	public static final String Delete_P_HeroInfo = "delete from p_player_hero where pkid = ? ";
	public static final String InsertInto_P_HeroSoul = "insert into p_hero_soul(player_id, hero_id, count) values(?, ?, ?)";
	public static final String Update_P_HeroSoul = "update p_hero_soul set count = ? where pkid = ? ";
	public static final String Query_P_HeroSoul_By_PlayerId = "select * from p_hero_soul where player_id = ? ";
	public static final String Delete_P_HeroSoul = "delete from p_hero_soul where pkid = ? ";
	public static final String Query_P_HeroSoul_By_LastInsertId = "select * from p_hero_soul where pkid = LAST_INSERT_ID() ";
}
