package com.wellenix.process.chapter.beans;

/**
 * One row of p_player_skipmatch_record. type 0 means every stage of the chapter has a star, type 1
 * means every stage has three stars.
 */
public class SkipmatchRecord {
    private long id;
    private long playerId;
    private int chapterId;
    // 0 全章节通关 1 全章节三星
    private byte type;
    // 记录时间
    private long time;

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

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
