/*
 * A NestedScrollView subclass that adds no behaviour: each of its three constructors only passes
 * its arguments to the matching superclass constructor, so it scrolls exactly like the library
 * widget.
 */
package com.ixmenix.drivingguard.android.support;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
