/*
 * Receives the quiz lucky-draw request; the handler body is empty, so it changes no state and
 * sends no reply.
 */
package com.wellenix.handler.user.activity.knowworld;

import com.wellenix.coder.IRequest;
import com.wellenix.process.user.beans.User;

/**
 * 答题幸运抽奖
 * 
 */
public class Handler12052_LuckyDrawKnowWorld extends AbstractKnowWorldHandler {

	@Override
	public void handler(User user, IRequest request) {
		
		
		
	}

}
