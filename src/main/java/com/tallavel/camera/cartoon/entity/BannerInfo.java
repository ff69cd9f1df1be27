/*
 * Holds a banner list and its item_category string as plain public fields with getters and
 * setters. Nothing is validated or copied.
 */
package com.tallavel.camera.cartoon.entity;

import java.util.List;

public class BannerInfo {
    public List<Banners> banners;
    public String item_category;

    public List<Banners> getBanners() {
        return banners;
    }

    public String getItem_category() {
        return item_category;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }
}
