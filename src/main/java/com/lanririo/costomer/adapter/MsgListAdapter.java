/*
 * Binds message entries from a MsgListBean into RecyclerView rows that show the title, content and
 * creation date. The adapter reads the list inside the bean it holds: upDateBean swaps in a new
 * bean, addList appends another page's entries to the current one, and both then redraw all rows.
 * A tap on a row goes through its ViewHolder to the optional itemClickListener, together with the
 * row's position.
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
import com.lanririo.costomer.bean.MsgListBean;
import com.lanririo.costomer.util.TimeTool;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 0;  //普通Item View
    private Context context;
    public MsgListBean bean;

    public MsgListAdapter(Context mcontext, MsgListBean bean) {
        context = mcontext;
        this.bean = bean;

    }

    /**
     * Replaces the whole data set, for example after a refresh, and later addList calls append
     * into this new bean's list.
     */
    public void upDateBean(MsgListBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Appends the page's entries in order to the held bean's list, so that list must accept add.
     * The full redraw then rebinds every row.
     */
    public void addList(MsgListBean childBean) {
        for (int i = 0; i < childBean.getData().getList().size(); i++) {
            bean.getData().getList().add(childBean.getData().getList().get(i));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MsgListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns TYPE_ITEM, so the null return is not reached.
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_view, parent, false);
            return new ViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MsgListAdapter.ViewHolder holder, final int position) {
        holder.tv_title.setText(bean.getData().getList().get(position).getMessageTitle());
        holder.tv_content.setText(bean.getData().getList().get(position).getMessageContent());
        // createAt is divided by 1000 before formatting, so it is read as milliseconds. For
        // example, 1600000000000 becomes 1600000000 seconds and is shown as year-month-day.
        String dateStr = TimeTool.getTimeStamp2Date(bean.getData().getList().get(position).getCreateAt() / 1000L, "yyyy-MM-dd");
        holder.tv_time.setText(dateStr);
    }

    @Override
    public int getItemCount() {
        // The row count follows the held bean's list, so it grows with addList and can change with
        // upDateBean.
        return bean.getData().getList().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_title, tv_content, tv_time;
        private ImageView iv_image;
        private boolean holderType = true;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_title = (TextView) view.findViewById(R.id.tv_msg_title);
            tv_content = (TextView) view.findViewById(R.id.tv_msg_content);
            tv_time = (TextView) view.findViewById(R.id.tv_msg_time);
            iv_image = (ImageView) view.findViewById(R.id.iv_msg_image);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getPosition());
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /*
 * 创建一个回调接口
 */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
