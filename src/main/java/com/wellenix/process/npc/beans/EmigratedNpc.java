/*
 * Holds one NPC's settings together with the list of monsters it carries, plus four float
 * multipliers for attack, defense, health and force. Each multiplier starts at 1, so an instance
 * whose ratios are never set leaves stats unchanged wherever they are multiplied in. Every field
 * is read and written only through plain getters and setters, and toString renders the whole
 * object, monster list included, as a fastjson JSON string.
 */
package com.wellenix.process.npc.beans;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class EmigratedNpc {
    // npc id
    private int npcId;
    // npc名称
    private String npcName;
    // npc等级
    private int npcLevel;
    // 图标
    private String icon;
    // 怪物id
    private int monsterId;
    // 攻击修正比率
    private float apRatio = 1f;
    // 防御修正比率
    private float dpRatio = 1f;
    // 生命修正比率
    private float hpRatio = 1f;
    // 武力修正比率
    private float wlRatio = 1f;

    // 流浪怪物列表
    List<EmigratedMonster> monsters;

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

    public int getNpcLevel() {
        return npcLevel;
    }

    public void setNpcLevel(int npcLevel) {
        this.npcLevel = npcLevel;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String _icon) {
        this.icon = _icon;
    }

    public int getMonsterId() {
        return monsterId;
    }

    public void setMonsterId(int monsterId) {
        this.monsterId = monsterId;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this object
     * and in its toString output.
     */
    public List<EmigratedMonster> getMonsters() {
        return monsters;
    }

    public void setMonsters(List<EmigratedMonster> monsters) {
        this.monsters = monsters;
    }

    public float getApRatio() {
        return apRatio;
    }

    public void setApRatio(float apRatio) {
        this.apRatio = apRatio;
    }

    public float getDpRatio() {
        return dpRatio;
    }

    public void setDpRatio(float dpRatio) {
        this.dpRatio = dpRatio;
    }

    public float getHpRatio() {
        return hpRatio;
    }

    public void setHpRatio(float hpRatio) {
        this.hpRatio = hpRatio;
    }

    public float getWlRatio() {
        return wlRatio;
    }

    public void setWlRatio(float wlRatio) {
        this.wlRatio = wlRatio;
    }

    @Override
    public String toString() {
        // fastjson builds the output from the public getters, so every property with a getter
        // appears, including the four ratios.
        return JSON.toJSONString(this);
    }

}
