package com.wellenix.handler.user.activity.knowworld;

import com.wellenix.coder.IRequest;
import com.wellenix.process.user.beans.User;

/**
 * 回答题目
 * 
 */
public class Handler12051_AnswerKnowWorld extends AbstractKnowWorldHandler {

	@Override
	public void handler(User user, IRequest request) {
		
	}

}
