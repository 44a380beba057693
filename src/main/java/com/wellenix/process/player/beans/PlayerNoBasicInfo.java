/*
 * Holds the less-used per-player counters kept in their own table: a combined-skill count, the
 * time of the last battle invitation and one more running total. PlayerProcessor creates the row
 * with only the player id and later updates the other three columns together.
 */
package com.wellenix.process.player.beans;

public class PlayerNoBasicInfo {

    // 玩家id
    private long playerId;

    // 组合技能次数
    private int composeSkillCount;

    // 最后一次邀请PK的时间
    private long lastAskBattleTime;

    // 董卓总次数
    private int dongZhuoTotalCount;

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long _playerId) {
        this.playerId = _playerId;
    }

    public int getComposeSkillCount() {
        return composeSkillCount;
    }

    public void setComposeSkillCount(int composeSkillCount) {
        this.composeSkillCount = composeSkillCount;
    }

    public long getLastAskBattleTime() {
        return lastAskBattleTime;
    }

    public void setLastAskBattleTime(long _lastAskBattleTime) {
        this.lastAskBattleTime = _lastAskBattleTime;
    }

    public int getDongZhuoTotalCount() {
        return dongZhuoTotalCount;
    }

    public void setDongZhuoTotalCount(int dongZhuoTotalCount) {
        this.dongZhuoTotalCount = dongZhuoTotalCount;
    }
}
