/*
 * Tracks one player's progress on each stage of a chapter and decides whether chapter-wide star
 * rewards can still be granted. Progress entries sit in a plain HashMap keyed by stage id.
 * addUpdateSet collects the ids of changed stages and raises updateFlag; nothing in this class
 * clears either. The two reward checks combine the chapter's stage map, these progress entries and
 * the user's skip-match records.
 */
package com.wellenix.process.chapter.beans;

import com.wellenix.process.user.beans.User;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChapterProgress {
    /**
     * Unlike the chapter's stage map, this is a plain HashMap with no synchronization.
     */
    private Map<Integer, StageProgress> progressMap = new HashMap<>();
    public Set<Integer> updateSet = new HashSet<>();
    public boolean updateFlag;

    public void addUpdateSet(int stageId) {
        updateFlag = true;
        updateSet.add(stageId);
    }

    public void putStageProgress(int stageId, StageProgress stageProgress) {
        progressMap.put(stageId, stageProgress);
    }

    public StageProgress getStageProgress(int stageId) {
        return progressMap.get(stageId);
    }

    public Map<Integer, StageProgress> getProgressMap() {
        return progressMap;
    }

    public void setProgressMap(Map<Integer, StageProgress> progressMap) {
        this.progressMap = progressMap;
    }

    /**
     * Returns true only when the chapter has at least one stage, getThreeStarSkillmatchRecord
     * finds no type-1 record for this chapter, and every stage has a progress entry with exactly
     * three stars. For example, two stages with star counts 3 and 2 give false. user and its
     * skip-match record holder must be non-null, or this throws.
     */
    public boolean isFullThreeStarBeReward(User user, Chapter chapter) {
        if (chapter == null) {
            return false;
        }
        Map<Integer, Stage> stageMap = chapter.getStageMap();
        if (stageMap == null || stageMap.isEmpty()) {
            return false;
        }
        PlayerSkipmatchRecord playerSkipmatchRecord = user.getPlayerSkipmatchRecord();
        SkipmatchRecord skipmatchRecord = playerSkipmatchRecord.getThreeStarSkillmatchRecord(chapter.getId());
        if (skipmatchRecord != null) { return false; }
        for (Stage stage : stageMap.values()) {
            StageProgress _progress = getStageProgress(stage.getId());
            if (_progress == null) { return false; }
            if (!_progress.isFullStar()) { return false; }
        }
        return true;
    }

    /**
     * Runs the same checks, but looks for a type-0 record and needs only at least one star on each
     * stage.
     */
    public boolean isFullNotNullStarBeReward(User user, Chapter chapter) {
        if (chapter == null) {
            return false;
        }
        Map<Integer, Stage> stageMap = chapter.getStageMap();
        if (stageMap == null || stageMap.isEmpty()) {
            return false;
        }
        PlayerSkipmatchRecord playerSkipmatchRecord = user.getPlayerSkipmatchRecord();
        SkipmatchRecord skipmatchRecord = playerSkipmatchRecord.getExitsStarSkillmatchRecord(chapter.getId());
        if (skipmatchRecord != null) { return false; }
        for (Stage stage : stageMap.values()) {
            StageProgress _progress = getStageProgress(stage.getId());
            if (_progress == null) { return false; }
            if (!_progress.isNotNullStar()) { return false; }
        }
        return true;
    }

    public void resetAllProgress() {
        // Only challengeCount is reset; stars and totals are kept, and each stage id is added to
        // updateSet.
        for (StageProgress stageProgress : progressMap.values().toArray(new StageProgress[0])) {
            addUpdateSet(stageProgress.getStageId());
            stageProgress.setChallengeCount(0);
        }
    }
}
