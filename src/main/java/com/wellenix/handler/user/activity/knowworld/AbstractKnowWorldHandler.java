/*
 * Base for the daily quiz handlers. It gives them a shared way to write the current question and
 * progress into a reply. sendAnswerView fills the reply with the question, its four options, the
 * right and answered counts, and the four removed-option flags. sendLuckDrawView has an empty body
 * and adds nothing.
 */
package com.wellenix.handler.user.activity.knowworld;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.activity.AbstractActivityHandler;
import com.wellenix.process.activity.beans.ActivityKnowWorld;
import com.wellenix.process.activity.beans.KnowWorldPrototype;
import com.wellenix.process.user.beans.User;

public abstract class AbstractKnowWorldHandler extends AbstractActivityHandler {

	// 将当前题目和答题进度写入响应
	public void sendAnswerView(User user, ActivityKnowWorld activityKnowWorld, GameSocketResponse response) {
		
		// The question comes from the topic stored in the player's quiz state, so a topic must be
		// set before this is called.
		KnowWorldPrototype knowWorldPro = activityKnowWorld.getKnowWorldPrototype();
		response.put("topicId", knowWorldPro.getTopicId());
		response.put("question", knowWorldPro.getQuestion());
		response.put("option1", knowWorldPro.getOption1());
		response.put("option2", knowWorldPro.getOption2());
		response.put("option3", knowWorldPro.getOption3());
		response.put("option4", knowWorldPro.getOption4());
		
		// Progress and the removed-option flags come from the player's state, not from the
		// question table.
		response.put("rightCount", activityKnowWorld.getRightCount());
		response.put("answerCount", activityKnowWorld.getAnswerCount());
		response.put("removeOption1", activityKnowWorld.getRemoveOption1());
		response.put("removeOption2", activityKnowWorld.getRemoveOption2());
		response.put("removeOption3", activityKnowWorld.getRemoveOption3());
		response.put("removeOption4", activityKnowWorld.getRemoveOption4());
	}
	
	/**
	 * Adds nothing, so callers send only the fields they put in themselves.
	 */
	public void sendLuckDrawView(User user, ActivityKnowWorld activityKnowWorld, GameSocketResponse response) {
		
	}
	
}
