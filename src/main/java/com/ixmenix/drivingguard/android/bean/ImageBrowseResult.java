package com.ixmenix.drivingguard.android.bean;

import java.io.Serializable;

/**
 * One picture for ImageBrowseActivity: a URL or local path and the name shown as title.
 */
public class ImageBrowseResult implements Serializable {
    private String imageUrl;
    private String imageName;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
