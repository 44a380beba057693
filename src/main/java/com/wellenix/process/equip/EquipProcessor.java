/*
 * Persists per-player equipment rows in p_player_equip and builds PlayerEquips containers from
 * them through one shared singleton. Loading reads all of a player's rows, or only those for given
 * heroes, into a fresh container, while create, update and delete each touch one row by id. No
 * method here edits a PlayerEquips in memory, so callers keep the container and the table in step.
 */
package com.wellenix.process.equip;

import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.equip.beans.PlayerEquips;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EquipProcessor {
	
	private static final EquipProcessor instance = new EquipProcessor();	
	
	public static final EquipProcessor getInstance(){
		return instance;
	}
	
	/**
	 * Matches the row by id and overwrites every listed column, so changing heroId or playerId on
	 * the bean and then calling this moves the item.
	 */
	public void updateEquip(EquipInfo equipInfo){
		// Refine level and refine value are written too, so a refine survives the next load.
		DaoHelper.update("update p_player_equip set player_id = ?, hero_id = ?, equip_id = ?, equip_grade = ?," +
				"cosume_silver = ?, refine_level = ?, refine_value = ?  where id = ? ", 
				equipInfo.getPlayerId(), equipInfo.getHeroId(), equipInfo.getEquipId(),
				equipInfo.getEquipGrade(), equipInfo.getCosumeSilver(), equipInfo.getRefineLevel(),
				equipInfo.getRefineValue(), equipInfo.getId());
	}
	
	
	//初始化 
	public PlayerEquips createPlayerEquips(long playerId){
		// Builds an empty container without touching the database, for a player with no stored
		// equipment.
		PlayerEquips playerHeros = new PlayerEquips();
		playerHeros.setPlayerId(playerId);
		return playerHeros;
	}
	
	public EquipInfo createEquip(long playerId, int heroId, int equipId, int equipGrade)
	{
		DaoHelper.update("insert into p_player_equip(player_id, hero_id, equip_id, equip_grade) values(?, ?, ?, ?) ",
				playerId, heroId, equipId, equipGrade);
		// LAST_INSERT_ID() is per connection in MySQL, so this select finds the new row only when
		// it runs on the same connection as the insert.
		return DaoHelper.readOneObject(EquipInfo.class, "select * from p_player_equip where id = LAST_INSERT_ID()");
	}
	
	public boolean existEquipInfos(long playerId){
		Map<String, Object> map = DaoHelper.readMap("select count(player_id) as count from p_player_equip where player_id = ? ", playerId);
		// A missing or empty result counts as no equipment; a count of 1 or more means the player
		// has rows.
		if (map == null || map.isEmpty() || Integer.valueOf(map.get("count").toString()) < 1)
			return false;
		
		return true;
	}
	
	public void deleteEquip(EquipInfo equipInfo)
	{
		// Deletes only the row; removing the bean from the player's PlayerEquips is left to the
		// caller.
		DaoHelper.update("delete from p_player_equip where id = ? ", equipInfo.getId());
	}
	
	
	public PlayerEquips loadPlayerEquips(long playerId){
		PlayerEquips playerHeros = new PlayerEquips();
		playerHeros.setPlayerId(playerId);
		playerHeros.addEquipInfoList(loadEquipInfos(playerId));
		return playerHeros;
	}
	
	private List<EquipInfo> loadEquipInfos(long playerId){
		return DaoHelper.readList(EquipInfo.class, "select * from p_player_equip where player_id = ? ", playerId);
	}
	
	public PlayerEquips loadPlayerEquips(long playerId, List<Integer> heroIds){
		PlayerEquips playerHeros = new PlayerEquips();
		playerHeros.setPlayerId(playerId);
		playerHeros.addEquipInfoList(loadEquipInfos(playerId, heroIds));
		return playerHeros;
	}
	
	private List<EquipInfo> loadEquipInfos(long playerId, List<Integer> heroIds){
		
		// An empty list returns early because "in ()" is not valid SQL; heroIds must not be null.
		if (heroIds.isEmpty()) return new ArrayList<EquipInfo>();
		
		StringBuffer sb = new StringBuffer();
		sb.append("select * from p_player_equip where player_id = ? ");
		sb.append("and hero_id in (");
		if (heroIds.size() != 0){
			for (int heroId : heroIds)
				sb.append(heroId).append(",");
			// Drops the trailing comma, so heroIds [3, 7] yield "hero_id in (3,7)"; the ids are
			// ints and are appended directly rather than bound.
			sb.delete(sb.length() - 1, sb.length());
		}
		sb.append(")");
		
		return DaoHelper.readList(EquipInfo.class, sb.toString(), playerId);
	}
	
	
}
