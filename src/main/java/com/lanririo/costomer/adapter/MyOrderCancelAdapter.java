/*
 * Shows cancelled orders from a MyOrderBean using the same row layout as the order list. Each row
 * hides the status label and the function button, and shows the cancel reason next to a delete
 * icon and a reorder button. Delete and reorder taps post MyEventBus events with the order ID on
 * the default EventBus for the hosting screen to handle. upDateBean swaps the held bean, AddList
 * appends a page to it, and both then redraw every row.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.bean.MyOrderBean;
import com.lanririo.costomer.util.EmptyUtil;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.util.TimeTool;

import org.greenrobot.eventbus.EventBus;

public class MyOrderCancelAdapter extends RecyclerView.Adapter<MyOrderCancelAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 0;  //普通Item View
    private Context context;
    public MyOrderBean bean;
    /**
     * Indexed by getTruckMode(), so valid modes are 0 to 3, and other values fall back to the
     * unknown-type label during binding.
     */
    private String[] truck_mode = {"直发", "顺路", "预约直发", "返程车"};
    String[] orderStatus = {"", "未支付保证金", "待接单", "已接单", "装车未完成", "确认出发", "待发车", "到达目的地", "待评价", "已完成", "司机已接单"};
    String[] cancelType = {"", "司机取消", "客户取消", "客服取消"};

    public MyOrderCancelAdapter(Context mcontext, MyOrderBean bean) {
        context = mcontext;
        this.bean = bean;

    }

    public void upDateBean(MyOrderBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Appends each entry of childBean in order to the held list, so positions captured for earlier
     * rows stay the same.
     */
    public void AddList(MyOrderBean childBean) {
        for (int i = 0; i < childBean.getData().size(); i++) {
            bean.getData().add(childBean.getData().get(i));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyOrderCancelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_view, parent, false);
            return new ViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MyOrderCancelAdapter.ViewHolder holder, final int position) {
        // An out-of-range truck mode throws here and is shown as the unknown-type label; the
        // colour chain below then sets no background for that row.
        try {
            holder.tv_order_type.setText(truck_mode[bean.getData().get(position).getTruckMode()]);
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_order_type.setText("未知类型");
        }

        // Modes 1 and 3 share the green background, while modes 0 and 2 use two different orange
        // drawables.
        if (bean.getData().get(position).getTruckMode() == 0) {
            holder.tv_order_type.setBackgroundResource(R.drawable.round_orange_bg);
        } else if (bean.getData().get(position).getTruckMode() == 1) {
            holder.tv_order_type.setBackgroundResource(R.drawable.round_green2_bg);
        } else if (bean.getData().get(position).getTruckMode() == 2) {
            holder.tv_order_type.setBackgroundResource(R.drawable.round_orange2_bg);
        } else if (bean.getData().get(position).getTruckMode() == 3) {
            holder.tv_order_type.setBackgroundResource(R.drawable.round_green2_bg);
        }

        holder.tv_order_no.setText(MyUtilHelper.valueOf(bean.getData().get(position).getOrderNo()));
        holder.tv_c_address.setText(bean.getData().get(position).getConsignorAddress());
        holder.tv_r_address.setText(bean.getData().get(position).getReceiverAddress());
        holder.tv_order_price.setText("￥" + MyUtilHelper.NumToMoney(bean.getData().get(position).getFreight()));
        // The timestamp is divided by 1000 to turn milliseconds into seconds before it is shown as
        // month, day, hour and minute.
        holder.tv_order_time.setText(TimeTool.getTimeStamp2Date(bean.getData().get(position).getConsignorTimestamp() / 1000L, "MM月dd日 HH:mm"));
        // Every row sets these visibilities the same way, so any recycled holder ends up in the
        // cancelled-order state whatever the layout's defaults are.
        holder.tv_order_status.setVisibility(View.GONE);
        holder.btn_del.setVisibility(View.VISIBLE);
        holder.ll_order_fun.setVisibility(View.VISIBLE);
        holder.btn_function.setVisibility(View.GONE);
        holder.iv_function.setVisibility(View.VISIBLE);
        holder.tv_function.setVisibility(View.VISIBLE);
        holder.btn_again.setText("重新下单");
        // The function text view is reused here to show the cancel reason, passed through
        // MyUtilHelper.valueOf.
        holder.tv_function.setText(MyUtilHelper.valueOf(bean.getData().get(position).getCancelReason()));
        EmptyUtil.isEmpty(bean.getData().get(position).getCancelType());

        // Delete posts event code 29706 with the order ID and the position captured at bind time
        // as "payPosition", so the receiver can tell which row was deleted.
        holder.btn_del.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", bean.getData().get(position).getId());
            bundle.putInt("payPosition", position);
            EventBus.getDefault().post(new MyEventBus(29706, bundle));
        });

        // Reorder posts event code 29719 with the order ID, the same code that MyOrderAdapter's
        // order-again button uses.
        holder.btn_again.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", bean.getData().get(position).getId());
            EventBus.getDefault().post(new MyEventBus(29719, bundle));
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the held bean's list, which changes through AddList and
        // upDateBean.
        return bean.getData().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_order_type, tv_order_time, tv_order_status, tv_c_address, tv_r_address, tv_order_price, tv_eva_status,tv_order_no,tv_function;
        private ImageView btn_del, iv_function;
        private LinearLayout ll_order_eva, ll_order_fun;
        private RatingBar rating_bar;
        private TextView btn_eva, btn_again,btn_function;
        private boolean holderType = true;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
            tv_c_address = (TextView) view.findViewById(R.id.tv_c_address);
            tv_r_address = (TextView) view.findViewById(R.id.tv_r_address);
            tv_order_price = (TextView) view.findViewById(R.id.tv_order_price);
            btn_del = (ImageView) view.findViewById(R.id.btn_del);
            rating_bar = (RatingBar) view.findViewById(R.id.rating_bar);
            btn_eva = (TextView) view.findViewById(R.id.btn_eva);
            tv_function = (TextView) view.findViewById(R.id.tv_function);
            btn_function = (TextView) view.findViewById(R.id.btn_function);
            iv_function = (ImageView) view.findViewById(R.id.iv_function);
            tv_eva_status = (TextView) view.findViewById(R.id.tv_eva_status);
            ll_order_eva = (LinearLayout) view.findViewById(R.id.ll_order_eva);
            ll_order_fun = (LinearLayout) view.findViewById(R.id.ll_order_fun);
            tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
            // btn_again is bound to the btn_order_again2 view, whose label is set to the reorder
            // text during binding.
            btn_again = (TextView) view.findViewById(R.id.btn_order_again2);
        }

        @Override
        public void onClick(View view) {
            // Whole-row taps report the holder's position at tap time, and nothing fires when no
            // listener is set.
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
