/*
 * Builds response 7011 for gained skill fragments. It combines the fragment's own ids with the
 * caller-given count.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.beans.SkillDebrisPrototype;
import com.wellenix.process.skill.beans.SkillDebris;

public class Response7011_GainSkillDebris extends GameSocketResponse {
	
	public Response7011_GainSkillDebris(SkillDebris skillDebris, SkillDebrisPrototype debrisPro, int getCount) {
		super(7011, true);
		put("pkid", skillDebris.getId());
		put("skillId", skillDebris.getSkillId());
		// The order value comes from the fragment prototype, not from the fragment record.
		put("order", debrisPro.getOrder());
		put("getCount", getCount);
	}

}
