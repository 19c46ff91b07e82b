/*
 * Keeps one process-wide list of activities, created eagerly with the class; addActivity appends
 * an activity, and finishAllActivity finishes every entry in order.
 */
package com.tencent.carwaiter.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有Activity：BaseActivity 把每个页面加进来，finishAllActivity 一次全部关闭
 */
public class AtyContainer {
    private static AtyContainer instance = new AtyContainer();
    private List<Activity> activityList = new ArrayList<>();

    private AtyContainer() {
    }

    public static AtyContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Clearing the list after the loop means a second call finds nothing to finish again.
        activityList.clear();
    }
}
