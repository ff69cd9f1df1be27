package com.tallavel.camera.cartoon.entity;

/**
 * A category a book belongs to.
 */
public class Category {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
