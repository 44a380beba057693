/*
 * Runs the in-game shop: it lists merchandise on sale, checks sale windows and purchase limits,
 * and records purchases. A singleton built at class load calls init, which reads
 * t_shop_merchandise to fill a map from merchandise id to a per-item lock object. The list methods
 * query t_shop_merchandise against the current time. The restrict check sums earlier rows of
 * p_merchandise_trade_event. merchandiseTrade writes a new row there and then charges gold and
 * grants items, so later checks count that purchase.
 */
package com.wellenix.process.shop;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.shop.beans.Merchandise;
import com.wellenix.process.shop.beans.MerchandiseTradeEvent;
import com.wellenix.process.shop.beans.MerchandiseTradeRestrict;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.item.ItemService;
import com.wellenix.util.DateUtil;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

public class ShopProcessor {
	private static final ShopProcessor instance = new ShopProcessor();
	public static final ShopProcessor getInstance(){
		return instance;
	}
	
	private ShopProcessor(){
		init();
	}
	
	/**
	 * Synchronized so two reloads cannot each copy the old map and overwrite each other's
	 * additions.
	 */
	public synchronized void init(){
		init_tradeCountRestrictLock();
		
		ConnectionPool.getInstance().closeConnection();
	}
	
	/**
	 * Maps merchandise id to the Merchandise object read at init, which serves as that item's
	 * lock; volatile so every thread sees a newly swapped-in map.
	 */
	private volatile Map<Integer, Object> tradeCountRestrictLocks = new HashMap<>();
	private void init_tradeCountRestrictLock(){
		List<Merchandise> merchandiseList = DaoHelper.readList(Merchandise.class, "select * from t_shop_merchandise ");
		
		// Works on a copy that keeps existing entries, so an id keeps the same lock object across
		// reloads and readers never see a half-filled map.
		Map<Integer, Object> newTradeCountRestrictLocks = new HashMap<>(this.tradeCountRestrictLocks);
		try{
			for(Merchandise merchandise : merchandiseList){
				if(!newTradeCountRestrictLocks.containsKey(merchandise.getMerchandiseId())){
					newTradeCountRestrictLocks.put(merchandise.getMerchandiseId(), merchandise);
				}
			}
		}catch(Exception e){
			ServerLogger.error("初始化数据出错 init_tradeCountRestrictLock", e);
			// On failure the previous map stays in place.
			return;
		}
		
		this.tradeCountRestrictLocks = newTradeCountRestrictLocks;
	}
	
	/**
	 * Returns null for an id that was not in t_shop_merchandise at the last init.
	 */
	public Object getMerchandiseTradeCountRestrictLock(int merchandiseId){
		return tradeCountRestrictLocks.get(merchandiseId);
	}
	
	public List<MerchandiseTradeRestrict> getMerchandiseTradeRestrictsByMerchandiseId(int merchandiseId){
		return DaoHelper.readList(MerchandiseTradeRestrict.class, "select * from t_shop_merchandise_trade_restrict where merchandise_id = ? ", merchandiseId);
	}
	
