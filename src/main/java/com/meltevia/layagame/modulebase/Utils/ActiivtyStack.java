/*
 * Lazily created single instance holding a stack of activities that callers push and remove.
 */
package com.meltevia.layagame.modulebase.Utils;

import android.app.Activity;

import java.util.Stack;

public class ActiivtyStack {

    private static ActiivtyStack instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActiivtyStack getScreenManager() {
        if (instance == null) instance = new ActiivtyStack();
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        // Removes the given activity wherever it sits, not only from the top; an activity that is
        // not held leaves the stack unchanged.
        activityStack.remove(activity);
    }
}
