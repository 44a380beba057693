/*
 * Applies and grants the consumable stacks held in a player's package through one shared instance.
 * useCosumeItem checks the count and passes the stack's pkid to the user. It then reads the
 * stack's prototype and applies that prototype's effect by type, and finally lowers the stack,
 * which it deletes or updates through CosumeItemProcessor. createCosumeItem adds to the existing
 * stack for a prototype id or creates one, then sends a gain response. Gift bags call
 * ItemService.createItem, which hands consumable items back to createCosumeItem.
 */
package com.wellenix.service.item;

import com.wellenix.constants.ItemConstants;
import com.wellenix.net.response.Response8005_GainCosumeItem;
import com.wellenix.process.cosumeitem.CosumeItemProcessor;
import com.wellenix.process.cosumeitem.beans.CosumeItem;
import com.wellenix.process.cosumeitem.beans.PlayerPackage;
import com.wellenix.process.giftbag.GiftbagProcessor;
import com.wellenix.process.giftbag.beans.GiftBag;
import com.wellenix.process.giftbag.beans.GiftBagItem;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.CosumeItemPrototype;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.player.beans.PlayerJungong;
import com.wellenix.process.user.beans.User;

/**
 * 消耗品服务类
 * 
 */
public class CosumeItemService {
	private static final CosumeItemService instance = new CosumeItemService();

	private CosumeItemService() {
	}

	public static final CosumeItemService getInstance() {
		return instance;
	}

	/**
	 * Uses count units from the stack. Count must be 1 up to the held count; anything else logs,
	 * changes nothing and returns a plain Object rather than null. A chest without its key is kept
	 * and the message for the player is returned as a String.
	 */
	public Object useCosumeItem(User user, CosumeItem cosumeItem, int count) {
		if(count <= 0 || count > cosumeItem.getCount()) {
			System.err.println("玩家【" + user.getUsername() + "】使用消耗品【" + cosumeItem.getCosumeItemId() + "】数量【" + count + "】失败！");
			return new Object();
		}
		// Runs before any effect, so it also runs when the chest branch later returns early and
		// nothing is deducted.
		user.UpdatePackage((cosumeItem.getPkid()));
		// Only the junling and tili branches replace this with an Integer. The chest branch passes
		// it to openTreasure, which cannot reassign this local, so every other type returns this
		// plain Object.
		Object result = new Object();
		PlayerInfo playerInfo = user.getPlayerInfo();
		CosumeItemPrototype cosumeItemPro = ItemProcessor.getInstance().getCosumeItemPrototype(cosumeItem.getCosumeItemId());

		switch(cosumeItemPro.getType()) {
			case ItemConstants.CosumeItem_12_JunGongKa :
				PlayerJungong playerJungong = user.getCacherPlayerJungong();
				// The prototype's value is per unit, so a value of 50 used 3 times adds 150
				// jungong, saved at once through update_PlayerJungong.
				playerJungong.plusJungong(cosumeItemPro.getValue() * count);
				PlayerProcessor.getInstance().update_PlayerJungong(playerJungong);
				break;
			case ItemConstants.CosumeItem_10_TiaoZhanKa :
				// Arena challenges grow by the used count itself, not by the prototype's value.
				playerInfo.plusItemAddArenaChallengeCount(count);
				break;
			case ItemConstants.CosumeItem_5_JunLingKa :
				//增加军令
				int junLing = cosumeItemPro.getValue()*count;
				playerInfo.plusJunLing(junLing, false);
				// The caller gets the amount granted, for example value 20 times count 2 gives 40.
				result = junLing;
				break;
			case ItemConstants.CosumeItem_6_TiLiKa :
				//增加体力
				int tiLi = cosumeItemPro.getValue()*count;
				playerInfo.plusTiLi(tiLi, false);
				result = tiLi;
				break;
			case ItemConstants.CosumeItem_2_BaoXiang:
				//我要处理一下宝箱；没有钥匙时宝箱不扣除，返回提示
				if(TreasureService.getInstanc().openTreasure(user, cosumeItem, count, result) == null) {
					return "对不起，你没有对应的宝箱钥匙。";
				}
				break;
			case ItemConstants.CosumeItem_3_GiftBag:
				//打开礼包，获得礼包内的物品
				GiftBag giftBag = GiftbagProcessor.getInstance().getGiftBag(cosumeItemPro.getValue());
				for(GiftBagItem giftBagItem : giftBag.getGiftBagItems()) {
					// Each entry is scaled by the used count, so an entry of 2 of an item opened 3
					// times creates 6.
					ItemService.getInstance().createItem(user, giftBagItem.getItemId(), giftBagItem.getItemCount() * count);
				}
				break;
			default :
				// Unrecognised types have no effect, but the stack is still deducted below.
				break;
		}
		
		
		//扣除！
		PlayerPackage playerPackage = user.getPlayerPackage();
		// Because count was checked against the held count, this cannot go below zero; using the
		// whole stack leaves 0 and removes it from both the package and the processor.
		cosumeItem.setCount(cosumeItem.getCount() - count);
		if(cosumeItem.getCount() == 0) {
			playerPackage.deleteCosumeItem(cosumeItem);
			CosumeItemProcessor.getInstance().deleteCosumeItem(cosumeItem);
		} else {
			CosumeItemProcessor.getInstance().updateCosumeItem(cosumeItem);
		}
		
		return result;
	}
	
	/**
	 * 创建一个消耗品；（注意：这个函数会给用户返回“获得一个消耗品”的信息）
	 * @param user
	 * @param cosumeItemId
	 * @param count
	 */
	public void createCosumeItem(User user, int cosumeItemId, int count) {
		CosumeItemPrototype cosumeItemPro = ItemProcessor.getInstance().getCosumeItemPrototype(cosumeItemId);
		// An unknown prototype id logs and returns without a response to the client.
		if(cosumeItemPro == null) {
			System.err.println("玩家【" + user.getUsername() + "】创建消耗品【" + cosumeItemId + "】失败！");
			return;
		}
		PlayerPackage playerPackage = user.getPlayerPackage();
		// Looking the stack up by prototype id keeps at most one stack per consumable in the
		// package.
		CosumeItem cosumeItem = playerPackage.getCosumeItemByCosumeItemId(cosumeItemPro.getId());
		if(cosumeItem == null) {
			cosumeItem = CosumeItemProcessor.getInstance().createCosumeItem(cosumeItemPro.getId(), user.getId(), count);
			playerPackage.addCosumeItem(cosumeItem);
		} else {
			// Count is not checked here; ItemService.createItem rejects negative counts but lets 0
			// through.
			cosumeItem.setCount(cosumeItem.getCount() + count);
			CosumeItemProcessor.getInstance().updateCosumeItem(cosumeItem);
		}
		// Called after the stack exists, so a newly created stack already has its pkid.
		user.UpdatePackage(cosumeItem.getPkid());
		
		// The response carries the stack and the amount just granted, not the new total.
		user.sendToClient(new Response8005_GainCosumeItem(cosumeItem, count));
	}

}
