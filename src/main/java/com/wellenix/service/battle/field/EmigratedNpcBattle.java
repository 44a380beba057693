/*
 * Runs a migration-mode battle: a user's heroes against an NPC chosen by difficulty mode, with
 * both sides trimmed to a head count. setInitParams reads the mode's parameters from EmigratedInfo
 * to pick the NPC and the monster count. init builds both sprite lists, passing the migration data
 * to SpriteFactory. battleFinish serialises the rounds and a result. The result here carries a
 * star level and a reward multiplier but writes no silver, prestige or experience.
 */
package com.wellenix.service.battle.field;

import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.emigrated.beans.EmigratedPrototype;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.npc.NpcManager;
import com.wellenix.process.npc.beans.EmigratedMonster;
import com.wellenix.process.npc.beans.EmigratedNpc;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.battle.action.IRoundData;
import com.wellenix.service.battle.sprite.AbstractSprite;
import com.wellenix.service.battle.sprite.EmigratedNpcSprite;
import com.wellenix.service.battle.sprite.HeroSprite;
import com.wellenix.service.battle.sprite.SpriteFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmigratedNpcBattle extends AbstractBattle {
	private User attackSide;
	private EmigratedNpc defendSide;// 迁徙绅士信息

	private EmigratedInfo emigratedInfo;
	/**
	 * Picks the mode parameters, is passed to each monster sprite and sets the reward multiplier.
	 */
	private int attrMode;// 迁徙难度

	/**
	 * Upper bound on the fighters of each side.
	 */
	private int monsterCount;// 敌方人员信息
	static final int Mode_Params_NpcId_Index = 0;// 绅士Id
	static final int Mode_Params_MonsterCount_Index = 1;// 绅士人数

	public void setInitParams(User _attackSide, EmigratedInfo _emigratedInfo, int _attrMode) {
		attackSide = _attackSide;
		emigratedInfo = _emigratedInfo;

		// 迁徙绅士信息
		int[] modeParams = emigratedInfo.getModeParams(_attrMode);
		defendSide = NpcManager.getInstance().getEmigratedNpc(modeParams[Mode_Params_NpcId_Index]);
		monsterCount = modeParams[Mode_Params_MonsterCount_Index];
		this.attrMode = _attrMode;
	}

	public void init() {
		PlayerInfo attackPlayerInfo = attackSide.getPlayerInfo();
		heroName = attackPlayerInfo.getNickname();
		heroMorale = attackPlayerInfo.getMorale();

		enemyName = defendSide.getNpcName();
		enemyMorale = -1;

		// 战斗Sprite数据
		PlayerCombatHeros playerCombatHeros = attackSide.getPlayerCombatHeros();
		attackSide.computeAttribute();
		ArrayList<CombatHeroInfo> combatHeros = new ArrayList<CombatHeroInfo>(4);
		for (CombatHeroInfo combatHero : playerCombatHeros.getCombatHeros()) {
			if (combatHero.getHeroId() == -1 || combatHero.getHeroInfo() == null) {
				continue;
			}
			combatHeros.add(combatHero);
		}
		// Sorts by ascending position, so when fewer heroes fight than are slotted, those at the
		// lowest positions are kept.
		Collections.sort(combatHeros, new Comparator<CombatHeroInfo>() {
			@Override
			public int compare(CombatHeroInfo o1, CombatHeroInfo o2) {
				if (o1.getPosition() > o2.getPosition()) {
					return 1;
				}
				return -1;
			}
		});

		// 英雄Sprite列表
		long initId = System.currentTimeMillis();
		// Heroes are capped by the migration head count, the filled slots and the monster count,
		// e.g. 5, 4 and 3 give 3 heroes.
		int personCount = Math.min(emigratedInfo.getPersonCount(), combatHeros.size());
		personCount = Math.min(monsterCount, personCount);

		for (int index = 0; index < personCount; index++) {
			CombatHeroInfo combatHero = combatHeros.get(index);
			HeroSprite heroSprite = SpriteFactory.createEmigratedHeroSprite(combatHero, emigratedInfo);
			heroSprite.setInitId(initId++);
			heroList.add(heroSprite);
		}

		// 敌方Sprite列表
		EmigratedPrototype emigratedPro = EmigratedProcessor.getInstance().getEmigratedPrototype(
				emigratedInfo.getPersonCount(), emigratedInfo.getCurrentWave() + 1);// +1为当前迁徙
		List<EmigratedMonster> monstersList = defendSide.getMonsters();
		// Monsters are capped by monsterCount and by how many the NPC defines, e.g. a count of 3
		// with 5 defined takes the first 3.
		for (int index = 0; index < Math.min(monsterCount, monstersList.size()); index++) {
			EmigratedMonster emigratedMonster = monstersList.get(index);
			EmigratedNpcSprite npcSprite = SpriteFactory.createEmigratedNpcSprite(defendSide, emigratedMonster,
					emigratedPro, attrMode);// 攻击加成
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
		// battleResult must be set before this call, as getResultInfo stores the star level in it
		// on a win.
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

		// Star level is 4 minus the rounds, e.g. 1 round gives 3 stars; it is reported only on a
		// win, together with times.
		final int startLv = 4 - roundCount;
		if (isWin()) {
			this.battleResult.setStarLv(startLv);
			resultData.put("starLv", startLv);

			// 奖励倍数: 模式1为3倍, 其余为2倍
			if (attrMode == 1) {
				resultData.put("times", 3);
			} else {
				resultData.put("times", 2);
			}
		}

		// 英雄数组信息： id为热化后Id，dead,是否死亡，之间赢玩家有效
		List<Map<String, Object>> heroInfoData = new ArrayList<Map<String, Object>>();
		// Each hero reports only id and death state; this mode grants no experience here.
		for (AbstractSprite sprite : heroList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", sprite.getInitId());
			map.put("dead", sprite.isDied() ? (byte) 1 : (byte) 0);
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
