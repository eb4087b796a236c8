package com.base.common;

import android.app.Activity;

import java.util.LinkedList;

/**
 * The activities alive now, newest on top; App feeds it from its lifecycle callbacks.
 */
public class WXActivityStack {

    private static final WXActivityStack instance = new WXActivityStack();
    private final LinkedList<Activity> stack = new LinkedList<>();

    public static WXActivityStack getInstance() {
        return instance;
    }

    /**
     * Puts the activity on top (created or resumed).
     */
    public void push(Activity activity) {
        stack.remove(activity);
        stack.push(activity);
    }

    public void remove(Activity activity) {
        stack.remove(activity);
    }

    /**
     * The top activity, or null when none is alive.
     */
    public Activity getCurrentActivity() {
        return stack.peek();
    }
}
