/*
 * Turns player hero data and several kinds of monster data into battle sprites. Each builder fills
 * identity fields and a side tag (0 for heroes, 1 for monsters), sets ap, dp, hp and wl, then
 * creates skills through one of two shared skill factories, gives each skill its owner and files
 * it as passive or active by isPass. Monster builders skip skills their factory returns as null
 * and run every passive skill once after all skills are attached; hero builders do not run
 * passives. The two factories are the only state the builders share.
 */
package com.wellenix.service.battle.sprite;

import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.emigrated.beans.EmigratedPrototype;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.npc.beans.ArenaMonster;
import com.wellenix.process.npc.beans.DebrisMonster;
import com.wellenix.process.npc.beans.EmigratedMonster;
import com.wellenix.process.npc.beans.EmigratedNpc;
import com.wellenix.process.npc.beans.MonsterSkill;
import com.wellenix.process.npc.beans.StageMonster;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.service.battle.skill.ISkill;
import com.wellenix.service.battle.skill.NpcSkillFactory;
import com.wellenix.service.battle.skill.PlayerSkillFactory;

import java.util.List;

public class SpriteFactory {

	static PlayerSkillFactory playerSkillFactory = new PlayerSkillFactory();
	static NpcSkillFactory npcSkillFactory = new NpcSkillFactory();

	public final static HeroSprite createHeroSprite(CombatHeroInfo combatHero) {

		HeroInfo heroInfo = combatHero.getHeroInfo();

		HeroPrototype heroPro = PrototypeProcessor.getInstance()
				.getHeroPrototype(heroInfo.getHeroId());
		HeroSprite heroSprite = new HeroSprite();
		heroSprite.setHeroId(heroInfo.getHeroId());
		heroSprite.setLevel(heroInfo.getHeroLevel());
		heroSprite.setHeroName(heroPro.getName());
		heroSprite.setModelId(heroPro.getModelId());
		// Tag 0 makes the sprite aim at the battle's enemy list.
		heroSprite.setTag(0);

		heroSprite.setCombatHeroInfo(combatHero);

		for (SkillInfo skillInfo : heroInfo.getSortSkills()) {
			ISkill skill = playerSkillFactory.createSkill(skillInfo);
			// getPassSkillInfo reads the sprite back through this owner link.
			skill.setOwnSprite(heroSprite);
			if (skill.isPass()) {
				heroSprite.addPassSkill(skill);
			} else {
				heroSprite.addActiveSkill(skill);
			}
		}

		// combatHeroAttr holds ap, dp, hp and wl at indexes 0 to 3; hit is fixed at 100, while
		// crit, riot, dodge and blocking keep their default 0.
		int[] attr = combatHero.combatHeroAttr;
		heroSprite.setAp(attr[0]);
		heroSprite.setDp(attr[1]);
		heroSprite.setHp(attr[2]);
		heroSprite.setWl(attr[3]);
		heroSprite.setHit(100);
		return heroSprite;
	}

	/**
	 * Builds like createHeroSprite, but raises the four stats by the emigrated info's percentage
	 * bonuses.
	 */
	public static HeroSprite createEmigratedHeroSprite(
			CombatHeroInfo combatHero, EmigratedInfo emigratedInfo) {
		HeroInfo heroInfo = combatHero.getHeroInfo();

		HeroPrototype heroPro = PrototypeProcessor.getInstance()
				.getHeroPrototype(heroInfo.getHeroId());
		HeroSprite heroSprite = new HeroSprite();
		heroSprite.setHeroId(heroInfo.getHeroId());
		heroSprite.setLevel(heroInfo.getHeroLevel());
		heroSprite.setHeroName(heroPro.getName());
		heroSprite.setModelId(heroPro.getModelId());
		heroSprite.setTag(0);

		heroSprite.setCombatHeroInfo(combatHero);

		for (SkillInfo skillInfo : heroInfo.getSortSkills()) {
			ISkill skill = playerSkillFactory.createSkill(skillInfo);
			skill.setOwnSprite(heroSprite);
			if (skill.isPass()) {
				heroSprite.addPassSkill(skill);
			} else {
				heroSprite.addActiveSkill(skill);
			}
		}

		int[] attr = combatHero.combatHeroAttr;
		// Multiplying before dividing keeps the bonus from vanishing in integer division: ap 250
		// with bonus 20 gives 250 × 120 / 100 = 300, though ap 7 with bonus 10 still truncates to
		// 7.
		heroSprite
				.setAp(attr[0] * (100 + emigratedInfo.getApAddtionPer()) / 100);
		heroSprite
				.setDp(attr[1] * (100 + emigratedInfo.getDpAddtionPer()) / 100);
		heroSprite
				.setHp(attr[2] * (100 + emigratedInfo.getHpAddtionPer()) / 100);
		heroSprite
				.setWl(attr[3] * (100 + emigratedInfo.getWlAddtionPer()) / 100);
		heroSprite.setHit(100);
		return heroSprite;
	}

