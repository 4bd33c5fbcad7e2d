/*
 * Paints the whole source bitmap through a shader onto a pooled bitmap of the same size, inside
 * one rounded rectangle. Radius and corner type are folded into the disk cache key so that each
 * setting is cached separately.
 */
package com.lanririo.costomer.weight;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds a picture's corners by the given radius in pixels (a large
 * radius makes a round head photo).
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The size comes from the source, not from outWidth/outHeight; for example, a 200x200
        // picture with radius 100 comes out as a full circle.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP edges never show, since the drawn rectangle matches the bitmap exactly.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A different radius gives a different key, so no cached bitmap with another shape is
        // reused.
        messageDigest.update(("GlideRoundedCornersTransform" + radius + cornerType).getBytes());
    }
}
