/*
 * Eagerly created singleton that tracks two independent lists of activities: all of them and a
 * separate group. Each removeAll method finishes every activity in its list and then empties it.
 * An activity registered in both lists is finished by either call, and the lists have no
 * synchronization.
 */
package cn.ralvotra.android.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面管理：全部界面与一组流程界面
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * Holds strong references, so an activity stays reachable until removeActivity or
     * removeAllActivity drops it.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    private final List<Activity> mSpecificdActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void removeAllActivity() {
        // Iterating a copy means a removal from the list during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    public void addSpecificdActivity(Activity activity) {
        mSpecificdActivities.add(activity);
    }

    public void removeSpecificdActivity(Activity activity) {
        mSpecificdActivities.remove(activity);
    }

    public void removeAllSpecificdActivity() {
        // Same copy-then-finish pattern as removeAllActivity, applied only to the separate group.
        // It leaves mActivities untouched.
        for (Activity activity : new ArrayList<>(mSpecificdActivities)) {
            activity.finish();
        }
        mSpecificdActivities.clear();
    }
}
