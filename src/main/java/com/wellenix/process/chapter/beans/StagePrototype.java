/*
 * Holds one stage's configuration values in plain fields with a getter and a setter each. Nothing
 * here validates the values or links stages together: pid and nextId are stored ints that other
 * code has to resolve. toString serializes the whole object to JSON with fastjson.
 */
package com.wellenix.process.chapter.beans;

import com.alibaba.fastjson.JSON;

public class StagePrototype {
    private int pid;
    private int id;
    /**
     * Only stored; no method in this class follows it to another stage.
     */
    private int nextId;
    private String name;
    private String des;
    private String sceneName;
    private int rewardExp;
    private int rewardSilver;
    private int cosume;
    private int maxCount;
    private int fixDropId;
    private int dropId;
    private int npcId;
    private String startTalk;
    private String endTalk;


    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNextId() {
        return nextId;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getRewardExp() {
        return rewardExp;
    }

    public void setRewardExp(int rewardExp) {
        this.rewardExp = rewardExp;
    }

    public int getRewardSilver() {
        return rewardSilver;
    }

    public void setRewardSilver(int rewardSilver) {
        this.rewardSilver = rewardSilver;
    }

    public int getCosume() {
        return cosume;
    }

    public void setCosume(int cosume) {
        this.cosume = cosume;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getFixDropId() {
        return fixDropId;
    }

    public void setFixDropId(int fixDropId) {
        this.fixDropId = fixDropId;
    }

    public int getDropId() {
        return dropId;
    }

    public void setDropId(int dropId) {
        this.dropId = dropId;
    }

    public int getNpcId() {
        return npcId;
    }

    public void setNpcId(int npcId) {
        this.npcId = npcId;
    }

    public String getStartTalk() {
        return startTalk;
    }

    public void setStartTalk(String startTalk) {
        this.startTalk = startTalk;
    }

    public String getEndTalk() {
        return endTalk;
    }

    public void setEndTalk(String endTalk) {
        this.endTalk = endTalk;
    }

    @Override
    public String toString() {
        // fastjson reads the getters, so a field added without a getter does not appear. Under
        // fastjson's default settings, null String fields are left out of the output, while int
        // fields appear even when 0.
        return JSON.toJSONString(this);
    }
}
