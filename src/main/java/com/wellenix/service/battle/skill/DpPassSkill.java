/*
 * Passive skill for the DP attribute: it always reports as triggered and passive, and its pass
 * step does nothing.
 */
package com.wellenix.service.battle.skill;

/**
 * @describe DP属性被动技能 
 *
 */
public class DpPassSkill extends AbstractSkill{	
	
	@Override
	public void executePass(){
		
	}
	
	public boolean isPass(){return true;}
	
	public boolean isTrigger(){
		return true;
	}
}
