/*
 * Answers a view-recruit request by fetching the user's cached recruit record for the current
 * millisecond time and sending it, with that same timestamp, to the client.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response5090_ViewRecruitHero;
import com.wellenix.process.hero.beans.RecruitHeroRecord;
import com.wellenix.process.user.beans.User;

/**
 * 
 * 类描述：查看招募英雄
 */
public class Handler5090_ViewRecruitHero extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		long current = System.currentTimeMillis();
		RecruitHeroRecord record = user.getCacherRecruitHeroRecord(current);
		user.sendToClient(new Response5090_ViewRecruitHero(record,current));
	}

}
