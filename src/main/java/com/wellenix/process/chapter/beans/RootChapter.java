/*
 * Groups chapters under a root id, which stays -1 until setRootId is called. Chapters sit in a
 * ConcurrentHashMap keyed by the id passed to addChapter.
 */
package com.wellenix.process.chapter.beans;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RootChapter {
    private int rootId = -1;
    private Map<Integer, Chapter> chapterMap = new ConcurrentHashMap<>();

    /**
     * Returns null when nothing was added under pid; adding under an existing pid replaces the
     * earlier chapter.
     */
    public Chapter getChapter(int pid) {
        return chapterMap.get(pid);
    }

    public void addChapter(int pid, Chapter superChapter) {
        chapterMap.put(pid, superChapter);
    }

    public int getRootId() {
        return rootId;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public Map<Integer, Chapter> getChapterMap() {
        return chapterMap;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
            sb.append("rootId:").append(rootId).append(", ");
            sb.append("chapterMap:").append(chapterMap);
        sb.append("}");
        return sb.toString();
    }
}
