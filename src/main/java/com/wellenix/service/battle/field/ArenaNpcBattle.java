/*
 * Sets up and scores a fight between a user's combat heroes and an arena NPC's monsters.
 * setInitParams must come first, since init reads both sides from those fields to build the sprite
 * lists and the opening side. After the shared battle logic runs, battleFinish adds the outcome,
 * each round's record and a reward summary to battleInfo. The rewards are written into
 * battleResult, and on a win each hero's experience is raised.
 */
package com.wellenix.service.battle.field;

import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.npc.beans.ArenaMonster;
import com.wellenix.process.npc.beans.ArenaNpc;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.battle.action.IRoundData;
import com.wellenix.service.battle.sprite.AbstractSprite;
import com.wellenix.service.battle.sprite.ArenaNpcSprite;
import com.wellenix.service.battle.sprite.HeroSprite;
import com.wellenix.service.battle.sprite.SpriteFactory;
import com.wellenix.util.HeroExpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArenaNpcBattle extends AbstractBattle {
	private User attackSide;
	private ArenaNpc defendSide;
	
	static final int RewardExp = 10;
	static final int RewardSilver = 10;
	
	public void setInitParams(
			User _attackSide, ArenaNpc _defendSide) {
		this.attackSide = _attackSide;
		this.defendSide = _defendSide;
	}
	
	@Override
	public void init() {
		// === init some data
		PlayerInfo attackPlayerInfo = attackSide.getPlayerInfo();
		this.heroName = attackPlayerInfo.getNickname();
		this.heroMorale = attackPlayerInfo.getMorale();
		this.enemyName = defendSide.getNpcName();
		// The NPC has no morale, so heroes open whenever the player's morale is at least -1.
		this.enemyMorale = -1;
		// Ids count up from the clock reading across both sides, so heroes and monsters get
		// consecutive, distinct ids.
		long initId = System.currentTimeMillis();
		// === init attack side sprite list
		PlayerCombatHeros attackPlayerCombatHeros = attackSide.getPlayerCombatHeros();
		attackSide.computeAttribute();
		List<CombatHeroInfo> combatHeros = new ArrayList<CombatHeroInfo>(4);
		for(CombatHeroInfo combatHero : attackPlayerCombatHeros.getCombatHeros()){
			// Only slots with a hero id other than -1 and hero data become sprites.
			if(combatHero.getHeroId() != -1 && combatHero.getHeroInfo() != null)
				combatHeros.add(combatHero);
		}
		for(CombatHeroInfo combatHero : combatHeros) {
			HeroSprite heroSprite = SpriteFactory.createHeroSprite(combatHero);
			heroSprite.setInitId(initId++);
			heroList.add(heroSprite);
		}
		// === init defend side sprite list
		for(ArenaMonster monster : defendSide.getMonsters()) {
			ArenaNpcSprite npcSprite = SpriteFactory.createArenaNpcSprite(monster);
			npcSprite.setInitId(initId++);
			enemyList.add(npcSprite);
		}
		// === init attacklist by heroList and enemyList
		// init with heroList and enemyList, resort when sprite.died()
		heroAttackList.addAll(heroList);
		enemyAttackList.addAll(enemyList);
		// === init initiative
		// hero first if morale equals;
		this.roundSwitch = (heroMorale >= enemyMorale);
		this.zwitch = turnSwitch = roundSwitch;
	}

	/**
	 * Runs after battleTurn, so isWin and rounds are final.
	 */
	@Override
	public void battleFinish() {
		battleInfo.put("iswin", isWin() ? (byte)1 : (byte)0);
		battleInfo.put("rounds", getRoundsInfo());
		battleInfo.put("result", getResultInfo());
	}
	
	private List<Map<String, Object>> getRoundsInfo(){
		List<Map<String, Object>> roundsList = new ArrayList<Map<String, Object>>();
		for(IRoundData roundData : rounds){
			roundsList.add(roundData.getRoundInfo());
		}
		return roundsList;
	}
	
	private Map<String, Object> getResultInfo(){
		Map<String, Object> resultData = new HashMap<String, Object>();
		// === starlv
		int startLv = 4 - roundCount;
		if(isWin()){
			battleResult.setStarLv(startLv);
			resultData.put("starLv", startLv);
		}
		// === exp
		int exp = 0;
		if(isWin()){
			// Exp is 30 for a rewarded three-star win, 10 for any other win, and 0 on a loss.
			if(battleResult.getStarLv() == 3 && battleResult.isThreeBeReward()) exp = RewardExp+20;
			else exp = RewardExp;
			battleResult.setRewardExp(exp);
			resultData.put("exp", exp);
		}
		// === reward_prestige gold
		PlayerInfo playerInfo = attackSide.getPlayerInfo();
		int prestige = 0, rewardSilver = 0;
		if(isWin()){
			// A rewarded three-star win triples both prestige and silver; with prestige level 2
			// this gives 9 prestige and 30 silver.
			if(battleResult.getStarLv() == 3 && battleResult.isThreeBeReward()){
				prestige = (playerInfo.getPrestigeLevel() + 1) * 3;
				rewardSilver = RewardSilver * 3;
			}else{
				prestige = playerInfo.getPrestigeLevel() + 1;
				rewardSilver = RewardSilver;
			}
		}else{
			prestige = playerInfo.getPrestigeLevel() + 1;
			// Integer math gives 3 silver on a loss, and prestige is still level plus one.
			rewardSilver = RewardSilver * 3 / 10;
		}
		battleResult.setPrestige(prestige);
		battleResult.setSilver(rewardSilver);
		// === value prestige & gold
		resultData.put("prestige", prestige);
		// The "gold" key carries the silver amount.
		resultData.put("gold", rewardSilver);
		// === value hero info list
		List<Map<String, Object>> heroInfoData = new ArrayList<Map<String, Object>>(); 
		for(AbstractSprite sprite : heroList){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", sprite.getInitId());
			map.put("dead", sprite.isDied() ? (byte)1 : (byte)0);
			// Exp goes to every hero on a win, including dead ones, and the levels before and
			// after are reported.
			if(isWin()){
				// === add hero exp
				HeroInfo heroInfo = ((HeroSprite)sprite).getCombatHeroInfo().getHeroInfo();
				map.put("oldLv", heroInfo.getHeroLevel());
				HeroExpUtils.AddExp(playerInfo, heroInfo, exp);
				map.put("curLv", heroInfo.getHeroLevel());
			}
			heroInfoData.add(map);
		}
		resultData.put("heros", heroInfoData);
		// === value enemy info list
		List<Map<String, Object>> enemyInfoData = new ArrayList<Map<String, Object>>(); 
		for(AbstractSprite sprite : enemyList){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", sprite.getInitId());
			map.put("dead", sprite.isDied() ? (byte)1 : (byte)0); 
			enemyInfoData.add(map);
		}
		resultData.put("enemys", enemyInfoData);
		return resultData;
	}
}
