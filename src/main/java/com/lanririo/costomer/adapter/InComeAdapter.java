/*
 * Feeds a RecyclerView with the entries of an InComeBean's data list. Each row shows a title from
 * AppConfig.titles by account type, the creation date and the amount formatted as money.
 * upDateBean replaces the bean and addList appends another page in place, and both redraw all
 * rows. Row clicks are passed with the position to an optional OnItemClickListener.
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
 * 余额adapter;
 */

public class InComeAdapter extends RecyclerView.Adapter<InComeAdapter.ViewHolder> {
    private Context context;
    public InComeAdapter.OnItemClickListener itemClickListener; // 监听
    /**
     * Read by getItemCount and every bind, so bean.getData().getList() must be non-null while
     * attached.
     */
    public InComeBean bean;

    public InComeAdapter(Context context, InComeBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void upDateBean(InComeBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Adds the new page's entries onto the list held by the current bean, changing that bean in
     * place. The argument bean is not kept.
     */
    public void addList(InComeBean bean) {
        this.bean.getData().getList().addAll(bean.getData().getList());
        notifyDataSetChanged();
    }

    private static final int TYPE_ITEM = 0;

    @NonNull
    @Override
    public InComeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns TYPE_ITEM, so this inflate path is the one used.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_view, parent, false);
            return new InComeAdapter.ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull InComeAdapter.ViewHolder holder, final int position) {
        int accountType = bean.getData().getList().get(position).getAccountType();
        // The lower bound skips index 0 of titles. Type 0, negatives and values at or past
        // titles.length show "未知状态"; for example, with 4 titles, types 1 to 3 get a title and 4
        // does not.
        if (accountType > 0 && accountType < AppConfig.titles.length) {
            holder.tv_title.setText(AppConfig.titles[accountType]);
        } else {
            holder.tv_title.setText("未知状态");
        }

        // createAt is divided by 1000 before formatting, and only year, month and day are shown.
        holder.tv_time.setText(TimeTool.getTimeStamp2Date(bean.getData().getList().get(position).getCreateAt() / 1000,
                "yyyy-MM-dd"));

        holder.tv_num.setText(MyUtilHelper.NumToMoney(bean.getData().getList().get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        return bean.getData().getList().size();
    }

    public void setOnItemClickListener(InComeAdapter.OnItemClickListener itemClickListener) {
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
            // Clicks do nothing until a listener is set. The position sent is the holder's place
            // in the list at click time.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
