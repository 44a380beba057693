/*
 * Runs a battle between a user's combat heroes and a group of debris monsters, then packages the
 * outcome for the client. setInitParams must come first. init then turns the user's filled hero
 * slots and the NPC's monster list into sprites. After the fight, battleFinish serialises the
 * rounds and computes rewards from the attacker's prestige level. getResultInfo fills the client
 * map and also writes into battleResult, and on a win it grants experience to each hero.
 */
package com.wellenix.service.battle.field;

import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.level.beans.PrestigePrototype;
import com.wellenix.process.npc.beans.DebrisMonster;
import com.wellenix.process.npc.beans.DebrisNpc;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.battle.action.IRoundData;
import com.wellenix.service.battle.sprite.AbstractSprite;
import com.wellenix.service.battle.sprite.DebrisNpcSprite;
import com.wellenix.service.battle.sprite.HeroSprite;
import com.wellenix.service.battle.sprite.SpriteFactory;
import com.wellenix.util.HeroExpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebrisNpcBattle extends AbstractBattle {
	/**
	 * The user whose heroes fight and whose prestige level sets the rewards.
	 */
	private User attackSide;
	/**
	 * Supplies only the monster list; the enemy name shown is fixed in init.
	 */
	private DebrisNpc defendSide;

	public void setInitParams(User _attackSide, DebrisNpc _defendSide) {
		attackSide = _attackSide;
		defendSide = _defendSide;
	}

	public void init() {
		PlayerInfo attackPlayerInfo = attackSide.getPlayerInfo();
		heroName = attackPlayerInfo.getNickname();
		heroMorale = attackPlayerInfo.getMorale();

		enemyName = "残片守卫者";
		// With -1 here, the player side moves first whenever its own morale is -1 or more, since
		// the comparison below uses >=.
		enemyMorale = -1;

		// 战斗Sprite数据
		PlayerCombatHeros playerCombatHeros = attackSide.getPlayerCombatHeros();
		// Runs before any sprite is built from the combat heroes.
		attackSide.computeAttribute();
		ArrayList<CombatHeroInfo> combatHeros = new ArrayList<CombatHeroInfo>(4);
		for (CombatHeroInfo combatHero : playerCombatHeros.getCombatHeros()) {
			// A slot with hero id -1 or without HeroInfo is empty and gets no sprite.
			if (combatHero.getHeroId() == -1 || combatHero.getHeroInfo() == null) {
				continue;
			}
			combatHeros.add(combatHero);
		}

		// 创建SpriteList
		long initId = System.currentTimeMillis();
		for (final CombatHeroInfo combatHero : combatHeros) {
			HeroSprite heroSprite = SpriteFactory.createHeroSprite(combatHero);
			heroSprite.setInitId(initId++);
			heroList.add(heroSprite);
		}

		for (DebrisMonster debrisMonster : defendSide.getMonsters()) {
			DebrisNpcSprite npcSprite = SpriteFactory.createDebrisNpcSprite(debrisMonster);
			npcSprite.setInitId(initId++);
			enemyList.add(npcSprite);
		}

		heroAttackList.addAll(heroList);
		enemyAttackList.addAll(enemyList);

		// 双方当前行动次数
		roundSwitch = heroMorale >= enemyMorale;
		turnSwitch = roundSwitch;// 士气决定行动次序转换
		zwitch = turnSwitch;// 士气高的玩家先出手
	}

	public void battleFinish() {
		// battleResult must be set through setBattleResult beforehand, since getResultInfo writes
		// into it; each call grants hero experience again, so call this once per battle.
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

		// Fewer rounds give more stars, e.g. 1 round gives 3 and 3 rounds give 1; the value is
		// stored and sent only on a win.
		final int startLv = 4 - roundCount;
		if (isWin()) {
			this.battleResult.setStarLv(startLv);
			resultData.put("starLv", startLv);
		}

		PlayerInfo playerInfo = attackSide.getPlayerInfo();
		PrestigePrototype prestigePro = PlayerPrestigeTable.getInstance().getPrestigePrototype(
				playerInfo.getPrestigeLevel());
		int prestige = prestigePro.getRewardPrestige();
		// A loss pays a third of the win silver, rounded down by integer division, e.g. 100
		// becomes 33; experience is paid only on a win.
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
				// The cast holds because init fills heroList only with HeroSprites.
				HeroInfo heroInfo = ((HeroSprite) sprite).getCombatHeroInfo().getHeroInfo();
				// The level is read before AddExp and again after it, so the client can show any
				// level gained.
				map.put("oldLv", heroInfo.getHeroLevel());
				HeroExpUtils.AddExp(playerInfo, heroInfo, heroExp);
				map.put("curLv", heroInfo.getHeroLevel());
			}
			heroInfoData.add(map);
		}
		resultData.put("heros", heroInfoData);

		// 敌方英雄信息：敌方行动英雄
		List<Map<String, Object>> enemyInfoData = new ArrayList<Map<String, Object>>();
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
