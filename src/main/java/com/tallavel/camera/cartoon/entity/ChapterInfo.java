/*
 * Carries everything the reader needs for one chapter in a single reply: the chapter's ids and
 * name, the previous and next chapter ids, the next chapter's name, the page rows, and the book's
 * whole chapter list. Fields start out null and are exposed directly. The lists are returned as
 * held, so a caller's changes show in this object.
 */
package com.tallavel.camera.cartoon.entity;

import java.util.List;

/**
 * One chapter for the reader: its pages, its neighbours (empty id when none) and the book's chapter
 * list.
 */
public class ChapterInfo {
    public String id;
    public String book_id;
    public String chapter_name;
    /**
     * A null-only check misses the no-neighbour case, which arrives as an empty id;
     * TextUtils.isEmpty covers both.
     */
    public String last_chapter_id;
    public String next_chapter_id;
    public String next_chapter_name;
    /**
     * Page rows, each shown as an image or as an ad space according to ChapterImage.getItemType.
     */
    public List<ChapterImage> list;
    public List<Chapter> chapters;

    public String getId() {
        return id;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getLast_chapter_id() {
        return last_chapter_id;
    }

    public String getNext_chapter_id() {
        return next_chapter_id;
    }

    public String getNext_chapter_name() {
        return next_chapter_name;
    }

    public List<ChapterImage> getList() {
        return list;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setLast_chapter_id(String last_chapter_id) {
        this.last_chapter_id = last_chapter_id;
    }

    public void setNext_chapter_id(String next_chapter_id) {
        this.next_chapter_id = next_chapter_id;
    }

    public void setNext_chapter_name(String next_chapter_name) {
        this.next_chapter_name = next_chapter_name;
    }

    public void setList(List<ChapterImage> list) {
        this.list = list;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }
}
