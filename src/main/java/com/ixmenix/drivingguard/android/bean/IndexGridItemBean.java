package com.ixmenix.drivingguard.android.bean;

/**
 * A grid cell: its text and icon resource.
 */
public class IndexGridItemBean {
    private String name;
    private int icon;

    public IndexGridItemBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
