package com.tallavel.camera.cartoon.entity;

/**
 * One banner page: its image, its link and its type ("1" shows the app name).
 */
public class Banners {
    public String img_url;
    public String jump_url;
    public String type;

    public String getImg_url() {
        return img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getType() {
        return type;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setType(String type) {
        this.type = type;
    }
}
