package com.tallavel.camera.cartoon.entity;

/**
 * Reply of follow and like: the new follow and like state ("1" yes) and the like count.
 */
public class CartoonResult {
    public String follow;
    public String user_up;
    public String up_num;

    public String getFollow() {
        return follow;
    }

    public String getUser_up() {
        return user_up;
    }

    public String getUp_num() {
        return up_num;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setUser_up(String user_up) {
        this.user_up = user_up;
    }

    public void setUp_num(String up_num) {
        this.up_num = up_num;
    }
}
