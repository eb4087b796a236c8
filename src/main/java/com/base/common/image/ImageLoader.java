/*
 * Static helpers that pass a file or a path/URL string to Glide, bound to the view's context, and
 * draw the result into the view.
 */
package com.base.common.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads images into views through Glide.
 */
public class ImageLoader {

    public static void load(File file, ImageView imageView) {
        Glide.with(imageView.getContext()).load(file).into(imageView);
    }

    public static void load(String path, ImageView imageView) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }
}
