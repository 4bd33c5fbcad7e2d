/*
 * Adapts ImageWatcher's loader interface to Glide. Each load request goes through Glide, and its
 * start, success and failure events are passed straight back to the watcher's callback.
 */
package com.lanririo.costomer.weight.watch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import byc.imagewatcher.ImageWatcher;

/**
 * Loads ImageWatcher's pictures with Glide.
 */
public class GlideSimpleLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, final LoadCallback lc) {
        // Glide.with(context) ties the request to that context's lifecycle. The no-argument
        // SimpleTarget asks for the original size, so the drawable is not scaled to a view.
        Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                lc.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                lc.onLoadFailed(errorDrawable);
            }
        });
    }
}
