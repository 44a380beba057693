/*
 * Runs a stage battle between a user's combat heroes and the monsters of a stage NPC, then writes
 * its outcome into battleInfo and battleResult, which come from the superclass. setInitParams must
 * run first, since init and every later method read both sides. init builds hero and monster
 * sprites with consecutive ids and picks who moves first. recordBattleInitInfo adds talk entries.
 * battleFinish records rounds and a result map; building that map also fixes stars, exp, prestige
 * and silver and raises hero levels.
 */
package com.wellenix.service.battle.field;

import com.wellenix.process.chapter.beans.ChapterProgress;
import com.wellenix.process.chapter.beans.StageProgress;
import com.wellenix.process.chapter.beans.StagePrototype;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.level.beans.PrestigePrototype;
import com.wellenix.process.npc.NpcManager;
import com.wellenix.process.npc.beans.StageMonster;
import com.wellenix.process.npc.beans.StageNpc;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.battle.action.IRoundData;
import com.wellenix.service.battle.sprite.AbstractSprite;
import com.wellenix.service.battle.sprite.HeroSprite;
import com.wellenix.service.battle.sprite.SpriteFactory;
import com.wellenix.service.battle.sprite.StageNpcSprite;
import com.wellenix.util.HeroExpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:战场类，战场逻辑控制
 *
 */
public class StageBattle extends AbstractBattle{
	/**
	 * The user's side; its player info, combat heroes and chapter progress feed setup, rewards and
	 * talk flags.
	 */
	private User 			attackSide;
	/**
	 * The stage being fought; it supplies the NPC id, the reward base values and the talk texts.
	 */
	private StagePrototype  defendSide;
	
	/**
	 * Must be called before init, because init dereferences both fields without a check.
	 */
	public void setInitParams(User _attackSide, StagePrototype _defendSide) {
		attackSide = _attackSide;
		defendSide = _defendSide;
	}
	
	@Override
	public void init() {
		PlayerInfo attackPlayerInfo = attackSide.getPlayerInfo();
		heroName = attackPlayerInfo.getNickname();
		heroMorale = attackPlayerInfo.getMorale();
		//敌方名称暂用占位符
		enemyName = "????";
		// -1 is an enemy morale that any hero morale of 0 or more matches or beats, so the >= test
		// below gives the hero side the first move in that case.
		enemyMorale = -1;
		
		PlayerCombatHeros playerCombatHeros = attackSide.getPlayerCombatHeros();
		attackSide.computeAttribute();
		
		// Slots with heroId -1 or no HeroInfo are left out, so only filled slots become sprites.
		List<CombatHeroInfo> combatHeros = new ArrayList<CombatHeroInfo>(4);
		for(CombatHeroInfo combatHero:playerCombatHeros.getCombatHeros()){
			if(combatHero.getHeroId() != -1 && combatHero.getHeroInfo() != null){
				combatHeros.add(combatHero);
			}
		}
		// Ids start from the current time and go up by one per sprite, heroes first, then
		// monsters. For example, 3 heroes and 2 monsters starting at T get T..T+2 and T+3..T+4, so
		// ids are distinct within one battle; the result maps report sprites by these ids.
		long initId = System.currentTimeMillis();
		for(CombatHeroInfo combatHero : combatHeros){
			HeroSprite heroSprite = SpriteFactory.createHeroSprite(combatHero);
			heroSprite.setInitId(initId++);
			heroList.add(heroSprite);
		}
		
		NpcManager npcManager = NpcManager.getInstance();
		StageNpc stageNpc = npcManager.getStageNpc(defendSide.getNpcId());
		for(StageMonster stageMonster : stageNpc.getMonsters()){
			StageNpcSprite npcSprite = SpriteFactory.createStageMonsterSprite(stageMonster);
			npcSprite.setInitId(initId++);
			enemyList.add(npcSprite);
		}
		
		// The attack lists start with the same sprites as the side lists.
		heroAttackList.addAll(heroList);
		enemyAttackList.addAll(enemyList);
		/*
		 * 士气高者先手
		 */
		roundSwitch = heroMorale >= enemyMorale ?true:false;
		turnSwitch = roundSwitch;
		zwitch = turnSwitch;
	}

	@Override
	public void recordBattleInitInfo() {
		super.recordBattleInitInfo();
		// Empty defaults make both keys always present; the talk checks overwrite them only on a
		// first trigger.
		battleInfo.put("startTalk", "");
		battleInfo.put("endTalk", "");
		//日志记录已经触发开场台词
		checkBattleStartTalk();
	}
	
	@Override
	public void battleFinish() {
		//日志记录已经触发结束台词
		checkBattleEndTalk();
	
		battleInfo.put("iswin", this.isWin()?(byte)1:(byte)0);
		battleInfo.put("rounds", getRoundsInfo());
		// getResultInfo changes battleResult and adds exp to heroes, so each call grants that exp
		// again.
		battleInfo.put("result", getResultInfo());
	}

	private List<Map<String,Object>> getRoundsInfo(){
		List<Map<String,Object>> roundsList = new ArrayList<Map<String,Object>>();
		for(IRoundData roundData : rounds){
			roundsList.add(roundData.getRoundInfo());
		}
		return roundsList;
	}
	