	/**
	 * Returns true if buying buyCount more units would exceed any active restriction; rules
	 * outside their window, or of a type other than 0 or 1, are skipped. The sum uses the
	 * restriction's own merchandise id. Example: limit 100 with 95 sold passes for buyCount 5
	 * (100) and is restricted for 6 (101).
	 */
	public boolean checkMerchandiseTradeRestrict(int merchandiseId, int buyCount, User user, List<MerchandiseTradeRestrict> restricts){
		boolean restricted = false;
		for(MerchandiseTradeRestrict restrict : restricts){
			if(restrict.getRestrictType() == 0){
				// 全服限制
				if((restrict.getRestrictStartTime().getTime() < System.currentTimeMillis()) && (System.currentTimeMillis() < restrict.getRestrictEndTime().getTime())){
					// Window bounds are exclusive; events are counted from the start time onward
					// with no end bound.
					List<MerchandiseTradeEvent> events = getMerchandiseTradeEventByMerchandiseId(restrict.getMerchandiseId(), restrict.getRestrictStartTime());
					int totalCount = 0;
					for(MerchandiseTradeEvent event : events){
						totalCount += event.getMerchandiseCount();
					}
					
					if(totalCount + buyCount > restrict.getRestrictCount()){
						restricted = true;
					}
				}
			}else if(restrict.getRestrictType() == 1){
				// 个人限制
				if((restrict.getRestrictStartTime().getTime() < System.currentTimeMillis()) && (System.currentTimeMillis() < restrict.getRestrictEndTime().getTime())){
					// Same as type 0 but filtered to this user's player id; this is the only place
					// user is read.
					List<MerchandiseTradeEvent> events = getMerchandiseTradeEventByMerchandiseIdAndPlayerId(user.getId(), restrict.getMerchandiseId(), restrict.getRestrictStartTime());
					int totalCount = 0;
					for(MerchandiseTradeEvent event : events){
						totalCount += event.getMerchandiseCount();
					}
					
					if(totalCount + buyCount > restrict.getRestrictCount()){
						restricted = true;
					}
				}
			}
		}
		
		return restricted;
	}
	
	/**
	 * Compares the time column with epoch milliseconds, the unit merchandiseTrade stores.
	 */
	private List<MerchandiseTradeEvent> getMerchandiseTradeEventByMerchandiseId(int merchandiseId, Date restrictStartTime){
		return DaoHelper.readList(MerchandiseTradeEvent.class, 
				"select * from p_merchandise_trade_event where merchandise_id = ? and time > ? ", 
				merchandiseId, 
				restrictStartTime.getTime());
	}
	
	private List<MerchandiseTradeEvent> getMerchandiseTradeEventByMerchandiseIdAndPlayerId(long playerId, int merchandiseId, Date restrictStartTime){
		return DaoHelper.readList(MerchandiseTradeEvent.class, 
				"select * from p_merchandise_trade_event where player_id = ? and merchandise_id = ? and time > ?  ", 
				playerId, 
				merchandiseId, 
				restrictStartTime.getTime());
	}
	
	/**
	 * Returns false before the start or after the end; the end is checked only when a start is
	 * set, so a row with no start time always counts as on sale.
	 */
	public boolean checkMerchandiseSaleTime(Merchandise data){
		if(data.getStartTime() != null){
			long startTime = data.getStartTime().getTime();
			if(startTime > System.currentTimeMillis()) return false;
			
			if(data.getEndTime() != null){
				if(System.currentTimeMillis() > data.getEndTime().getTime()) return false;
			}
		}
		
		return true;
	}
	
	public Merchandise getMerchandiseByMerchandiseId(int merchandiseId){
		return DaoHelper.readOneObject(Merchandise.class, "select * from t_shop_merchandise where merchandise_id = ? ", merchandiseId);
	}
	
	public List<Merchandise> getMerchandiseList(){
		// The same formatted current time fills both bounds, so only rows whose window strictly
		// contains now are returned.
		String datetime = DateUtil.FormatDate();
		return DaoHelper.readList(Merchandise.class, 
				"select * from t_shop_merchandise where start_time < ? and end_time > ? ", datetime, datetime);
	}
	
	/**
	 * Type 0 rows, reduced to one per item by checkMerchandise.
	 */
	public Collection<Merchandise> getPropMerchandiseList(){
		String datetime = DateUtil.FormatDate();
		return checkMerchandise(DaoHelper.readList(Merchandise.class,
				"select * from t_shop_merchandise where start_time < ? and end_time > ? and merchandise_type = ? ", 
				datetime, 
				datetime, 
				(byte) 0));
	}
	
	/**
	 * Type 1 rows, with the same per-item reduction.
	 */
	public Collection<Merchandise> getGiftMerchandiseList(){
		String datetime = DateUtil.FormatDate();
		return checkMerchandise(DaoHelper.readList(Merchandise.class,
				"select * from t_shop_merchandise where start_time < ? and end_time > ? and merchandise_type = ? ", 
				datetime, 
				datetime, 
				(byte) 1));
	}
	
