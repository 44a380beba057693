/*
 * Handles a purchase request. It validates the merchandise id and count, then checks that the
 * merchandise exists and is inside its sale window. For type-1 merchandise it also checks the gift
 * bag chain and VIP level. Merchandise with trade restrictions is bought inside a per-merchandise
 * lock, so the limit check and the trade happen together. Every path ends with one response whose
 * "state" holds one of the byte codes below.
 */
package com.wellenix.handler.user.item;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.giftbag.GiftbagProcessor;
import com.wellenix.process.giftbag.beans.GiftBag;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.CosumeItemPrototype;
import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.shop.ShopProcessor;
import com.wellenix.process.shop.beans.Merchandise;
import com.wellenix.process.shop.beans.MerchandiseTradeRestrict;
import com.wellenix.process.user.beans.User;

import java.util.List;

/**
 * 购买
 * 
 */
public class Handler8003_BuyMerchandise extends AbstractUserHandler {

	/** 购买成功 */
	public static final byte State_Buy_Success = 1;
	/** 元宝不足 */
	public static final byte State_No_Gold = -1;
	/**
	 * Gift bag VIP level is three or more above the player's.
	 */
	public static final byte State_Vip_Level = -11;
	/**
	 * merchandiseId parameter was -1.
	 */
	public static final byte State_Param1_Error = -12;
	/**
	 * buyCount parameter below 1.
	 */
	public static final byte State_Param2_Error = -13;
	
	/**
	 * Outside the merchandise's sale time.
	 */
	public static final byte State_Merchandise_Out_Time = -21;
	/**
	 * Purchase limit reached.
	 */
	public static final byte State_Merchandise_Count = -22;
	
	/**
	 * -31 to -34 mark failed lookups: merchandise, item prototype, consumable prototype and gift
	 * bag, in that order.
	 */
	public static final byte State_No_Merchandise = -31;
	public static final byte State_No_Item = -32;
	public static final byte State_No_Cosume = -33;
	public static final byte State_No_GiftBag = -34;
	
