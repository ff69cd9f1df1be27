/*
 * Groups the home header reply. The banners field holds CartoonItem books rather than Banners
 * objects, message is a single text, and type lists the ClassTab entries.
 */
package com.tallavel.camera.cartoon.entity;

import java.util.List;

/**
 * Home header: cover-flow books, a tip message and the class tabs.
 */
public class IndexHeader {
    public List<CartoonItem> banners;
    public String message;
    public List<ClassTab> type;

    public List<CartoonItem> getBanners() {
        return banners;
    }

    public String getMessage() {
        return message;
    }

    public List<ClassTab> getType() {
        return type;
    }

    public void setBanners(List<CartoonItem> banners) {
        this.banners = banners;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(List<ClassTab> type) {
        this.type = type;
    }
}
