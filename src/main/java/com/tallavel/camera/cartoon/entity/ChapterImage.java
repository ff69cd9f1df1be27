/*
 * A reader row whose type is derived from whether an ad config is present, not from a stored type
 * field. getItemType returns AD_SPACE for any non-null ad_config, even one whose fields are empty,
 * and IMAGE otherwise.
 */
package com.tallavel.camera.cartoon.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tallavel.camera.admi.entity.PostConfig;

/**
 * One row of the reader: a page image, or an ad space when it carries an ad_config.
 */
public class ChapterImage implements MultiItemEntity {
    public static final int IMAGE = 1;
    public static final int AD_SPACE = 2;

    @Override
    public int getItemType() {
        return ad_config != null ? AD_SPACE : IMAGE;
    }

    public String img_path;
    /**
     * Page size arrives as text and needs parsing before it can be used as a number.
     */
    public String width;
    public String height;
    public PostConfig ad_config;

    public String getImg_path() {
        return img_path;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public PostConfig getAd_config() {
        return ad_config;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setAd_config(PostConfig ad_config) {
        this.ad_config = ad_config;
    }
}
