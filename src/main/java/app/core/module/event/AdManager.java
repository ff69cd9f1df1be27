/*
 * Tracks which activity is in the foreground. The Application registers the shared instance for
 * lifecycle callbacks. Each resume overwrites current, and a destroy clears it only when the
 * destroyed activity is the one held. Before register runs, or after the held activity is
 * destroyed with no other resumed since, getCurrent returns null.
 */
package app.core.module.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows the current (last resumed, not yet destroyed) activity once register has been called.
 */
public class AdManager implements Application.ActivityLifecycleCallbacks {

    public static final AdManager instance = new AdManager();

    /**
     * A paused or stopped activity stays here until another activity resumes or this one is
     * destroyed.
     */
    public Activity current;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Called once from the Application's onCreate.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrent() {
        return current;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps a newer activity, resumed before an older one is destroyed,
        // from being cleared by that older activity's destroy.
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
