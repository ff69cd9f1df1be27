package com.tallavel.camera;

import android.app.Application;
import android.content.Context;

import app.core.module.event.AdManager;

/**
 * The Application. Its instance gives app-wide code a context.
 */
public class Cartoon extends Application {

    public static Cartoon instance;

    public static Cartoon getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The ad layer follows the current activity.
        AdManager.getInstance().register(this);
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
