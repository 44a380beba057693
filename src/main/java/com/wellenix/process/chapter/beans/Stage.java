package com.wellenix.process.chapter.beans;

/**
 * A stage placed in its chapter. It wraps the StagePrototype the way Chapter wraps
 * ChapterPrototype, and getStage is null until setStage has run.
 */
public class Stage {
    private int pid;
    private int id;
    private StagePrototype stage;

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

    public StagePrototype getStage() {
        return stage;
    }

    public void setStage(StagePrototype stage) {
        this.stage = stage;
    }
}
