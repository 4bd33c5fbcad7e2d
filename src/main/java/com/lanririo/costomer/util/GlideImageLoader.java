/*
 * Gives the banner library an image loader that passes each path, whatever its type, straight to
 * Glide with default options and caching.
 */
package com.lanririo.costomer.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

 public class GlideImageLoader extends ImageLoader {

     //设置图片加载器

     @Override
     public void displayImage(Context context, Object path, ImageView imageView) {
         Glide.with(context).load(path).into(imageView);
     }

     @Override
     public ImageView createImageView(Context context) {
         return null;
     }
 }
