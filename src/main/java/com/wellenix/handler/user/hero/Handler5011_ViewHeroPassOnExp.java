/*
 * Previews the result of passing a source hero's total experience to a target hero without
 * changing any state. It checks that both ids are valid and different, that both have prototypes,
 * that the player owns both heroes, and that the source is not in the combat lineup. It then asks
 * HeroExpUtils what level the target would reach with the full experience and with 80 percent of
 * it. It reports both levels and both experience amounts, matching the two modes used by
 * Handler5012_ExecuteHeroPassOnExp.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.util.HeroExpUtils;

/**
 * User Handler
 * 【5011】武将授绩预览
 * <p>类路径<b>[com.wellenix.handler.user.hero.Handler5011_ViewHeroPassOnExp]</b></p>
 */
public class Handler5011_ViewHeroPassOnExp extends AbstractUserHandler {
	@Override
	public void handler(User user,IRequest request){
		// param
		int srcHeroId = request.getIntParam("srcHeroId");
		int tarHeroId = request.getIntParam("tarHeroId");
		// 参数检测
		if(srcHeroId<0 || tarHeroId<0 || srcHeroId==tarHeroId){
			sendError(request,"参数错误!");
			return ;
		}
		HeroPrototype srcHeroPro = PrototypeProcessor.getInstance().getHeroPrototype(srcHeroId);
		HeroPrototype tarHeroPro = PrototypeProcessor.getInstance().getHeroPrototype(tarHeroId);
		if(srcHeroPro==null || tarHeroPro==null){
			sendError(request,"武将不存在");
			return ;
		}
		PlayerHeros playerHeros = user.getPlayerHeros();
		HeroInfo srcHeroInfo = playerHeros.getHero(srcHeroId);
		HeroInfo tarHeroInfo = playerHeros.getHero(tarHeroId);
		if(srcHeroInfo==null || tarHeroInfo==null){
			sendError(request,"你没有这个武将");
			return ;
		}
		//上阵武将不能授艺
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		// Only the source hero is checked against the lineup, so the target may be a fielded hero.
		if(playerCombatHeros.existHero(srcHeroId)){
			sendError(request,"上阵武将不能授艺！");
			return ;
		}
		int advancedExp = srcHeroInfo.getTotalExp();
		// The cast truncates the fraction. For example, 1234 total experience gives
		// 1234*0.8=987.2, which becomes 987.
		int normalExp = (int) (srcHeroInfo.getTotalExp()*0.8f);
		int[] advancedNums = HeroExpUtils.ViewAddTeachExp(tarHeroInfo.getHeroId(), tarHeroInfo.getHeroLevel(), tarHeroInfo.getHeroExp(),advancedExp);
		int[] normalNums = HeroExpUtils.ViewAddTeachExp(tarHeroInfo.getHeroId(), tarHeroInfo.getHeroLevel(), tarHeroInfo.getHeroExp(),normalExp);
		
		//response
		GameSocketResponse response = new GameSocketResponse(request.getCmd(),true);
		// Only index 0 of each result, the resulting level, is sent; the experience values sent
		// are the amounts that would be transferred.
		response.put("advancedLevel", advancedNums[0]);
		response.put("advancedExp", advancedExp);
		response.put("normalLevel", normalNums[0]);
		response.put("normalExp", normalExp);
		user.sendToClient(response);
	}
}
