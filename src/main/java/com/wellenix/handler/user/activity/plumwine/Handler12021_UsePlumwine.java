/*
 * Spends one of the player's plumwine entries for a given prestige level to give experience to a
 * chosen hero. The request is checked in order: the hero must exist, the activity must hold a
 * plumwine for that level, and the prestige table must have a prototype for it. Any failed check
 * sends an error and returns before anything changes. When mode is 1, one item is consumed first.
 * The hero then gains the prototype's wine experience, hero and activity are saved, and the
 * updated list is sent back.
 */
package com.wellenix.handler.user.activity.plumwine;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.activity.AbstractActivityHandler;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivityPlumwine;
import com.wellenix.process.cosumeitem.beans.CosumeItem;
import com.wellenix.process.cosumeitem.beans.PlayerPackage;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.level.beans.PrestigePrototype;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.item.CosumeItemService;
import com.wellenix.util.HeroExpUtils;

/**
 * 使用青梅煮酒
 * 
 */
public class Handler12021_UsePlumwine extends AbstractActivityHandler {

	@Override
	public void handler(User user, IRequest request) {
		int heroId = request.getIntParam("heroId");
		int prestigeLevel = request.getIntParam("level");
		// Read as a byte, and only the exact value 1 triggers item consumption.
		final byte mode = request.getByteParam("mode");// 1=消耗祝酒，否则=不消耗

		PlayerHeros playerHeros = user.getPlayerHeros();

		HeroInfo playerHero = playerHeros.getHero(heroId);

		if (playerHero == null) {
			sendError(request, "所选武将不存在！");
			return;
		}

		PlayerActivity playerActivity = user.getPlayerActivity();

		ActivityPlumwine activityPlumwine = playerActivity.getActivityPlumwine();

		if (!activityPlumwine.checkPlumwine(prestigeLevel)) {
			sendError(request, "所选的青梅煮酒不存在！");
			return;
		}

		PrestigePrototype prestigePro = PlayerPrestigeTable.getInstance().getPrestigePrototype(prestigeLevel);

		if (prestigePro == null) {
			sendError(request, "严重错误，请联系GM");
			return;
		}

		// The experience comes from the prestige level sent in the request, not from the player's
		// own level.
		int addExp = prestigePro.getWineRewardExp();

		PlayerPackage playerPackage = user.getPlayerPackage();

		if (mode == 1) {// 消耗一个祝酒
			CosumeItem cosumeItem = playerPackage.getCosumeItemByCosumeItemId(7001);

			// A missing item entry and a count below 1 are treated the same and rejected.
			if (cosumeItem == null || cosumeItem.getCount() < 1) {
				sendError(request, "祝酒不足！");
				return;
			}
			// The item is used only after every error check has passed, so an error response never
			// costs an item.
			CosumeItemService.getInstance().useCosumeItem(user, cosumeItem, 1);
		}

		// 武将加经验
		HeroExpUtils.AddTeachExp(playerHero, addExp);
		// 更新到数据库
		HeroProcessor.getInstance().updateHeroInfo(playerHero);
		// 更新到缓存中
		user.UpdateHero(playerHero.getPkid());

		// 使用青梅煮酒
		activityPlumwine.cosumePlumwine(prestigeLevel);
		// 更新到数据库
		ActivityProcessor.getInstance().updateActivityPlumwine(activityPlumwine);

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);

		// The reply carries the list after consumption, in the same shape as the view handler's
		// reply.
		response.put("plumwineList", activityPlumwine.getPlumwineList());

		user.sendToClient(response);

	}
}
