/*
 * Shared reply builders for the emigrated handlers, which call one of them once they have worked
 * out the player's current state. Each builder fills the caller's response with the fields for one
 * state (normal wave view, initial bonus choice, five-wave reward or food bonus choice) and tags
 * it with its "state" code. Every builder also writes the four running bonus percentages, the
 * current wave and the current and max food, sets code state 1, and sends the response itself, so
 * a caller must not send it again.
 */
package com.wellenix.handler.user.emigrated;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.user.beans.User;

/**
 * The byte constants are the "state" values the client gets: 0 normal, 1 initial bonus choice, 2
 * food bonus choice, 3 reward. Every builder sends currentWave as the stored wave plus one. In
 * emigratedState, surplusWaveReward is the number of waves to the next multiple of five: stored
 * wave 7 gives 5 - 7 % 5 = 3, and stored wave 10 gives 5 rather than 0.
 */
public abstract class AbstractEmigratedHandler extends AbstractUserHandler {

	// 闯天关状态
	final static byte Normal_State = 0;
	//初始化属性选择
	final static byte Init_Addtion = 1;
	// 属性加成状态
	final static byte Three_Food_Addtion = 2;
	// 奖励状态
	final static byte Five_Reward = 3;

	/**
	 * 闯天关状态
	 * 
	 * @param user
	 * @param emigratedInfo
	 * @param response
	 */
	protected final void emigratedState(User user, EmigratedInfo emigratedInfo, GameSocketResponse response) {
		// 检查刷怪列表
		emigratedInfo.checkNpc();
		// 今天最大波数
		response.put("todayMaxWave", emigratedInfo.getTodayMaxWave());
		// 今天最大食物
		response.put("todayMaxFood", emigratedInfo.getTodayMaxFood());
		// 下一个奖励波次
		response.put("surplusWaveReward", 5 - (emigratedInfo.getCurrentWave() % 5));
		// 精英NPC弟子
		response.put("eliteNpcData", emigratedInfo.getEliteNpcData());
		// 普通NPC弟子
		response.put("normalNpcData", emigratedInfo.getNormalNpcData());
		// 闯天关状态
		response.put("state", Normal_State);
		// 全属性加成
		response.put("apAddtionPer", emigratedInfo.getApAddtionPer());
		response.put("dpAddtionPer", emigratedInfo.getDpAddtionPer());
		response.put("hpAddtionPer", emigratedInfo.getHpAddtionPer());
		response.put("wlAddtionPer", emigratedInfo.getWlAddtionPer());
		// 当前波量
		response.put("currentWave", emigratedInfo.getCurrentWave() + 1);
		// 当前最大的食物
		response.put("currentMaxFood", emigratedInfo.getCurrentMaxFood());
		// 当前的食物
		response.put("currentFood", emigratedInfo.getCurrentFood());

		response.setCodeState((byte) 1);
		user.sendToClient(response);
	}

	/**
	 * 初始化加成属性选择状态
	 * 
	 * @param user
	 * @param emigratedInfo
	 * @param response
	 */
	protected final void initState(User user, EmigratedInfo emigratedInfo, GameSocketResponse response) {
		// The initial offer is a quarter of lastFood, rounded down, with a floor of 1, and the
		// same value is offered for all four attributes: lastFood 10 gives 2, while lastFood 3
		// gives 0 and is raised to 1.
		int initAddtionPer = Math.max(emigratedInfo.getLastFood() / 4, 1);
		// A加成选择
		response.put("apInitSelectAddtionPer", initAddtionPer);
		// D加成选择
		response.put("dpInitSelectAddtionPer", initAddtionPer);
		// H加成选择
		response.put("hpInitSelectAddtionPer", initAddtionPer);
		// W加成选择
		response.put("wlInitSelectAddtionPer", initAddtionPer);
		// 加成选择状态
		response.put("state", Init_Addtion);
		// 全属性加成
		response.put("apAddtionPer", emigratedInfo.getApAddtionPer());
		response.put("dpAddtionPer", emigratedInfo.getDpAddtionPer());
		response.put("hpAddtionPer", emigratedInfo.getHpAddtionPer());
		response.put("wlAddtionPer", emigratedInfo.getWlAddtionPer());
		// 当前波量
		response.put("currentWave", emigratedInfo.getCurrentWave() + 1);
		// 当前最大的食物
		response.put("currentMaxFood", emigratedInfo.getCurrentMaxFood());
		// 当前的食物
		response.put("currentFood", emigratedInfo.getCurrentFood());

		response.setCodeState((byte) 1);
		user.sendToClient(response);
	}

	/**
	 * 获得的奖励
	 * 
	 * @param user
	 * @param emigratedInfo
	 * @param response
	 */
	protected final void rewardState(User user, EmigratedInfo emigratedInfo, GameSocketResponse response) {
		// 获得的奖励
		response.put("rewardData", emigratedInfo.getRewardData(user));
		// 奖励状态
		response.put("state", Five_Reward);
		// 全属性加成
		response.put("apAddtionPer", emigratedInfo.getApAddtionPer());
		response.put("dpAddtionPer", emigratedInfo.getDpAddtionPer());
		response.put("hpAddtionPer", emigratedInfo.getHpAddtionPer());
		response.put("wlAddtionPer", emigratedInfo.getWlAddtionPer());
		// 当前波量
		response.put("currentWave", emigratedInfo.getCurrentWave() + 1);
		// 当前最大的食物
		response.put("currentMaxFood", emigratedInfo.getCurrentMaxFood());
		// 当前的食物
		response.put("currentFood", emigratedInfo.getCurrentFood());

		// The reward state sends rewardData but no NPC lists and no wave countdown; claiming the
		// reward is a separate request.
		response.setCodeState((byte) 1);
		user.sendToClient(response);
	}

	/**
	 * 选择属性状态
	 * 
	 * @param user
	 * @param emigratedInfo
	 * @param response
	 */
	protected final void selectAttrState(User user, EmigratedInfo emigratedInfo, GameSocketResponse response) {
		// A加成选择
		response.put("apSelectAddtionPer", emigratedInfo.getApSelectAddtionPer());
		// D加成选择
		response.put("dpSelectAddtionPer", emigratedInfo.getDpSelectAddtionPer());
		// H加成选择
		response.put("hpSelectAddtionPer", emigratedInfo.getHpSelectAddtionPer());
		// W加成选择
		response.put("wlSelectAddtionPer", emigratedInfo.getWlSelectAddtionPer());
		// 加成选择状态
		response.put("state", Three_Food_Addtion);
		// 全属性加成
		response.put("apAddtionPer", emigratedInfo.getApAddtionPer());
		response.put("dpAddtionPer", emigratedInfo.getDpAddtionPer());
		response.put("hpAddtionPer", emigratedInfo.getHpAddtionPer());
		response.put("wlAddtionPer", emigratedInfo.getWlAddtionPer());
		// 当前波量
		response.put("currentWave", emigratedInfo.getCurrentWave() + 1);
		// 当前最大的食物
		response.put("currentMaxFood", emigratedInfo.getCurrentMaxFood());
		// 当前的食物
		response.put("currentFood", emigratedInfo.getCurrentFood());

		// Unlike initState, the offered percentages here are the ones stored on emigratedInfo and
		// are not derived from food.
		response.setCodeState((byte) 1);
		user.sendToClient(response);
	}
}
