/*
 * Caches the gift bag catalogue in memory: it reads every t_gift_bag row keyed by id, attaches
 * each t_gift_bag_item row to its bag, and serves lookups from that map. Loading runs once from
 * the private constructor and can be rerun through init, which builds a new map and swaps it in
 * only after both reads succeed.
 */
package com.wellenix.process.giftbag;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.giftbag.beans.GiftBag;
import com.wellenix.process.giftbag.beans.GiftBagItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class GiftbagProcessor {

	private static final GiftbagProcessor instance = new GiftbagProcessor();
	
	public static final GiftbagProcessor getInstance(){
		return instance;
	}
	
	private GiftbagProcessor() {
		init();
	}
	
	public synchronized void init(){
		init_giftData();
		
		ConnectionPool.getInstance().closeConnection();
	}
	
	private Map<Integer, GiftBag> giftBagData = new HashMap<Integer,GiftBag>(1);
	
	private void init_giftData(){
		Map<Integer,GiftBag> __giftBagData = new HashMap<Integer,GiftBag>();
		try{
			List<GiftBag> giftBagList = DaoHelper.readList(GiftBag.class,"select * from t_gift_bag ");
			for(GiftBag giftBag : giftBagList){
				__giftBagData.put(giftBag.getGiftBagId(), giftBag);
			}
			
			List<GiftBagItem> giftBagItemList = DaoHelper.readList(GiftBagItem.class,"select * from t_gift_bag_item ");
			for(GiftBagItem giftBagItem : giftBagItemList){
				// Items whose bag id has no loaded bag are dropped.
				GiftBag giftBag = __giftBagData.get(giftBagItem.getGiftBagId());
				if(giftBag != null)
					giftBag.addGiftBagItem(giftBagItem);
			}
			
		}catch(Exception e){
			ServerLogger.error("初始化数据出错 init_giftData",e);
			// On failure the previous map stays in place, which is empty on the first load.
			return;
		}
		giftBagData=__giftBagData;
	}
	
	public GiftBag getGiftBag(int giftBagId){
		return giftBagData.get(giftBagId);
	}
	
	public Collection<GiftBag> getGiftBags(){
		return giftBagData.values();
	}
	
}
