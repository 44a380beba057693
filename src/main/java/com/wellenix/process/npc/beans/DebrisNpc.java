package com.wellenix.process.npc.beans;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * One row of t_debris_npc. NpcManager groups these by npcLevel and picks one at random for a
 * player of that prestige level.
 */
public class DebrisNpc {
    // npc等级
    private int npcLevel;
    // 怪物id
    private int monsterId;

    // 残章怪物列表
    private List<DebrisMonster> monsters;

    public int getNpcLevel() {
        return npcLevel;
    }

    public void setNpcLevel(int npcLevel) {
        this.npcLevel = npcLevel;
    }

    public int getMonsterId() {
        return monsterId;
    }

    public void setMonsterId(int monsterId) {
        this.monsterId = monsterId;
    }

    public List<DebrisMonster> getMonsters() {
        return monsters;
    }

    /**
     * Stores the caller's list reference; NpcManager gives NPCs with the same monster id one
     * shared list.
     */
    public void setMonsters(List<DebrisMonster> monsters) {
        this.monsters = monsters;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