	private Map<String,Object> getResultInfo(){
		Map<String,Object> resultData = new HashMap<String,Object>();
		
		// Fewer rounds give more stars: 1 round gives 3 stars and 3 rounds give 1. The value is
		// stored only on a win.
		int startLv = 4 - roundCount;
		if (isWin()){
			battleResult.setStarLv(startLv);
			resultData.put("starLv", startLv);
			
			// Must follow setStarLv, because checkThreeBeReward reads the star level just stored.
			checkThreeBeReward();
		}
		
		int exp = 0;
		if(isWin()){
			// Exp is tripled only for a 3-star win that earns the first-time bonus; otherwise it
			// is the stage's base exp.
			if(battleResult.getStarLv() == 3 && battleResult.isThreeBeReward()){
				exp = defendSide.getRewardExp() * 3;
			}else{
				exp = defendSide.getRewardExp();
			}
			battleResult.setRewardExp(exp);
			resultData.put("exp",exp);
		}
		
		
		PlayerInfo playerInfo = attackSide.getPlayerInfo();
		int prestige = 0;
		int rewardSilver = 0;
		if(isWin()){
			// On a win the prestige reward comes from the table row for the player's current
			// prestige level, and silver comes from the stage.
			PrestigePrototype prestigePro = PlayerPrestigeTable.getInstance().getPrestigePrototype(playerInfo.getPrestigeLevel());
			if(battleResult.getStarLv() ==3 && battleResult.isThreeBeReward()){
				prestige = prestigePro.getRewardPrestige() * 3;
				rewardSilver = defendSide.getRewardSilver() * 3;
			}else{
				prestige = prestigePro.getRewardPrestige();
				rewardSilver = defendSide.getRewardSilver();
			}
		}else{
			// On a loss prestige is the prestige level plus one, and silver is a third of the
			// stage silver, rounded down by integer division: 100 gives 33.
			prestige = playerInfo.getPrestigeLevel() + 1;
			rewardSilver = defendSide.getRewardSilver() / 3;
		}
		battleResult.setPrestige(prestige);
		battleResult.setSilver(rewardSilver);
		resultData.put("prestige", prestige);
		// The silver amount is sent under the key "gold".
		resultData.put("gold", rewardSilver);
		
		
		//战斗武将情况
		List<Map<String,Object>> heroInfoData = new ArrayList<Map<String,Object>>();
		for(AbstractSprite sprite : heroList){
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("id", sprite.getInitId());
			map.put("dead",sprite.isDied()?(byte)1:(byte)0);
			if(isWin()){
				// The cast holds because init fills heroList only with HeroSprite objects; the
				// level is read before and after AddExp so the client sees any level-up.
				HeroInfo heroInfo = ((HeroSprite)sprite).getCombatHeroInfo().getHeroInfo();
				map.put("oldLv", heroInfo.getHeroLevel());
				HeroExpUtils.AddExp(playerInfo, heroInfo, exp);
				map.put("curLv", heroInfo.getHeroLevel());
			}
			heroInfoData.add(map);
		}
		resultData.put("heros",heroInfoData);
		
		//战斗怪物情况
		List<Map<String,Object>> enemyInfoData = new ArrayList<Map<String,Object>>();
		// Monsters report only their id and a dead flag.
		for(AbstractSprite sprite : enemyList){
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("id", sprite.getInitId());
			map.put("dead",sprite.isDied()?(byte)1:(byte)0);
			enemyInfoData.add(map);
		}
		resultData.put("enemys", enemyInfoData);
		
		return resultData;
	}

	/**
	 * Grants the first-time bonus when this win has 3 stars and the stage has no progress record
	 * or is not yet full star.
	 */
	private void checkThreeBeReward(){
		ChapterProgress chapterProgress = attackSide.getChapterProgress();
		StageProgress stageProgress = chapterProgress.getStageProgress(defendSide.getId());
		if(battleResult.getStarLv() == 3 && (stageProgress == null || !stageProgress.isFullStar())){
			battleResult.setThreeBeReward(true);
		}
	}
	
	/**
	 * Sends the stage's opening talk only once: the first time it sets the flag on the stage
	 * progress, and later battles keep the empty default. This relies on a progress record
	 * existing for the stage.
	 */
	private void checkBattleStartTalk(){
		ChapterProgress chapterProgress = attackSide.getChapterProgress();
		StageProgress stageProgress = chapterProgress.getStageProgress(defendSide.getId());
		if (stageProgress.getTriggerStartTalk() == 0){
			stageProgress.setTriggerStartTalk((byte)1);
			battleInfo.put("startTalk", defendSide.getStartTalk() == null?"":defendSide.getStartTalk());
		}
	}
	
	/**
	 * The closing talk is sent only on the first win, and it is flagged the same way; a loss
	 * leaves the flag unset.
	 */
	private void checkBattleEndTalk(){
		ChapterProgress chapterProgress = attackSide.getChapterProgress();
		StageProgress stageProgress = chapterProgress.getStageProgress(defendSide.getId());
		if(stageProgress.getTriggerEndTalk() == 0 && this.isWin()){
			stageProgress.setTriggerEndTalk((byte)1);
			battleInfo.put("endTalk", defendSide.getEndTalk() == null?"":defendSide.getEndTalk());
		}
	}
}
