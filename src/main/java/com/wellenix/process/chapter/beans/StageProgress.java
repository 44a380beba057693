/*
 * Holds one player's progress on one stage: the best star count, challenge counters, a fixed-drop
 * reward byte and two talk-trigger bytes. Stars only rise through updateStarCount, the counters
 * grow through the add methods, and the setters overwrite any field directly. getStageProgressData
 * builds a three-entry map of stage id, stars and challenge count.
 */
package com.wellenix.process.chapter.beans;

import java.util.HashMap;
import java.util.Map;

public class StageProgress {
    private long id;
    private long playerId;
    private int stageId;
    // 星级
    private int starCount;
    // 固定掉落奖励
    private byte fixDropReward;
    // 挑战次数
    private int challengeCount;

    private int totalVictoryCount;

    private int totalChallengeCount;

    private byte triggerStartTalk;
    private byte triggerEndTalk;

    /**
     * True only for exactly 3 stars; any other value, including one above 3, gives false.
     */
    public boolean isFullStar() {
        if (starCount == 3) return true;
        return false;
    }

    /**
     * Any positive star count counts; a stage with 0 stars fails the check in
     * ChapterProgress.isFullNotNullStarBeReward.
     */
    public boolean isNotNullStar() {
        if (starCount > 0) return true;
        return false;
    }

    /**
     * Keeps the best result: with starCount 2, updateStarCount(1) leaves 2 and updateStarCount(3)
     * sets 3.
     */
    public void updateStarCount(int count) {
        starCount = Math.max(starCount, count);
    }

    /**
     * ChapterProgress.resetAllProgress sets challengeCount back to zero; the two total counters
     * below are not reset there.
     */
    public void addChallengeCount(int count) {
        challengeCount += count;
    }

    public void addTotalVictoryCount(int count) {
        totalVictoryCount += count;
    }

    public void addTotalChallengeCount(int count) {
        totalChallengeCount += count;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public byte getFixDropReward() {
        return fixDropReward;
    }

    public void setFixDropReward(byte fixDropReward) {
        this.fixDropReward = fixDropReward;
    }

    public int getChallengeCount() {
        return challengeCount;
    }

    public void setChallengeCount(int challengeCount) {
        this.challengeCount = challengeCount;
    }

    public int getTotalVictoryCount() {
        return totalVictoryCount;
    }

    public void setTotalVictoryCount(int totalVictoryCount) {
        this.totalVictoryCount = totalVictoryCount;
    }

    public int getTotalChallengeCount() {
        return totalChallengeCount;
    }

    public void setTotalChallengeCount(int totalChallengeCount) {
        this.totalChallengeCount = totalChallengeCount;
    }

    public byte getTriggerStartTalk() {
        return triggerStartTalk;
    }

    public void setTriggerStartTalk(byte triggerStartTalk) {
        this.triggerStartTalk = triggerStartTalk;
    }

    public byte getTriggerEndTalk() {
        return triggerEndTalk;
    }

    public void setTriggerEndTalk(byte triggerEndTalk) {
        this.triggerEndTalk = triggerEndTalk;
    }

    public static Map<String, Object> getStageProgressData(StageProgress stageProgress) {
        // A capacity of 3 with load factor 1.0 holds the three entries without resizing. The
        // challenge count goes under the key clgCount. stageProgress must not be null.
        Map<String, Object> map = new HashMap<>(3, 1.0f);
        map.put("stageId", stageProgress.getStageId());
        map.put("starCount", stageProgress.getStarCount());
        map.put("clgCount", stageProgress.getChallengeCount());
        return map;
    }
}
