/*
 * Stores and reads a player's consumable item rows in the p_cosume_item table through DaoHelper,
 * using the one shared instance from getInstance. Rows are created from an item id or from a
 * prototype, then found by player and updated or deleted by their pkid.
 */
package com.wellenix.process.cosumeitem;

import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.cosumeitem.beans.CosumeItem;
import com.wellenix.process.item.beans.CosumeItemPrototype;

import java.util.List;

public class CosumeItemProcessor {
	private static final CosumeItemProcessor instance = new CosumeItemProcessor();

	public static final CosumeItemProcessor getInstance() {
		return instance;
	}

	private CosumeItemProcessor() {

	}
	
	public CosumeItem createCosumeItem(int cosumeItemId, long playerId, int count) {
		String sql = "insert into p_cosume_item(player_id, cosume_item_id, count) values(?, ?, ?) ";
		
		DaoHelper.update(sql, playerId, cosumeItemId, count);
		
		// Reads back the row just inserted; MySQL keeps LAST_INSERT_ID per connection, so this
		// finds it only if DaoHelper runs both statements on the same connection.
		return DaoHelper.readOneObject(CosumeItem.class, "select * from p_cosume_item where pkid = LAST_INSERT_ID() ");
	}
	
	public CosumeItem createCosumeItem(CosumeItemPrototype cosumeItemPro, long playerId, int count) {
		return this.createCosumeItem(cosumeItemPro.getId(), playerId, count);
	}

	/**
	 * Only count is written; the other fields of the bean stay as they are in the table.
	 */
	public void updateCosumeItem(CosumeItem cosumeItem) {
		String sql = "update p_cosume_item set count = ? where pkid = ? ";
		
		DaoHelper.update(sql, cosumeItem.getCount(), cosumeItem.getPkid());
	}

	public List<CosumeItem> loadCosumeItems(long playerId) {
		String sql = "select * from p_cosume_item where player_id = ? ";
		
		return DaoHelper.readList(CosumeItem.class, sql, playerId);
	}

	public void deleteCosumeItem(CosumeItem cosumeItem) {
		String sql = "delete from p_cosume_item where pkid = ? ";
		
		DaoHelper.update(sql, cosumeItem.getPkid());
	}
}
