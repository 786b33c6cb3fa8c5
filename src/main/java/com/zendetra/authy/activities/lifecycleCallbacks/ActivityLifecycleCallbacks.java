package com.zendetra.authy.activities.lifecycleCallbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Empty lifecycle callbacks that count the started, not yet stopped activities: the count is 1
 * when the app comes to the foreground and 0 when it leaves it.
 */
public abstract class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    protected int activeActivitiesCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activeActivitiesCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeActivitiesCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
