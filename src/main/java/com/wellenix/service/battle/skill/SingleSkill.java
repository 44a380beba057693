/*
 * Single-target attack: records on the current action one hurt entry for the owner's chosen
 * target, then rolls hit and crit and applies the damage. A miss still produces an entry, with its
 * hit flag set to 0.
 */
package com.wellenix.service.battle.skill;

import com.wellenix.service.battle.action.Action;
import com.wellenix.service.battle.action.HurtObj;
import com.wellenix.service.battle.field.AbstractBattle;
import com.wellenix.service.battle.field.SkillComupteUtils;
import com.wellenix.service.battle.sprite.AbstractSprite;

/**
 * @Description: 单体攻击技能
 *
 */
public class SingleSkill extends AbstractSkill{
	

	public SingleSkill(){
	}
	
	@Override
	public void executeActive(AbstractBattle battle){
		AbstractSprite targetSprite = ownSprite.getTargetSprite();
		
		Action action = battle.curAction();
		action.setAttackId(ownSprite.getInitId());
		action.setSkillId(skillId);
		action.setTargetId(targetSprite.getInitId());
		
		// Unlike scopeSkill, the target gets an entry without a dead check.
		HurtObj hurtObj = action.addHurtObj();
		hurtObj.setHurtId(targetSprite.getInitId());
		hurtObj.setSkillId(skillId);
		if(SkillComupteUtils.isHit(ownSprite, targetSprite)){
			hurtObj.setHit((byte)1);
			int baseHarm = SkillComupteUtils.getSingleSkillHarm(ownSprite,targetSprite,this);
			int sureHarm = baseHarm;
			// A crit multiplies damage by 2.5 and truncates it (10 becomes 25); the max below
			// keeps every hit at 1 damage or more.
			if(SkillComupteUtils.isCrit(ownSprite, targetSprite)){	//暴击多伤害2.5倍
				sureHarm = (int)(sureHarm * 2.5F);
				hurtObj.setCrit((byte)1);
			}
			sureHarm = Math.max(sureHarm,1);
			targetSprite.beAttack(sureHarm);
			hurtObj.setHurt(sureHarm);
			hurtObj.setDied(targetSprite.isDied()?(byte)1:(byte)0);
		}else{
			hurtObj.setHit((byte)0);
		}
	}
}
