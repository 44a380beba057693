/*
 * Passive skill for the HP attribute: it always reports as triggered and passive, and its pass
 * step does nothing.
 */
package com.wellenix.service.battle.skill;

/**
 * @describe HP属性被动技能
 *
 */
public class HpPassSkill extends AbstractSkill{	
	
	@Override
	public void executePass(){
		
	}

	public boolean isPass(){return true;}
	
	public boolean isTrigger(){
		return true;
	}
}
