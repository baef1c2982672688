/*
 * Logs when the app goes to the background and when it comes back. onTrimMemory with
 * TRIM_MEMORY_UI_HIDDEN sets a flag, and the next activity resume clears it and logs the return.
 * Only these two callbacks do anything, so the instance must be registered for both activity
 * lifecycle and component callbacks for the pair to work.
 */
package com.dorreren.easycasz.views;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class ApplicationLifeCycleHandler implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private static final String TAG = "AppLifeCycle";

    /**
     * Used only to name the activity in the background log line.
     */
    private final Activity activity;
    private boolean inBackground = false;

    public ApplicationLifeCycleHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            inBackground = true;
            Log.d(TAG, activity.getLocalClassName() + ": app went to the background");
        }
    }

    @Override
    public void onActivityResumed(Activity resumed) {
        // Resumes while the flag is clear log nothing, so only the first resume after the UI was
        // hidden is reported.
        if (inBackground) {
            inBackground = false;
            Log.d(TAG, resumed.getLocalClassName() + ": app came back to the foreground");
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