	public final static StageNpcSprite createStageMonsterSprite(
			StageMonster monster) {

		StageNpcSprite stageNpcSprite = new StageNpcSprite();

		// Monsters take their model id as hero id and start at level 1; tag 1 aims them at the
		// hero list, and hit stays at its default 0.
		stageNpcSprite.setHeroId(monster.getModelId());
		stageNpcSprite.setLevel(1);
		stageNpcSprite.setHeroName(monster.getMonsterName());
		stageNpcSprite.setModelId(monster.getModelId());
		stageNpcSprite.setTag(1);
		stageNpcSprite.setAp(monster.getAp());
		stageNpcSprite.setDp(monster.getDp());
		stageNpcSprite.setHp(monster.getHp());
		stageNpcSprite.setWl(monster.getWl());

		List<MonsterSkill> npcSkills = monster.getNpcSkills();

		for (MonsterSkill npcSkill : npcSkills) {

			ISkill skill = npcSkillFactory.createSkill(npcSkill);
			// Skills the factory cannot build are dropped.
			if (skill == null) {
				continue;
			}
			skill.setOwnSprite(stageNpcSprite);
			if (skill.isPass()) {
				stageNpcSprite.addPassSkill(skill);
			} else {
				stageNpcSprite.addActiveSkill(skill);
			}
		}

		// Passives run only once stats and both skill lists are complete.
		for (ISkill skill : stageNpcSprite.getPassSkills()) {
			skill.executePass();
		}

		return stageNpcSprite;
	}

	/**
	 * Builds the same way as createStageMonsterSprite, from debris monster data.
	 */
	public final static DebrisNpcSprite createDebrisNpcSprite(
			DebrisMonster monster) {
		DebrisNpcSprite debrisNpcSprite = new DebrisNpcSprite();

		debrisNpcSprite.setHeroId(monster.getModelId());
		debrisNpcSprite.setLevel(1);
		debrisNpcSprite.setHeroName(monster.getMonsterName());
		debrisNpcSprite.setModelId(monster.getModelId());
		debrisNpcSprite.setTag(1);
		debrisNpcSprite.setAp(monster.getAp());
		debrisNpcSprite.setDp(monster.getDp());
		debrisNpcSprite.setHp(monster.getHp());
		debrisNpcSprite.setWl(monster.getWl());

		List<MonsterSkill> npcSkills = monster.getNpcSkills();

		for (MonsterSkill npcSkill : npcSkills) {

			ISkill skill = npcSkillFactory.createSkill(npcSkill);
			if (skill == null) {
				continue;
			}
			skill.setOwnSprite(debrisNpcSprite);
			if (skill.isPass()) {
				debrisNpcSprite.addPassSkill(skill);
			} else {
				debrisNpcSprite.addActiveSkill(skill);
			}
		}

		for (ISkill skill : debrisNpcSprite.getPassSkills()) {
			skill.executePass();
		}

		return debrisNpcSprite;
	}

	/**
	 * Builds the same way as createStageMonsterSprite, from arena monster data.
	 */
	public final static ArenaNpcSprite createArenaNpcSprite(ArenaMonster monster) {

		ArenaNpcSprite arenaNpcSprite = new ArenaNpcSprite();

		arenaNpcSprite.setHeroId(monster.getModelId());
		arenaNpcSprite.setLevel(1);
		arenaNpcSprite.setHeroName(monster.getMonsterName());
		arenaNpcSprite.setModelId(monster.getModelId());
		arenaNpcSprite.setTag(1);
		arenaNpcSprite.setAp(monster.getAp());
		arenaNpcSprite.setDp(monster.getDp());
		arenaNpcSprite.setHp(monster.getHp());
		arenaNpcSprite.setWl(monster.getWl());

		List<MonsterSkill> npcSkills = monster.getNpcSkills();

		for (MonsterSkill npcSkill : npcSkills) {

			ISkill skill = npcSkillFactory.createSkill(npcSkill);
			if (skill == null) {
				continue;
			}
			skill.setOwnSprite(arenaNpcSprite);
			if (skill.isPass()) {
				arenaNpcSprite.addPassSkill(skill);
			} else {
				arenaNpcSprite.addActiveSkill(skill);
			}
		}

		for (ISkill skill : arenaNpcSprite.getPassSkills()) {
			skill.executePass();
		}

		return arenaNpcSprite;
	}

	/**
	 * Unlike the other monster builders, level comes from the monster, model from its hero
	 * prototype, and stats from the emigrated prototype according to attrMode.
	 */
	public static EmigratedNpcSprite createEmigratedNpcSprite(
			EmigratedNpc npc, EmigratedMonster monster,
			EmigratedPrototype emigratedPro, int attrMode) {
		EmigratedNpcSprite emigratedNpcSprite = new EmigratedNpcSprite();

		HeroPrototype heroPro = PrototypeProcessor.getInstance()
				.getHeroPrototype(monster.getHeroId());
		emigratedNpcSprite.setHeroId(heroPro.getId());
		emigratedNpcSprite.setLevel(monster.getMonsterLevel());
		emigratedNpcSprite.setHeroName(monster.getMonsterName());
		emigratedNpcSprite.setModelId(heroPro.getModelId());
		emigratedNpcSprite.setTag(1);

		// The sprite passed here already carries id, level, name, model and tag but still has zero
		// stats.
		int[] attrData = emigratedPro.getAttrData(npc, heroPro,
				emigratedNpcSprite, attrMode);

		emigratedNpcSprite.setAp(attrData[0]);
		emigratedNpcSprite.setDp(attrData[1]);
		emigratedNpcSprite.setHp(attrData[2]);
		emigratedNpcSprite.setWl(attrData[3]);

		List<MonsterSkill> npcSkills = monster.getNpcSkills();

		for (MonsterSkill npcSkill : npcSkills) {

			ISkill skill = npcSkillFactory.createSkill(npcSkill);
			if (skill == null) {
				continue;
			}
			skill.setOwnSprite(emigratedNpcSprite);
			if (skill.isPass()) {
				emigratedNpcSprite.addPassSkill(skill);
			} else {
				emigratedNpcSprite.addActiveSkill(skill);
			}
		}

		for (ISkill skill : emigratedNpcSprite.getPassSkills()) {
			skill.executePass();
		}

		return emigratedNpcSprite;
	}

}
