/*
 * Keeps one process-wide reference to the application and to the activity most recently created or
 * resumed. onCreate stores the instance and registers lifecycle callbacks that update
 * currentActivity on create and resume and clear it when that same activity is destroyed. The
 * static getters read that shared state, so they work only after onCreate has run.
 */
package com.torvalia.ptgandroid;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class App extends Application {
    private static App instance;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears the field; destroying an older activity in the
                // back stack leaves the current one in place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The activity created or resumed last, while it is not destroyed.
     */
    public static Activity getContextObject() {
        return instance.currentActivity;
    }
}
