/*
 * Runs a battle between two users' combat heroes and packages the outcome for the client.
 * setInitParams must come first. init builds sprites for the attacker's heroes into heroList and
 * for the defender's heroes into enemyList. After the fight, battleFinish serialises the rounds
 * and results. Rewards come only from the attacker's prestige level, only attacker heroes gain
 * experience, and only on a win; getResultInfo writes those rewards into battleResult as well as
 * into the client map.
 */
package com.wellenix.service.battle.field;

import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.level.beans.PrestigePrototype;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.battle.action.IRoundData;
import com.wellenix.service.battle.sprite.AbstractSprite;
import com.wellenix.service.battle.sprite.HeroSprite;
import com.wellenix.service.battle.sprite.SpriteFactory;
import com.wellenix.util.HeroExpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebrisPlayerBattle extends AbstractBattle {
	private User attackSide;
	/**
	 * The opposing user; its heroes become the enemy sprites, but it receives nothing in the
	 * result.
	 */
	private User defendSide;

	public void setInitParams(User _attackSide, User _defendSide) {
		attackSide = _attackSide;
		defendSide = _defendSide;
	}

	@Override
	public void init() {
		final PlayerInfo attackPlayerInfo = attackSide.getPlayerInfo();
		heroName = attackPlayerInfo.getNickname();
		heroMorale = attackPlayerInfo.getMorale();

		final PlayerInfo defendPlayerInfo = defendSide.getPlayerInfo();
		enemyName = defendPlayerInfo.getNickname();
		// Both sides use real morale here; ties go to the attacker, since the comparison below
		// uses >=.
		enemyMorale = defendPlayerInfo.getMorale();

		// 创建SpriteList
		long initId = System.currentTimeMillis();

		{
			// 战斗Sprite数据
			final PlayerCombatHeros attackPlayerCombatHeros = attackSide.getPlayerCombatHeros();
			// Each side's attributes are computed before its sprites are built.
			attackSide.computeAttribute();
			final ArrayList<CombatHeroInfo> combatHeros = new ArrayList<CombatHeroInfo>(4);
			for (CombatHeroInfo combatHero : attackPlayerCombatHeros.getCombatHeros()) {
				if (combatHero.getHeroId() == -1 || combatHero.getHeroInfo() == null) {
					continue;
				}
				combatHeros.add(combatHero);
			}
			for (CombatHeroInfo combatHero : combatHeros) {
				HeroSprite heroSprite = SpriteFactory.createHeroSprite(combatHero);
				heroSprite.setInitId(initId++);
				heroList.add(heroSprite);
			}
		}

		{
			// 战斗Sprite数据
			final PlayerCombatHeros defendPlayerCombatHeros = defendSide.getPlayerCombatHeros();
			defendSide.computeAttribute();
			final ArrayList<CombatHeroInfo> defendCombatHeros = new ArrayList<CombatHeroInfo>(4);
			for (CombatHeroInfo combatHero : defendPlayerCombatHeros.getCombatHeros()) {
				// Slots are skipped as on the attacking side: hero id -1 or no HeroInfo.
				if (combatHero.getHeroId() == -1 || combatHero.getHeroInfo() == null) {
					continue;
				}
				defendCombatHeros.add(combatHero);
			}
			for (CombatHeroInfo combatHero : defendCombatHeros) {
				HeroSprite heroSprite = SpriteFactory.createHeroSprite(combatHero);
				heroSprite.setInitId(initId++);
				enemyList.add(heroSprite);
			}
		}

		heroAttackList.addAll(heroList);
		enemyAttackList.addAll(enemyList);

		// 双方当前行动次数
		roundSwitch = heroMorale >= enemyMorale;
		turnSwitch = roundSwitch;// 士气决定行动次序转换
		zwitch = turnSwitch;// 士气高的玩家先出手
	}

	@Override
	public void battleFinish() {
		// battleResult must be set beforehand; calling this again would grant hero experience
		// again.
		battleInfo.put("iswin", (isWin() == true ? (byte) 1 : (byte) 0));
		battleInfo.put("rounds", getRoundsInfo());
		battleInfo.put("result", getResultInfo());
	}

	private List<Map<String, Object>> getRoundsInfo() {
		List<Map<String, Object>> roundsList = new ArrayList<Map<String, Object>>();
		for (IRoundData roundData : rounds) {
			roundsList.add(roundData.getRoundInfo());
		}
		return roundsList;
	}

	private Map<String, Object> getResultInfo() {
		Map<String, Object> resultData = new HashMap<String, Object>();

		// Star level is 4 minus the rounds fought, e.g. 2 rounds give 2 stars; it is set only on a
		// win.
		final int startLv = 4 - roundCount;
		if (isWin()) {
			this.battleResult.setStarLv(startLv);
			resultData.put("starLv", startLv);
		}

		PlayerInfo playerInfo = attackSide.getPlayerInfo();
		PrestigePrototype prestigePro = PlayerPrestigeTable.getInstance().getPrestigePrototype(
				playerInfo.getPrestigeLevel());
		int prestige = prestigePro.getRewardPrestige();
		// On a loss, silver is a third of the win amount by integer division, e.g. 10 becomes 3;
		// prestige is paid either way.
		int rewardSilver = isWin() ? prestigePro.getDebrisRewardSilver() : prestigePro.getDebrisRewardSilver() / 3;
		int heroExp = isWin() ? prestigePro.getDebrisRewardExp() : 0;

		this.battleResult.setPrestige(prestige);
		this.battleResult.setSilver(rewardSilver);
		this.battleResult.setRewardExp(heroExp);

		// 基本信息
		resultData.put("prestige", prestige);
		resultData.put("gold", rewardSilver);
		resultData.put("exp", heroExp);

		// 英雄数组信息： id为热化后Id，dead,是否死亡，之间赢玩家有效
		List<Map<String, Object>> heroInfoData = new ArrayList<Map<String, Object>>();
		for (AbstractSprite sprite : heroList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", sprite.getInitId());
			map.put("dead", sprite.isDied() ? (byte) 1 : (byte) 0);

			// 英雄获得经验
			if (isWin()) {
				// The cast holds because heroList only holds the HeroSprites added in init.
				HeroInfo heroInfo = ((HeroSprite) sprite).getCombatHeroInfo().getHeroInfo();
				map.put("oldLv", heroInfo.getHeroLevel());
				// Reading the level before and after AddExp lets the client see any level gained.
				HeroExpUtils.AddExp(playerInfo, heroInfo, heroExp);
				map.put("curLv", heroInfo.getHeroLevel());
			}
			heroInfoData.add(map);
		}
		resultData.put("heros", heroInfoData);

		// 敌方英雄信息：敌方行动英雄
		List<Map<String, Object>> enemyInfoData = new ArrayList<Map<String, Object>>();
		// Defender sprites report only id and death state, with no experience.
		for (AbstractSprite sprite : enemyList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", sprite.getInitId());
			map.put("dead", sprite.isDied() ? (byte) 1 : (byte) 0);
			enemyInfoData.add(map);
		}
		resultData.put("enemys", enemyInfoData);
		return resultData;
	}
}
