/*
 * Keeps a player's skip-match records in a list and finds them by chapter id, either every match
 * or the first one of type 1 or of type 0. Null records and null or empty lists are ignored when
 * adding. Duplicates are not filtered, so the lookups by type return the earliest matching record
 * in insertion order.
 */
package com.wellenix.process.chapter.beans;

import java.util.ArrayList;
import java.util.List;

public class PlayerSkipmatchRecord {
    private List<SkipmatchRecord> skipmatchRecordList = new ArrayList<>(1);

    public void addSkipmatchRecord(SkipmatchRecord skipmatchRecord) {
        if (skipmatchRecord != null) {
            skipmatchRecordList.add(skipmatchRecord);
        }
    }

    /**
     * Returns a new list, empty when nothing matches; adding to or removing from it leaves the
     * stored list unchanged.
     */
    public List<SkipmatchRecord> getSkillmatchRecord(int chapterId) {
        List<SkipmatchRecord> list = new ArrayList<>(2);
        for (SkipmatchRecord s : skipmatchRecordList) {
            if (s.getChapterId() == chapterId) list.add(s);
        }
        return list;
    }

    public SkipmatchRecord getThreeStarSkillmatchRecord(int chapterId) {
        for (SkipmatchRecord s : skipmatchRecordList) {
            if (s.getChapterId() == chapterId && s.getType() == 1) {
                return s;
            }
        }
        return null;
    }

    public SkipmatchRecord getExitsStarSkillmatchRecord(int chapterId) {
        for (SkipmatchRecord s : skipmatchRecordList) {
            if (s.getChapterId() == chapterId && s.getType() == 0) {
                return s;
            }
        }
        return null;
    }

    /**
     * Returns the internal list itself, so callers can change it directly.
     */
    public List<SkipmatchRecord> getSkipmatchRecordList() {
        return skipmatchRecordList;
    }

    public void addAllSkipmatchRecordList(List<SkipmatchRecord> list) {
        if (list != null && !list.isEmpty()) {
            skipmatchRecordList.addAll(list);
        }
    }
}
