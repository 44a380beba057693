/*
 * Declares the calls a battle exposes: setup in init, the fight in run, a result holder via
 * setBattleResult, and output built by battleFinish and read through getBattleInfo.
 */
package com.wellenix.service.battle.field;

import com.wellenix.service.battle.result.AbstractBattleResult;

import java.util.Map;

public interface IBattle {
	/**
	 * 初始化
	 */
	public void init();

	/**
	 * 执行战斗
	 */
	public void run();

	/**
	 * 输出战斗奖励结果
	 */
	public void setBattleResult(AbstractBattleResult battleResult);

	/**
	 * 输出战斗信息
	 */
	public void battleFinish();

	/**
	 * 获取战斗信息
	 */
	public Map<String, Object> getBattleInfo();

}
