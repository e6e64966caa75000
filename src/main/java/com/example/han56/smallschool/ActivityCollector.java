/*
 * Keeps one process-wide list of the activities that register themselves in onCreate, so that
 * exit() can finish all of them at once.
 */
package com.example.han56.smallschool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集打开过的Activity，exit时全部关闭
 */
public class ActivityCollector {
    private static ActivityCollector instance;
    private List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    //关闭所有的Activity
    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Clearing the list after finishing drops the references, so a later exit() does not
        // finish the same activities again.
        activities.clear();
    }
}
