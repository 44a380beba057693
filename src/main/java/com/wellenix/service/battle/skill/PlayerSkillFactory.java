/*
 * Builds a hero skill from the player's skill record. The skill prototype gives the class and
 * color, and the value row for the skill's grade gives intensity and probability.
 */
package com.wellenix.service.battle.skill;

import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.process.prototype.beans.SkillValuePrototype;
import com.wellenix.process.skill.beans.SkillInfo;

/**
 * @Description:武将产生技能工厂
 *
 */
public class PlayerSkillFactory extends SkillFactory{

	public final ISkill createSkill(SkillInfo skillInfo){
		int skillId = skillInfo.getSkillId();
		SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(skillId);
		// An unknown skill id yields null instead of a skill, so callers must check the result.
		if (skillPro == null)
			return null;
		
        ISkill skill = super.createSkill(skillPro.getLogicType());
        skill.setSkillId(skillId);
        skill.setInnate(skillInfo._IsInnate());
        skill.setGrade(skillInfo.getSkillGrade());
        skill.setColor(skillPro.getColor());
        
        // Intensity and probability depend on the grade, so the same skill at a higher grade uses
        // a different value row.
        SkillValuePrototype skillValuePro = PrototypeProcessor.getInstance().getSkillValuePrototype(skillPro.getSkillId(), skillInfo.getSkillGrade());
        skill.setIntensity(skillValuePro.getIntensity());
        skill.setProbability(skillValuePro.getProbability());
        
        return skill;
    }
}
