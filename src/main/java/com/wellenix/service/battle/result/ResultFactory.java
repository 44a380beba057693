/*
 * Instantiates the given battle result class through its no-arg constructor.
 */
package com.wellenix.service.battle.result;

public class ResultFactory {
	public static <T extends AbstractBattleResult> T createResult(Class<T> zlass){
		T result = null;
		try {
			result = zlass.newInstance();
		} catch (Exception e) {
			// On any failure the trace is printed and callers get null.
			e.printStackTrace();
		}
		return result;
	}
}
