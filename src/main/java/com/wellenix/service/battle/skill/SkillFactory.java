/*
 * Maps skill logic types to skill classes and creates a fresh instance by reflection. Subclasses
 * fill in the ids and values.
 */
package com.wellenix.service.battle.skill;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 技能工厂
 *
 */
public abstract class SkillFactory {
	
	/**
	 * Keys 0 to 3 are the four passive attribute skills, and keys 1000 to 1004 are the active
	 * attack shapes; the active keys match each skill's LogicType constant.
	 */
	private static final Map<Integer, Class<? extends ISkill>> skillMap = new HashMap<Integer, Class<? extends ISkill>>();
	
	static{
        skillMap.put(0,  ApPassSkill.class);
        skillMap.put(1,  DpPassSkill.class);
        skillMap.put(2,  HpPassSkill.class);
        skillMap.put(3,  WlPassSkill.class);
        
        skillMap.put(1000,  SingleSkill.class); //单体伤害
        skillMap.put(1001,  VerticalSkill.class); //垂直攻击
        skillMap.put(1002,  HorizontalSkill.class); //水平攻击
        skillMap.put(1003,  CrossSkill.class); //十字攻击
        skillMap.put(1004,  AllSkill.class); //全体攻击
    }
	
	final ISkill createSkill(int type)
    {
        Class<? extends ISkill> skillClass = skillMap.get(type);
        
        ISkill skill = null;
		try {
			// Each call makes a new object through the class's no-argument constructor; reflection
			// errors are printed and null is returned.
			skill = (ISkill) Class.forName(skillClass.getName()).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
        
        return skill;
    }
	
}
