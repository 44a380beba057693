/*
 * Keeps an in-memory map from player id to ShowInfo, filled from the p_show_info table when the
 * singleton is built, read and replaced through getShowInfo and putShowInfo, and written to the
 * table by storeShowInfo. Memory and database change separately: putShowInfo touches only the map
 * and storeShowInfo only the table, so a caller wanting both must call both.
 */
package com.wellenix.service.cacher;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.service.cacher.beans.ShowInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 展示信息缓存器
 */
public class ShowInfoCacher {

	// 角色id ， 展示信息
	private ConcurrentHashMap<Long, ShowInfo> buffers = new ConcurrentHashMap<Long, ShowInfo>();

	private static final ShowInfoCacher instance = new ShowInfoCacher();

	private ShowInfoCacher() {
		loadShowInfo();
	}

	public static final ShowInfoCacher getInstance() {
		return instance;
	}

	private void loadShowInfo() {
		List<ShowInfo> list = DaoHelper.readList(ShowInfo.class,
				"select * from p_show_info ");
		for (ShowInfo showInfo : list) {
			// If two rows share a player id, the later one read replaces the earlier in the map.
			buffers.put(showInfo.getPlayerId(), showInfo);
		}

		ConnectionPool.getInstance().closeConnection();
	}

	public void putShowInfo(ShowInfo showInfo) {
		buffers.put(showInfo.getPlayerId(), showInfo);
	}

	public ShowInfo getShowInfo(long playerId) {
		return buffers.get(playerId);
	}

	public void storeShowInfo(ShowInfo showInfo) {
		try {
			DaoHelper.update(
					"replace into p_show_info(player_id, show_info) values(?, ?) ",// SQL语句
					showInfo.getPlayerId(), showInfo.getShowInfo());
		} finally {
			ConnectionPool.getInstance().closeConnection();
		}
	}

}
