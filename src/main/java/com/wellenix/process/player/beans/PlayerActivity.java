/*
 * Per-player holder for five activity records, each loaded from ActivityProcessor the first time
 * its getter runs and then kept for later calls. A setter can install a record ahead of time,
 * which stops the getter from loading, or set it to null, which makes the next get load again. The
 * player id fixed at construction is the key for every load.
 */
package com.wellenix.process.player.beans;

import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivityCaravan;
import com.wellenix.process.activity.beans.ActivityEmperor;
import com.wellenix.process.activity.beans.ActivityKnowWorld;
import com.wellenix.process.activity.beans.ActivityPlumwine;
import com.wellenix.process.activity.beans.ActivitySignIn;

public class PlayerActivity {
    private long playerId;
    private ActivityEmperor activityEmperor;
    private ActivityPlumwine activityPlumwine;
    private ActivitySignIn activitySignIn;
    private ActivityCaravan activityCaravan;
    private ActivityKnowWorld activityKnowWorld;

    public PlayerActivity(long _playerId) {
        this.playerId = _playerId;
    }

    public long getPlayerId() {
        return playerId;
    }

    public ActivityEmperor getActivityEmperor() {
        if (activityEmperor == null) {
            // If the loader returns null the field stays null, so the next call tries to load
            // again; the same holds for each getter below.
            activityEmperor = ActivityProcessor.getInstance().loadActivityEmperor(playerId);
        }
        return activityEmperor;
    }

    public void setActivityEmperor(ActivityEmperor activityEmperor) {
        this.activityEmperor = activityEmperor;
    }

    public ActivityPlumwine getActivityPlumwine() {
        if (activityPlumwine == null) {
            activityPlumwine = ActivityProcessor.getInstance().loadActivityPlumwine(playerId);
        }
        return activityPlumwine;
    }

    public void setActivityPlumwine(ActivityPlumwine activityPlumwine) {
        this.activityPlumwine = activityPlumwine;
    }

    public ActivitySignIn getActivitySignIn() {
        if (activitySignIn == null) {
            activitySignIn = ActivityProcessor.getInstance().loadActivitySignIn(playerId);
        }
        return activitySignIn;
    }

    public void setActivitySignIn(ActivitySignIn activitySignIn) {
        this.activitySignIn = activitySignIn;
    }

    public ActivityCaravan getActivityCaravan() {
        if (activityCaravan == null) {
            activityCaravan = ActivityProcessor.getInstance().loadActivityCaravan(playerId);
        }
        return activityCaravan;
    }

    public void setActivityCaravan(ActivityCaravan activityCaravan) {
        this.activityCaravan = activityCaravan;
    }

    public ActivityKnowWorld getActivityKnowWorld(long currentTimemillis) {
        if (activityKnowWorld == null) {
            // The time passed in matters only on the first load; once a record is cached, later
            // calls ignore their argument.
            activityKnowWorld = ActivityProcessor.getInstance().loadActivityKnowWorld(playerId, currentTimemillis);
        }
        return activityKnowWorld;
    }

    public void setActivityKnowWorld(ActivityKnowWorld activityKnowWorld) {
        this.activityKnowWorld = activityKnowWorld;
    }
}
