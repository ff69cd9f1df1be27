/*
 * Groups the parts of a cartoon page: ad_item_config, a BannerInfo block and book_list of
 * CartoonIndex rows. Fields are public, setters store references as given, and any part may be
 * null if never set.
 */
package com.tallavel.camera.cartoon.entity;

import com.tallavel.camera.admi.entity.PostConfig;

import java.util.List;

public class CartoonData {
    public PostConfig ad_item_config;
    public BannerInfo banners;
    public List<CartoonIndex> book_list;

    public PostConfig getAd_item_config() {
        return ad_item_config;
    }

    public BannerInfo getBanners() {
        return banners;
    }

    public List<CartoonIndex> getBook_list() {
        return book_list;
    }

    public void setAd_item_config(PostConfig ad_item_config) {
        this.ad_item_config = ad_item_config;
    }

    public void setBanners(BannerInfo banners) {
        this.banners = banners;
    }

    public void setBook_list(List<CartoonIndex> book_list) {
        this.book_list = book_list;
    }
}
