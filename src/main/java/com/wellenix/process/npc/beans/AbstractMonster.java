package com.wellenix.process.npc.beans;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a monster table (t_stage_monster, t_arena_monster, t_debris_monster). Rows sharing a
 * monsterId form one enemy line-up. npcSkills is built from npcSkillsStr by initNpcSkill and stays
 * null until it runs.
 */
public abstract class AbstractMonster {
    // 怪物组id
    private int monsterId;
    // 模型id
    private int modelId;
    // 怪物名称
    private String monsterName;
    // 攻击
    private int ap;
    // 防御
    private int dp;
    // 生命
    private int hp;
    // 武力
    private int wl;
    // 怪物技能，JSON数组
    private String npcSkillsStr;
    // 怪物技能列表
    private List<MonsterSkill> npcSkills;

    /**
     * Reads npcSkillsStr as a JSON array of MonsterSkill, e.g.
     * [{"skillId":1001,"intensity":1.2,"probability":30}]. A null or empty string gives an empty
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

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getMonsterName() {
        return monsterName;
    }

    public void setMonsterName(String monsterName) {
        this.monsterName = monsterName;
    }

    public int getAp() {
        return ap;
    }

    public void setAp(int ap) {
        this.ap = ap;
    }

    public int getDp() {
        return dp;
    }

    public void setDp(int dp) {
        this.dp = dp;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getWl() {
        return wl;
    }

    public void setWl(int wl) {
        this.wl = wl;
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
