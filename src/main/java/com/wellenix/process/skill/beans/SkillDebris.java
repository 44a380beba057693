package com.wellenix.process.skill.beans;

import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillDebrisPrototype;

import java.util.List;

/**
 * A player's pieces of one skill, a row of p_player_skill_debris. paramN counts the pieces of
 * order N (SkillDebrisPrototype.order, 1..8).
 */
public class SkillDebris {
	private long id;
	private long playerId;
	private int skillId;
	private int param1;
	private int param2;
	private int param3;
	private int param4;
	private int param5;
	private int param6;
	private int param7;
	private int param8;

	/**
	 * Adds count to the piece of this order; a negative count takes pieces away. An order outside
	 * 1..8 changes nothing.
	 */
	public void addPeiceByOrder(int order, int count) {
		switch (order) {
		case 1: param1 += count; break;
		case 2: param2 += count; break;
		case 3: param3 += count; break;
		case 4: param4 += count; break;
		case 5: param5 += count; break;
		case 6: param6 += count; break;
		case 7: param7 += count; break;
		case 8: param8 += count; break;
		}
	}

	/**
	 * True if at least one piece of this order is owned.
	 */
	public boolean checkPeiceByOrder(int order) {
		return getPeiceByOrder(order) >= 1;
	}

	/**
	 * True if pieces 1..N are all owned, N being the number of piece prototypes of the skill. A
	 * skill without piece prototypes cannot be composed.
	 */
	public boolean checkPeiceCompose() {
		List<SkillDebrisPrototype> list = PrototypeProcessor.getInstance().getSkillDebrisList(skillId);
		if (list == null || list.isEmpty()) {
			return false;
		}
		for (int order = 1; order <= list.size(); order++) {
			if (!checkPeiceByOrder(order)) {
				return false;
			}
		}
		return true;
	}

	public boolean isHasAnyPeice() {
		return param1 > 0 || param2 > 0 || param3 > 0 || param4 > 0
				|| param5 > 0 || param6 > 0 || param7 > 0 || param8 > 0;
	}

	// An order outside 1..8 gives 0.
	private int getPeiceByOrder(int order) {
		switch (order) {
		case 1: return param1;
		case 2: return param2;
		case 3: return param3;
		case 4: return param4;
		case 5: return param5;
		case 6: return param6;
		case 7: return param7;
		case 8: return param8;
		}
		return 0;
	}

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	public int getSkillId() {
		return skillId;
	}
	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}
	public int getParam1() {
		return param1;
	}
	public void setParam1(int param1) {
		this.param1 = param1;
	}
	public int getParam2() {
		return param2;
	}
	public void setParam2(int param2) {
		this.param2 = param2;
	}
	public int getParam3() {
		return param3;
	}
	public void setParam3(int param3) {
		this.param3 = param3;
	}
	public int getParam4() {
		return param4;
	}
	public void setParam4(int param4) {
		this.param4 = param4;
	}
	public int getParam5() {
		return param5;
	}
	public void setParam5(int param5) {
		this.param5 = param5;
	}
	public int getParam6() {
		return param6;
	}
	public void setParam6(int param6) {
		this.param6 = param6;
	}
	public int getParam7() {
		return param7;
	}
	public void setParam7(int param7) {
		this.param7 = param7;
	}
	public int getParam8() {
		return param8;
	}
	public void setParam8(int param8) {
		this.param8 = param8;
	}
}
