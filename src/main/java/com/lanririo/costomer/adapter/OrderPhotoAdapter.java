/*
 * Backs a grid of the order's photos, with one cell per entry in the bean's data list. Each cell
 * shows the photo's title and loads its URL with Glide, showing the car placeholder until the
 * image arrives; recycled cells are reused.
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
 * 车况照片: the car photos the driver took, as CheckPhotoAdapter shows the inspection photos.
 */
public class OrderPhotoAdapter extends BaseAdapter {
    OrderPhotoBean bean;
    Context context;

    private MessagePicturesLayout.Callback mCallback;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public OrderPhotoAdapter setPictureClickCallback(MessagePicturesLayout.Callback callback) {
        mCallback = callback;
        return this;
    }

    public OrderPhotoAdapter(Context context, OrderPhotoBean bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Read from the bean on each call, so a null data or list throws here.
        return bean.getData().getList().size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so click handlers must index the bean's list themselves.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell gets both its title and its image set again, and Glide's into replaces
        // any load still pending for that ImageView, so no earlier photo stays in the cell.
        if (view == null)
            view = View.inflate(context, R.layout.item_order_photo_view, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        tvTitle.setText(MyUtilHelper.valueOf(bean.getData().getList().get(i).getPhotoTitle()));
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defualt_car_bitmap);
        Glide.with(context)
                .load(bean.getData().getList().get(i).getPhotoUrl())
                .apply(options)
                .into(ivImage);
        return view;
    }
}
