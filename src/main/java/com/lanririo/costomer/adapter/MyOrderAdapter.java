/*
 * Shows customer orders from a MyOrderBean in RecyclerView rows: a truck-mode label with its
 * colour, both addresses, the order number, the price, the pickup time and a status label. Which
 * buttons appear depends on the order's customerOrderSource value. Their taps either post a
 * MyEventBus event carrying the order ID on the default EventBus, for the hosting screen to
 * handle, or open PayOrderActivity directly. upDateBean and AddList replace or extend the held
 * bean, and both then redraw every row.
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
import com.lanririo.costomer.activity.order.PayOrderActivity;
import com.lanririo.costomer.bean.MyOrderBean;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.util.TimeTool;

import org.greenrobot.eventbus.EventBus;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 0;  //普通Item View
    private Context context;
    public MyOrderBean bean;
    /**
     * Indexed by getTruckMode(), so valid modes are 0 to 3. Any other value throws in
     * onBindViewHolder and falls back to the unknown-type label.
     */
    private String[] truck_mode = {"直发", "顺路", "预约直发", "返程车"};
    /**
     * Indexed directly by getCustomerOrderSource(), so values must be 0 to 10, and this lookup has
     * no fallback. Index 0 is empty, and indices 3 and 4, and also 6 and 7, share a label.
     */
    String[] orderStatus = {"", "待发单", "待接单", "待出发", "待出发", "待支付", "运送中", "运送中", "待评价", "已完成", "已接单"};

    public MyOrderAdapter(Context mcontext, MyOrderBean bean) {
        context = mcontext;
        this.bean = bean;

    }

    public void upDateBean(MyOrderBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Appends each entry of childBean to the current list; for example, a page of 10 added to 20
     * rows gives 30 rows.
     */
    public void AddList(MyOrderBean childBean) {
        for (int i = 0; i < childBean.getData().size(); i++) {
            bean.getData().add(childBean.getData().get(i));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_view, parent, false);
            return new ViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MyOrderAdapter.ViewHolder holder, final int position) {
        // Catches an out-of-range truck mode and shows the unknown-type label; the colour chain
        // below then sets no background for that row.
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

        holder.tv_c_address.setText(bean.getData().get(position).getConsignorAddress());
        holder.tv_order_no.setText(MyUtilHelper.valueOf(bean.getData().get(position).getOrderNo()));
        holder.tv_r_address.setText(bean.getData().get(position).getReceiverAddress());
        // The freight is formatted by MyUtilHelper.NumToMoney and prefixed with the yuan sign.
        holder.tv_order_price.setText("￥" + MyUtilHelper.NumToMoney(bean.getData().get(position).getFreight()));
        // The pickup timestamp is divided by 1000 to turn milliseconds into seconds, then shown as
        // month, day, hour and minute.
        holder.tv_order_time.setText(TimeTool.getTimeStamp2Date(bean.getData().get(position).getConsignorTimestamp() / 1000L, "MM月dd日 HH:mm"));
        int status = bean.getData().get(position).getCustomerOrderSource();
        holder.tv_order_status.setText(orderStatus[status]);
        // Status 1 shows the pay and cancel buttons; 5 (awaiting payment) shows pay beside
        // order-again; every other status shows only order-again.
        if (status == 1) {
            holder.btn_function.setText("支付");
            holder.btn_function.setVisibility(View.VISIBLE);
            holder.btn_cancel.setVisibility(View.VISIBLE);
            holder.btn_order_again.setVisibility(View.GONE);

        } else {
            // Both branches set all three buttons, so a recycled holder never keeps the buttons of
            // a row it showed before.
            holder.btn_cancel.setVisibility(View.GONE);
            holder.btn_function.setVisibility(status == 5 ? View.VISIBLE : View.GONE);
            holder.btn_order_again.setVisibility(View.VISIBLE);
        }

        // status and position are captured when the row is bound.
        holder.btn_function.setOnClickListener(view -> {
            // For status 1, posts event code 29704 with the order ID, its row position, its bail
            // amount under "bond", and its truck mode under "tm". The receiver must read these
            // same bundle keys.
            if (status == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", bean.getData().get(position).getId());
                bundle.putInt("payPosition", position);
                bundle.putInt("bond", bean.getData().get(position).getBailAmountB());
                bundle.putInt("tm", bean.getData().get(position).getTruckMode());
                EventBus.getDefault().post(new MyEventBus(29704, bundle));
            } else if (status == 5) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", bean.getData().get(position).getId());
                ActivityUtils.startActivity(context, PayOrderActivity.class, bundle);
            }
        });

        // The cancel button is visible only for status 1, and its tap posts event code 29717 with
        // the order ID.
        holder.btn_cancel.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", bean.getData().get(position).getId());
            EventBus.getDefault().post(new MyEventBus(29717, bundle));
        });

        // Order-again posts event code 29719 with the order ID, the same code that the
        // cancelled-order list uses for its reorder button.
        holder.btn_order_again.setOnClickListener(view -> {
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
        private TextView tv_order_type, tv_order_time, tv_order_status, tv_c_address, tv_r_address, tv_order_price, tv_eva_status,tv_order_no;
        private ImageView btn_del, iv_function;
        private LinearLayout ll_order_eva, ll_order_fun;
        private RatingBar rating_bar;
        private TextView btn_eva, btn_order_again,btn_function,btn_cancel;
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
            // The order-again field is bound to the btn_order_again2 view.
            btn_order_again = (TextView) view.findViewById(R.id.btn_order_again2);
            btn_function = (TextView) view.findViewById(R.id.btn_function);
            btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
            iv_function = (ImageView) view.findViewById(R.id.iv_function);
            tv_eva_status = (TextView) view.findViewById(R.id.tv_eva_status);
            ll_order_eva = (LinearLayout) view.findViewById(R.id.ll_order_eva);
            ll_order_fun = (LinearLayout) view.findViewById(R.id.ll_order_fun);
            tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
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
