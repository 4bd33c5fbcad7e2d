/*
 * Shows driver quotes from a BackDriverBean in a RecyclerView, one row per element of
 * bean.getData(). Each bind fills the route, extra price, driver details and truck type from that
 * element. The agree button posts a MyEventBus with tag 29722, the quote id and the total price.
 * Clicks on the row itself go to an optional OnItemClickListener with the holder's position, and
 * every row uses the single view type TYPE_ITEM.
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
import com.lanririo.costomer.bean.BackDriverBean;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;

public class BackDriverAdapter extends RecyclerView.Adapter<BackDriverAdapter.ViewHolder> {
    /**
     * 列表子项类型
     */
    private static final int TYPE_ITEM = 0;
    public BackDriverBean bean;
    private Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Indexed by the row's plate type; any value outside 0 to 4 ends in the fallback text in
     * onBindViewHolder.
     */
    private String[] mCarType = new String[]{"", "斜板车", "落地板", "5吨板", "厢式车"};

    public BackDriverAdapter(Context context, BackDriverBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Replaces the whole data set and redraws every row.
     */
    public void upDateBean(BackDriverBean _bean) {
        this.bean = _bean;
        this.notifyDataSetChanged();
    }

    public void addList(BackDriverBean _bean) {
        this.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BackDriverAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BackDriverAdapter.ViewHolder holder = null;
        // Only TYPE_ITEM is handled, and getItemViewType returns nothing else, so holder is never
        // null here.
        switch (viewType) {
            case TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_back_driver_view, parent, false);
                holder = new BackDriverAdapter.ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BackDriverAdapter.ViewHolder holder, final int position) {

        holder.tv_c_address.setText(MyUtilHelper.valueOf(bean.getData().get(position).getStartCity()));
        holder.tv_r_address.setText(MyUtilHelper.valueOf(bean.getData().get(position).getEndCity()));
        // A plus sign is put in front of the formatted negotiated price.
        holder.tv_add_price.setText("+" + MyUtilHelper.NumToMoney(bean.getData().get(position).getNegotiatePrice()));
        holder.tv_driver_name.setText(MyUtilHelper.valueOf(bean.getData().get(position).getDiver_nickname()));
        holder.tv_driver_age.setText(MyUtilHelper.valueOf(bean.getData().get(position).getDriving_experience() + "年驾龄"));
        holder.tv_driver_license.setText(MyUtilHelper.valueOf(bean.getData().get(position).getPlate_number()));
        holder.tv_order_time.setText(MyUtilHelper.valueOf(bean.getData().get(position).getTime()));
        // Any exception from converting the plate type or indexing mCarType, such as a value of 5,
        // shows the unknown-type text instead of failing the bind.
        try {
            holder.tv_driver_type.setText(mCarType[MyUtilHelper.intValueOf(bean.getData().get(position).getPlate_type())]);
        } catch (Exception e) {
            holder.tv_driver_type.setText("未知板车类型");
        }
        // The listener reads whatever the data list holds, at click time, at the position captured
        // when this row was bound.
        holder.btn_agree.setOnClickListener(view -> {
            int quoteId = bean.getData().get(position).getId();
            int totalPrices = MyUtilHelper.intValueOf(bean.getData().get(position).getTotalPrices());
            // Tag 29722 carries the quote id and the total price converted to an int by
            // intValueOf.
            EventBus.getDefault().post(new MyEventBus(29722, quoteId, totalPrices));
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the current bean's data list.
        return bean.getData().size();
    }

    /**
     * 利用设计模式 可以让程序将控件的findViewById分离出来，提高程序效率，机制将控件存储下来
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_order_time, tv_r_address, tv_c_address;
        TextView tv_driver_name, tv_driver_age, tv_driver_license, tv_driver_type;
        TextView tv_add_price, btn_agree;
        private boolean holderType;

        public ViewHolder(View itemView) {
            super(itemView);
            holderType = true;
            // The whole row gets this listener, while btn_agree gets its own in onBindViewHolder.
            itemView.setOnClickListener(this);
            btn_agree = itemView.findViewById(R.id.btn_agree);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_driver_age = itemView.findViewById(R.id.tv_driver_age);
            tv_driver_license = itemView.findViewById(R.id.tv_driver_license);
            tv_driver_type = itemView.findViewById(R.id.tv_driver_type);
            tv_driver_name = itemView.findViewById(R.id.tv_driver_name);
            tv_c_address = itemView.findViewById(R.id.tv_c_address);
            tv_r_address = itemView.findViewById(R.id.tv_r_address);
            tv_add_price = itemView.findViewById(R.id.tv_add_price);
        }

        @Override
        public void onClick(View v) {
            // Row clicks do nothing until setOnItemClickListener has been called.
            if (itemClickListener != null) itemClickListener.onItemClick(v, this.getPosition());
        }
    }

    // 条目点击监听回调
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns row clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
