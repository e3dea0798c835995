/*
 * Keeps a process-wide list of open activities in creation order and treats the last element as
 * the current one. The finish methods take an activity out of the list before asking it to finish,
 * and appExit finishes all of them and may end the process.
 */
package com.lorneno.common.baseapp;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first; BaseActivity adds each on create and removes it on
 * destroy.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        // Null when no activity is listed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishCurrentActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        // Removed first, so BaseActivity's removal on destroy later finds nothing; the isFinishing
        // check avoids a second finish call.
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes from the list being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            // Needs an exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public boolean isExist(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasActivity(Class<?> cls) {
        return isExist(cls);
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }

    /**
     * Closes every screen. With isBackground false the process ends as well.
     */
    public void appExit(Context context, Boolean isBackground) {
        finishAllActivities();
        // Null counts as false, so appExit(ctx, null) also ends the process.
        if (!Boolean.TRUE.equals(isBackground)) {
            System.exit(0);
        }
    }

    public void exitApp(Activity activity, boolean isBackground) {
        appExit(activity, isBackground);
    }

    public void setAppExit(Activity activity, Boolean isBackground) {
        appExit(activity, isBackground);
    }
}
