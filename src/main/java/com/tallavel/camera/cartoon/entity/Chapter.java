/*
 * A chapter entry exactly as the reply gives it. Every field, flags and time included, is a
 * String, so callers compare text rather than numbers. Nothing is validated or defaulted here, and
 * fields start out null.
 */
package com.tallavel.camera.cartoon.entity;

/**
 * One chapter in a book's chapter list. is_read and free are "1" for yes.
 */
public class Chapter {
    public String id;
    public String chapter_name;
    public String chaptercover;
    /**
     * Kept unparsed, in whatever format the server sends.
     */
    public String addtime;
    public String is_read;
    public String free;

    public String getId() {
        return id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getChaptercover() {
        return chaptercover;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getFree() {
        return free;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setChaptercover(String chaptercover) {
        this.chaptercover = chaptercover;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setFree(String free) {
        this.free = free;
    }
}
