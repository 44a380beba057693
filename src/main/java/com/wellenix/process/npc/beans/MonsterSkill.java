/*
 * Carries one monster skill (its id, a float strength and a float chance of being used) with plain
 * accessors and a toString that renders the fields as a fastjson JSON string.
 */
package com.wellenix.process.npc.beans;

import com.alibaba.fastjson.JSON;

public class MonsterSkill {

    // 技能id
    private int skillId;
    // 技能强度
    private float intensity;
    // 释放概率
    private float probability;

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getProbability() {
        return probability;
    }

    public void setProbability(float probability) {
        this.probability = probability;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
