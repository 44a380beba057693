/*
 * Puts one of the player's owned heroes into the first empty combat slot. The requested heroId
 * must have a prototype, be owned by the player and not already be in the lineup, and a free slot
 * must exist. Each failed check sends an error and returns before anything is changed. On success
 * the slot is filled and saved, the hero is refreshed on the user, and the reply describes the
 * slot together with the hero's level, experience, equipment and skills.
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
import com.wellenix.process.level.HeroExperienceTable;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;

public class Handler5001_AddCombatHero extends AbstractUserHandler
{
	@Override
	public void handler(User user, IRequest request)
	{
		//获取参数
		int heroId = request.getIntParam("heroId");
		// The prototype is checked first and is used again at the end to look up needExp.
		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
		if(heroPro == null){
			sendError(request, "武将不存在");
			return;
		}
		
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		PlayerHeros playerHeros = user.getPlayerHeros();
		HeroInfo heroInfo = playerHeros.getHero(heroId);
		if(heroInfo == null){
			sendError(request, "你没有这个武将");
			return;
		}

		//判断是否重复
		if(playerCombatHeros.existHero(heroId)){
			sendError(request, "这个武将已经上阵");
			return;
		}
		
		//取得第一个空位
		CombatHeroInfo combatHeroInfo = playerCombatHeros.getNull();
		if(combatHeroInfo == null){
			sendError(request, "没有多余的空位");
			return;
		}
		
		//设置上阵信息
		combatHeroInfo.setHeroInfo(heroInfo);
		// The slot keeps both the HeroInfo object and its heroId, and both are set before the slot
		// is written to the database.
		combatHeroInfo.setHeroId(heroInfo.getHeroId());
		
		//保存到数据库
		HeroProcessor.getInstance().updateCombatHeroInfo(combatHeroInfo);
		
		//更新武将
		user.UpdateHero(heroInfo.getPkid());
		
		//返回成功数据
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		// pkid and order describe the combat slot (its own id and position), while the fields
		// after them describe the hero placed in it.
		response.put("pkid", combatHeroInfo.getId());
		response.put("heroId", combatHeroInfo.getHeroId());
		response.put("order", combatHeroInfo.getPosition());
		response.put("grade", heroInfo.getHeroLevel());
		response.put("exp", heroInfo.getHeroExp());
		response.put("expSum", heroInfo.getTotalExp());
		// needExp is looked up from the experience table by the prototype's expId and current level.
		response.put("needExp", HeroExperienceTable.getInstance().getExperience(heroPro.getExpId(), heroInfo.getHeroLevel()));
		response.put("equips", EquipInfo.getEquipList(heroInfo.getEquips()));
		response.put("skills", SkillInfo.getSkillList(heroInfo.getSkills()));
		user.sendToClient(response);
	}
}
