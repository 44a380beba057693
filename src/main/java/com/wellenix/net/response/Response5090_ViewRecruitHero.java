package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.hero.beans.RecruitHeroRecord;

public class Response5090_ViewRecruitHero extends GameSocketResponse {

	public Response5090_ViewRecruitHero(RecruitHeroRecord recruitHeroRecord, long currentTimemillis) {
		super(5090, true);
		
		// The record comes from User.getCacherRecruitHeroRecord at the same time, which has already
		// reset the low free count on a new calendar day.
		// Five free low recruits per day; goes negative if the stored count exceeds 5.
		put("lowRemainingCount", 5 - recruitHeroRecord.getLowFreeCount());
		put("lowNeedGold", 10);
		// 10-minute cooldown: recruiting at t and viewing at t+4 min leaves 360000 ms.
		long low_remaining_time = recruitHeroRecord.getLowLastTime() + 600000L - currentTimemillis;
		if(low_remaining_time > 0) {
			put("lowRemainingTime", low_remaining_time);
		}
		else {
			put("lowRemainingTime", 0);
		}
		put("middleNeedGold", 100);
		// 24-hour cooldown; negative remainders are clamped to 0.
		long middle_remaining_time = recruitHeroRecord.getMiddleLastTime() + 86400000L - currentTimemillis;
		if(middle_remaining_time > 0) {
			put("middleRemainingTime", middle_remaining_time);
		}
		else {
			put("middleRemainingTime", 0);
		}
		put("highNeedGold", 300);
		// 72-hour cooldown (259200000 ms); negative remainders are clamped to 0.
		long high_remaining_time = recruitHeroRecord.getHighLastTime() + 259200000L - currentTimemillis;
		if(high_remaining_time > 0) {
			put("highRemainingTime", high_remaining_time);
		}
		else {
			put("highRemainingTime", 0);
		}
	}

}
