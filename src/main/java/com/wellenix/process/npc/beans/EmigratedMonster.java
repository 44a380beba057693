package com.wellenix.process.npc.beans;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of t_emigrated_monster. It has no stats of its own: the sprite takes them from the hero
 * prototype through EmigratedPrototype.getAttrData. npcSkills is built from npcSkillsStr by
 * initNpcSkill and stays null until it runs.
 */
public class EmigratedMonster {
    // 怪物组id
    private int monsterId;
    // 武将id
    private int heroId;
    // 怪物等级
    private int monsterLevel;
    // 怪物名称
    private String monsterName;
    // 怪物技能，JSON数组
    private String npcSkillsStr;
    // 怪物技能列表
    private List<MonsterSkill> npcSkills;

    /**
     * Reads npcSkillsStr as a JSON array of MonsterSkill. A null or empty string gives an empty
     * list; a string that fails to parse throws, and NpcManager then keeps its previous data.
     */
    public void initNpcSkill() {
        List<MonsterSkill> list = null;
        if (npcSkillsStr != null) {
            list = JSON.parseArray(npcSkillsStr, MonsterSkill.class);
        }
        // An empty string also parses to null.
        npcSkills = list == null ? new ArrayList<MonsterSkill>(1) : list;
    }

    public int getMonsterId() {
        return monsterId;
    }

    public void setMonsterId(int monsterId) {
        this.monsterId = monsterId;
    }

    public int getHeroId() {
        return heroId;
    }

    public void setHeroId(int heroId) {
        this.heroId = heroId;
    }

    public int getMonsterLevel() {
        return monsterLevel;
    }

    public void setMonsterLevel(int monsterLevel) {
        this.monsterLevel = monsterLevel;
    }

    public String getMonsterName() {
        return monsterName;
    }

    public void setMonsterName(String monsterName) {
        this.monsterName = monsterName;
    }

    public String getNpcSkillsStr() {
        return npcSkillsStr;
    }

    public void setNpcSkillsStr(String npcSkillsStr) {
        // Does not update npcSkills; initNpcSkill must run again for a new value to take effect.
        this.npcSkillsStr = npcSkillsStr;
    }

    public List<MonsterSkill> getNpcSkills() {
        return npcSkills;
    }
}
