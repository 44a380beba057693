package com.wellenix.service.battle.result;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 战斗结果, 关卡、碎片、竞技场、过关斩将战斗都用它
 *
 */
public class StageBattleResult extends AbstractBattleResult {

	/**
	 * Same keys as the "result" the battles send the client, plus iswin (1 win, 0 loss).
	 */
	@Override
	public Map<String, Object> getResultData() {
		Map<String, Object> resultData = new HashMap<String, Object>(8);
		resultData.put("iswin", isWin() ? (byte) 1 : (byte) 0);
		resultData.put("starLv", getStarLv());
		resultData.put("exp", getRewardExp());
		resultData.put("prestige", getPrestige());
		resultData.put("gold", getSilver());
		return resultData;
	}
}
