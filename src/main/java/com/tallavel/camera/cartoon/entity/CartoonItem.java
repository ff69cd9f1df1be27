/*
 * A book row from the server that also tells a multi-type list which layout to use. getItemType
 * maps item_category, inherited from CartoonBase, to one of four constants. The remaining fields
 * are plain book data with getters and setters.
 */
package com.tallavel.camera.cartoon.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One book in a list. In CartoonClassAdapter, item_category picks the row: none or "1" a book, "2"
 * a feed ad, "3" an express ad.
 */
public class CartoonItem extends CartoonBase implements MultiItemEntity {
    /**
     * The unknown type is returned for any category other than empty, "1", "2" or "3", such as
     * "4".
     */
    public static final int DATA_ITEM_UNKNOWN = 0;
    public static final int DATA_ITEM_BOOK = 1;
    public static final int DATA_ITEM_FEED = 2;
    public static final int DATA_ITEM_EXPRESS = 3;

    @Override
    public int getItemType() {
        // A null or empty category counts as a book, so rows without the field still show as
        // books. Matching is exact string equality, so "01" or " 1" falls through to unknown.
        if (TextUtils.isEmpty(getItem_category()) || "1".equals(getItem_category())) {
            return DATA_ITEM_BOOK;
        } else if ("2".equals(getItem_category())) {
            return DATA_ITEM_FEED;
        } else if ("3".equals(getItem_category())) {
            return DATA_ITEM_EXPRESS;
        }
        return DATA_ITEM_UNKNOWN;
    }

    public String id;
    public String title;
    public String cover;
    public String intro;
    public String tags;
    public String category;
    public String jump_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getTags() {
        return tags;
    }

    public String getCategory() {
        return category;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
