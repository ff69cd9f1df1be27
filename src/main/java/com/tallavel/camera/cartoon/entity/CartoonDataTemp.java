/*
 * Like CartoonData but flatter. banners is a plain Banners list beside its own item_category, and
 * items come in two lists: new_list of CartoonItem and title_list of CartoonIndex.
 */
package com.tallavel.camera.cartoon.entity;

import com.tallavel.camera.admi.entity.PostConfig;

import java.util.List;

public class CartoonDataTemp {
    public PostConfig ad_item_config;
    public List<Banners> banners;
    public String item_category;

    public PostConfig getAd_item_config() {
        return ad_item_config;
    }

    public List<Banners> getBanners() {
        return banners;
    }

    public String getItem_category() {
        return item_category;
    }

    /**
     * List getters return the stored list itself, so edits a caller makes through it change this
     * object.
     */
    public List<CartoonItem> getNew_list() {
        return new_list;
    }

    public List<CartoonIndex> getTitle_list() {
        return title_list;
    }

    public void setAd_item_config(PostConfig ad_item_config) {
        this.ad_item_config = ad_item_config;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public void setNew_list(List<CartoonItem> new_list) {
        this.new_list = new_list;
    }

    public void setTitle_list(List<CartoonIndex> title_list) {
        this.title_list = title_list;
    }

    /**
     * Public like the fields above. Both lists stay null until set.
     */
    public List<CartoonItem> new_list;
    public List<CartoonIndex> title_list;
}
