/*
 * Holds one cartoon's detail record: descriptive and numeric fields, all kept as strings, plus its
 * categories, chapters and comments as lists. Every field is public, with a matching getter and
 * setter that only read or replace it, so nothing is parsed, checked or defaulted here. A caller
 * reading a count such as view_num or free_num must parse it and handle null or text that is not a
 * number.
 */
package com.tallavel.camera.cartoon.entity;

import java.util.List;

public class CartoonDetails {
    /**
     * addtime is a raw string; no format is enforced.
     */
    public String addtime;
    public List<Category> category;
    /**
     * cover and coverl each have their own down_path field. Nothing keeps a pair in step, so both
     * need setting when one changes.
     */
    public String cover;
    public String cover_down_path;
    public String coverl;
    public String coverl_down_path;
    /**
     * follow, hot, hot_const, up_num, user_up and view_num are strings like the rest, so comparing
     * them as text orders "10" before "9".
     */
    public String follow;
    public String free_num;
    public String fullflag_other;
    public String hot;
    public String hot_const;
    /**
     * id, old_book_id and record_id are separate strings, and the class does not relate them.
     */
    public String id;
    public String intro;
    public String last_volume;
    public String old_book_id;
    public String read;
    public String record_id;
    /**
     * sort, status and type have no allowed values here; any string, null included, is accepted.
     */
    public String sort;
    public String status;
    public String title;
    public String type;
    public String up_num;
    public String user_up;
    public String view_num;
    /**
     * chapters and comment stay null until set, not empty, so callers check for null before
     * looping.
     */
    public List<Chapter> chapters;
    public List<Chat> comment;

    public String getAddtime() {
        return addtime;
    }

    /**
     * List getters return the stored list itself, so edits made through it change this object.
     */
    public List<Category> getCategory() {
        return category;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_down_path() {
        return cover_down_path;
    }

    public String getCoverl() {
        return coverl;
    }

    public String getCoverl_down_path() {
        return coverl_down_path;
    }

    public String getFollow() {
        return follow;
    }

    public String getFree_num() {
        return free_num;
    }

    public String getFullflag_other() {
        return fullflag_other;
    }

    public String getHot() {
        return hot;
    }

    public String getHot_const() {
        return hot_const;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getLast_volume() {
        return last_volume;
    }

    public String getOld_book_id() {
        return old_book_id;
    }

    public String getRead() {
        return read;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUp_num() {
        return up_num;
    }

    public String getUser_up() {
        return user_up;
    }

    public String getView_num() {
        return view_num;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public List<Chat> getComment() {
        return comment;
    }


    /**
     * Setters accept null and overwrite without checks.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * List setters keep the caller's list without copying.
     */
    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCover_down_path(String cover_down_path) {
        this.cover_down_path = cover_down_path;
    }

    public void setCoverl(String coverl) {
        this.coverl = coverl;
    }

    public void setCoverl_down_path(String coverl_down_path) {
        this.coverl_down_path = coverl_down_path;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setFree_num(String free_num) {
        this.free_num = free_num;
    }

    public void setFullflag_other(String fullflag_other) {
        this.fullflag_other = fullflag_other;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setHot_const(String hot_const) {
        this.hot_const = hot_const;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLast_volume(String last_volume) {
        this.last_volume = last_volume;
    }

    public void setOld_book_id(String old_book_id) {
        this.old_book_id = old_book_id;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUp_num(String up_num) {
        this.up_num = up_num;
    }

    public void setUser_up(String user_up) {
        this.user_up = user_up;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public void setComment(List<Chat> comment) {
        this.comment = comment;
    }
}
