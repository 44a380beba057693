/*
 * Builds a battle through its no-argument constructor, returning null after printing any failure.
 */
package com.wellenix.service.battle.field;

public class BattleFactory {
	public static <T extends IBattle> T createBattle(Class<T> zlass){
		T battle = null;
		try {
			battle = zlass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return battle;
	}
}
