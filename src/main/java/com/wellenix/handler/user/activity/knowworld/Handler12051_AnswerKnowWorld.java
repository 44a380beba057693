/*
 * Takes the player's choice for the held question. It checks the choice and the daily limit of 10
 * answers. It then counts the answer, and counts it as right if it matches. It stamps today's
 * time, draws the next question and saves everything. The reply carries whether the answer was
 * right, along with the new question and progress.
 */
package com.wellenix.handler.user.activity.knowworld;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivityKnowWorld;
import com.wellenix.process.activity.beans.KnowWorldPrototype;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.user.beans.User;

/**
 * 回答题目
 * 
 */
public class Handler12051_AnswerKnowWorld extends AbstractKnowWorldHandler {

	@Override
	public void handler(User user, IRequest request) {
		final byte answer = request.getByteParam("answer");// 选择的选项 1..4

		long currentTimeMillis = System.currentTimeMillis();
		PlayerActivity playerActivity = user.getPlayerActivity();
		ActivityKnowWorld activityKnowWorld = playerActivity.getActivityKnowWorld(currentTimeMillis);
		// Null until the view (12050) has given a question.
		KnowWorldPrototype knowWorldPro = activityKnowWorld.getKnowWorldPrototype();
		// A choice outside 1 to 4, or no held question, is rejected before any state changes.
		if (answer < 1 || answer > 4 || knowWorldPro == null) {
			sendError(request, "参数错误！");
			return;
		}
		// Once 10 answers are counted, no more are taken today.
		if (activityKnowWorld.getAnswerCount() >= 10) {
			sendError(request, "你今天已经答过题了！");
			return;
		}

		boolean right = (answer == knowWorldPro.getAnswer());
		activityKnowWorld.setAnswerCount(activityKnowWorld.getAnswerCount() + 1);
		if (right) {
			activityKnowWorld.setRightCount(activityKnowWorld.getRightCount() + 1);
		}
		// Stamping the answer time keeps the view handler from resetting today's progress.
		activityKnowWorld.setLastAnswerTime(currentTimeMillis);
		// 下一道题
		activityKnowWorld.setTopicId(ActivityKnowWorld.randomTopicId());
		ActivityProcessor.getInstance().updateActivityKnowWorld(activityKnowWorld);

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		// The result is sent as a byte: 1 if right, 0 if wrong.
		response.put("isRight", (byte) (right ? 1 : 0));
		sendAnswerView(user, activityKnowWorld, response);
		user.sendToClient(response);
	}

}