	/**
	 * Keeps one merchandise per item id: a flag 1 entry beats any other, and between two of the
	 * same kind the lower current price wins, with ties keeping the first seen. Example for one
	 * item: A (flag 0, 80), then B (flag 1, 100) replaces A, then C (flag 1, 90) replaces B.
	 * Returns the HashMap's values view, in no set order.
	 */
	private Collection<Merchandise> checkMerchandise(List<Merchandise> merchandiseList){
		Map<Integer, Merchandise> merchandiseMap = new HashMap<>();
		
		for(Merchandise merchandise : merchandiseList){
			Merchandise oldMerchandise = merchandiseMap.get(merchandise.getItemId());
			if(oldMerchandise == null){
				merchandiseMap.put(merchandise.getItemId(), merchandise);
				continue;
			}
			
			if(oldMerchandise.getFlag() == 1){
				if(merchandise.getFlag() == 1){
					if(oldMerchandise.getCurrentPrice() > merchandise.getCurrentPrice()){
						merchandiseMap.remove(oldMerchandise);
						// Replacement happens through this put, which overwrites the entry for the
						// shared item id.
						merchandiseMap.put(merchandise.getItemId(), merchandise);
					}
				}
			}else{
				if(merchandise.getFlag() == 1){
					merchandiseMap.remove(oldMerchandise);
					merchandiseMap.put(merchandise.getItemId(), merchandise);
				}else{
					if(oldMerchandise.getCurrentPrice() > merchandise.getCurrentPrice()){
						merchandiseMap.remove(oldMerchandise);
						merchandiseMap.put(merchandise.getItemId(), merchandise);
					}
				}
			}
		}
		
		return merchandiseMap.values();
	}
	
	/**
	 * Records one purchase of tradeCount units, charges tradePrice gold and grants the items.
	 * tradePrice is used as given; the sale-time and restriction checks live in the methods above,
	 * not here.
	 */
	public void merchandiseTrade(User user, Merchandise merchandise, int tradePrice, int tradeCount){
		MerchandiseTradeEvent tradeEvent = new MerchandiseTradeEvent();
		tradeEvent.setPlayerId(user.getId());
		tradeEvent.setMerchandiseId(merchandise.getMerchandiseId());
		tradeEvent.setMerchandiseCount(tradeCount);
		tradeEvent.setItemId(merchandise.getItemId());
		// Per-unit item count times units bought, e.g. 10 per unit times 3 gives 30.
		tradeEvent.setItemCount(merchandise.getItemCount() * tradeCount);
		tradeEvent.setSaleFlag(merchandise.getFlag());
		// Records the original price for flag 0 and the current price otherwise.
		if(merchandise.getFlag()==0){
		tradeEvent.setSalePrice(merchandise.getOriginalPrice());}
		else
		{tradeEvent.setSalePrice(merchandise.getCurrentPrice());}
		tradeEvent.setTradePrice(tradePrice);
		tradeEvent.setTime(System.currentTimeMillis());
		// The event row is written before gold and items change, so restriction checks that follow
		// include it.
		DaoHelper.update("insert into p_merchandise_trade_event(merchandise_id, player_id, time, merchandise_count, item_id, item_count, sale_price, trade_price, sale_flag) "
				+ "values(?, ?, ? ,? ,? ,? ,? ,? ,?) ", 
				tradeEvent.getMerchandiseId(),
				tradeEvent.getPlayerId(),
				tradeEvent.getTime(),
				tradeEvent.getMerchandiseCount(),
				tradeEvent.getItemId(),
				tradeEvent.getItemCount(),
				tradeEvent.getSalePrice(),
				tradeEvent.getTradePrice(),
				tradeEvent.getSaleFlag());
		
		// 处理购买
		PlayerInfo playerInfo = user.getPlayerInfo();
		// Deducts the caller-supplied tradePrice, then persists the player info.
		playerInfo.reduceGold(tradePrice);
		PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
		
		// Grants the total item count computed above, not the per-unit count.
		ItemService.getInstance().createItem(user, merchandise.getItemId(), tradeEvent.getItemCount());
	}
}
