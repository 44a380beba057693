/*
 * Shows the daily quiz. On the first view of a day it resets progress, saves it and shows a
 * question. Within the same day, 10 or more answers either fails (isReward 0) or goes to the draw
 * view. Under 10 answers it makes sure a question is assigned and shows it.
 */
package com.wellenix.handler.user.activity.knowworld;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivityKnowWorld;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.user.beans.User;
import com.wellenix.util.DateUtil;

/**
 * 查看答题活动
 * 
 */
public class Handler12050_ViewKnowWorld extends AbstractKnowWorldHandler {

	@Override
	public void handler(User user, IRequest request) {
		
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		
		long currentTimeMillis = System.currentTimeMillis();
		PlayerActivity playerActivity = user.getPlayerActivity();
		ActivityKnowWorld activityKnowWorld = playerActivity.getActivityKnowWorld(currentTimeMillis);
		// A last answer time on another day starts today's quiz over, and the reset is saved
		// before the question is sent.
		if (!DateUtil.isSameYearDay(currentTimeMillis, activityKnowWorld.getLastAnswerTime())) {
			// 重置数据
			activityKnowWorld.reset(currentTimeMillis);
			
			ActivityProcessor.getInstance().updateActivityKnowWorld(activityKnowWorld);
			sendAnswerView(user, activityKnowWorld, response);
			
		} else {
			// 10 answers is the daily limit, the same one the answer handler checks.
			if (activityKnowWorld.getAnswerCount() >= 10) {
				if (activityKnowWorld.getIsReward() == 0) {
					sendError(request, "你今天已经答过题了！");
					return;
				} else {
					// 发送抽奖界面
					sendLuckDrawView(user, activityKnowWorld, response);
				}
			} else {
				// A topic of -1 means no question is held yet. One is drawn and saved, so repeated
				// views show the same question.
				if (activityKnowWorld.getTopicId() == -1) {
					activityKnowWorld.setTopicId(ActivityKnowWorld.randomTopicId());
					ActivityProcessor.getInstance().updateActivityKnowWorld(activityKnowWorld);
				}
				sendAnswerView(user, activityKnowWorld, response);
			}
		}
		user.sendToClient(response);
	}

}
