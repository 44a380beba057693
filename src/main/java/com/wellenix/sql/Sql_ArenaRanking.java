/*
 * SQL text for the arena ranking table in the global database and for its reward prototypes; the
 * full list comes back in ascending ranking order, so rank 1 is first.
 */
package com.wellenix.sql;

/**
 * @description 军团战排名
 */
public class Sql_ArenaRanking {
	
	// global db
	public static final String Query_G_All_ArenaRanking = "select * from g_arena_ranking order by ranking asc ";
	/**
	 * type is fixed to 0 in the SQL, so only player_id, nickname and ranking are bound.
	 */
	public static final String Create_G_ArenaRanking = "insert into g_arena_ranking(player_id, nickname, ranking, type) values(?, ?, ?, 0) ";
	public static final String Query_G_ArenaRanking_By_PlayerId = "select * from g_arena_ranking where player_id = ? ";
	public static final String Update_G_ArenaRanking = "update g_arena_ranking set ranking = ? where pkid = ? ";
	
	public static final String Query_T_All_ArenaRankingRewardPrototype = "select * from t_arena_ranking_reward_prototype";
}
