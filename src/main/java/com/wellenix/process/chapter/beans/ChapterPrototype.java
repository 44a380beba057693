package com.wellenix.process.chapter.beans;

/**
 * One row of t_chapter_prototype. A stage belongs to the chapter whose id equals its pid.
 */
public class ChapterPrototype {
    private int id;
    // 章节名称
    private String name;
    // 章节描述
    private String des;
    // 地图坐标
    private float screenX;
    private float screenY;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public float getScreenX() {
        return screenX;
    }

    public void setScreenX(float screenX) {
        this.screenX = screenX;
    }

    public float getScreenY() {
        return screenY;
    }

    public void setScreenY(float screenY) {
        this.screenY = screenY;
    }
}
