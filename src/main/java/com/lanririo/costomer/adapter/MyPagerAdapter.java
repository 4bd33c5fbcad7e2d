/*
 * Pages a ViewPager through a list of drawable resource IDs, showing each in an ImageView that
 * Glide loads. instantiateItem inflates a page view, adds it to the container and returns that
 * same view as the page key. That is why isViewFromObject compares by identity and destroyItem
 * removes the object as a view. The isHome flag only changes how the image is scaled.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanririo.costomer.R;
import com.lanririo.costomer.weight.GlideApp;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<Integer> mData;
    private boolean isHome;

    public MyPagerAdapter(Context context, List<Integer> data) {
        mContext = context;
        mData = data;
        isHome = false;
    }

    public MyPagerAdapter(Context context, List<Integer> data, boolean isHome) {
        mContext = context;
        mData = data;
        this.isHome = isHome;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_vp_base, null); // 引入vp子条目布局

        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

        // Home pages pin the scaled image to the start of the view; other pages center it without
        // scaling.
        if (isHome) {
            iv_image.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            iv_image.setScaleType(ImageView.ScaleType.CENTER);
        }

        GlideAppImage(mData.get(position), iv_image);

        container.addView(view);

        return view;
    }

    private void GlideAppImage(int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defualt_car_bitmap);// 正在加载中的图片
        // Memory and disk caching are both turned off, so each page creation loads the resource
        // again and shows the placeholder in the meantime.
        GlideApp.with(mContext)
                .load(Integer.valueOf(resId))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
