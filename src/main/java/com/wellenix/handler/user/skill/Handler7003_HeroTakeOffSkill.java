/*
 * Removes a non-innate skill from a hero the player owns and has in combat. Checks run in order:
 * parameters, hero prototype, ownership, combat status, skill equipped on that hero, not innate.
 * The first failure sends its error and returns. The skill is searched on the hero itself, not in
 * the player's skill list, so a pkid equipped on a different hero fails as not equipped.
 * HeroService.takeOffSkill does the removal, and an empty response acknowledges it.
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
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.hero.HeroService;

/**
 * 武将卸载技能
 * 
 */
public class Handler7003_HeroTakeOffSkill extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		int heroId = request.getIntParam("heroId");
		long skillPkid = request.getLongParam("skillPkid");
		// Negative ids are rejected, while zero passes on to the lookups.
		if (heroId < 0 || skillPkid < 0) {
			this.sendError(request, "参数错误!");
			return;
		}

		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
		if (heroPro == null) {
			sendError(request, "武将不存在");
			return;
		}

		PlayerHeros playerHeros = user.getPlayerHeros();
		HeroInfo heroInfo = playerHeros.getHero(heroId);
		if (heroInfo == null) {
			sendError(request, "你没有这个武将");
			return;
		}
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		CombatHeroInfo combatHero = playerCombatHeros.getCombatHeroByHeroId(heroId);
		// 出战检查
		if (combatHero == null) {
			sendError(request, "武将未上阵！");
			return;
		}

		// Lookup is limited to this hero's equipped skills, which is what makes the "not equipped"
		// error possible.
		SkillInfo skillInfo = heroInfo._getSkillBySkillPkid(skillPkid);
		if (skillInfo == null) {
			sendError(request, "技能未被配备！");
			return;
		}

		if (skillInfo._IsInnate()) {
			sendError(request, "不能卸下天赋技能！");
			return;
		}

		// 卸载技能
		HeroService.getInstance().takeOffSkill(user, heroInfo, skillInfo, true);

		this.sendNullResponse(request);

		return;
	}
}
