/*
 * Turns a player's hero souls into the matching hero. The number of souls needed is set by the
 * hero prototype's color. The handler checks that the soul exists, that its count reaches that
 * number and that the hero is not owned yet. It then deducts the souls, creates the hero through
 * HeroService, and replies with the new hero's attributes and the soul count.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.HeroConstants;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.HeroSoul;
import com.wellenix.process.hero.beans.PlayerHeroSouls;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.hero.HeroService;

public class Handler5006_SynthesisHero extends AbstractUserHandler
{
	@Override
	public void handler(User user, IRequest request)
	{
		//聚魂
		
		////  1.获取参数，并且CheckParam
		////	1.1 heroId
		int heroId = request.getIntParam("heroId");
		// Only -1 is rejected here; any other id goes on to the soul lookup.
		if (heroId == -1) {
			sendError(request, "参数错误！");
			return;
		}
		
		////	1.2 判断合成的条件
		PlayerHeroSouls playerHeroSouls = user.getPlayerHeroSouls();
		HeroSoul heroSoul = playerHeroSouls.getHeroSoul(heroId);
		if (heroSoul == null) {
			sendError(request, "武将令不存在！");
			return;
		}
		//需要合成多少呢？
		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
		// A count below needCount is rejected. For example, if needCount were 10, a count of 8
		// fails and a count of 10 passes.
		int needCount = HeroConstants.RecruitHeroNeedSoulCount(heroPro.getColor());
		if (heroSoul.getCount() < needCount) {
			sendError(request, "武将令不足！");
			return;
		}
		
		////	1.3 武将不能存在重复
		PlayerHeros playerHeros = user.getPlayerHeros();
		// Owning the hero already stops the handler before any souls are deducted.
		if (playerHeros.existHero(heroId)) {
			sendError(request, "无法转换对应武将，已经拥有这个武将。");
			return;
		}
		
		//2. 合成武将，因为check成功，所以这里就是必须成功的
		////	2.1 扣除武将令
		HeroService.getInstance().changeHeroSoul(user, heroId, -needCount);
		
		////	2.2 添加武将
		HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
		
		//3. Response客户端
		HeroInfo heroInfo = playerHeros.getHero(heroId);
		// heroInfo is read from playerHeros after the create call, so it is the hero just added.
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("heroId", heroId);
		response.put("attr", heroInfo.getHeroAttrData());
		
		// soulCount is read from the same HeroSoul object after the deduction call.
		response.put("soulCount", heroSoul.getCount());
		
		user.sendToClient(response);
	}
}
