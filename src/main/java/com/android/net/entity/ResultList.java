/*
 * A single list of T, exposed through the same public field by getter and setter.
 */
package com.android.net.entity;

import java.util.List;

/**
 * A reply's list payload.
 */
public class ResultList<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
