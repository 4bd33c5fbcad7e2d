/*
 * Lists the receiver entries of a ConsigneeListBean in a RecyclerView, one row per data entry.
 * Each row shows the receiver address and the receiver name with contact. It reuses the carrier
 * row layout and binds the same tv_address and tv_info views. upDateBean swaps the data set, and
 * row clicks reach an optional OnItemClickListener with the position.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.bean.ConsigneeListBean;

/**
 * 收货人列表
 */

public class ConsigneeListAdapter extends RecyclerView.Adapter<ConsigneeListAdapter.ViewHolder> {
    private Context context;
    public ConsigneeListAdapter.OnItemClickListener itemClickListener; // 监听
    /**
     * Read on every bind and count, so bean.getData() must stay non-null while the adapter is
     * attached.
     */
    public ConsigneeListBean bean;

    public ConsigneeListAdapter(Context context, ConsigneeListBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Replaces the bean and redraws.
     */
    public void upDateBean(ConsigneeListBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    private static final int TYPE_ITEM = 0;

    @NonNull
    @Override
    public ConsigneeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // The carrier row layout is inflated here, so the carrier and consignee lists share
            // one row design and view ids.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carrier_view, parent, false);
            return new ConsigneeListAdapter.ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ConsigneeListAdapter.ViewHolder holder, final int position) {
        holder.tv_address.setText(bean.getData().get(position).getReceiverAddress());
        // Two full-width spaces separate name from contact, the same way as in the carrier list.
        holder.tv_info.setText(bean.getData().get(position).getReceiverName() + "　　" + bean.getData().get(position).getContactway());
    }

    @Override
    public int getItemCount() {
        return bean.getData().size();
    }

    public void setOnItemClickListener(ConsigneeListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Always TYPE_ITEM, so onCreateViewHolder always inflates.
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private boolean holderType = true;
        private TextView tv_address, tv_info;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_address = view.findViewById(R.id.tv_address);
            tv_info = view.findViewById(R.id.tv_info);

        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped without a listener. The position sent is the holder's position
            // when clicked.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
