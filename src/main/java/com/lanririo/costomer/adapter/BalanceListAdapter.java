/*
 * Feeds a RecyclerView with the entries of an InComeBean's data list, one row per entry. Each row
 * shows a title picked from AppConfig.titles by account type, a date and a money amount.
 * upDateBean replaces the list and addList extends it, and both redraw every row. Clicks on a row
 * go through the ViewHolder to the optional OnItemClickListener with the row position.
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
import com.lanririo.costomer.bean.InComeBean;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.util.TimeTool;

/**
 * 余额列表adapter;
 */

public class BalanceListAdapter extends RecyclerView.Adapter<BalanceListAdapter.ViewHolder> {
    private Context context;
    public BalanceListAdapter.OnItemClickListener itemClickListener; // 监听
    /**
     * Shared by all rows. getItemCount and onBindViewHolder both read bean.getData().getList(), so
     * that chain must not be null once the adapter is attached.
     */
    public InComeBean bean;

    public BalanceListAdapter(Context context, InComeBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void upDateBean(InComeBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Appends the new page's entries onto the current list object in place, so the bean passed
     * earlier is changed too. The argument bean itself is not kept.
     */
    public void addList(InComeBean bean) {
        this.bean.getData().getList().addAll(bean.getData().getList());
        notifyDataSetChanged();
    }

    private static final int TYPE_ITEM = 0;

    @NonNull
    @Override
    public BalanceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns TYPE_ITEM, so this branch is the one that runs and the
        // null return is not reached.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_view, parent, false);
            return new BalanceListAdapter.ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        int accountType = bean.getData().getList().get(position).getAccountType();
        // Only indexes 1 up to titles.length - 1 are used. 0, negatives and larger values show
        // "未知状态"; for example, with 5 titles, type 5 falls to the else branch.
        if (accountType > 0 && accountType < AppConfig.titles.length) {
            holder.tv_title.setText(AppConfig.titles[accountType]);
        } else {
            holder.tv_title.setText("未知状态");
        }

        // createAt is divided by 1000 before formatting, and only the date part is shown, without
        // the time of day.
        holder.tv_time.setText(TimeTool.getTimeStamp2Date(bean.getData().getList().get(position).getCreateAt() / 1000,
                "yyyy-MM-dd"));

        holder.tv_num.setText(MyUtilHelper.NumToMoney(bean.getData().getList().get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        return bean.getData().getList().size();
    }

    public void setOnItemClickListener(BalanceListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private boolean holderType = true;
        TextView tv_title, tv_time, tv_num;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_num = view.findViewById(R.id.tv_num);
        }

        @Override
        public void onClick(View view) {
            // The listener is optional, and with none set, clicks are ignored. The position is
            // read at click time, so it reflects the holder's current place in the list.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
