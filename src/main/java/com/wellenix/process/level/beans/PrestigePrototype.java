/*
 * Holds one level row of the prestige table: the prestige that level needs, a drop id, and reward
 * values for several other features. It also keeps the skill debris ids twice, as the raw string
 * from the row and as a parsed list. Only parse fills the list, so getSkillDebrisIds returns null
 * until parse has run; PlayerPrestigeTable calls parse for every row it stores. Changing the
 * string through its setter does not update the list until parse is called again.
 */
package com.wellenix.process.level.beans;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class PrestigePrototype {

	private int level;//等级
	private int prestige;//所需威望
	private int dropId;//掉落包ID
	private String skillDebrisIdsStr;//碎片ID，多个以,分隔
	/**
	 * Built from skillDebrisIdsStr by parse and has no setter.
	 */
	private List<Integer> skillDebrisIds;//碎片ID列表
	private int rewardPrestige;//威望值奖励
	private int debrisRewardExp;//技能碎片兑换卡牌经验值
	private int debrisRewardSilver;//技能碎片兑换卡牌金币奖励
	private int wineProbability;//酒馆获得碎片概率
	private int wineRewardExp;//酒馆碎片兑换卡牌经验奖励
	private int wineRewardCount;//店小二献酒奖励提高次数
	private int levelupRewardGold;//平级奖励金币数
	private int levelupRewardSilver;//平级奖励银币数
	private int caravanRewardSilver;//运镖过程金币奖励
	private int signinRewardSilver;//签到奖励金币
	
	public void parse(){
		// A null string gives an empty list instead of leaving the field null, so a row without
		// ids still has a list to iterate.
		if(skillDebrisIdsStr == null){
			skillDebrisIds = new ArrayList<Integer>(1);
		}else{
			try{
				// The string is read as a JSON array of integers, so [101,102] becomes a list
				// holding 101 and 102.
				skillDebrisIds = JSON.parseArray(skillDebrisIdsStr, Integer.class);
			}catch(Exception e){
				// A string that fails to parse prints the trace and is rethrown to the caller, so
				// the loader can keep its previous table.
				e.printStackTrace();
				throw new IllegalArgumentException("skillDebrisIdsStr: " + skillDebrisIdsStr, e);
			}
		}
	}
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getPrestige() {
		return prestige;
	}
	public void setPrestige(int prestige) {
		this.prestige = prestige;
	}
	public int getDropId() {
		return dropId;
	}
	public void setDropId(int dropId) {
		this.dropId = dropId;
	}
	
	public int getRewardPrestige() {
		return rewardPrestige;
	}
	public void setRewardPrestige(int _rewardPrestige) {
		this.rewardPrestige = _rewardPrestige;
	}
	public int getDebrisRewardExp() {
		return debrisRewardExp;
	}
	public void setDebrisRewardExp(int debrisRewardExp) {
		this.debrisRewardExp = debrisRewardExp;
	}
	public int getDebrisRewardSilver() {
		return debrisRewardSilver;
	}
	public void setDebrisRewardSilver(int debrisRewardSilver) {
		this.debrisRewardSilver = debrisRewardSilver;
	}
	public int getWineProbability() {
		return wineProbability;
	}
	public void setWineProbability(int wineProbability) {
		this.wineProbability = wineProbability;
	}
	public int getWineRewardExp() {
		return wineRewardExp;
	}
	public void setWineRewardExp(int wineRewardExp) {
		this.wineRewardExp = wineRewardExp;
	}
	public int getWineRewardCount() {
		return wineRewardCount;
	}
	public void setWineRewardCount(int wineRewardCount) {
		this.wineRewardCount = wineRewardCount;
	}
	
	public int getLevelupRewardGold() {
		return levelupRewardGold;
	}
	public void setLevelupRewardGold(int levelupRewardGold) {
		this.levelupRewardGold = levelupRewardGold;
	}
	
	public int getLevelupRewardSilver() {
		return levelupRewardSilver;
	}
	
	public void setLevelupRewardSilver(int levelupRewardSilver) {
		this.levelupRewardSilver = levelupRewardSilver;
	}
	
	public int getCaravanRewardSilver() {
		return caravanRewardSilver;
	}
	
	public void setCaravanRewardSilver(int caravanRewardSilver) {
		this.caravanRewardSilver = caravanRewardSilver;
	}
	
	public int getSigninRewardSilver() {
		return signinRewardSilver;
	}
	
	public void setSigninRewardSilver(int signinRewardSilver) {
		this.signinRewardSilver = signinRewardSilver;
	}
	
	public String getSkillDebrisIdsStr() {
		return skillDebrisIdsStr;
	}
	public void setSkillDebrisIdsStr(String skillDebrisIdsStr) {
		this.skillDebrisIdsStr = skillDebrisIdsStr;
	}
	
	/**
	 * Returns null before parse has run; afterwards it returns the list parse built, not a copy.
	 */
	public List<Integer> getSkillDebrisIds() {
		return skillDebrisIds;
	}
	
}
