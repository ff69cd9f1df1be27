// Stand-in for the TopOn (AnyThink) ad SDK's log helper: writes to the Android log.
package com.anythink.natives;

import android.util.Log;

public class LogUtils {

    public static final LogUtils instance = new LogUtils();

    public static LogUtils getInstance() {
        return instance;
    }

    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
