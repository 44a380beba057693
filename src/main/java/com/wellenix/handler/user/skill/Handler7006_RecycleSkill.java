/*
 * Recycles 1 to 5 unequipped skills for skill points, with a big/small dice guess. Every requested
 * pkid is validated before any change, so one bad entry leaves all skills untouched. Each skill is
 * then deleted, and its recycle return, read from the skill-value row for its id and grade, is
 * added to a total. A roll below 30 counts as a correct guess and doubles the points. Mode 1 also
 * charges gold and doubles the points on a miss. The reply carries the outcome, the points, the
 * consumed ids and a dice prototype that matches the result.
 */
package com.wellenix.handler.user.skill;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillShakeDicePrototype;
import com.wellenix.process.prototype.beans.SkillValuePrototype;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.util.MathUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 技能回收
 * 
 */
public class Handler7006_RecycleSkill extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		byte mode = request.getByteParam("mode");// 0-点数回收 1-点数回收，技巧回收
		if (mode != 0 && mode != 1) {
			sendError(request, "参数错误！");
			return;
		}
		String select = request.getStringParam("select");// big-大 small-小

		if (!GameConstants.ShakeDice_Big.equals(select) && !GameConstants.ShakeDice_Small.equals(select)) {
			sendError(request, "参数错误！");
			return;
		}

		String params = request.getStringParam("ids");
		// A null or empty id string is rejected before JSON parsing.
		if (params == null || "".equals(params)) {
			sendError(request, "参数错误！");
			return;
		}
		JSONArray jsonArray = JSON.parseArray(params);
		// Between one and five skills per request; an empty array or six ids fails.
		if (jsonArray.size() < 1 || jsonArray.size() > 5) {
			sendError(request, "参数错误！");
			return;
		}
		PlayerSkills playerSkills = user.getPlayerSkills();
		Set<Long> seenIds = new HashSet<Long>();
		for (int i = 0; i < jsonArray.size(); i++) {
			long pkid = jsonArray.getLongValue(i);
			SkillInfo skillInfo = playerSkills.getSkillByPkid(pkid);
			// Rejects unknown pkids, skills still on a hero, and repeats. seenIds turns a list
			// like [7, 7] into an error, so one skill cannot be counted twice.
			if (skillInfo == null || skillInfo.getHeroId() != -1 || !seenIds.add(pkid)) {
				sendError(request, "参数错误！");
				return;
			}
		}
		// Gold scales with the number of skills: three skills cost 3 times
		// RecycleSkill_ShakeDice_NeedGold. The check and the charge apply only in mode 1.
		int needGold = jsonArray.size() * GameConstants.RecycleSkill_ShakeDice_NeedGold;
		if (mode == 1 && user.getPlayerInfo().getGold() < needGold) {
			sendError(request, "元宝不足！");
			return;
		}
		// 回收
		// 技能点返回
		int point = 0;
		for (int i = 0; i < jsonArray.size(); i++) {
			long pkid = jsonArray.getLongValue(i);
			// Validation above guarantees this lookup finds the skill, so skillInfo is not null
			// here.
			SkillInfo skillInfo = playerSkills.getSkillByPkid(pkid);
			SkillValuePrototype skillValuePro = PrototypeProcessor.getInstance().getSkillValuePrototype(skillInfo.getSkillId(),
					skillInfo.getSkillGrade());
			point = point + skillValuePro.getRecyclReturn();
			skillInfo.setHeroId(-1);
			// Each skill is removed from the in-memory list and deleted in storage before the
			// roll. The skills are gone whether the guess wins or loses.
			playerSkills.cosumeSkill(skillInfo);
			SkillProcessor.getInstance().deleteSkill(skillInfo.getId());
			user.UpdateSkill(skillInfo.getId());
		}
		PlayerInfo playerInfo = user.getPlayerInfo();
		String result = "false";
		// 随机出目
		int rand = MathUtil.randomInt(100);
		SkillShakeDicePrototype shakeDice = null;
		if (rand < 30) {// 猜中
			if (mode == 1) {// 幸运回收
				playerInfo.reduceGold(needGold);
			}
			point = point * 2;
			playerInfo.plusSkillPoint(point);
			PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
			// 获得骰子
			shakeDice = getShakeDice(select, true);
			result = "true";
		} else {// 未猜中
			if (mode == 1) {// 幸运回收
				point = point * 2;
				playerInfo.reduceGold(needGold);
			}
			playerInfo.plusSkillPoint(point);
			PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
			shakeDice = getShakeDice(select, false);
			result = "false";
		}

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("result", result);
		response.put("mode", mode);
		response.put("addPoint", point);
		response.put("cosumeIds", jsonArray);
		Map<String, Object> shakeMap = new HashMap<String, Object>(5, 1);
		shakeMap.put("flag", shakeDice.getFlag());
		shakeMap.put("num1", shakeDice.getNum1());
		shakeMap.put("num2", shakeDice.getNum2());
		shakeMap.put("num3", shakeDice.getNum3());
		shakeMap.put("sum", shakeDice.getSum());
		response.put("shakeDice", shakeMap);
		user.sendToClient(response);
		return;
	}

	/**
	 * A win returns the dice prototype for the player's own guess. A loss returns the one for the
	 * opposite side, so the dice shown to the client always agree with "result".
	 */
	private SkillShakeDicePrototype getShakeDice(String select, boolean win) {
		if (win) {
			return PrototypeProcessor.getInstance().getShakeDice(select);
		} else {
			if (GameConstants.ShakeDice_Big.equals(select)) {
				return PrototypeProcessor.getInstance().getShakeDice(GameConstants.ShakeDice_Small);
			} else {
				return PrototypeProcessor.getInstance().getShakeDice(GameConstants.ShakeDice_Big);
			}
		}
	}
}
