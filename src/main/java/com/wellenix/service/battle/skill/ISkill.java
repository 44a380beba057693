/*
 * Contract every battle skill meets: its value setters, which the factories fill, the owning
 * sprite, and two run paths. executeActive records an attack on the current action, and
 * executePass applies a passive effect.
 */
package com.wellenix.service.battle.skill;

import com.wellenix.service.battle.field.AbstractBattle;
import com.wellenix.service.battle.field.IBattle;
import com.wellenix.service.battle.sprite.AbstractSprite;

/**
 * @Description: 技能接口
 *
 */
public interface ISkill {
	
	public void setSkillId(int skillId);

	public int getSkillId();

	public void setIntensity(float intensity);

	public float getIntensity();
	
	public void setProbability(float probability);
	
	public float getProbability();
	
	public void setOwnSprite(AbstractSprite sprite);
	
	public AbstractSprite getOwnSprite();
	
	public void setInnate(boolean innate);

	public boolean isInnate();
	
	public void setGrade(int grade);
	
	public int getGrade();
	
	public void setColor(int color);
	
	public int getColor();

	void setBattle(IBattle battle);

	/**
	 * Reads the owner's chosen target and writes into the battle's current action, so both must be
	 * set before the call.
	 */
	void executeActive(AbstractBattle battle);
    
	void executePass();
	
	/**
	 * Passive skills return true here; AbstractSkill rolls against its probability.
	 */
	boolean isTrigger();
	
	boolean isPass();
	
	boolean isScopeSkill();			//是范围技能
}
