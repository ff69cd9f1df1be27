/*
 * Holds a count string, an ad_item_config and a CartoonItem list as public fields. count is text,
 * so it must be parsed, and it is not tied to the list's size.
 */
package com.tallavel.camera.cartoon.entity;

import com.tallavel.camera.admi.entity.PostConfig;

import java.util.List;

public class CartoonInfo {
    public String count;
    public PostConfig ad_item_config;
    public List<CartoonItem> list;

    public String getCount() {
        return count;
    }

    public PostConfig getAd_item_config() {
        return ad_item_config;
    }

    public List<CartoonItem> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setAd_item_config(PostConfig ad_item_config) {
        this.ad_item_config = ad_item_config;
    }

    public void setList(List<CartoonItem> list) {
        this.list = list;
    }
}
