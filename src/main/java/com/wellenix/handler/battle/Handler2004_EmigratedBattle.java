/*
 * Runs one wave of the emigrated stage battle for a player, then advances or resets the player's
 * run. The handler checks prestige level, takes a read lock from EmigratedService, and validates
 * the attrMode byte and the cached EmigratedInfo state. It then builds an EmigratedNpcBattle with
 * a StageBattleResult, runs it, and sends the report before changing any state. A win grants food
 * through passWave, and a loss or passing wave 100 resets the run and adds to the count. The info
 * is then saved through EmigratedProcessor.
 */
package com.wellenix.handler.battle;

import com.wellenix.coder.IRequest;
import com.wellenix.net.response.Response2901_EmigratedBattleData;
import com.wellenix.process.achievement.events.GuoGuanZhanJiang;
import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.emigrated.beans.EmigratedRanking;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.achievement.AchievementService;
import com.wellenix.service.battle.field.BattleFactory;
import com.wellenix.service.battle.field.EmigratedNpcBattle;
import com.wellenix.service.battle.result.ResultFactory;
import com.wellenix.service.battle.result.StageBattleResult;
import com.wellenix.service.emigrated.EmigratedService;

public class Handler2004_EmigratedBattle  extends AbstractBattleHandler{
	/**
	 * Food per star when attrMode is 1.
	 */
	static final int Attr_Mode_Elite_Reward_Food_Times = 3;
	/**
	 * Food per star when attrMode is 0.
	 */
	static final int Attr_Mode_Normal_Reward_Food_Times = 2;
	@Override
	public void handler(User user, IRequest request) {
		PlayerInfo playerInfo = user.getPlayerInfo();
		
		int prestigeLevel = playerInfo.getPrestigeLevel();
		// Players below prestige level 11 are refused before any lock is taken.
		if(prestigeLevel < 11) {
			sendError(request, "11级开放这个功能！");
			return;
		}
		// When readLock returns false, the handler only replies with a wait message and touches no
		// state; once it returns true, the finally below releases it, so every early return inside
		// still unlocks.
		if(EmigratedService.getInstance().readLock()) {
			try {
				byte attrMode = request.getByteParam("attrMode");
				if(attrMode != 0 && attrMode != 1) {
					sendError(request, "参数错误！");
					return;
				}
				EmigratedInfo emigratedInfo = user.getCacherEmigratedInfo();
				if(emigratedInfo == null) {
					sendError(request, "闯关出现了问题，请尽快联系GM！");
					return;
				}
				//次数判定	 
				if(emigratedInfo.checkEmigratedCount()) {
					sendError(request, "今天已经没有闯关次数了！");
					return;
				}
				// The ranking is looked up by the run's person count and is used only by the
				// checkInit test below.
				EmigratedRanking emigratedRanking = user.getCacherEmigratedRanking(emigratedInfo.getPersonCount());
				//初始化状态
				if(emigratedInfo.checkInit(emigratedRanking)) {
					sendError(request, "错误的状态，现在应该是初始化选择属性加成。");
					return;
				}
				//3轮加送粮选择
				if(emigratedInfo.checkThreeWaveFoodAddtion()) {
					sendError(request, "错误的状态，现在应该是选择属性加成。");
					return;
				}
				//5轮加送粮
				if(emigratedInfo.checkFiveWaveReward()) {
					sendError(request, "错误的状态，现在应该是选择属性加成。");
					return;
				}
				EmigratedNpcBattle battle = BattleFactory.createBattle(EmigratedNpcBattle.class);
				StageBattleResult battleResult = ResultFactory.createResult(StageBattleResult.class);
				// The result is attached before init and run, because it is the object read
				// afterwards for win and star level.
				battle.setBattleResult(battleResult);
				battle.setInitParams(user, emigratedInfo, attrMode);
				battle.init();
				battle.run(); 
				// The report goes out before any state change below, so the client receives the
				// battle even if applying its outcome throws.
				user.sendToClient(new Response2901_EmigratedBattleData(battle));
				//客户端， 已经可以获取战报了。接下来就是处理数据复原等等
				try {
					if (battleResult.isWin()) {
						//星级乘以奖励倍数：精英模式3倍，普通模式2倍
						int food = battleResult.getStarLv() * ((attrMode == 1) ? Attr_Mode_Elite_Reward_Food_Times : Attr_Mode_Normal_Reward_Food_Times);
						// passWave runs before the reset test below, so the wave it leaves in
						// getCurrentWave decides whether the run has gone past 100.
						emigratedInfo.passWave(user, attrMode, food);
					}
					//通过100波 或者 失败重置
					if(!battleResult.isWin() 
							|| emigratedInfo.getCurrentWave() + 1 > 100
							) {
						//重置关卡状态， 次数 +1
						emigratedInfo.reset();
						// The achievement check runs after the count is added, so it sees
						// getTotalCount as it stands after this run.
						emigratedInfo.addEmigratedCount();
						AchievementService.getInstance().checkAchievement(new GuoGuanZhanJiang(user, emigratedInfo.getTotalCount()));
					}
					// Saved after both a plain win and a reset.
					EmigratedProcessor.getInstance().updateEmigratedInfo(emigratedInfo);
				} catch (Exception e) {
					// If applying the outcome throws, the save above is skipped and the cached
					// info is dropped from the user.
					user.clearEmigratedInfo();
					e.printStackTrace();
				}
			} finally {
				EmigratedService.getInstance().unReadLock();
			}
		}else {
			sendError(request, "稍等片刻，正在进行闯关统计。");
		}
	}
	
	
}
