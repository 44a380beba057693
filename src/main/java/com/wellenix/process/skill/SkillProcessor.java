/*
 * Reads and writes player skills in p_player_skill and skill fragments in p_player_skill_debris
 * through DaoHelper; the singleton keeps no state of its own. The two create methods insert a row
 * and then read it back with LAST_INSERT_ID(), which returns the id generated on the same
 * connection, so both statements must share that connection. Each fragment row has eight counters,
 * param1 to param8, one per fragment order. createSkillDebris sets the slot for the prototype's
 * order, and findSkillDebrisPlayer searches by it.
 */
package com.wellenix.process.skill;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.beans.SkillDebrisPrototype;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillDebris;
import com.wellenix.process.skill.beans.SkillInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkillProcessor {
	private static final SkillProcessor instance = new SkillProcessor();
	public static final SkillProcessor getInstance(){
		return instance;
	}
	
	/**
	 * 创建一个技能.
	 * @param playerId 技能所属的玩家
	 * @param heroId 所属的英雄
	 * @param skillId 技能ID
	 * @param skillGrade 技能等级
	 * @param isInnate 是否天赋
	 * @return 一个技能信息对象
	 */
	public SkillInfo createSkillInfo(long playerId,int heroId,int skillId, int skillGrade, byte isInnate) {
		// Reads the stored row back so the caller gets its generated id.
		DaoHelper.update("insert into  p_player_skill(player_id, hero_id, skill_id, skill_grade, innate)  values(?, ?, ?, ?, ?) ", 
				playerId, heroId, skillId, skillGrade, isInnate);
		return DaoHelper.readOneObject(SkillInfo.class,  "select *  from p_player_skill  where id = LAST_INSERT_ID() ");
	}
	
	public void deleteSkill(long skillPkid) {
		DaoHelper.update("delete from p_player_skill  where id = ? ", skillPkid);
	}

	/**
	 * 是否存在玩家的技能信息.
	 * @return 如果存在，返回true
	 */
	public boolean existSkillInfos(long playerId) {
		// count(id) yields exactly one row; its value is read by the alias count and parsed from
		// its string form.
		Map<String, Object> map = DaoHelper.readMap("select count(id) as count  from p_player_skill  where player_id = ? ", playerId);
		if(map != null && map.isEmpty() == false){
			if(Integer.valueOf(map.get("count").toString()) >= 1) return true;
		}
		
		return false;
	}
	
	/**
	 * 更新技能等级.
	 * @param skillInfo
	 */
	public void updateSkill(SkillInfo skillInfo){
		// Writes player, hero, skill and grade by id; the innate flag set at creation is left
		// unchanged.
		DaoHelper.update("update p_player_skill  set player_id = ?,  hero_id = ?,  skill_id = ?,  skill_grade = ?  where id = ? ", 
				skillInfo.getPlayerId(), skillInfo.getHeroId(), skillInfo.getSkillId(), skillInfo.getSkillGrade(), skillInfo.getId());
	}
	
	/**
	 * 按照ID查询玩家对应的技能碎片信息.
	 * @return List SkillDebris
	 */
	public List<SkillDebris> queryPlayerSkillDebris(long playerId){
		// The finally calls closeConnection on the pool after the read, whether or not the read
		// throws.
		try{
			return DaoHelper.readList(SkillDebris.class, "select *  from p_player_skill_debris  where player_id = ? ", playerId);
		}finally{
			ConnectionPool.getInstance().closeConnection();
		}
	}
	
	public SkillDebris querySkillDebris(long playerId, int skillId){
		try{
			return DaoHelper.readOneObject(SkillDebris.class, "select *  from p_player_skill_debris  where player_id = ? and skill_id = ? ", playerId, skillId);
		}finally{
			ConnectionPool.getInstance().closeConnection();
		}
	}
	
	public void updateSkillDebris(SkillDebris skillDebris){
		// Overwrites all eight counters by row id, so the object must carry every current value.
		DaoHelper.update("update p_player_skill_debris  set param1 = ?,  param2 = ?,  param3 = ?,  param4 = ?,  "
				+ "param5 = ?,  param6 = ?,  param7 = ?,  param8 = ?  where id = ? ", 
				
				skillDebris.getParam1(), 
				skillDebris.getParam2(), 
				skillDebris.getParam3(), 
				skillDebris.getParam4(), 
				
				skillDebris.getParam5(), 
				skillDebris.getParam6(), 
				skillDebris.getParam7(), 
				skillDebris.getParam8(),
				
				skillDebris.getId());
	}
	
	/**
	 * Returns 1 when the slot number equals the order, else 0, which gives one counter set for the
	 * fragment.
	 */
	private int isOrder(int o1,int o2){
		
		if(o1 == o2){return 1;}
		
		return 0;
		
	}
	/**
	 * 创建技能的碎片.
	 * @param debrisPro 碎片原型
	 * @param playerId 所属的玩家
	 * @return 新建的碎片信息
	 */
	public SkillDebris createSkillDebris(SkillDebrisPrototype debrisPro, long playerId) {
		// Example: order 3 writes 0,0,1,0,0,0,0,0; an order outside 1 to 8 writes all zeros.
		DaoHelper.update("insert into  p_player_skill_debris(player_id, skill_id, "
				+ "param1, param2, param3, param4, param5, param6, param7, param8)  values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ", 
				playerId, debrisPro.getSkillId(),
				isOrder(1, debrisPro.getOrder()) ,
				isOrder(2, debrisPro.getOrder()), 
				isOrder(3, debrisPro.getOrder()), 
				isOrder(4, debrisPro.getOrder()), 
				
				isOrder(5, debrisPro.getOrder()), 
				isOrder(6, debrisPro.getOrder()), 
				isOrder(7, debrisPro.getOrder()), 
				isOrder(8, debrisPro.getOrder()));
		return DaoHelper.readOneObject(SkillDebris.class,  "select *  from p_player_skill_debris  where id = LAST_INSERT_ID() ");
	}
	
	/**
	 * Inserts a fragment row with every counter at zero and does not read it back.
	 */
	public void createNullSkillDebris(int skillId, long playerId){
		DaoHelper.update("insert into  p_player_skill_debris(player_id, skill_id, "
				+ "param1, param2, param3, param4, param5, param6, param7, param8)  values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ", 
				playerId, skillId, 0, 0, 0, 0, 0, 0, 0, 0);
	}
	
	/*
	 * 查找需要技能碎片的玩家
	 */
	public List<PlayerInfo> findSkillDebrisPlayer(int minLevel, int maxLevel, int skillId, int order){
		// The where test on t2.skill_id keeps only players who have a fragment row for that skill,
		// even though the join is a left join.
		StringBuffer sql = new StringBuffer().append("select t1.player_id, t1.nickname, t1.prestige_level")
				.append(" from p_player_info as t1")
				.append(" left join p_player_skill_debris as t2 on t1.player_id = t2.player_id")
				.append(" where t1.prestige_level between ? and ? and t2.skill_id = ? ");
		
		sql.append(" and ");
		// Orders 1 to 8 pick which counter must be positive, e.g. order 2 adds param2 > 0.
		switch(order){
		case 1:
			sql.append("param1 > 0 ");
			break;
		case 2:
			sql.append("param2 > 0 ");
			break;
		case 3:
			sql.append("param3 > 0 ");
			break;
		case 4:
			sql.append("param4 > 0 ");
			break;
		case 5:
			sql.append("param5 > 0 ");
			break;
		case 6:
			sql.append("param6 > 0 ");
			break;
		case 7:
			sql.append("param7 > 0 ");
			break;
		case 8:
			sql.append("param8 > 0 ");
			break;
		}
		
		// Returns up to ten matching players in random order.
		sql.append(" order by rand() limit 10");
		
		return DaoHelper.readList(PlayerInfo.class, sql.toString(), minLevel, maxLevel, skillId);
	}
	
	/**
	 * 从数据库中重载出所有技能信息和天赋信息.
	 */
	public PlayerSkills loadPlayerSkills(long playerId){
		PlayerSkills playerSkills = new PlayerSkills();
		playerSkills.setPlayerId(playerId);
		// Loads every skill row of the player, regardless of hero.
		playerSkills.addSkillInfos(loadSkillInfos(playerId));
		return playerSkills;
	}
	private List<SkillInfo> loadSkillInfos(long playerId) {
		return DaoHelper.readList(SkillInfo.class,  "select *  from p_player_skill  where player_id = ? ", playerId);
	}
	
	/**
	 * 从数据库中重载指定英雄组的所有技能信息和天赋信息.
	 */
	public PlayerSkills loadPlayerSkills(long playerId, List<Integer> heroIds){
		PlayerSkills playerSkills = new PlayerSkills();
		playerSkills.setPlayerId(playerId);
		playerSkills.addSkillInfos(loadSkillInfos(playerId,heroIds));
		
		return playerSkills;
	}
	private List<SkillInfo> loadSkillInfos(long playerId, List<Integer> heroIds) {
		// Returns early because an empty list would produce in (), which is not valid SQL.
		if(heroIds.isEmpty()) return new ArrayList<>(1);
		
		StringBuffer sb = new StringBuffer("select *  from p_player_skill  where player_id = ? ");
		sb.append("and hero_id in (");
		
		if(heroIds.size() != 0){
			// Hero ids are ints appended into the SQL text, and the trailing comma is then
			// removed, e.g. [3, 7] gives hero_id in (3,7).
			for(int heroId:heroIds){
			sb.append(heroId);
			sb.append(",");
			}
			sb.delete(sb.length()-1, sb.length());
		}
		sb.append(")");
		return DaoHelper.readList(SkillInfo.class,sb.toString(), playerId);
	}
	
	/**
	 * 删除技能碎片
	 */
	public void deleteSkillDebris(SkillDebris skillDebris) {
		// Matches on both id and player id, so a fragment whose player id differs from the stored
		// row deletes nothing.
		DaoHelper.update("delete from p_player_skill_debris where id=? and player_id=?", skillDebris.getId(),skillDebris.getPlayerId());
	}
}
