/*
 * Uses one unit of a consumable from the player's package, identified by its pkid. The item must
 * exist with a positive count and have a known prototype. Its type must be one of the six allowed
 * types. CosumeItemService then does the actual use and returns either an error String or a
 * result. On success the player info is saved and a response is sent, with gain details only for
 * the two card types 5 and 6.
 */
package com.wellenix.handler.user.item;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.ItemConstants;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.cosumeitem.beans.CosumeItem;
import com.wellenix.process.cosumeitem.beans.PlayerPackage;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.CosumeItemPrototype;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.item.CosumeItemService;

/**
 * 消耗品使用
 * 
 */
public class Handler8004_UseCosumeItem extends AbstractUserHandler {
	@Override
	public void handler(User user, IRequest request) {
		long pkid = request.getLongParam("pkid");
		int count = 1;
		if (pkid == -1) {
			sendError(request, "参数错误！");
			return;
		}
		PlayerPackage playerPackage = user.getPlayerPackage();
		CosumeItem cosumeItem = playerPackage.getCosumeItemByPkid(pkid);
		// Missing items and items with count zero or less get the same error.
		if (cosumeItem == null || cosumeItem.getCount() <= 0) {
			sendError(request, "你没有这个消耗品。");
			return;
		}
		CosumeItemPrototype cosumeItemPro = ItemProcessor.getInstance().getCosumeItemPrototype(cosumeItem.getCosumeItemId());
		if(cosumeItemPro == null){
			sendError(request, "消耗品原型不存在，联系管理员！");
			return;
		}
		
		// Types not listed in isExecuteType are refused before the service is called.
		if (!isExecuteType(user, cosumeItemPro.getType())) {
			sendError(request, "执行方式出错！");
			return;
		}
		
		Object result = CosumeItemService.getInstance().useCosumeItem(user, cosumeItem, 1);
		// A String result is an error message and is passed straight to the client. Any other
		// result counts as success.
		if (result instanceof String) {
			sendError(request, (String) result);
			return;
		}
		// Player info is updated only after a successful use.
		PlayerProcessor.getInstance().update_PlayerInfo(user.getPlayerInfo());
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		// For types 2, 3, 10 and 12, only the bare success response is sent, with no extra fields.
		switch (cosumeItemPro.getType()) {
		case ItemConstants.CosumeItem_5_JunLingKa:
			response.put("type", (byte) 5);
			response.put("pkid", pkid);
			response.put("useCount", 1);
			// The result is turned into text and parsed as an integer. A result whose text is not
			// an integer throws NumberFormatException here, after the item has already been used.
			response.put("addJunLing", Integer.valueOf(String.valueOf(result)));
			break;
		case ItemConstants.CosumeItem_6_TiLiKa:
			response.put("type", (byte) 6);
			response.put("pkid", pkid);
			response.put("useCount", 1);
			response.put("addTiLi", Integer.valueOf(String.valueOf(result)));
			break;
		default:
			break;
		}
		user.sendToClient(response);

	}

	/**
	 * 是否和当前需要执行的消耗品类型
	 * 
	 * @param cosumeItemType
	 *            消耗品类型
	 * @return boolean
	 */
	private boolean isExecuteType(User user, byte cosumeItemType) {
		// Exactly six consumable types can be executed here. Every other byte value returns false.
		switch (cosumeItemType) {
		case ItemConstants.CosumeItem_2_BaoXiang:
			return true;
		case ItemConstants.CosumeItem_3_GiftBag:
			return true;
		case ItemConstants.CosumeItem_5_JunLingKa:
			return true;
		case ItemConstants.CosumeItem_6_TiLiKa:
			return true;
		case ItemConstants.CosumeItem_10_TiaoZhanKa:
			return true;
		case ItemConstants.CosumeItem_12_JunGongKa:
			return true;
		default:
			return false;
		}
	}
}
