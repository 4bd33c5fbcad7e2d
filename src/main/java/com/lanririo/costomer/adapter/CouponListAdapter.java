/*
 * Shows a coupon list in a RecyclerView, where each entry of a CouponListBean's data becomes a
 * row. A row holds a type label, a face value, a minimum-spend condition and a validity range.
 * upDateBean replaces the data and AddBean appends to the current list; both redraw all rows.
 * Clicks reach an optional OnItemClickListener with the position.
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
import com.lanririo.costomer.bean.CouponListBean;
import com.lanririo.costomer.util.EmptyUtil;
import com.lanririo.costomer.util.MyUtilHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

//优惠券列表adapter
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {
    private Context context;
    public OnItemClickListener itemClickListener; // 监听
    public CouponListBean bean;

    public CouponListAdapter(Context context, CouponListBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void upDateBean(CouponListBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Appends onto the current bean's data list in place, so the bean given earlier is changed,
     * not copied.
     */
    public void AddBean(CouponListBean bean) {
        this.bean.getData().addAll(bean.getData());
        notifyDataSetChanged();
    }

    private static final int TYPE_ITEM = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_view, parent, false);
            return new ViewHolder(view);
        }
        return null;
    }

    /**
     * Indexed directly by coupon type, 0 to 6, in the order given by the comment inside
     * onBindViewHolder.
     */
    String[] couponType = {"新用户专享", "跨城(顺路)专享", "同城(顺路)专享", "全部通用", "跨城(直发)", "同城(直发)", "违约金补贴券"};

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The face value is formatted by NumToMoney and prefixed with "￥".
        String faceValue = "￥" + MyUtilHelper.NumToMoney(bean.getData().get(position).getFaceValue());

        //顺路券 (0新用户首次使用指定平台和区域有优惠,1跨城顺路,2同城顺路,3全部通用券,4跨城直发城,5同城直发城,6违约金补贴券)
        String couponTypeStr = "未知";
        // Any exception from the lookup, such as a type outside 0 to 6, is swallowed, and the
        // label stays "未知".
        try {
            couponTypeStr = couponType[bean.getData().get(position).getCouponType()];
        } catch (Exception e) {
        }
        //满足接单最小订单金额
        double toAmountDouble = MyUtilHelper.intValueOf(bean.getData().get(position).getToAmount()) / 100.0;

        // toAmount is divided by 100.0, so 5000 gives 50.0 and the text "满50.0可用", since a double
        // prints with a decimal. 0 gives "无限制".
        String couponCondition = toAmountDouble == 0 ? "无限制" : "满" + toAmountDouble + "可用";

        String time = "有效期：" + getTimeStamp2DateNotEmpty(bean.getData().get(position).getStartDatetime(), "yyyy.MM.dd")
                + " - " + getTimeStamp2DateNotEmpty(bean.getData().get(position).getEndDatetime(), "yyyy.MM.dd");

        holder.tv_coupon_type.setText(couponTypeStr);

        holder.tv_face_value.setText(faceValue);

        holder.tv_coupon_info.setText(couponCondition);
        holder.tv_coupon_time.setText(time);
    }

    /**
     * Formats millis as a date with the given pattern. It returns "无期限" when the value is zero or
     * EmptyUtil reports it empty. Unlike the other adapters, the value is not divided by 1000
     * first; it goes straight into Date as milliseconds. A new SimpleDateFormat is built on each
     * call and uses the default locale and time zone.
     */
    private String getTimeStamp2DateNotEmpty(long millis, String format) {
        if (EmptyUtil.isNotEmpty(millis) && millis != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);// 格式化时间
            return sdf.format(new Date(millis));
        } else {
            return "无期限";
        }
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
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private boolean holderType = true;
        TextView tv_coupon_type, tv_face_value, tv_coupon_info, tv_coupon_time;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_coupon_type = view.findViewById(R.id.tv_coupon_type);
            tv_face_value = view.findViewById(R.id.tv_face_value);
            tv_coupon_info = view.findViewById(R.id.tv_coupon_info);
            tv_coupon_time = view.findViewById(R.id.tv_coupon_time);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored. The position is taken from the holder when
            // the tap happens.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
