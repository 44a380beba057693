/*
 * Base result holder for a battle: the win flag and reward figures that the battle code sets while
 * it builds its result, left abstract so subclasses supply getResultData.
 */
package com.wellenix.service.battle.result;

/**
 * @Description: 战斗结果抽象类
 *
 */
public abstract class AbstractBattleResult implements IResult{
	boolean win;
	/**
	 * StageBattle sets this only on a win, as 4 minus the round count.
	 */
	int starLv;			//星级
	int grade;			//品级
	int rewardExp;		//经验
	int prestige;		//声望
	int silver;			//银币
	/**
	 * True only when a 3-star win is the stage's first full-star clear; it triples the exp,
	 * prestige and silver rewards.
	 */
	boolean threeBeReward = false;	//首次三星额外奖励
	
	@Override
	public boolean isWin() {
		return win;
	}

	@Override
	public void setWin(boolean win) {
		this.win = win;
	}

	public int getStarLv() {
		return starLv;
	}

	public void setStarLv(int starLv) {
		this.starLv = starLv;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getRewardExp() {
		return rewardExp;
	}

	public void setRewardExp(int exp) {
		this.rewardExp = exp;
	}

	public int getPrestige() {
		return prestige;
	}

	public void setPrestige(int prestige) {
		this.prestige = prestige;
	}

	public int getSilver() {
		return silver;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	public boolean isThreeBeReward() {
		return threeBeReward;
	}

	public void setThreeBeReward(boolean threeBeReward) {
		this.threeBeReward = threeBeReward;
	}
}
