/*
 * Raises a hero's break count by one by spending hero souls, and grants the potential that the
 * next break tier defines. The tier row is looked up from the hero prototype's color and the next
 * break count. The request is refused if the prototype, the hero, the soul entry or the tier row
 * is missing, or if the soul count is too low. Once every check passes, it updates and saves the
 * hero, then deducts the souls through HeroService.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.HeroSoul;
import com.wellenix.process.hero.beans.PlayerHeroSouls;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroBreakPrototype;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.hero.HeroService;

/**
 * User Handler
 * 【5009】武将突破
 * <p>类路径<b>[com.wellenix.handler.user.hero.Handler5009_HeroBreak]</b></p>
 */
public class Handler5009_HeroBreak extends AbstractUserHandler {
	@Override
	public void handler(User user,IRequest request){
		// param
		byte heroId = request.getByteParam("heroId");
		//判断合法性
		if(heroId < 0){
			sendError(request, "参数错误");
			return ;
		}
		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
		if(heroPro==null){
			sendError(request,"数据错误");
			return ;
		}
		PlayerHeros playerHeros = user.getPlayerHeros();
		HeroInfo heroInfo = playerHeros.getHero(heroId);
		if(heroInfo==null){
			sendError(request, "没有这个武将");
			return ;
		}
		PlayerHeroSouls playerHeroSouls = user.getPlayerHeroSouls();
		HeroSoul heroSoul = playerHeroSouls.getHeroSoul(heroId);
		if(heroSoul==null){
			sendError(request, "没有这个武将令！");
			return ;
		}
		byte color = heroPro.getColor();
		// For example, a hero already broken twice looks up the tier for (color, 3). When no row
		// exists, as at the last tier, the handler returns an error.
		int breakCount = heroInfo.getBreakCount()+1;
		HeroBreakPrototype breakPro = PrototypeProcessor.getInstance().getBreakPrototype(color, breakCount);
		if(breakPro==null){
			sendError(request, "数据错误");
			return ;
		}
		if(heroSoul.getCount()<breakPro.getNeedSoul()){
			sendError(request, "武将令个数不够！");
			return ;
		}
		// All checks pass before any change is made, so a refused request leaves the hero and the
		// souls untouched.
		heroInfo.setBreakCount(breakCount);
		heroInfo.setPotential(heroInfo.getPotential()+breakPro.getPotential());
		HeroProcessor.getInstance().updateHeroInfo(heroInfo);
		user.UpdateHero(heroInfo.getPkid());
		HeroService.getInstance().changeHeroSoul(user, heroId, -breakPro.getNeedSoul());
		
		//response
		GameSocketResponse response = new GameSocketResponse(request.getCmd(),true);
		response.put("heroId",heroId);
		// The soul count is read from the same HeroSoul object after changeHeroSoul has run.
		response.put("soulCount",heroSoul.getCount());
		response.put("potential",heroInfo.getPotential());
		response.put("breakThroughCount",heroInfo.getBreakCount());
		user.sendToClient(response);
	}
}
