/*
 * Tracks a player's merit points, the time merit last regenerated and two daily usage counters,
 * and moves them forward as time passes. checkReset clears both counters once the stored reset
 * time falls on a different calendar day from the given time, as DateUtil judges it. checkRecover
 * grants merit by the player's arena rank for each whole interval since the last recovery and
 * saves the row through PlayerProcessor; checkReset and the count methods change only memory.
 */
package com.wellenix.process.player.beans;

import com.wellenix.constants.GameConstants;
import com.wellenix.process.arena.ArenaProcessor;
import com.wellenix.process.arena.beans.ArenaRanking;
import com.wellenix.process.arena.beans.ArenaRankingRewardPrototype;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.service.arena.ArenaService;
import com.wellenix.util.DateUtil;

public class PlayerJungong {
    // 玩家id
    private long playerId;
    // 功勋
    private int jungong;
    // 功勋恢复时间
    private long recoverJungongTime;
    // 完美焚烧（低级）
    private int normalCount;
    // 影分身焚烧（高级）
    private int highCount;
    // 焚烧收益翻倍倍率
    private int earningsRatio = 1;
    // 重置时间 {0点刷新次数}
    private long resetBaiShenTime;

    public void checkReset(long currentTimemillis) {
        if (!DateUtil.isSameYearDay(resetBaiShenTime, currentTimemillis)) {
            // 如果不同日子，则重置
            this.normalCount = 0;
            this.highCount = 0;
            // Storing the current time marks today as done, so later calls on the same day skip
            // the clearing.
            this.resetBaiShenTime = currentTimemillis;
        }

    }

    /**
     * Returns without touching anything, not even the recovery clock, when the player has no arena
     * ranking or that rank has no reward entry.
     */
    public void checkRecover(long currentTimemillis) {
        // 查询角色排行
        ArenaRanking arenaRanking = ArenaService.getInstance().getObjRanking(playerId);
        if (arenaRanking == null) {
            return;
        }
        ArenaRankingRewardPrototype rankingRewardPro = ArenaProcessor.getInstance().getRankingRewardPrototype(arenaRanking.getRanking());
        if (rankingRewardPro == null) {
            return;
        }
        // 判断最后恢复时间
        if (this.getRecoverJungongTime() > 0) {
            // 为0时为开始，否则需要判断时间是否达到
            if (currentTimemillis < this.getRecoverJungongTime() + GameConstants.JunGong_Recover_Interval) {
                // Before a full interval has passed since the last recovery nothing changes. On
                // the first call the clock is 0, is set to now, and the count computed below comes
                // out as 0, so only the clock moves and is saved.
                return;
            }
        } else {
            // 设置当前时间为最后恢复时间
            this.setRecoverJungongTime(currentTimemillis);
        }
        // 经过的恢复周期数（每 600000 毫秒一次）
        int recoverCount = Math.max((int) ((currentTimemillis - this.getRecoverJungongTime()) / GameConstants.JunGong_Recover_Interval), 0);
        // 恢复时间
        this.setRecoverJungongTime(currentTimemillis);
        // 恢复功勋
        plusJungong(rankingRewardPro.getMinuteReward() * recoverCount);

        // The clock is set to the current time rather than advanced by whole intervals, so
        // leftover time is dropped: after 2.5 intervals the player gets 2 rewards and the next one
        // needs a full interval from now. The save also runs on the first call, when only the
        // clock changed.
        PlayerProcessor.getInstance().update_PlayerJungong(this);
    }

    public void plusJungong(int count) {
        // Caps at 400000000, the same ceiling as silver in PlayerInfo.
        this.jungong = Math.min(jungong + count, 400000000);
    }

    public void reduceJungong(int count) {
        this.jungong = Math.max(jungong - count, 0);

    }

    public void plusHighCount(int count) {
        // No ceiling is applied here; checkReset is what brings these counters back to 0.
        this.highCount += count;
    }

    public void plusNornalCount(int count) {
        this.normalCount += count;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public int getJungong() {
        return jungong;
    }

    public void setJungong(int jungong) {
        this.jungong = jungong;
    }

    public long getRecoverJungongTime() {
        return recoverJungongTime;
    }

    public void setRecoverJungongTime(long recoverJungongTime) {
        this.recoverJungongTime = recoverJungongTime;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public int getHighCount() {
        return highCount;
    }

    public void setHighCount(int highCount) {
        this.highCount = highCount;
    }

    public int getEarningsRatio() {
        return earningsRatio;
    }

    public void setEarningsRatio(int earningsRatio) {
        // A ratio below 1, such as 0 or a negative value, is stored as 1, so together with the
        // field default the multiplier is never below 1.
        this.earningsRatio = Math.max(earningsRatio, 1);
    }

    public long getResetBaiShenTime() {
        return resetBaiShenTime;
    }

    public void setResetBaiShenTime(long resetBaiShenTime) {
        this.resetBaiShenTime = resetBaiShenTime;
    }
}
