/*
 * A book comment held as four plain strings: author name, avatar, time and text. The public fields
 * are read and written through getters and setters, and the time is kept as the server's text.
 */
package com.tallavel.camera.cartoon.entity;

/**
 * One comment on a book.
 */
public class Chat {
    public String name;
    public String avatar;
    public String time;
    public String content;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