	@Override
	public void handler(User user, IRequest request) {
		GameSocketResponse response = new GameSocketResponse(request.getCmd());
		int merchandiseId = request.getIntParam("merchandiseId");
		// Parameter errors are sent through the request's session instead of user.sendToClient.
		if (merchandiseId == -1) {
			response.setCodeState((byte) -1);
			response.setErrInfo("参数1错误！");
			response.put("state", State_Param1_Error);
			sendToClient(request.getSession(), response);
			return;
		}
		int buyCount = request.getIntParam("buyCount");
		// Zero and negative counts are rejected, so the price calculation below always multiplies
		// by at least 1.
		if(buyCount < 1){
			response.setCodeState((byte) -1);
			response.setErrInfo("参数2错误！");
			response.put("state", State_Param2_Error);
			sendToClient(request.getSession(), response);
			return;
		}
		
		long time = System.currentTimeMillis();
		final Merchandise merchandise = ShopProcessor.getInstance()
				.getMerchandiseByMerchandiseId(merchandiseId);
		if (merchandise == null) {
			response.setCodeState((byte) -1);
			response.setErrInfo("商品不存在！");
			response.put("state", State_No_Merchandise);
			user.sendToClient(response);
			return;
		}
		// Sale time is checked before any item lookups, so an expired type-1 merchandise reports
		// -21 even if its gift bag data is also missing.
		if(!ShopProcessor.getInstance().checkMerchandiseSaleTime(merchandise)){
			response.setCodeState((byte) -1);
			response.setErrInfo("商品不再售卖期内！");
			response.put("state", State_Merchandise_Out_Time);
			user.sendToClient(response);
			return;
		}
		// Only type 1 goes through the gift bag and VIP checks. Other types skip straight to the
		// restriction check.
		if(merchandise.getMerchandiseType() == 1){
			ItemPrototype itemPro = ItemProcessor.getInstance().getItem(merchandise.getItemId());
			if(itemPro == null){
				response.setCodeState((byte) -1);
				response.setErrInfo("物品不存在，联系管理员！");
				response.put("state", State_No_Item);
				user.sendToClient(response);
				return;
			}
			CosumeItemPrototype cosumeItemPro = ItemProcessor.getInstance().getCosumeItemPrototype(itemPro.getPrototypeId());
			if(cosumeItemPro == null){
				response.setCodeState((byte) -1);
				response.setErrInfo("消耗品原型不存在，联系管理员！");
				response.put("state", State_No_Cosume);
				user.sendToClient(response);
				return;
			}
			GiftBag giftbag = GiftbagProcessor.getInstance().getGiftBag(cosumeItemPro.getValue());
			if(giftbag == null){
				response.setCodeState((byte) -1);
				response.setErrInfo("礼包不存在，联系管理员！");
				response.put("state", State_No_GiftBag);
				user.sendToClient(response);
				return;
			}
			PlayerInfo playerInfo = user.getPlayerInfo();
			// Same rule as the gift shop listing: a bag at VIP 6 is refused for a VIP 3 player
			// because 6-3=3.
			if(giftbag.getGiftBagVipLevel() - playerInfo.getVipLevel() >= 3){
				response.setCodeState((byte) -1);
				response.setErrInfo("VIP购买等级不够！");
				response.put("state", State_Vip_Level);
				user.sendToClient(response);
				return;
			}
		}
		
		// Restrictions are fetched per merchandise id. A null or empty list means no purchase
		// limit and no locking.
		List<MerchandiseTradeRestrict> restricts = ShopProcessor.getInstance().getMerchandiseTradeRestrictsByMerchandiseId(merchandiseId);
		if(restricts != null && !restricts.isEmpty()){
			//因为有限购，这里要控制同步
			synchronized (ShopProcessor.getInstance().getMerchandiseTradeCountRestrictLock(merchandiseId)) {
				// A true result means the limit is hit. The check and the trade share one
				// synchronized block, so two buyers of the same merchandise cannot both pass the
				// check before either trade is recorded.
				if(ShopProcessor.getInstance().checkMerchandiseTradeRestrict(merchandiseId, buyCount, user, restricts)){
					response.setCodeState((byte) -1);
					response.setErrInfo("已达到限购次数！");
					response.put("state", State_Merchandise_Count);
					
				} else{
					buyMerchandise(user, merchandise, buyCount, response);
				}
			}
		} else {
			buyMerchandise(user, merchandise, buyCount, response);
		}
		
		// One send covers all outcomes after the checks: limit reached, insufficient gold or
		// success.
		user.sendToClient(response);
		
		long useTime = System.currentTimeMillis() - time;
		if (useTime > 200)
			System.err.println(new StringBuilder("购买道具耗时过多！：【").append(user.getUsername()).append("】购买【").append(merchandiseId).append("】耗时【")
					.append(useTime).append("】").toString());
	}

	/** 
	 * @param user
	 * @param merchandise
	 * @param buyCount  购买个数
	 */
	private void buyMerchandise(User user, Merchandise merchandise, int buyCount, GameSocketResponse response) {
		// A nonzero flag charges the current price and zero charges the original price. The two
		// branches are otherwise the same.
		if(merchandise.getFlag() != 0){
			
			double singlePrice = merchandise.getCurrentPrice();
			// 需要商城的元宝
			double spendGold = Math.ceil(singlePrice * buyCount);
			PlayerInfo playerInfo = user.getPlayerInfo();
			int playerGold = playerInfo.getGold();
			if (spendGold > playerGold) {
				
				response.setCodeState((byte) -1);
				response.setErrInfo("元宝不够！");
				response.put("state", State_No_Gold);
			} else {
				ShopProcessor.getInstance().merchandiseTrade(user, merchandise, (int) spendGold, buyCount);
				response.setCodeState((byte) 1);
				response.put("state", State_Buy_Success);
				// The remaining gold is worked out from the balance read before the trade, minus
				// spendGold. For example, 100 gold with a cost of 8 reports 92.
				response.put("surplusGold", (int)(playerGold - spendGold));
			}
		} else {
			
			double singlePrice = merchandise.getOriginalPrice();
			// 需要商城的元宝
			double spendGold = Math.ceil(singlePrice * buyCount);
			PlayerInfo playerInfo = user.getPlayerInfo();
			int playerGold = playerInfo.getGold();
			if (spendGold > playerGold) {
				
				response.setCodeState((byte) -1);
				response.setErrInfo("元宝不够！");
				response.put("state", State_No_Gold);
			} else {
				ShopProcessor.getInstance().merchandiseTrade(user, merchandise, (int) spendGold, buyCount);
				response.setCodeState((byte) 1);
				response.put("state", State_Buy_Success);
				response.put("surplusGold", (int)(playerGold - spendGold));
			}
		}
	}
}
