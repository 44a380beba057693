/*
 * Puts an owned, non-innate skill into slot 1 or 2 of a combat hero. It first unequips the skill
 * from whichever owned hero currently holds it. Unlike the equip handler, it has no check for a
 * skill already on this hero or for an occupied slot. Those requests go straight to
 * HeroService.takeOffSkill and putOnSkill. An empty response confirms success.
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
 * 武将技能替换
 * 
 */
public class Handler7004_HeroReplaceSkill extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		int heroId = request.getIntParam("heroId");
		long skillPkid = request.getLongParam("id");
		int position = request.getIntParam("position");

		// Same bounds as the equip handler: negative ids fail, and only positions 1 and 2 are
		// accepted.
		if (heroId < 0 || skillPkid < 0 || (position != 1 && position != 2)) {
			this.sendError(request, "参数错误!");
			return;
		}

		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
		if (heroPro == null) {
			sendError(request, "武将不存在");
			return;
		}

		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		CombatHeroInfo combatHeroInfo = playerCombatHeros.getCombatHeroByHeroId(heroId);
		if (combatHeroInfo == null) {
			sendError(request, "武将未上阵！");
			return;
		}

		PlayerSkills playerSkills = user.getPlayerSkills();
		SkillInfo skillInfo = playerSkills.getSkillByPkid(skillPkid);

		if (skillInfo == null) {
			sendError(request, "你没有这个技能！");
			return;
		}

		if (skillInfo._IsInnate()) {
			sendError(request, "技能是天赋技能！");
			return;
		}

		PlayerHeros playerHeros = user.getPlayerHeros();
		// The lookup uses the skill's current hero id. When it finds a hero, even this same one,
		// the skill is taken off first. When it finds none, the skill is put on directly.
		HeroInfo targetHero = playerHeros.getHero(skillInfo.getHeroId());

		if (targetHero != null) {
			HeroService.getInstance().takeOffSkill(user, targetHero, skillInfo, true);
		}

		HeroInfo heroInfo = combatHeroInfo.getHeroInfo();

		HeroService.getInstance().putOnSkill(user, heroInfo, skillInfo, position, true);

		this.sendNullResponse(request);

		return;

	}
}
