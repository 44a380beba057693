/*
 * Minimal contract for a battle result: a win flag plus the result data map sent out for the
 * battle.
 */
package com.wellenix.service.battle.result;

import java.util.Map;

/**
 * @Description:战斗结果接口
 *
 */
public interface IResult {
	public boolean isWin();
	
	public void setWin(boolean win);
	
	/**
	 * 战斗结果数据
	 */
	public Map<String,Object> getResultData();
}
