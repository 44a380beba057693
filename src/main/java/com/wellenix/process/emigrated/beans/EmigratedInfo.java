/*
 * Tracks one player's daily progress through a wave-by-wave dispatch challenge. The state covers
 * the current wave and food, the day's bests, the values carried over from the day before, and the
 * four accumulated stat bonus percentages. It also holds the bonus choices on offer, the elite and
 * normal opponents drawn for the next fight, and any pending random key items. passWave is the
 * main step: it grants the pending key, adds food and moves the wave on. Every third wave it rolls
 * new bonus offers, every fifth wave it updates the stored wave reward record, and then it clears
 * the opponents so checkNpc or flushNpc must draw new ones. resetEveryDay and reset zero the run
 * state, and the getter methods at the end build string-keyed maps from the state.
 */
package com.wellenix.process.emigrated.beans;

import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.CosumeItemPrototype;
import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.npc.NpcManager;
import com.wellenix.process.npc.beans.EmigratedMonster;
import com.wellenix.process.npc.beans.EmigratedNpc;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.item.ItemService;
import com.wellenix.util.EmigratedUtil;
import com.wellenix.util.MathUtil;
import com.wellenix.util.Probability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmigratedInfo 
{
	/**
	 * Mode codes for the two opponent sides. gainRandomKeyItem treats any value other than 1 as
	 * normal, while getModeParams treats any value other than 0 as elite.
	 */
	public static final byte Normal_Attr_Mode=0;
	public static final byte Elite_Attr_Mode=1;
	
	private long playerId;
	private String nickname;
	private int prestigeLevel;	//玩家当前声望等级
	/**
	 * currentWave counts the waves passed in this run. todayMaxWave is its highest value today,
	 * and lastWave receives todayMaxWave in resetEveryDay.
	 */
	private int currentWave;
	private int todayMaxWave;
	private int lastWave;
	/**
	 * currentFood is spendable and falls when a bonus is bought. currentMaxFood only rises during
	 * a run, so it is the run's total food earned, and todayMaxFood keeps the day's highest such
	 * total.
	 */
	private int currentFood;
	private int currentMaxFood;
	private int todayMaxFood;
	private int lastFood;
	/**
	 * Accumulated bonus percentages. Only the add*Per methods raise them, and reset returns them
	 * to 0.
	 */
	private int apAddtionPer;
	private int dpAddtionPer;
	private int hpAddtionPer;
	private int wlAddtionPer;
	/**
	 * Bonus choices offered after every third wave, where 0 means no offer. Each value serves as
	 * both the percentage gained and the food it costs.
	 */
	private int apSelectAddtionPer;
	private int dpSelectAddtionPer;	
	private int hpSelectAddtionPer;	
	private int wlSelectAddtionPer;
	/**
	 * Food earned since the first wave of the current five-wave block.
	 */
	private int fiveWaveTotalFood;
	private byte threeWaveFoodAddtion;//每3关的食物奖励加成
	/**
	 * Set to 1 by passWave at every fifth wave and cleared only by clearFiveWaveReward or reset.
	 */
	private byte fiveWaveReward;
	/**
	 * Team size of 5 to 8, set by resetPersonCount. It is the key for reward prototypes, opponent
	 * group lists and monster count tables.
	 */
	private int personCount;
	private long lastBattleTime;
	/**
	 * An id of 0 means no opponent has been drawn for that side.
	 */
	private int eliteNpcId;
	private int normalNpcId;
	private int eliteMonsterCount;
	private int normalMonsterCount;
	/**
	 * Pending key item for each side, where 0 means none.
	 */
	private int eliteRandomkeyItemId;
	private int normalRandomkeyItemId;
	private int todayGainKeyCount;
	private int todayEmigratedCount;
	private int totalCount;
	
	/**
	 * 通关
	 * @param user
	 * @param attrMode
	 * @param food
	 */
	public void passWave(User user,int attrMode,int food)
	{
		// Order matters here. The key pending for attrMode is granted before both keys are cleared
		// and rerolled, so the player gets the key that was shown before the fight.
		lastBattleTime=System.currentTimeMillis();
		gainRandomKeyItem(user, attrMode);
		clearRandomKeyItemId();
		flushRandomKeyItemId();
		// Both food totals rise, but only currentFood is spent on bonuses.
		this.currentFood+=food;
		this.currentMaxFood+=food;
		todayMaxFood=Math.max(currentMaxFood,todayMaxFood);
		this.currentWave++;
		todayMaxWave=Math.max(currentWave, todayMaxWave);
		// For non-negative waves this is the same test as currentWave%5==1. Waves 1, 6, 11 and so
		// on each start a block, so the total restarts before this wave's food is added. For
		// example, wave 6 with 40 food sets the total to 40, and waves 7 to 10 add to it.
		if((currentWave+5)%5==1)
		{
			//新起始点
			fiveWaveTotalFood=0;
		}
		fiveWaveTotalFood+=food;
		// Runs on waves 3, 6, 9 and so on. It replaces any offers not yet taken. Wave 15 satisfies
		// both this test and the fifth-wave test.
		if(currentWave%3==0)
		{
			threeWaveFoodAddtion=1;
			flushAddtionPer();
		}
		if(currentWave%5==0)
		{
			fiveWaveReward=1;
			generateFiveWaveReward(user);
		}
		//消除Npc
		clearNpc();
	}
	/**
	 * 生成过关斩将五关奖励数据
	 * @param user
	 */
	private void generateFiveWaveReward(User user)
	{
		//计算总食物
		EmigratedWaveRewardPrototype waveRewardPro=EmigratedProcessor.getInstance().getEmigratedWaveRewardPrototype(personCount, this.getCurrentWave());
		// When no prototype matches this personCount and wave, the method only prints to stderr
		// and no record changes.
		if(waveRewardPro==null)
		{
			System.err.println("过关斩将五关奖励【出错】");
			return;
		}
		boolean change=false;
		// The record is looked up by the prototype's rewardId. Its foodCount holds the best
		// five-wave total stored so far for that reward.
		EmigratedWaveRewardRecord waveRewardRecord=user.getCacherEmigratedWaveRewardRecord(waveRewardPro.getRewardId());
		// Only a better block raises the record. Silver is baseSilver times the improvement, and
		// it replaces the earlier silver value rather than adding to it. Example: a stored 100
		// with a block of 130 and baseSilver 5 gives foodCount 130 and silverReward 150.
		if(this.fiveWaveTotalFood>waveRewardRecord.getFoodCount())
		{
			//更新当前食物固定奖励
			change=true;
			int foodDiff=this.fiveWaveTotalFood-waveRewardRecord.getFoodCount();
			waveRewardRecord.setFoodCount(this.fiveWaveTotalFood);
			waveRewardRecord.setSilverReward(waveRewardPro.getBaseSilver()*foodDiff);
		}	
		// The key, treasure and gold flags switch to 1 once the wave reaches 15, 30 and 45, and
		// nothing here sets them back.
		if(waveRewardRecord.getKeyReward()==0 && this.getCurrentWave()>=15)
		{
			//更新钥匙固定奖励
			change=true;
			waveRewardRecord.setKeyReward((byte) 1);
		}
		if(waveRewardRecord.getTreasureReward()==0 && this.getCurrentWave()>=30)
		{
			//更新随机军资固定奖励
			change=true;
			waveRewardRecord.setTreasureReward((byte) 1);
		}
		if(waveRewardRecord.getGoldReward()==0 && this.getCurrentWave()>=45)
		{
			//更新金币奖励
			change=true;
			waveRewardRecord.setGoldReward((byte) 1);
		}
		// The record is persisted only when at least one field changed.
		if(change)
		{
			//更新
			EmigratedProcessor.getInstance().updateEmigratedWaveRewardRecord(waveRewardRecord);
		}
	}
	
	private void gainRandomKeyItem(User user,int attrMode)
	{
		// The counter rises on every call, even when no key is pending, so it counts waves passed
		// today. flushRandomKeyItemId stops rolling keys once it exceeds 5.
		todayGainKeyCount++;
		int itemId=0;
		if(attrMode==Elite_Attr_Mode)
			itemId=eliteRandomkeyItemId;
		else
			itemId=normalRandomkeyItemId;
		if(itemId!=0)
			ItemService.getInstance().createItem(user, itemId, 1);
	}
	/**
	 * 初始化加成
	 * @param select
	 */
	public void initAddtionPer(byte select)
	{
		// The starting bonus is a quarter of yesterday's best food, rounded down, with a minimum
		// of 1. For example, lastFood 10 gives 2 and lastFood 3 gives 1. Selects 0 to 3 map to ap,
		// dp, hp and wl, and any other value does nothing. No food is spent and the current offers
		// are left alone.
		int addtionPer=Math.max(this.getLastFood()/4, 1);
		switch (select) 
		{
		case 0:
			addApPer(addtionPer);
			break;
		case 1:
			addDpPer(addtionPer);
			break;
		case 2:
			addHpPer(addtionPer);
			break;
		case 3:
			addWlPer(addtionPer);
			break;
		default:
			break;
		}
	}
	public void addtionPer(byte select)
	{
		// The offered value is used as both the gain and the cost. For example, an ap offer of 8
		// takes 8 food and adds 8 to apAddtionPer. This method does not compare the cost with
		// currentFood.
		int per=0;
		int food=0;
		switch (select) 
		{
		case 0:
			per=apSelectAddtionPer;
			food=apSelectAddtionPer;
			addApPer(per, food);
			break;
		case 1:
			per=dpSelectAddtionPer;
			food=dpSelectAddtionPer;
			addDpPer(per, food);
			break;
		case 2:
			per=hpSelectAddtionPer;
			food=hpSelectAddtionPer;
			addHpPer(per, food);
			break;
		case 3:
			per=wlSelectAddtionPer;
			food=wlSelectAddtionPer;
			addWlPer(per, food);
			break;
		default:
			break;
		}
	}
	/**
	 * The two-argument overloads subtract the absolute food cost, clear the third-wave flag and
	 * wipe all four offers before adding. As a result, only one offer can be taken per third wave.
	 */
	public void addApPer(int per,int food)
	{
		currentFood-=Math.abs(food);
		threeWaveFoodAddtion=0;
		clearSelectAddtionPer();
		addApPer(per);
	}
	/**
	 * The one-argument overloads only add to the percentage and leave food, flags and offers
	 * unchanged.
	 */
	public void addApPer(int per)
	{
		apAddtionPer+=per;
	}
	public void addDpPer(int per,int food)
	{
		currentFood-=Math.abs(food);
		threeWaveFoodAddtion=0;
		clearSelectAddtionPer();
		addDpPer(per);
	}
	public void addDpPer(int per)
	{
		dpAddtionPer+=per;
	}
	public void addHpPer(int per,int food)
	{
		currentFood-=Math.abs(food);
		threeWaveFoodAddtion=0;
		clearSelectAddtionPer();
		addHpPer(per);
	}
	public void addHpPer(int per)
	{
		hpAddtionPer+=per;
	}
	public void addWlPer(int per,int food)
	{
		currentFood-=Math.abs(food);
		threeWaveFoodAddtion=0;
		clearSelectAddtionPer();
		addWlPer(per);
	}
	public void addWlPer(int per)
	{
		wlAddtionPer+=per;
	}
	public boolean checkInit(EmigratedRanking emigratedRanking)
	{
		// Returns true only on a fresh run with no ranking days (or off the ranking), when
		// yesterday left both a wave and a food record.
		if(emigratedRanking.getRankingDays()>0)
			return false;
		if(currentWave!=0)
			return false;
		if(lastWave==0)
			return false;
		if(lastFood==0)
			return false;
		return true;
	}
	public boolean checkThreeWaveFoodAddtion()
	{
		// Stays at 1 from a third wave until a bonus is bought through a two-argument add method
		// or until reset.
		if(threeWaveFoodAddtion==1)
			return true;
		return false;
	}
	public boolean checkFiveWaveReward()
	{
		if(fiveWaveReward==1)
			return true;
		return false;
	}
	public boolean checkEliteRandomKeyItem()
	{
		if(eliteRandomkeyItemId!=0)
			return true;
		return false;
	}
	public boolean checkNormalRandomKeyItem()
	{
		if(normalRandomkeyItemId!=0)
			return true;
		return false;
	}
	public void checkNpc()
	{
		// If either side is missing, both sides are drawn again, so the surviving opponent is
		// replaced as well.
		if(eliteNpcId==0 || normalNpcId==0)
			flushNpc();
	}
	public boolean checkSelectAddtionPer(byte select)
	{
		// Returns true when the choice cannot be taken, meaning its offer is 0 or costs more than
		// currentFood. An unknown select returns false.
		switch (select) {
		case 0:
			if(apSelectAddtionPer==0 || currentFood<apSelectAddtionPer)
				return true;
			break;
		case 1:
			if(dpSelectAddtionPer==0 || currentFood<dpSelectAddtionPer)
				return true;
			break;
		case 2:
			if(hpSelectAddtionPer==0 || currentFood<hpSelectAddtionPer)
				return true;
			break;
		case 3:
			if(wlSelectAddtionPer==0 || currentFood<wlSelectAddtionPer)
				return true;
			break;
		default:
			break;
		}
		return false;
	}
	public boolean checkEmigratedCount()
	{
		// A return of true means today's three runs are used up.
		if(todayEmigratedCount>=3)
			return true;
		return false;
	}
	public void resetEveryDay()
	{
		// lastFood and lastWave carry over only if a run happened today. This must come before
		// the daily maxima are zeroed.
		if(this.todayEmigratedCount>0)
		{
			// lastWave and lastFood take the day's best wave and food.
			this.lastWave=this.todayMaxWave;
			this.lastFood=this.todayMaxFood;
		}
		// reset runs after the carry-over and before the daily fields are zeroed. Zeroing
		// todayGainKeyCount lets key rolls happen again.
		reset();
		this.todayMaxWave=0;
		this.todayMaxFood=0;
		this.todayGainKeyCount=0;
		this.todayEmigratedCount=0;
	}
	public void reset()
	{
		// Clears only run state. lastWave, lastFood, the daily bests, the counters and personCount
		// are kept.
		this.currentWave=0;
		this.currentFood=0;
		this.currentMaxFood=0;
		this.apAddtionPer=0;
		this.dpAddtionPer=0;
		this.hpAddtionPer=0;
		this.wlAddtionPer=0;
		this.fiveWaveTotalFood=0;
		this.fiveWaveReward=0;
		this.threeWaveFoodAddtion=0;
		clearRandomKeyItemId();
		clearNpc();
		clearSelectAddtionPer();
	}
	public void resetPersonCount(int playerLevel)
	{
		// Below level 11 the count is left as it is, which is 0 on a record that was never set.
		// For example, level 18 gives 6, and any level from 26 up gives 8.
		if(playerLevel<11)
			return;
		if(playerLevel>=11 && playerLevel<=15)
		{
			//5人派遣
			this.personCount=5;
		}
		else if(playerLevel>=16 && playerLevel<=20)
		{
			//6人派遣
			this.personCount=6;
		}
		else if(playerLevel>=21 && playerLevel<=25)
		{
			//7人派遣
			this.personCount=7;
		}
		else
		{
			//8人派遣
			this.personCount=8;
		}
	}
	public void clearNpc()
	{
		// Ids and monster counts are always cleared together, so no count is left behind without
		// its opponent.
		this.eliteNpcId=0;
		this.eliteMonsterCount=0;
		this.normalNpcId=0;
		this.normalMonsterCount=0;
	}
	public void clearSelectAddtionPer()
	{
		this.apSelectAddtionPer=0;
		this.dpSelectAddtionPer=0;
		this.hpSelectAddtionPer=0;
		this.wlSelectAddtionPer=0;
	}
	public void clearFiveWaveReward()
	{
		this.fiveWaveReward=0;
	}
	public void clearRandomKeyItemId()
	{
		this.eliteRandomkeyItemId=0;
		this.normalRandomkeyItemId=0;
	}
	/**
	 * 声望等级提升时调用
	 * @param _prestigeLevel
	 */
	public void checkUpgradePrestigeLevel(int _prestigeLevel)
	{
		// Skipped while personCount is outside 5 to 8, that is, before resetPersonCount has ever
		// set it. When the new level changes the team size, the run resets, because opponents and
		// rewards are keyed by personCount. For example, rising from 15 to 16 changes 5 to 6.
		int _personCount=getPersonCount();
		if(_personCount<5 || _personCount>8)
			return;
		resetPersonCount(_prestigeLevel);
		if(getPersonCount()!=_personCount)
		{
			//调整了personCount,reset
			this.reset();
		}
	}
	public void flushAddtionPer()
	{
		// Four weighted draws. Each drawn value is passed to tool.remove, and compute runs again
		// before the next getWeightSum, so every later draw uses the updated tool.
		Probability<Integer> tool=EmigratedUtil.SelectAddtionPerTool();
		tool.compute();
		this.apSelectAddtionPer=Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
		tool.remove(apSelectAddtionPer);
		tool.compute();
		this.dpSelectAddtionPer=Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
		tool.remove(dpSelectAddtionPer);
		tool.compute();
		this.hpSelectAddtionPer=Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
		tool.remove(hpSelectAddtionPer);
		tool.compute();
		this.wlSelectAddtionPer=Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
	}
	public void flushNpc()
	{
		// List 1 supplies the elite group and list 0 the normal group. Each side draws its own
		// monster count from a fresh tool.
		Probability<EmigratedGroup> eliteTool=EmigratedUtil.EmigratedGroupTool(EmigratedProcessor.getInstance().getEmigratedGroupList(personCount, Elite_Attr_Mode));
		eliteTool.compute();
		// Only the group's npc id is kept. Each side's monster count is drawn separately, and
		// getNpcData later uses it to limit how many monsters it lists.
		EmigratedGroup eliteGroup=Probability.ObjectValue(eliteTool, MathUtil.randomInt(eliteTool.getWeightSum()));
		this.eliteNpcId=eliteGroup.getNpcId();
		Probability<Integer> eliteMonsterCountTool=EmigratedUtil.PersonSelectMonsterCountTool(personCount);
		eliteMonsterCountTool.compute();
		this.eliteMonsterCount=Probability.IntegerValue(eliteMonsterCountTool, MathUtil.randomInt(eliteMonsterCountTool.getWeightSum()));
		Probability<EmigratedGroup> normalTool=EmigratedUtil.EmigratedGroupTool(EmigratedProcessor.getInstance().getEmigratedGroupList(personCount, Normal_Attr_Mode));
		normalTool.compute();
		EmigratedGroup normalGroup=Probability.ObjectValue(normalTool, MathUtil.randomInt(normalTool.getWeightSum()));
		this.normalNpcId=normalGroup.getNpcId();
		Probability<Integer> normalMonsterCountTool=EmigratedUtil.PersonSelectMonsterCountTool(personCount);
		normalMonsterCountTool.compute();
		this.normalMonsterCount=Probability.IntegerValue(normalMonsterCountTool, MathUtil.randomInt(normalMonsterCountTool.getWeightSum()));
	}
	public void flushRandomKeyItemId()
	{
		// By the time passWave calls this, todayGainKeyCount has already been raised. Keys are
		// therefore rolled after passes 1 to 5 of the day and not after the sixth or later.
		if(this.todayGainKeyCount>5)
			return;
		// Below 20, an even roll gives the normal side a key and an odd roll gives the elite side
		// one, so at most one side gets a key per roll. A second roll below 30 picks the first
		// item id; otherwise the second is used.
		int rand =MathUtil.randomInt(100);
		if(rand<20)
		{
			if(rand%2==0)
				//普通
				this.normalRandomkeyItemId=MathUtil.randomInt(100)<30?9010001:9010002;
			else
				this.eliteRandomkeyItemId=MathUtil.randomInt(100)<30?9010001:9010002;
		}
	}
	public Map<String,Object> getRewardData(User user)
	{
		Map<String,Object> rewardData=new HashMap<>();
		// Uses the same lookup as generateFiveWaveReward with the current wave. On a miss it
		// returns an empty map without silver, itemData or gold.
		EmigratedWaveRewardPrototype waveRewardPro=EmigratedProcessor.getInstance().getEmigratedWaveRewardPrototype(getPersonCount(), this.getCurrentWave());
		if(waveRewardPro==null)
		{
			System.err.println("获取过关斩将五关奖励数据【出错】");
			return rewardData;
		}
		EmigratedWaveRewardRecord waveRewardRecord=user.getCacherEmigratedWaveRewardRecord(waveRewardPro.getRewardId());
		// silver is always present. itemData holds at most two entries, key first and then
		// treasure, and each appears only if its flag is 1 and both item prototypes exist. gold is
		// the prototype's gold amount or 0.
		rewardData.put("silver", waveRewardRecord.getSilverReward());
		List<Map<String,Object>> itemRewardListData=new ArrayList<>(2);
		if(waveRewardRecord.getKeyReward()==1)
		{
			//避免没配置物品数据而报错
			ItemPrototype itemPro=ItemProcessor.getInstance().getItem(waveRewardPro.getKeyItemId());
			if(itemPro!=null)
			{
				CosumeItemPrototype cosumeItemPro=ItemProcessor.getInstance().getCosumeItemPrototype(itemPro.getPrototypeId());
				if(cosumeItemPro!=null)
				{
					Map<String,Object> reward_key=new HashMap<>();
					reward_key.put("itemId", waveRewardPro.getKeyItemId());
					reward_key.put("name", cosumeItemPro.getName());
					reward_key.put("icon", cosumeItemPro.getIcon());
					reward_key.put("count", waveRewardPro.getKeyCount());
					itemRewardListData.add(reward_key);
				}
			}
			
		}	
		if(waveRewardRecord.getTreasureReward()==1)
		{
			//避免没配置物品数据而报错
			ItemPrototype itemPro=ItemProcessor.getInstance().getItem(waveRewardPro.getTreasureItemId());
			if(itemPro!=null)
			{
				CosumeItemPrototype cosumeItemPro=ItemProcessor.getInstance().getCosumeItemPrototype(itemPro.getPrototypeId());
				if(cosumeItemPro!=null)
				{
					Map<String,Object> reward_treasure=new HashMap<>();
					reward_treasure.put("itemId", waveRewardPro.getTreasureItemId());
					reward_treasure.put("name", cosumeItemPro.getName());
					reward_treasure.put("icon", cosumeItemPro.getIcon());
					reward_treasure.put("count", waveRewardPro.getTreasureCount());
					itemRewardListData.add(reward_treasure);
				}
			}
		}
		rewardData.put("itemData", itemRewardListData);
		if(waveRewardRecord.getGoldReward()==1)
		{
			rewardData.put("gold", waveRewardPro.getGold());
		}
		else
		{
			rewardData.put("gold", 0);
		}
		return rewardData;
	}
	public Map<String,Object> getEliteNpcData()
	{
		// hasRandomKey is always set, as byte 1 or 0. The key's name and icon are added only when
		// an id is pending.
		Map<String,Object> npcData=getNpcData(eliteNpcId, eliteMonsterCount);
		if(checkEliteRandomKeyItem())
		{
			//有随机钥匙
			npcData.put("hasRandomKey", (byte)1);
			randomKeyData(npcData, this.eliteRandomkeyItemId);
		}
		else
			npcData.put("hasRandomKey", (byte)0);
		return npcData;
	}
	public Map<String,Object> getNormalNpcData()
	{
		Map<String,Object> npcData=getNpcData(normalNpcId, normalMonsterCount);
		if(checkNormalRandomKeyItem())
		{
			//有随机钥匙
			npcData.put("hasRandomKey", (byte)1);
			randomKeyData(npcData, this.normalRandomkeyItemId);
		}
		else
			npcData.put("hasRandomKey", (byte)0);
		return npcData;
	}
	private void randomKeyData(Map<String,Object> npcData,int keyItemId)
	{
		// Both prototype lookups are dereferenced without a null check, unlike in getRewardData.
		ItemPrototype itemPro=ItemProcessor.getInstance().getItem(keyItemId);
		CosumeItemPrototype cosumeItemPro=ItemProcessor.getInstance().getCosumeItemPrototype(itemPro.getPrototypeId());
		Map<String,Object> randomKeyData=new HashMap<>();
		randomKeyData.put("keyName", cosumeItemPro.getName());
		randomKeyData.put("icon", cosumeItemPro.getIcon());
		npcData.put("randomKeyData", randomKeyData);
	}
	private Map<String,Object> getNpcData(int npcId,int monsterCount)
	{
		//获取Npc静态数据 
		EmigratedNpc emigratedNpc=NpcManager.getInstance().getEmigratedNpc(npcId);
		//填充数据
		Map<String,Object> npcData=new HashMap<>();
		npcData.put("npcId", npcId);
		npcData.put("monsterCount", monsterCount);
		List<Map<String,Object>> monsterListData=new ArrayList<>();
		int index=1;
		// Monsters are listed in the npc's own order, and only the first monsterCount of them. A
		// count of 0 gives an empty list, and a count above the number of monsters lists them all.
		for(EmigratedMonster monster:emigratedNpc.getMonsters())
		{
			if(index>monsterCount)
				//只填充派遣数量的怪物
				break;
			Map<String,Object> monsterData=new HashMap<>();
			monsterData.put("heroId", monster.getHeroId());
			monsterData.put("monsterName",monster.getMonsterName());
			monsterListData.add(monsterData);
			index++;
		}
		npcData.put("monstersData", monsterListData);
		return npcData;
	}
	public int[]  getModeParams(int mode)
	{
		// Returns a two-element array of npc id and monster count. Any mode other than 0 selects
		// the elite side.
		if(mode==Normal_Attr_Mode)
			return new int[]{this.normalNpcId,this.normalMonsterCount};
		else
			return new int[]{this.eliteNpcId,this.eliteMonsterCount};
	}
	/**
	 * todayEmigratedCount drives checkEmigratedCount and decides whether resetEveryDay carries the
	 * day's bests over. totalCount is not reset anywhere in this class.
	 */
	public void addEmigratedCount()
	{
		//今日派遣次数
		todayEmigratedCount++;
		//累计派遣次数
		totalCount++;
	}
	/**
	 * The accessors below read and write fields directly, without the resets or derived updates
	 * that passWave and the add methods perform.
	 */
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getPrestigeLevel() {
		return prestigeLevel;
	}
	public void setPrestigeLevel(int prestigeLevel) {
		this.prestigeLevel = prestigeLevel;
	}
	public int getCurrentWave() {
		return currentWave;
	}
	public void setCurrentWave(int currentWave) {
		this.currentWave = currentWave;
	}
	public int getTodayMaxWave() {
		return todayMaxWave;
	}
	public void setTodayMaxWave(int todayMaxWave) {
		this.todayMaxWave = todayMaxWave;
	}
	public int getLastWave() {
		return lastWave;
	}
	public void setLastWave(int lastWave) {
		this.lastWave = lastWave;
	}
	public int getCurrentFood() {
		return currentFood;
	}
	public void setCurrentFood(int currentFood) {
		this.currentFood = currentFood;
	}
	public int getCurrentMaxFood() {
		return currentMaxFood;
	}
	public void setCurrentMaxFood(int currentMaxFood) {
		this.currentMaxFood = currentMaxFood;
	}
	public int getTodayMaxFood() {
		return todayMaxFood;
	}
	public void setTodayMaxFood(int todayMaxFood) {
		this.todayMaxFood = todayMaxFood;
	}
	public int getLastFood() {
		return lastFood;
	}
	public void setLastFood(int lastFood) {
		this.lastFood = lastFood;
	}
	public int getFiveWaveTotalFood() {
		return fiveWaveTotalFood;
	}
	public void setFiveWaveTotalFood(int fiveWaveTotalFood) {
		this.fiveWaveTotalFood = fiveWaveTotalFood;
	}
	public int getApAddtionPer() {
		return apAddtionPer;
	}
	public void setApAddtionPer(int apAddtionPer) {
		this.apAddtionPer = apAddtionPer;
	}
	public int getDpAddtionPer() {
		return dpAddtionPer;
	}
	public void setDpAddtionPer(int dpAddtionPer) {
		this.dpAddtionPer = dpAddtionPer;
	}
	public int getHpAddtionPer() {
		return hpAddtionPer;
	}
	public void setHpAddtionPer(int hpAddtionPer) {
		this.hpAddtionPer = hpAddtionPer;
	}
	public int getWlAddtionPer() {
		return wlAddtionPer;
	}
	public void setWlAddtionPer(int wlAddtionPer) {
		this.wlAddtionPer = wlAddtionPer;
	}
	public byte getThreeWaveFoodAddtion() {
		return threeWaveFoodAddtion;
	}
	/**
	 * Setting this flag does not roll new offers, so it can be 1 while all four offers are still
	 * 0.
	 */
	public void setThreeWaveFoodAddtion(byte threeWaveFoodAddtion) {
		this.threeWaveFoodAddtion = threeWaveFoodAddtion;
	}
	public int getApSelectAddtionPer() {
		return apSelectAddtionPer;
	}
	public void setApSelectAddtionPer(int apSelectAddtionPer) {
		this.apSelectAddtionPer = apSelectAddtionPer;
	}
	public int getDpSelectAddtionPer() {
		return dpSelectAddtionPer;
	}
	public void setDpSelectAddtionPer(int dpSelectAddtionPer) {
		this.dpSelectAddtionPer = dpSelectAddtionPer;
	}
	public int getHpSelectAddtionPer() {
		return hpSelectAddtionPer;
	}
	public void setHpSelectAddtionPer(int hpSelectAddtionPer) {
		this.hpSelectAddtionPer = hpSelectAddtionPer;
	}
	public int getWlSelectAddtionPer() {
		return wlSelectAddtionPer;
	}
	public void setWlSelectAddtionPer(int wlSelectAddtionPer) {
		this.wlSelectAddtionPer = wlSelectAddtionPer;
	}
	public byte getFiveWaveReward() {
		return fiveWaveReward;
	}
	public void setFiveWaveReward(byte fiveWaveReward) {
		this.fiveWaveReward = fiveWaveReward;
	}
	public int getPersonCount() {
		return personCount;
	}
	/**
	 * Changing personCount here does not reset the run the way checkUpgradePrestigeLevel does.
	 */
	public void setPersonCount(int personCount) {
		this.personCount = personCount;
	}
	public long getLastBattleTime() {
		return lastBattleTime;
	}
	public void setLastBattleTime(long lastBattleTime) {
		this.lastBattleTime = lastBattleTime;
	}
	public int getEliteNpcId() {
		return eliteNpcId;
	}
	public void setEliteNpcId(int eliteNpcId) {
		this.eliteNpcId = eliteNpcId;
	}
	
	public int getEliteMonsterCount() {
		return eliteMonsterCount;
	}
	public void setEliteMonsterCount(int eliteMonsterCount) {
		this.eliteMonsterCount = eliteMonsterCount;
	}
	public int getEliteRandomkeyItemId() {
		return eliteRandomkeyItemId;
	}
	public void setEliteRandomkeyItemId(int eliteRandomkeyItemId) {
		this.eliteRandomkeyItemId = eliteRandomkeyItemId;
	}
	public int getNormalNpcId() {
		return normalNpcId;
	}
	public void setNormalNpcId(int normalNpcId) {
		this.normalNpcId = normalNpcId;
	}
	public int getNormalMonsterCount() {
		return normalMonsterCount;
	}
	public void setNormalMonsterCount(int normalMonsterCount) {
		this.normalMonsterCount = normalMonsterCount;
	}
	public int getNormalRandomkeyItemId() {
		return normalRandomkeyItemId;
	}
	public void setNormalRandomkeyItemId(int normalRandomkeyItemId) {
		this.normalRandomkeyItemId = normalRandomkeyItemId;
	}
	public int getTodayGainKeyCount() {
		return todayGainKeyCount;
	}
	/**
	 * Lowering this value below 6 lets flushRandomKeyItemId roll keys again today.
	 */
	public void setTodayGainKeyCount(int todayGainKeyCount) {
		this.todayGainKeyCount = todayGainKeyCount;
	}
	public int getTodayEmigratedCount() {
		return todayEmigratedCount;
	}
	public void setTodayEmigratedCount(int todayEmigratedCount) {
		this.todayEmigratedCount = todayEmigratedCount;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
}
