/*
 * Holds one chapter's runtime data: its id, its stages keyed by int id, and a prototype that
 * answers the name, description and screen-position getters. The stage map is a ConcurrentHashMap,
 * so threads can add and look up stages without extra locking. A prototype must be set through
 * either setter before the delegating getters run, or they throw NullPointerException.
 */
package com.wellenix.process.chapter.beans;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Chapter {
    private int id;
    private ChapterPrototype chatperPro;
    private Map<Integer, Stage> stageMap = new ConcurrentHashMap<>();

    /**
     * Returns null when nothing was added under this id.
     */
    public Stage getStage(int id) {
        return stageMap.get(id);
    }

    /**
     * The key is whatever id the caller passes and is not checked against the stage's own id; an
     * existing key is replaced.
     */
    public void addStage(int id, Stage stage) {
        stageMap.put(id, stage);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Map<Integer, Stage> getStageMap() {
        return stageMap;
    }

    public String getName() {
        return chatperPro.getName();
    }

    public String getDes() {
        return chatperPro.getDes();
    }

    public float getScreenX() {
        return chatperPro.getScreenX();
    }

    public float getScreenY() {
        return chatperPro.getScreenY();
    }




    public void setChapterPrototype(ChapterPrototype chatperPro) {
        this.chatperPro = chatperPro;
    }

    public ChapterPrototype getChatperPro() {
        return chatperPro;
    }



    public void setChatperPro(ChapterPrototype chatperPro) {
        this.chatperPro = chatperPro;
    }





    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
            sb.append("id:").append(id).append(", ");
            sb.append("superMap:").append(stageMap);
        sb.append("}");
        return sb.toString();
    }
}
