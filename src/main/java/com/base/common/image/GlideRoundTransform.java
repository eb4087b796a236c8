/*
 * Glide transformation that centre-crops the image to the target size and then paints the crop
 * through a clamped shader into a rounded rectangle on a pooled ARGB_8888 bitmap. equals, hashCode
 * and the disk cache key all come from the one ID constant, so Glide treats every instance as the
 * same transformation when it caches results.
 */
package com.base.common.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Centre-crops the image and rounds its corners by 4dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.base.common.image.GlideRoundTransform";
    /**
     * Radius in pixels, taken from the system display density; at density 3.0 it is 12px.
     */
    private final float radius = Resources.getSystem().getDisplayMetrics().density * 4;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps an alpha channel, so the area cut away at the corners stays transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP on both axes only matters at the edges, because the shader is the same size as the
        // rectangle drawn.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance writes the same bytes, which matches equals and hashCode; if the radius
        // or the drawing changes, ID must change too, or cached results made the old way are
        // reused.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
