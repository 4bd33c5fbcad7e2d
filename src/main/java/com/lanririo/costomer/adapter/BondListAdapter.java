/*
 * Shows a bond log in a RecyclerView, where each entry of a BondListBean's data list becomes a
 * row. A row holds the order number, the time to the minute, the amount and a coloured status
 * label. upDateBean swaps the whole bean and addList appends a further page onto the current list;
 * both redraw all rows. Row clicks are passed to an optional OnItemClickListener with the
 * position.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.bean.BondListBean;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.util.TimeTool;

/**
 * 保证金日志;
 */

public class BondListAdapter extends RecyclerView.Adapter<BondListAdapter.ViewHolder> {
    private Context context;
    String[] status = {"", "已冻结", "收入", "充值", "提现", "已退回"};
    /**
     * Indexed by account type in onBindViewHolder. Slot 0 is never read because the bind check
     * starts at 1.
     */
    String[] status2 = {"", "已冻结", "已退回"};
    public OnItemClickListener itemClickListener; // 监听
    public BondListBean bean;

    public BondListAdapter(Context context, BondListBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void upDateBean(BondListBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Adds the new entries into the list held by the current bean, so the earlier bean object is
     * modified in place rather than copied.
     */
    public void addList(BondListBean bean) {
        this.bean.getData().getList().addAll(bean.getData().getList());
        notifyDataSetChanged();
    }

    private static final int TYPE_ITEM = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The only view type produced is TYPE_ITEM, so the inflate path always runs.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bond_list_view, parent, false);
            return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The order number is prefixed with the label "订单号：", and a null order number would print
        // as text through string concatenation.
        holder.tv_title.setText("订单号：" + bean.getData().getList().get(position).getOrderNo());

        holder.tv_time.setText(TimeTool.getTimeStamp2Date(bean.getData().getList().get(position).getCreateAt() / 1000,
                "yyyy-MM-dd HH:mm"));

        holder.tv_num.setText(MyUtilHelper.NumToMoney(bean.getData().getList().get(position).getAmount()));
        // This local int hides the String[] field of the same name inside this method; the label
        // text comes from status2.
        int status = bean.getData().getList().get(position).getAccountType();
        // Only types 1 and 2 fit status2. Everything else shows "未知状态" in the tip colour.
        if (status > 0 && status < 3) {
            // Type 1 (已冻结) is drawn in red and type 2 (已退回) in the tip colour. The colour is set
            // on every bind because recycled holders keep the colour of their previous row.
            if (status == 1) {
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.font_red));
            } else {
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.font_tip));
            }
            holder.tv_status.setText(status2[status]);
        } else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.font_tip));
            holder.tv_status.setText("未知状态");
        }
    }

    @Override
    public int getItemCount() {
        return bean.getData().getList().size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private boolean holderType = true;
        private TextView tv_title, tv_status, tv_time, tv_num;
        private ImageView iv_image;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_title = view.findViewById(R.id.tv_title);
            tv_status = view.findViewById(R.id.tv_status);
            tv_time = view.findViewById(R.id.tv_time);
            tv_num = view.findViewById(R.id.tv_num);
            iv_image = view.findViewById(R.id.iv_image);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, clicks do nothing. The position passed is the holder's
            // position at the moment of the click.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
