package com.wellenix.service.battle.result;

public class ResultFactory {
	/**
	 * Needs an accessible no-arg constructor. Any failure prints the trace and returns null.
	 */
	public static <T extends AbstractBattleResult> T createBattle(Class<T> zlass){
		AbstractBattleResult result = null;
		try {
			result = (AbstractBattleResult)Class.forName(zlass.getName()).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (T) result;
	}
}
