/*
 * Lists the player's skill debris as returned by SkillProcessor for the user's id. Each piece
 * becomes one map holding its pkid, its skill id, eight parameter values and how many skills with
 * that skill id the player currently owns. A null or empty query result gives an empty
 * "debrisList" in a normal success response, not an error. The query result is only read and never
 * changed here.
 */
package com.wellenix.handler.user.skill;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillDebris;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看玩家技能碎片
 * 
 */
public class Handler7007_ViewSkillDebris extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerSkills playerSkills = user.getPlayerSkills();// 玩家技能
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();// 数据
		List<SkillDebris> skillDebrisList = SkillProcessor.getInstance().queryPlayerSkillDebris(user.getId());// 碎片
		if (skillDebrisList != null && skillDebrisList.isEmpty() == false) {
			for (SkillDebris skillDebris : skillDebrisList) {
				// Initial capacity 11 with load factor 1 matches the eleven keys put below, so the
				// map does not resize while filling.
				Map<String, Object> data = new HashMap<String, Object>(11, 1);
				data.put("pkid", skillDebris.getId());// pkid
				data.put("skillId", skillDebris.getSkillId());// 技能id
				data.put("param1", skillDebris.getParam1());// 技能碎片参数1
				data.put("param2", skillDebris.getParam2());// 技能碎片参数2
				data.put("param3", skillDebris.getParam3());// 技能碎片参数3
				data.put("param4", skillDebris.getParam4());// 技能碎片参数4
				data.put("param5", skillDebris.getParam5());// 技能碎片参数5
				data.put("param6", skillDebris.getParam6());// 技能碎片参数6
				data.put("param7", skillDebris.getParam7());// 技能碎片参数7
				data.put("param8", skillDebris.getParam8());// 技能碎片参数8
				// The count comes from the player's in-memory skill list and is computed per
				// piece. Two pieces of the same skill each show the same count, and a skill the
				// player lacks shows its count from getSkillsCountBySkillId for that id.
				data.put("skillCount", playerSkills.getSkillsCountBySkillId(skillDebris.getSkillId()));// 拥有数量
				dataList.add(data);
			}
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("debrisList", dataList);
		user.sendToClient(response);
		return;
	}
}
