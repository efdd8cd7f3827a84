/*
 * Keeps one shared instance that answers two queries from a Context: whether the app may post
 * notifications, and where a package's task sits among running tasks. Each call reads the system
 * service again, so nothing is cached.
 */
package com.selrevik;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

public class ActivityManagement {
    private static final ActivityManagement instance = new ActivityManagement();

    public static ActivityManagement getInstance() {
        return instance;
    }

    public boolean isNotificationEnabled(Context context) {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    // 1: a task of the package is in front; 2: behind another; 3: none.
    public int getAppSatus(Context context, String packageName) {
        // At most 100 tasks are examined, in the order the system returns them.
        List<ActivityManager.RunningTaskInfo> tasks = context.getSystemService(ActivityManager.class).getRunningTasks(100);
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).topActivity.getPackageName().equals(packageName)) {
                // The first match decides: a match at index 0 gives 1, and a match at index 3
                // gives 2.
                return i == 0 ? 1 : 2;
            }
        }
        return 3;
    }
}
