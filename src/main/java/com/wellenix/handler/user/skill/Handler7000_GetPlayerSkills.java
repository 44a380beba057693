/*
 * Answers a request for the player's skill list. It walks every skill the player owns and skips
 * innate ones. Each remaining skill becomes a map through SkillInfo.getSkillData, and all the maps
 * go back under "skills" in one success response.
 */
package com.wellenix.handler.user.skill;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取玩家技能
 * 
 */
public class Handler7000_GetPlayerSkills extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerSkills playerSkills = user.getPlayerSkills();
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		List<Map<String, Object>> skillDatas = new ArrayList<Map<String, Object>>();

		for (SkillInfo skillInfo : playerSkills.getSkills()) {
			// Innate skills never reach the client list. A player with only innate skills still
			// gets an empty "skills" list, not an error.
			if (skillInfo._IsInnate()) {
				continue;
			}
			skillDatas.add(SkillInfo.getSkillData(skillInfo));
		}

		response.put("skills", skillDatas);
		user.sendToClient(response);
		return;
	}

}
