/*
 * Lists the consignor entries of a CarrierListBean in a RecyclerView, one row per data entry. Each
 * row shows the address on one line and the name and contact joined on another. The bean is set
 * once in the constructor, and there is no method here to replace or extend it. Row clicks go to
 * an optional OnItemClickListener with the position.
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
import com.lanririo.costomer.bean.CarrierListBean;

// 承运人列表adapter
public class CarrierListAdapter extends RecyclerView.Adapter<CarrierListAdapter.ViewHolder> {
    private Context context;
    public OnItemClickListener itemClickListener; // 监听
    /**
     * Public, so callers can read or reassign it directly. Any change needs a notify call from
     * outside before rows redraw.
     */
    public CarrierListBean bean;

    public CarrierListAdapter(Context context, CarrierListBean bean) {
        this.context = context;
        this.bean = bean;
    }

    private static final int TYPE_ITEM = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carrier_view, parent, false);
            return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_address.setText(bean.getData().get(position).getConsignorAddress());
        holder.tv_info.setText(bean.getData().get(position).getConsignorName() + "　　" + bean.getData().get(position).getContactway());
    }

    @Override
    public int getItemCount() {
        return bean.getData().size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Always TYPE_ITEM, which is why onCreateViewHolder never reaches its null return.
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
            // Clicks are dropped while no listener is set. The position comes from the holder at
            // click time.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
