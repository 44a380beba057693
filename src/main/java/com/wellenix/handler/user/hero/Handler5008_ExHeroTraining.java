/*
 * Resolves a hero's pending training roll created by Handler5007_HeroTraining. Operate 1 accepts
 * the roll and operate 0 discards it. Accepting adds each rolled delta to the hero's per-attribute
 * potential, deducts the potential cost and saves the hero. In both cases the training record is
 * detached, deleted and the hero refreshed, which allows a new roll. The response returns the
 * hero's remaining potential and its current attributes.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.HeroTraining;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.user.beans.User;

/**
 * User Handler
 * 【5008】英雄培养提升或放弃
 * <p>类路径<b>[com.wellenix.handler.user.hero.Handler5008_ExHeroTraining]</b></p>
 */
public class Handler5008_ExHeroTraining extends AbstractUserHandler {
	@Override
	public void handler(User user,IRequest request){
		//param
		byte operate = request.getByteParam("operate");
		int heroId = request.getIntParam("heroId");
		//判断合法性
		if((operate != 0 && operate != 1) || heroId == -1){
			sendError(request, "参数错误！");
			return ;
		}
		PlayerHeros playerHeros = user.getPlayerHeros();
		HeroInfo heroInfo = playerHeros.getHero(heroId);
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		
		if(heroInfo==null){
			sendError(request, "你没有这个武将！");
			return ;
		}
		HeroTraining heroTraining = heroInfo.getHeroTraining();
		// Without a pending record there is nothing to apply or discard, so the request is
		// refused.
		if(heroTraining==null){
			sendError(request, "没有培养！");
			return ;
		}
		if(operate==1){
			//提升需要加上属性
			heroInfo.setApPotential(heroInfo.getApPotential()+heroTraining.getAp());
			heroInfo.setDpPotential(heroInfo.getDpPotential()+heroTraining.getDp());
			heroInfo.setHpPotential(heroInfo.getHpPotential()+heroTraining.getHp());
			heroInfo.setWlPotential(heroInfo.getWlPotential()+heroTraining.getWl());
			// Potential is floored at 0 so that a cost larger than the stored potential never
			// makes it negative.
			heroInfo.setPotential(Math.max((heroInfo.getPotential()-heroTraining.getPotentialCosume()),0));
			HeroProcessor.getInstance().updateHeroInfo(heroInfo);
		}
		// Clearing the record happens for both operations; the hero field is cleared and the
		// stored record deleted together so the two stay in sync.
		heroInfo.setHeroTraining(null);
		HeroProcessor.getInstance().deleteHeroTraining(heroTraining);
		user.UpdateHero(heroInfo.getPkid());
		
		//response
		GameSocketResponse response = new GameSocketResponse(request.getCmd(),true);
		response.put("heroId", heroId);
		response.put("potential", heroInfo.getPotential());
		//英雄属性
		CombatHeroInfo combatHero = playerCombatHeros.getCombatHeroByHeroId(heroId);
		// Heroes not in the combat lineup report plain hero attribute data. Lineup heroes are
		// recomputed with the player's jianghun attribute first, so the reply reflects the new
		// potentials.
		if(combatHero==null){
			response.put("attr", heroInfo.getHeroAttrData());
		}else{
			combatHero.computeAttribute(user.getJiangHunAttribute());
			response.put("attr", combatHero.getAttrData());
		}
		user.sendToClient(response);
	}
}
