package com.tallavel.camera.cartoon.entity;

/**
 * A class tab of the home header; its title is also the category it opens.
 */
public class ClassTab {
    public String title;
    public String icon;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
