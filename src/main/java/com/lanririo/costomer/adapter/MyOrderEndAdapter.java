/*
 * Binds a list of finished orders held in a MyOrderBean to RecyclerView rows, one row per entry in
 * bean.getData(). Each bind fills in the route, price, time and order number. It shows the
 * evaluation block instead of the function block and wires three buttons: delete and reorder post
 * MyEventBus messages on the default EventBus, while evaluate opens OrderEvaActivity. The data can
 * be replaced with upDateBean or extended with AddList, and both trigger a full refresh. That
 * refresh matters because the click handlers capture the row position at bind time.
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
import com.lanririo.costomer.activity.order.OrderEvaActivity;
import com.lanririo.costomer.bean.MyOrderBean;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.EmptyUtil;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.util.TimeTool;

import org.greenrobot.eventbus.EventBus;

public class MyOrderEndAdapter extends RecyclerView.Adapter<MyOrderEndAdapter.ViewHolder> {
    /**
     * Public, and every count and bind reads bean.getData(), so that data list must be non-null
     * for as long as the adapter is attached.
     */
    public MyOrderBean bean;
    private Context context;
    /**
     * Indexed by the order's truck mode, so only modes 0 to 3 have a label; onBindViewHolder falls
     * back to a fixed text for any other value.
     */
    private String[] truck_mode = {"直发", "顺路", "预约直发", "返程车"};
    private final static int TYPE_ITEM = 0;

    public MyOrderEndAdapter(Context context, MyOrderBean bean) {
        this.context = context;
        this.bean = bean;
    }


    /**
     * Swaps in a new bean wholesale, dropping all earlier rows, and rebinds every visible row.
     */
    public void upDateBean(MyOrderBean bean) {

        this.bean = bean;
        notifyDataSetChanged();

    }


    /**
     * Appends the incoming rows to the end of the current data list, in their order, so
     * this.bean's list must accept adds; the incoming bean is only read and duplicates are not
     * filtered.
     */
    public void AddList(MyOrderBean bean) {


        for (int i = 0; i < bean.getData().size(); i++) {
            this.bean.getData().add(bean.getData().get(i));

        }

        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;

        // viewType comes from getItemViewType. Since that always returns TYPE_ITEM, the null
        // return below is never reached.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_order_view, viewGroup, false);
            return new ViewHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    String[] orderStatus = {"", "未支付保证金", "待接单", "已接单", "装车未完成", "确认出发", "待发车", "到达目的地", "待评价", "已完成", "司机已接单"};

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            // A truck mode outside 0 to 3 makes the array lookup throw, and the catch shows the
            // unknown-type label instead; for example, mode 4 lands in the catch.
            holder.tv_order_type.setText(truck_mode[bean.getData().get(position).getTruckMode()]);
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_order_type.setText("未知类型");
        }

        // Modes 1 and 3 share one green background while 0 and 2 use two different orange ones;
        // any other mode sets no background here.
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
        // The stored consignor timestamp is divided by 1000 before TimeTool formats it; for
        // example, 90,000 is passed on as 90.
        holder.tv_order_time.setText(TimeTool.getTimeStamp2Date(bean.getData().get(position).getConsignorTimestamp() / 1000, "MM月dd日 HH:mm"));
        final int customerOrderSource = bean.getData().get(position).getCustomerOrderSource();

        // Finished-order rows always hide the status text and the function block and show delete
        // and the evaluation block; only the choice between the rating bar and the evaluate button
        // depends on the order.
        holder.tv_order_status.setVisibility(View.GONE);
        holder.btn_del.setVisibility(View.VISIBLE);

        holder.ll_order_eva.setVisibility(View.VISIBLE);
        if (!EmptyUtil.isEmpty(bean.getData().get(position).getDriverScore())) {
            holder.rating_bar.setRating((float) bean.getData().get(position).getDriverScore());
        }
        holder.ll_order_fun.setVisibility(View.GONE);

        //8为待评价，显示评价按钮
        if (customerOrderSource == 8) {
            holder.tv_eva_status.setVisibility(View.GONE);
            holder.rating_bar.setVisibility(View.GONE);
            holder.btn_eva.setVisibility(View.VISIBLE);

        } else {
            holder.tv_eva_status.setVisibility(View.VISIBLE);
            holder.rating_bar.setVisibility(View.VISIBLE);
            holder.btn_eva.setVisibility(View.GONE);
        }

        // Each listener captures position at bind time and reads the row from bean only at click
        // time, so the position stays correct only if every data change is followed by a rebind.
        holder.btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", bean.getData().get(position).getId());
                bundle.putInt("payPosition", position);
                // Carries both the order ID and its adapter position under code 29707, so the
                // receiver can tell which row to act on.
                EventBus.getDefault().post(new MyEventBus(29707, bundle));
            }
        });

        holder.btn_eva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", bean.getData().get(position).getId());
                ActivityUtils.startActivity(context, OrderEvaActivity.class, bundle);
            }
        });
        // Reorder sends only the order ID, under code 29719.
        holder.btn_again.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", bean.getData().get(position).getId());
            EventBus.getDefault().post(new MyEventBus(29719, bundle));
        });
    }

    @Override
    public int getItemCount() {
        return bean.getData().size();
    }

    /**
     * Holds the row's views, looked up once per inflated view; tv_order_status and ll_order_fun
     * are kept so that each bind can hide them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_order_type, tv_order_time, tv_order_status, tv_c_address, tv_r_address, tv_order_price,
                tv_order_no;
        private RatingBar rating_bar;
        private TextView btn_eva;
        private ImageView btn_del;

        private TextView btn_again;

        private LinearLayout ll_order_eva, ll_order_fun;
        private TextView btn_function, tv_function, tv_eva_status;
        private ImageView iv_function;
        private boolean holderType = true;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            tv_order_type = (TextView) itemView.findViewById(R.id.tv_order_type);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            tv_c_address = (TextView) itemView.findViewById(R.id.tv_c_address);
            tv_r_address = (TextView) itemView.findViewById(R.id.tv_r_address);
            tv_order_price = (TextView) itemView.findViewById(R.id.tv_order_price);

            btn_del = (ImageView) itemView.findViewById(R.id.btn_del);
            rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            btn_eva = (TextView) itemView.findViewById(R.id.btn_eva);

            tv_function = (TextView) itemView.findViewById(R.id.tv_function);
            btn_function = (TextView) itemView.findViewById(R.id.btn_function);
            iv_function = (ImageView) itemView.findViewById(R.id.iv_function);
            tv_eva_status = (TextView) itemView.findViewById(R.id.tv_eva_status);

            ll_order_eva = (LinearLayout) itemView.findViewById(R.id.ll_order_eva);
            ll_order_fun = (LinearLayout) itemView.findViewById(R.id.ll_order_fun);
            tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
            btn_again = (TextView) itemView.findViewById(R.id.btn_order_again);
        }

        @Override
        public void onClick(View v) {
            // Whole-row clicks go to the listener set through setOnItemClickListener; if none is
            // set, they are ignored.
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, getPosition());
        }

    }

    /*-----------item 点击监听器*/
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
