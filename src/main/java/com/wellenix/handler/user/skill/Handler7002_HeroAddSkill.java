/*
 * Equips an owned, non-innate skill into slot 1 or 2 of a hero that is in combat. Checks run in a
 * fixed order, and the first one that fails sends its error and returns with nothing changed. A
 * skill already on this hero, or a slot whose check reports it in use, is rejected. If another
 * hero holds the skill, HeroService takes it off that hero first and then puts it on this one. An
 * empty response confirms success.
 */
package com.wellenix.handler.user.skill;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.hero.HeroService;

/**
 * 武将配备技能
 * 
 */
public class Handler7002_HeroAddSkill extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		int heroId = request.getIntParam("heroId");
		long skillPkid = request.getLongParam("id");
		int position = request.getIntParam("position");
		// Only positions 1 and 2 pass, so 0 or 3 fails here. Negative ids fail, but zero is
		// allowed.
		if (heroId < 0 || skillPkid < 0 || (position != 1 && position != 2)) {
			this.sendError(request, "参数错误!");
			return;
		}

		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
		if (heroPro == null) {
			sendError(request, "武将原型数据不存在！");
			return;
		}
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		CombatHeroInfo combatHeroInfo = playerCombatHeros.getCombatHeroByHeroId(heroId);
		if (combatHeroInfo == null) {
			sendError(request, "所选武将并没有出战！");
			return;
		}

		PlayerSkills skills = user.getPlayerSkills();
		SkillInfo skillInfo = skills.getSkillByPkid(skillPkid);
		if (skillInfo == null) {
			sendError(request, "所选技能不再技能列表中！");
			return;
		}

		if (skillInfo._IsInnate()) {
			sendError(request, "所选技能是天赋技能！");
			return;
		}

		HeroInfo heroInfo = combatHeroInfo.getHeroInfo();

		if (heroInfo._checkSkill(skillInfo)) {
			sendError(request, "已经配备了这个技能！");
			return;
		}

		// A true result from the slot check for the requested position also rejects the request.
		// It uses the same message as the duplicate-skill case above, so the client cannot tell
		// the two apart.
		if (combatHeroInfo.checkSkillPkidByPosition(position)) {
			sendError(request, "已经配备了这个技能！");
			return;
		}

		// 配备技能如果存在从别的武将那里卸载技能
		if (skillInfo.getHeroId() != -1) {
			PlayerHeros playerHeros = user.getPlayerHeros();
			HeroInfo _heroInfo = playerHeros.getHero(skillInfo.getHeroId());
			if(_heroInfo == null){
				sendError(request, "出现了bug，请联系管理员。");
				return;
			}
			HeroService.getInstance().takeOffSkill(user, _heroInfo, skillInfo, true);
		}

		HeroService.getInstance().putOnSkill(user, heroInfo, skillInfo, position, true);

		this.sendNullResponse(request);

		return;
	}
}
