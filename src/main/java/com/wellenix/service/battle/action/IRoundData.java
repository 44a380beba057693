/*
 * Common view of a battle round's record, which turns the round into a key-value map for the round
 * report.
 */
package com.wellenix.service.battle.action;

import java.util.Map;

public interface IRoundData {

	/**
	 * 获取回合记录信息
	 * 
	 * @return
	 */
	public Map<String, Object> getRoundInfo();
	
	void setRoundCount(int roundCount);
	
	int getRoundCount();
}
