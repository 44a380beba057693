/*
 * Raises one owned skill by exactly one grade and pays for it with skill points. The cost comes
 * from the skill-value prototype for the skill's current grade. If the point check and the
 * grade-cap check pass, it deducts and persists the player's points. It then increments and
 * persists the skill grade and refreshes the user's copy of the skill. Finally it replies with the
 * new grade and the cost, and posts an upgrade announcement.
 */
package com.wellenix.handler.user.skill;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.process.prototype.beans.SkillValuePrototype;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.announcement.Announcements;
import com.wellenix.service.announcement.events.SkillUpgradeEvent;

/**
 * 技能升级
 * 
 */
public class Handler7005_SkillUpgrade extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		long pkid = request.getLongParam("pkid");
		// 技能检测
		PlayerSkills playerSkills = user.getPlayerSkills();
		SkillInfo skillInfo = playerSkills.getSkillByPkid(pkid);
		if (skillInfo == null) {
			sendError(request, "你没有这个技能！");
			return;
		}
		SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(skillInfo.getSkillId());
		// Cost is read from the row for the current grade. A grade 3 skill uses the cost of row
		// (skillId, 3), and that same value is reported as "cosumePoint" after the upgrade.
		SkillValuePrototype skillValuePro = PrototypeProcessor.getInstance().getSkillValuePrototype(skillInfo.getSkillId(), skillInfo.getSkillGrade());
		PlayerInfo playerInfo = user.getPlayerInfo();
		// 技能点检测
		if (playerInfo.getSkillPoint() < skillValuePro.getUpgradeNeed()) {
			sendError(request, "技能点数不够，无法升级。");
			return;
		}
		// 等级上限检测
		if (skillInfo.getSkillGrade() >= GameConstants.Max_Skill_Level) {
			sendError(request, "技能以达到最大等级，无法升级。");
			return;
		}

		// Points are deducted and saved before the grade changes. The response and the
		// announcement both use the grade after the increment, so a grade 3 skill reports 4.
		playerInfo.reduceSkillPoint(skillValuePro.getUpgradeNeed());
		PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
		skillInfo.setSkillGrade(skillInfo.getSkillGrade() + 1);
		SkillProcessor.getInstance().updateSkill(skillInfo);
		user.UpdateSkill(skillInfo.getId());
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("pkid", pkid);
		response.put("grade", skillInfo.getSkillGrade());
		response.put("cosumePoint", skillValuePro.getUpgradeNeed());
		user.sendToClient(response);
		Announcements.getInstance().normalAnnouncement(new SkillUpgradeEvent(playerInfo, skillPro, skillInfo.getSkillGrade()));
		return;
	}

}
