/*
 * A passive skill that always reports itself as triggered and does nothing when its passive effect
 * runs.
 */
package com.wellenix.service.battle.skill;

public class WlPassSkill extends AbstractSkill {

	@Override
	public boolean isTrigger() {
		return true;
	}

	@Override
	public boolean isPass() {
		return true;
	}

	@Override
	public void executePass() {
	}

}
