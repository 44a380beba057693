package com.wellenix.process.drop.beans;

/**
 * One row of t_drop_activity_prototype: an activity drop and the drop package it rolls.
 */
public class DropActivityPrototype {
    // 活动掉落ID
    private int dropActivityId;
    // 掉落包ID
    private int dropId;

    public int getDropActivityId() {
        return dropActivityId;
    }

    public void setDropActivityId(int dropActivityId) {
        this.dropActivityId = dropActivityId;
    }

    public int getDropId() {
        return dropId;
    }

    public void setDropId(int dropId) {
        this.dropId = dropId;
    }
}
