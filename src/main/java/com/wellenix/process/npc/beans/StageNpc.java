package com.wellenix.process.npc.beans;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * One row of t_stage_npc: the enemy of a stage (StagePrototype.npcId) and its monster group.
 */
public class StageNpc {
    // npc id
    private int npcId;
    // npc名称
    private String npcName;
    // 怪物id
    private int monsterId;

    // 关卡怪物列表
    private List<StageMonster> monsters;

    public int getNpcId() {
        return npcId;
    }

    public void setNpcId(int npcId) {
        this.npcId = npcId;
    }

    public String getNpcName() {
        return npcName;
    }

    public void setNpcName(String npcName) {
        this.npcName = npcName;
    }

    public int getMonsterId() {
        return monsterId;
    }

    public void setMonsterId(int monsterId) {
        this.monsterId = monsterId;
    }

    public List<StageMonster> getMonsters() {
        return monsters;
    }

    /**
     * Stores the caller's list reference; NpcManager gives NPCs with the same monster id one
     * shared list.
     */
    public void setMonsters(List<StageMonster> monsters) {
        this.monsters = monsters;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
