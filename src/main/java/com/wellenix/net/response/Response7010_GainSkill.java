/*
 * Builds response 7010 for a newly gained skill. It sends its ids, owning hero, grade, innate flag
 * and slot position.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.skill.beans.SkillInfo;

public class Response7010_GainSkill extends GameSocketResponse {

	public Response7010_GainSkill(SkillInfo skillInfo) {
		super(7010, true);
		put("id", skillInfo.getId());
		put("skillId", skillInfo.getSkillId());
		put("heroId", skillInfo.getHeroId());
		put("grade", skillInfo.getSkillGrade());
		// The innate flag is sent as whatever value getInnate returns, under the key "isInnate".
		put("isInnate", skillInfo.getInnate());
		put("position", skillInfo.getPosition());
	}

}
