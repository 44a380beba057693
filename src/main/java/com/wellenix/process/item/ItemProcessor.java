/*
 * Keeps two in-memory lookup tables loaded from the database: item prototypes keyed by item id,
 * and consumable item prototypes keyed by their id. The single instance is created eagerly and
 * runs init in its constructor, so the first getInstance call triggers both queries, and init can
 * be called again later to reload. Each loader fills a fresh local map and swaps the field only
 * after every row is read, so readers see either the old table or the complete new one. A failed
 * load logs the error and keeps the previous contents.
 */
package com.wellenix.process.item;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.item.beans.CosumeItemPrototype;
import com.wellenix.process.item.beans.ItemPrototype;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class ItemProcessor {

	private static final ItemProcessor instance = new ItemProcessor();
	
	private ItemProcessor(){
		init();
	}
	
	public static final ItemProcessor getInstance(){
		return instance;
	}
	
	//从数据库加载道具数据
	public synchronized void init(){
		init_itemPrototypes();
		//加载消耗道具
		init_CosumeItemPrototypes();
		// Runs after both loads even when one of them failed, because each loader catches its own
		// exceptions.
		ConnectionPool.getInstance().closeConnection();
	}
	
	private Map<Integer, ItemPrototype> itemPrototpyes = new HashMap<>(1);
	
	private void init_itemPrototypes(){
		Map<Integer, ItemPrototype> __itemPrototpyes = new HashMap<>();
		try{
			for(ItemPrototype pro : loadItemPrototypes()){
				// A repeated item id overwrites the earlier entry, so the last row returned wins.
				__itemPrototpyes.put(pro.getItemId(), pro);
			}
		}catch(Exception e){
			ServerLogger.error("初始化数据出错 init_itemPrototype", e);
			return;
		}
		itemPrototpyes = __itemPrototpyes;
	}
	
	/**
	 * 根据id获取道具
	 * @param itemId
	 * @return 返回null，表示没有找到对应的道具
	 */
	public ItemPrototype getItem(int itemId){
		return itemPrototpyes.get(itemId);
	}
	
	/**
	 * Returns the current map itself; a caller holding it keeps the old map after a reload swaps
	 * the field.
	 */
	public Map<Integer, ItemPrototype> getItems(){
		return itemPrototpyes;
	}
	
	private List<ItemPrototype> loadItemPrototypes(){
		return DaoHelper.readList(ItemPrototype.class, "select * from t_item_prototype ");
	}

	
	private Map<Integer, CosumeItemPrototype> cosumeItemPrototpyes = new HashMap<>(1);
	
	private void init_CosumeItemPrototypes(){
		Map<Integer, CosumeItemPrototype> __cosumeItemPrototpyes = new HashMap<>();
		try{
			for(CosumeItemPrototype pro : loadCosumeItemPrototypes()){
				__cosumeItemPrototpyes.put(pro.getId(), pro);
			}
		}catch(Exception e){
			ServerLogger.error("初始化数据出错 init_CosumeItemPrototype", e);
			return;
		}
		cosumeItemPrototpyes = __cosumeItemPrototpyes;
	}
	
	/**
	 * 根据id获取消耗道具
	 * @param cosumeItemId
	 * @return 返回null，表示没有找到对应的道具
	 */
	public CosumeItemPrototype getCosumeItemPrototype(int cosumeItemId){
		return cosumeItemPrototpyes.get(cosumeItemId);
	}
	
	private List<CosumeItemPrototype> loadCosumeItemPrototypes(){
		return DaoHelper.readList(CosumeItemPrototype.class, "select * from t_cosume_item_prototype ");
	}
	
}
