package com.wellenix.process.npc.beans;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * One row of t_arena_npc. npcId is the playerId of the NPC's entry in the arena ranking, so it is
 * a long like player ids.
 */
public class ArenaNpc {
    // npc id
    private long npcId;
    // npc名称
    private String npcName;
    // 怪物id
    private int monsterId;

    // 竞技场怪物列表
    private List<ArenaMonster> monsters;

    public long getNpcId() {
        return npcId;
    }

    public void setNpcId(long npcId) {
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

    public List<ArenaMonster> getMonsters() {
        return monsters;
    }

    /**
     * Stores the caller's list reference; NpcManager gives NPCs with the same monster id one
     * shared list.
     */
    public void setMonsters(List<ArenaMonster> monsters) {
        this.monsters = monsters;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
