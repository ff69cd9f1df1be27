/*
 * Unlike the parsed entities, it is built in code through a constructor that takes the data_type
 * and display name. Both values stay mutable through setters.
 */
package com.tallavel.camera.cartoon.entity;

/**
 * A sort tab of the category page: data_type "1" newest, "2" popular.
 */
public class ClassType {

    public ClassType(String data_type, String name) {
        this.data_type = data_type;
        this.name = name;
    }

    public String data_type;
    public String name;

    public String getData_type() {
        return data_type;
    }

    public String getName() {
        return name;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
