/*
 * Lists the customer's coupons through the shared list screen. The order id is added to the
 * request, and a tap picks a coupon and returns it, only when the screen is opened for an order.
 */
package com.lanririo.costomer.activity.mine;

import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.adapter.CouponListAdapter;
import com.lanririo.costomer.base.BaseListActivity;
import com.lanririo.costomer.bean.CouponListBean;

/**
 * 优惠券: the customer's coupons. Opened with "orderId" (to pay an order), a tap hands the coupon
 * back: result 123 with "couponId" and "CouponFaceValue" (fen).
 */
public class CouponListActivity extends BaseListActivity {

    @Override
    protected String getTitleText() {
        return "优惠券";
    }

    @Override
    protected String getListUrl() {
        return "http://203.0.113.10:8083/customer/findCouponList";
    }

    @Override
    protected RequestParams getListParams() {
        RequestParams params = super.getListParams();
        // Without the extra no orderId is sent, so the 0 default is never used.
        if (getIntent().hasExtra("orderId")) params.put("orderId", getIntent().getIntExtra("orderId", 0));
        return params;
    }

    @Override
    protected boolean showList(String json) {
        CouponListBean bean = new Gson().fromJson(json, CouponListBean.class);
        CouponListAdapter adapter = new CouponListAdapter(this, bean);
        if (getIntent().hasExtra("orderId")) {
            // Taps return a coupon only in order mode; otherwise the list is view-only.
            adapter.setOnItemClickListener((v, position) -> {
                CouponListBean.DataBean coupon = bean.getData().get(position);
                setResult(123, new Intent().putExtra("couponId", coupon.getId()).putExtra("CouponFaceValue", coupon.getFaceValue()));
                finish();
            });
        }
        recyclerView.setAdapter(adapter);
        // Reports whether any coupon came back; an empty data list gives false.
        return !bean.getData().isEmpty();
    }
}
