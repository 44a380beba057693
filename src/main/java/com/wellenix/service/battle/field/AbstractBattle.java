/*
 * Runs a turn-based fight between a hero side and an enemy side and records it as maps for a
 * response. run() records the starting line-ups, plays up to three rounds in battleTurn, then
 * calls the subclass's battleFinish. The sprite lists must be filled and setBattleResult called
 * before run, because battleTurn writes the outcome into battleResult. Rounds one and two pair
 * living sprites of both sides by index and let them trade attacks. Round three, if reached,
 * settles the fight by summed hp and wl. Each round appends an IRoundData to rounds, and the round
 * helpers act on the newest entry.
 */
package com.wellenix.service.battle.field;

import com.wellenix.service.battle.action.Action;
import com.wellenix.service.battle.action.IRoundData;
import com.wellenix.service.battle.action.NormalRoundData;
import com.wellenix.service.battle.action.SpecialRoundData;
import com.wellenix.service.battle.result.AbstractBattleResult;
import com.wellenix.service.battle.sprite.AbstractSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractBattle implements IBattle {
	boolean win; // initialised with false
	int roundCount; // init with 0, don't in battleInfo

	/**
	 * Full turns done in the current normal round; a turn ends once every paired slot has attacked
	 * from both sides.
	 */
	int turn = 0;
	ArrayList<IRoundData> rounds = new ArrayList<IRoundData>(4);
	/**
	 * Slot of the next attacker, from 0 to maxAttackCount-1; wraps to 0 when it reaches
	 * maxAttackCount.
	 */
	int attackIndex = 0;
	/**
	 * Attacks made in the current turn; reaching twice maxAttackCount closes the turn.
	 */
	int attackCount = 0;
	int maxAttackCount; // zero if heroList or enemyList is empty.
	/**
	 * Side that opens the next round, true meaning heroes; flipped after every normal round and
	 * reported as initiative.
	 */
	boolean roundSwitch;
	/**
	 * Side that opens the current pass over the slots; flipped each time attackIndex wraps.
	 */
	boolean turnSwitch;
	/**
	 * Side whose sprite attacks next, true meaning heroes.
	 */
	boolean zwitch;
	AbstractSprite curAttackSprite;
	List<AbstractSprite> heroList = new ArrayList<AbstractSprite>(4); // init with battle data
	List<AbstractSprite> enemyList = new ArrayList<AbstractSprite>(4); // init with battle data
	List<AbstractSprite> heroAttackList = new ArrayList<AbstractSprite>(4); // init with battle data
	List<AbstractSprite> enemyAttackList = new ArrayList<AbstractSprite>(4); // init with battle data

	String heroName;
	String enemyName;
	int heroMorale;
	int enemyMorale;
	
	////////////////////////////// model data
	AbstractBattleResult battleResult;
	Map<String, Object> battleInfo = new HashMap<String, Object>(64); // init with something, ready for response
	
	@Override
	public void setBattleResult(AbstractBattleResult battleResult){
		this.battleResult = battleResult;
	}
	
	@Override
	public void run() {
		recordBattleInitInfo();
		battleTurn();
		battleFinish();
	}
	
	/**
	 * initRoundData raises roundCount before the inner check, so rounds 1 and 2 are normal and
	 * round 3 is special. The loop stops after round 3, or earlier once a side has nobody alive.
	 * win becomes true only when a normal round leaves no enemy alive or the special round favours
	 * heroes; otherwise it stays false.
	 */
	void battleTurn(){
		final int Max_Round_Count = 3;
		final int Max_Turn_Count = 6;
		while(roundCount < Max_Round_Count){
			// init round
			initRoundData();
			// attack
			if(roundCount < Max_Round_Count){ // normal round
				addNormalRoundData();
				while(turn < Max_Turn_Count){
					takeNormalTurn();
					if(checkTurnOver()) break;
				}
				// The other side opens the next round, and both turn flags start from that side.
				roundSwitch = !roundSwitch;
				zwitch = turnSwitch = roundSwitch;
				if(getSideAliveCount(enemyList) == 0){
					setWin(true);
				}
			}else{ // special round
				addSpecialRound();
				takeSpecialTurn();
			}
			// check if battle is finished
			if(checkRoundOver()) break;
		}
		battleResult.setWin(isWin());
	}
	
	// use currentAttackSprite
	void doAttackAction(){
		if(curAttackSprite.isDied())
			return;
		if(curAttackSprite.getTargetSprite().isDied())
			return;
		curAttackSprite.doAttack(this);
	}
	
	/**
	 * With maxAttackCount 2 and zwitch true, four calls run hero[0], enemy[1], enemy[0], hero[1].
	 * The fourth call brings attackCount to 4 and advances turn. Each wrap of attackIndex flips
	 * turnSwitch, so every slot attacks once from each side per turn.
	 */
	void takeNormalTurn(){
		int index = attackIndex % maxAttackCount; // alive size
		// switch curAttackSprite
		if(zwitch){
			curAttackSprite = heroAttackList.get(index);
		}else{
			curAttackSprite = enemyAttackList.get(index);
		}
		attackIndex++;
		attackCount++;
		doAttackAction();
		if(attackCount == maxAttackCount * 2){
			attackCount = 0;
			turn++;
		}
		if(attackIndex == maxAttackCount){
			turnSwitch = !turnSwitch;
			zwitch = turnSwitch;
			attackIndex = 0;
		}else{
			zwitch = !zwitch;
		}
	}
	
	/**
	 * True when every slot holds at least one dead sprite; since each sprite only hits its paired
	 * slot, no further attack can land.
	 */
	boolean checkTurnOver(){
		boolean turnOver = true;
		for(int index=0;index<maxAttackCount;index++){
			AbstractSprite heroSprite = heroAttackList.get(index);
			AbstractSprite enemySprite = enemyAttackList.get(index);
			if(heroSprite.isDied() || enemySprite.isDied()){
				
			}else{
				turnOver = false;
			}
		}
		return turnOver;
	}
	
	/**
	 * Newest round; at least one round must have been added.
	 */
	IRoundData curRoundData(){
		return rounds.get(rounds.size()-1);
	}
	
	void setWin(boolean win){
		this.win = win;
	}
	
	boolean isWin(){
		return win;
	}
	
	/**
	 * Sums hp and wl of living sprites per side and stores the totals in the current
	 * SpecialRoundData. The side with the larger hp+wl wins. If the winner's wl falls short of the
	 * loser's hp+wl, the gap is taken out of the winner's sprites, cheapest first. Every survivor
	 * on the losing side then dies. Deaths go to getDeadIds in the order they happen.
	 */
	void takeSpecialTurn(){
		// compute hero totalhp & totalwl
		int heroTotalHp = 0, heroTotalWl = 0;
		int enemyTotalHp = 0, enemyTotalWl = 0;
		for(AbstractSprite sprite : heroList){
			if(sprite.isDied()) continue;
			heroTotalHp += sprite.getHp();
			heroTotalWl += sprite.getWl();
		}
		for(AbstractSprite sprite : enemyList){
			if(sprite.isDied()) continue;
			enemyTotalHp += sprite.getHp();
			enemyTotalWl += sprite.getWl();
		}
		SpecialRoundData round = (SpecialRoundData)curRoundData();
		round.setHeroTotalHp(heroTotalHp);
		round.setHeroTotalWl(heroTotalWl);
		round.setEnemyTotalHp(enemyTotalHp);
		round.setEnemyTotalWl(enemyTotalWl);
		// Equal totals count as a hero win.
		if(heroTotalHp + heroTotalWl < enemyTotalHp + enemyTotalWl){
			setWin(false);
		}else{
			setWin(true);
		}
		
		// fight wl
		int loseSideHp = isWin() ? enemyTotalHp : heroTotalHp;
		int loseSideWl = isWin() ? enemyTotalWl : heroTotalWl;
		int winSideWl = isWin() ? heroTotalWl : enemyTotalWl;
		List<AbstractSprite> winSideSpriteList = (isWin() ? heroList : enemyList);
		List<AbstractSprite> loseSideSpriteList = (isWin() ? enemyList : heroList);
		List<Long> deadIds = round.getDeadIds();
		// if do wl by price, need to set sprite died, listids(dead order to record)
		if(winSideWl < loseSideHp+loseSideWl){
			int remainingDamage = (loseSideHp + loseSideWl) - winSideWl;
			List<AbstractSprite> valueOrderSpriteList = new ArrayList<AbstractSprite>();
			for(AbstractSprite sprite : winSideSpriteList){
				if(sprite.isDied()) continue;
				if(valueOrderSpriteList.isEmpty()){
					valueOrderSpriteList.add(sprite);
				}else{
					boolean inserted = false;
					for(int index=0;index<valueOrderSpriteList.size();index++){
						AbstractSprite orderSprite = valueOrderSpriteList.get(index);
						// Using >= places a new sprite before equally priced ones, keeping prices
						// ascending.
						if(orderSprite.getPrice() >= sprite.getPrice()){
							// insert before orderSprite, keeping the list ordered by price
							valueOrderSpriteList.add(index, sprite);
							inserted = true;
							break;
						}
					}
					if(!inserted) valueOrderSpriteList.add(sprite);
				}
			}
			// kill sprites in price order while the remaining damage covers their hp
			for(AbstractSprite sprite : valueOrderSpriteList){
				// Stops at the first sprite whose hp exceeds the damage left, even if a later one
				// would fit.
				if(sprite.getHp() <= remainingDamage){
					remainingDamage -= sprite.getHp();
					sprite.setHp(0);
					sprite.setDied(true);
					deadIds.add(sprite.getInitId());
				}else{
					break;
				}
			}
		}
		// Runs whether or not damage hit the winner.
		for(AbstractSprite sprite : loseSideSpriteList){
			if(sprite.isDied()) continue;
			sprite.setHp(0);
			sprite.setDied(true);
			deadIds.add(sprite.getInitId());
		}
	}
	
	/**
	 * True when either side has no living sprite.
	 */
	boolean checkRoundOver(){
		if(getSideAliveCount(heroList) == 0 || getSideAliveCount(enemyList) == 0)
			return true;
		else
			return false;
	}

	/**
	 * Dead sprites must leave the attack lists before maxAttackCount, the slot pairs and positions
	 * are rebuilt from them.
	 */
	void initRoundData(){
		roundCount = roundCount + 1;
		turn = 0;
		attackIndex = 0;
		attackCount = 0;
		removeSideAttackDeadSprite(heroAttackList);
		removeSideAttackDeadSprite(enemyAttackList);
		resetMaxAttackCount();
		resetAttackingList();
		resetPosition(); // remove sprite dead, then re pos the index...
	}
	
	void addNormalRoundData(){
		NormalRoundData round = new NormalRoundData();
		round.setRoundCount(roundCount);
		round.setHerosOrder(sideSpriteListOrderInfo(heroList));
		round.setEnemysOrder(sideSpriteListOrderInfo(enemyList));
		rounds.add(round);
	}
	
	void addSpecialRound(){
		SpecialRoundData round = new SpecialRoundData();
		round.setRoundCount(roundCount);
		rounds.add(round);
	}
	
	/**
	 * Lists id and living index for each living sprite; dead ones are left out.
	 */
	List<Map<String, Object>> sideSpriteListOrderInfo(List<AbstractSprite> spriteList){
		List<Map<String, Object>> infoList = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = null;
		for(AbstractSprite sprite : spriteList){
			if(sprite.isDied()) continue;
			map = new HashMap<String, Object>();
			map.put("id", sprite.getInitId());
			map.put("order", getOrder(spriteList, sprite));
			infoList.add(map);
		}
		return infoList;
	}
	
	void removeSideAttackDeadSprite(List<AbstractSprite> attackList){
		Iterator<AbstractSprite> heroItr = attackList.iterator();
		while(heroItr.hasNext()){
			AbstractSprite heroSprite = heroItr.next();
			if(heroSprite.isDied()) heroItr.remove();
		}
	}
	
	@Override
	public Map<String, Object> getBattleInfo() {
		return battleInfo;
	}

	/**
	 * run calls this before any attack, so the hp values are starting values; initiative 1 means
	 * heroes open.
	 */
	void recordBattleInitInfo(){
		battleInfo.put("mapId", 100);
		battleInfo.put("heroMorale", heroMorale);
		battleInfo.put("enemyMorale", enemyMorale);
		battleInfo.put("heroName", heroName);
		battleInfo.put("enemyName", enemyName);
		battleInfo.put("initiative", roundSwitch ? (byte)1 : (byte)0);
		
		battleInfo.put("heros", sideSpriteListInitInfo(heroList));
		battleInfo.put("enemys", sideSpriteListInitInfo(enemyList));
	}
	
	List<Map<String, Object>> sideSpriteListInitInfo(List<AbstractSprite> spriteList){
		Map<String, Object> map = null;
		List<Map<String, Object>> infoList = new ArrayList<Map<String, Object>>(); 
		for(AbstractSprite sprite : spriteList){
			map = new HashMap<String, Object>();
			map.put("totalHp", sprite.getHp());
			map.put("curHp", sprite.getHp());
			// add props
			map.put("ap", sprite.getAp());
			map.put("dp", sprite.getDp());
			map.put("hp", sprite.getHp());
			map.put("wl", sprite.getWl());
			map.put("heroId", sprite.getHeroId());
			map.put("modelId", sprite.getModelId());
			map.put("order", getOrder(spriteList, sprite));
			map.put("id", sprite.getInitId());
			map.put("name", sprite.getHeroName());
			map.put("level", sprite.getLevel());
			// addpassskill - buffs
			map.put("buffs", sprite.getPassSkillInfo());
			infoList.add(map);
		}
		return infoList;
	}
	
	/**
	 * Counts living sprites before ownSprite. If ownSprite is dead or absent, it returns the
	 * number of living sprites.
	 */
	private int getOrder(List<AbstractSprite> spriteList, AbstractSprite ownSprite){
		int order = 0;
		for(AbstractSprite sprite : spriteList){
			if(sprite.isDied()) continue;
			if(sprite != ownSprite){
				order++;
				continue;
			}
			return order;
		}
		return order;
	}

	
	/**
	 * Sprites beyond the smaller side's living count sit out; 4 heroes against 2 enemies gives 2
	 * slots.
	 */
	void resetMaxAttackCount(){
		maxAttackCount = Math.min(getSideAliveCount(heroList), getSideAliveCount(enemyList));
	}
	
	int getSideAliveCount(List<AbstractSprite> list){
		int aliveCount = 0;
		for(AbstractSprite sprite : list){
			if(sprite.isDied()) continue;
			aliveCount++;
		}
		return aliveCount;
	}
	
	/**
	 * Positions are 1-based and follow attack-list order after dead sprites are removed.
	 */
	void resetPosition(){
		for(int pos=0;pos<heroAttackList.size();pos++){
			heroAttackList.get(pos).setPosition(pos+1);
		}
		for(int pos=0;pos<enemyAttackList.size();pos++){
			enemyAttackList.get(pos).setPosition(pos+1);
		}
	}
	
	/**
	 * Slot i of each side targets slot i of the other for the whole round.
	 */
	void resetAttackingList(){
		// reset attacklist -[index]-> 's targetSprite 
		for(int index=0;index<maxAttackCount;index++){
			AbstractSprite heroAttacking = heroAttackList.get(index);
			AbstractSprite enemyAttacking = enemyAttackList.get(index);
			heroAttacking.setTargetSprite(enemyAttacking);
			enemyAttacking.setTargetSprite(heroAttacking);
		}
	}
	
	/**
	 * Only valid during a normal round; the cast fails when the newest round is a
	 * SpecialRoundData.
	 */
	public void addAction(){
		((NormalRoundData) curRoundData()).addAction();
	}
	
	public Action curAction(){
		return ((NormalRoundData) curRoundData()).curAction();
	}
	
	public List<AbstractSprite> getEnemyAttackList(){
		return enemyAttackList;
	}
	
	public List<AbstractSprite> getHeroAttackList(){
		return heroAttackList;
	}
}
