/*
 * Keeps an in-memory index from nickname to player id, filled once from the player info table when
 * the singleton is built. The index answers ownership lookups and guards nickname changes.
 * changeName is synchronized, so its taken-name check and its index update cannot interleave with
 * another change.
 */
package com.wellenix.service.user;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NameService {
	private static final NameService instance = new NameService();
	private ConcurrentHashMap<String, Long> nicknameMaps ;
	public static final byte Change_Nickname_Error_By_Exits = (byte) -1;
	public static final byte Change_Nickname_Error_By_Database = (byte) -2;
	public static final byte Change_Nickname_Success = (byte) 1;
	public static final NameService getInstance () {
		return instance;
	}
	private NameService(){
		init();
	}
	/**
	 * 将所有的的唯一名称都加载入内存中
	 */
	private void init() {
		final List<PlayerInfo> playerInfoList = DaoHelper.readList(PlayerInfo.class, "select player_id, nickname from p_player_info ");
		nicknameMaps = new ConcurrentHashMap<String, Long>(Math.max(playerInfoList.size(), 2000));
		// Rows with a null or empty nickname are skipped, so they never reserve a name.
		for(final PlayerInfo playerInfo : playerInfoList) {
			// 系统数据填充的不算，都是空
			if(playerInfo.getNickname()!=null&&!"".equals(playerInfo.getNickname())){
				nicknameMaps.put(playerInfo.getNickname(), playerInfo.getPlayerId());
			}
		}
		ConnectionPool.getInstance().closeConnection();
	}
	public boolean checkName(final String name) {
		final Long playerId = nicknameMaps.get(name);
		if(playerId==null) {
			return false;
		}
		// An id of 0 counts as no owner, the same as an absent name; getNameOwnerPlayerId maps
		// both cases to -1.
		if(playerId==0) {
			return false;
		}
		return true;
	}
	public long getNameOwnerPlayerId(final String nickname) {
		final Long playerId = nicknameMaps.get(nickname);
		if(playerId==null) {
			return -1;
		}
		if(playerId==0) {
			return -1;
		}
		return playerId;
	}
	
	/**
	 * 有关玩家名称的修改
	 * @param playerInfo
	 * @param newName
	 * @return
	 */
	public synchronized byte changeName(final PlayerInfo playerInfo, final String newName) {
		// Unlike checkName, any present key counts as taken here, including one mapped to 0.
		if(nicknameMaps.containsKey(newName)) {
			return Change_Nickname_Error_By_Exits;
		}
		/**
		 * 往数据库修改玩家信息
		 */
		try {
			// The database is written before any memory changes. On an exception the method
			// returns -2 and leaves both playerInfo and the index untouched; the finally message
			// prints on both paths.
			PlayerProcessor.getInstance().changePlayerNickname(playerInfo.getPlayerId(),newName);
		} catch (final Exception e) {
			System.out.println("玩家变更昵称失败，数据库原因。！");
			return Change_Nickname_Error_By_Database;
		}finally {
			System.out.println("玩家进行了变更了昵称的操作！");
		}
		final String oldName = playerInfo.getNickname();
		playerInfo.resetName(newName);
		if(oldName!=null) {
			// The two-argument remove drops the old name only while it still maps to this player's
			// id.
			nicknameMaps.remove(oldName, playerInfo.getPlayerId());
		}
		// 新名称记入内存，防止被他人重复使用
		nicknameMaps.put(newName, playerInfo.getPlayerId());
		System.out.println("玩家变更昵称成功！");
		return Change_Nickname_Success;
	}
}
