/*
 * Loads images into views through Glide, using the Context passed at construction for every
 * request. The two GlideAppImage overloads take a drawable id or a URL string, bypass both the
 * memory and the disk cache so each call fetches the image again, and show the car placeholder
 * meanwhile. GlideSetCircleImage keeps Glide's default caching, asks for rounded corners, and
 * shows the head image both as a placeholder and on error.
 */
package com.lanririo.costomer.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanririo.costomer.R;
import com.lanririo.costomer.weight.GlideApp;
import com.lanririo.costomer.weight.GlideRoundedCornersTransform;

public class GlideHelper  {
    /**
     * Shared by all three loaders; Glide binds each request to the lifecycle of this Context, so
     * it must outlive the loads it starts.
     */
    Context mContext;
    public GlideHelper(Context context){
        this.mContext=context;
    }
    //加载本地或者网络图片
    public void GlideAppImage(int imgurl,final ImageView img){
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defualt_car_bitmap);
        GlideApp.with(mContext)
                .load(imgurl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(options)
                .into(img);
    }

    public void GlideAppImage(String imgurl,final ImageView img){
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defualt_car_bitmap);
        GlideApp.with(mContext)
                .load(imgurl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(options)
                .into(img);
    }

     public void GlideSetCircleImage(String url, final ImageView imageView){
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_default_head)
                 .optionalTransform(new GlideRoundedCornersTransform(100, GlideRoundedCornersTransform.CornerType.ALL))
                 .error(R.mipmap.icon_default_head);

        Glide.with(mContext)
                .load(url)
                 .apply(options)
                .into(imageView);

    }


}
