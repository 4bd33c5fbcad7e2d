/*
 * Shows matching return-trip paths in a RecyclerView, one row per list element, with a time
 * window, start and end city ids, truck type and an invite button. The button state comes from
 * isIsInvite for each row. When the row is not yet invited, the button is green and a click posts
 * a MyEventBus with tag 29721, the driver id, the row position and the path id; otherwise it is
 * gray and clicks do nothing. The list can be replaced with upDateBean or extended in place with
 * addList.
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
import com.lanririo.costomer.bean.BackWaitOrderBean;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.TimeTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BackWaitOrderAdapter extends RecyclerView.Adapter<BackWaitOrderAdapter.ViewHolder> {
    /**
     * 列表子项类型
     */
    private static final int TYPE_ITEM = 0;
    /**
     * Held by reference, not copied, so addList also appends to the caller's own list.
     */
    public List<BackWaitOrderBean.DataBean.MatchingPathListBean> bean;
    private Context context;
    public OnItemClickListener itemClickListener;
    private String[] mCarType = new String[]{"", "斜板车", "落地板", "5吨板", "厢式车"};

    public BackWaitOrderAdapter(Context context, List<BackWaitOrderBean.DataBean.MatchingPathListBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    public void upDateBean(List<BackWaitOrderBean.DataBean.MatchingPathListBean> _bean) {
        this.bean = _bean;
        this.notifyDataSetChanged();
    }

    public void addList(List<BackWaitOrderBean.DataBean.MatchingPathListBean> beans) {
        // Appends into the current list object, which is the one last passed to the constructor or
        // to upDateBean.
        this.bean.addAll(beans);
        this.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BackWaitOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BackWaitOrderAdapter.ViewHolder holder = null;
        // This is the same single view type that getItemViewType returns, so holder is never null.
        switch (viewType) {
            case TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_back_wait_view, parent, false);
                holder = new BackWaitOrderAdapter.ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BackWaitOrderAdapter.ViewHolder holder, final int position) {
        // Read once at bind time; the button keeps this state until the row is rebound after a
        // change notification.
        boolean canInvite = !bean.get(position).isIsInvite();
        // Both timestamps are divided by 1000 before formatting, so 1500000000000 becomes
        // 1500000000, and the two formatted ends are joined into one range string.
        String time = TimeTool.getTimeStamp2Date(bean.get(position).getConsignorTimestamp() / 1000, "MM.dd.HH:mm") + " 至 " + TimeTool.getTimeStamp2Date(bean.get(position).getConsignorEndTimestamp() / 1000, "MM.dd.HH:mm");
        holder.tv_order_time.setText(time);
        holder.tv_c_address.setText(bean.get(position).getStartCityId());
        holder.tv_r_address.setText(bean.get(position).getEndCityId());
        try {
            // A platformtruckType outside 0 to 4 throws here, and the fallback text is shown
            // instead.
            holder.tv_order_remark.setText(mCarType[bean.get(position).getPlatformtruckType()]);
        } catch (Exception e) {
            holder.tv_order_remark.setText("未知板车类型");
        }
        // The listener is installed on every row, but its click is ignored when the row is already
        // invited.
        holder.btn_send_msg.setOnClickListener(view -> {
            if (canInvite) {
                int driverId = bean.get(position).getDriverId();
                int pathId = bean.get(position).getId();
                EventBus.getDefault().post(new MyEventBus(29721, driverId, position, pathId));
            }
        });
        // Background and text both follow canInvite, so a recycled holder is always reset to this
        // row's state.
        holder.btn_send_msg.setBackgroundResource(canInvite ? R.drawable.bg_back_invite_green : R.drawable.bg_back_invite_gray);
        holder.btn_send_msg.setText(canInvite ? "请他来接我" : "等待司机响应");
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * 利用设计模式 可以让程序将控件的findViewById分离出来，提高程序效率，机制将控件存储下来
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView tv_c_address, tv_r_address, tv_order_time;
        private TextView tv_order_remark, btn_send_msg;
        private boolean holderType;

        public ViewHolder(View itemView) {
            super(itemView);
            holderType = true;
            itemView.setOnClickListener(this);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_c_address = itemView.findViewById(R.id.tv_c_address);
            tv_r_address = itemView.findViewById(R.id.tv_r_address);
            tv_order_remark = itemView.findViewById(R.id.tv_order_remark);
            btn_send_msg = itemView.findViewById(R.id.btn_send_msg);
        }

        @Override
        public void onClick(View v) {
            // Row clicks reach the listener only once one has been set.
            if (itemClickListener != null) itemClickListener.onItemClick(v, this.getPosition());
        }
    }

    // 条目点击监听回调
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
