package com.wellenix.service.battle.skill;

import com.wellenix.process.npc.beans.MonsterSkill;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillPrototype;

/**
 * @Description:NPC产生技能工厂
 *
 */
public class NpcSkillFactory extends SkillFactory{

	/**
	 * Returns null when no skill prototype exists. Intensity and probability come from the monster
	 * entry, color from the prototype, and grade and innate keep their defaults.
	 */
	public final ISkill createSkill(MonsterSkill npcSkill){
		int skillId = npcSkill.getSkillId();
		SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(skillId);
		if (skillPro == null)
			return null;
		
        ISkill skill = super.createSkill(skillPro.getLogicType());
        skill.setSkillId(npcSkill.getSkillId());
        skill.setIntensity(npcSkill.getIntensity());
        skill.setProbability(npcSkill.getProbability());
        skill.setColor(skillPro.getColor());

        return skill;
    }
}
