package com.wellenix.service.battle.skill;

import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillPositionHurt;
import com.wellenix.service.battle.action.Action;
import com.wellenix.service.battle.field.AbstractBattle;
import com.wellenix.service.battle.sprite.AbstractSprite;

import java.util.List;

/**
 * @Description: 垂直攻击技能
 *
 */
public class VerticalSkill extends AbstractSkill{
	
	/**
	 * Must match this class's key in SkillFactory and the position table used below.
	 */
	private static final int LogicType = 1001;
	
	public VerticalSkill(){}
	
	@Override
	public void executeActive(AbstractBattle battle){
		AbstractSprite targetSprite = ownSprite.getTargetSprite();
		
		Action action = battle.curAction();
		action.setAttackId(ownSprite.getInitId());
		action.setSkillId(skillId);
		action.setTargetId(targetSprite.getInitId());
		
		// Hit positions are looked up from the main target's position.
		List<SkillPositionHurt> positionHurtList = PrototypeProcessor.getInstance().getSkillPositionHurt(LogicType, targetSprite.getPosition());
		scopeSkill(battle,action,positionHurtList);
	}

	
	public boolean isScopeSkill(){return true;}
	
}
