/*
 * Replaces the hero in a chosen combat slot with another owned hero that is not yet in the lineup.
 * The request goes through the same prototype, ownership and duplicate checks as adding a hero,
 * and then the slot is found by the request's order. replaceHero runs under the user's lock and
 * moves the outgoing hero's equipment and skills onto the incoming hero. It then points the slot
 * at the incoming hero and saves it. The reply lists the incoming hero's equipment and skills.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.hero.HeroService;

import java.util.List;

public class Handler5002_SwitchCombatHero extends AbstractUserHandler
{
	@Override
	public void handler(User user, IRequest request)
	{
		//获取参数
		int heroId = request.getIntParam("heroId");
		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
		if(heroPro == null){
			sendError(request, "武将不存在");
			return;
		}
		PlayerHeros playerHeros = user.getPlayerHeros();
		HeroInfo heroInfo = playerHeros.getHero(heroId);
		if(heroInfo == null){
			sendError(request, "你没有这个武将");
			return;
		}
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		if(playerCombatHeros.existHero(heroId)){
			sendError(request, "这个武将已经上阵");
			return;
		}
		// order is a slot position, and getPosition returns null when no slot has that position.
		int position = request.getIntParam("order");
		CombatHeroInfo combatHeroInfo = playerCombatHeros.getPosition(position);
		if(combatHeroInfo == null){
			sendError(request, "异常，没有这个位置");
			return;
		}
		
		//切换武将
		synchronized(user.getLock()){
			if(!replaceHero(user, combatHeroInfo, heroInfo)){
				sendError(request, "异常，操作失败");
				return;
			}
		}
		
		//返回成功数据
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("heroId", heroId);
		response.put("equips", EquipInfo.getEquipList(heroInfo.getEquips()));
		response.put("skills", SkillInfo.getSkillList(heroInfo.getSkills()));
		user.sendToClient(response);
	}
	
	//替换武将
	private final boolean replaceHero(User user, CombatHeroInfo combatHeroInfo, HeroInfo heroInfo)
	{
		// Returns true only when every step finishes. Any exception along the way is printed and
		// turned into false, which the caller reports as a failed operation.
		try{
			//当前出战的武将
			HeroInfo oldHeroInfo = combatHeroInfo.getHeroInfo();
			//更新武将
			user.UpdateHero(oldHeroInfo.getPkid());
			//更新武将
			user.UpdateHero(heroInfo.getPkid());
			
			//把当前出战武将身上的装备和技能脱下，穿到新武将身上；装备跳过空位，技能跳过第0个
			List<EquipInfo> takedOffEquipList = HeroService.getInstance().takeOffAllEquips(user, oldHeroInfo);
			// Each non-null removed piece is put onto the incoming hero in the order
			// takeOffAllEquips returned them.
			for (EquipInfo equipInfo : takedOffEquipList) {
				if (equipInfo != null) {
					HeroService.getInstance().putOnEquip(user, heroInfo, equipInfo, true);
				}
			}
			List<SkillInfo> takedOffSkillList = HeroService.getInstance().takeOffAllSkills(user, oldHeroInfo);
			// The slot is pointed at the incoming hero after the outgoing hero has been stripped
			// and before the skills are placed.
			combatHeroInfo.setHeroId(heroInfo.getHeroId());
			combatHeroInfo.setHeroInfo(heroInfo);
			// A skill keeps its list index as its position. For example, a removed list of size 3
			// puts entries 1 and 2 on at positions 1 and 2.
			for (int pos = 1; pos < takedOffSkillList.size(); pos++) {
				SkillInfo skillInfo = takedOffSkillList.get(pos);
				if (skillInfo != null) {
					HeroService.getInstance().putOnSkill(user, heroInfo, skillInfo, pos, true);
				}
			}
			
			// The slot is saved once, after the whole transfer has run.
			HeroProcessor.getInstance().updateCombatHeroInfo(combatHeroInfo);
			
			return true;
		}catch(NullPointerException e){
			e.printStackTrace();
			return false;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
}
