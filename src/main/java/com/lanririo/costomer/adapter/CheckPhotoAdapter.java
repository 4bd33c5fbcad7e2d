/*
 * Fills a list widget with vehicle check photos from an OrderPhotoBean. Each entry of the check
 * photo list becomes a row with its title and an image loaded by Glide. Row views are reused when
 * the widget passes one back.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanririo.costomer.R;
import com.lanririo.costomer.bean.OrderPhotoBean;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.weight.watch.MessagePicturesLayout;

/**
 * 验车照片;
 */

public class CheckPhotoAdapter extends BaseAdapter {
    OrderPhotoBean bean;
    Context context;

    private MessagePicturesLayout.Callback mCallback;

    /**
     * Stores the callback in mCallback and returns this, so the call can be chained after
     * construction.
     */
    public CheckPhotoAdapter setPictureClickCallback(MessagePicturesLayout.Callback callback) {
        mCallback = callback;
        return this;
    }

    public CheckPhotoAdapter(Context context, OrderPhotoBean bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Row count follows bean.getData().getCheckPhotoList(), which must be non-null for the
        // adapter to draw.
        return bean.getData().getCheckPhotoList().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = View.inflate(context, R.layout.item_order_photo_view, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        final ImageView ivImage = view.findViewById(R.id.iv_image);
        tvTitle.setText(MyUtilHelper.valueOf(bean.getData().getCheckPhotoList().get(i).getPhotoTitle()));
        // The placeholder shows in the image view until Glide finishes loading the URL, so a
        // reused row does not keep its earlier picture while loading.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defualt_car_bitmap);
        Glide.with(context)
                .load(bean.getData().getCheckPhotoList().get(i).getPhotoUrl())
                .apply(options)
                .into(ivImage);
        return view;
    }
}
