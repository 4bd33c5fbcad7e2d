/*
 * Hosts three order tabs and acts on event-bus messages that the tab lists post. Tag 29719 opens
 * ReleaseOrderActivity to order again. Tag 29706 stores the order id and asks for confirmation;
 * confirming sends the delete request, and its success posts 29703 so the lists reload.
 * Registration in initEvent is paired with unregistration in onDestroy.
 */
package com.lanririo.costomer.activity.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的订单: the orders in progress, ended and cancelled, one tab each. Orders again (29719) and
 * deletes a cancelled order (29706) for the lists.
 */
public class MyOrderActivity extends BaseAppActivity {
    private final String[] titles = {"进行中", "已完成", "已取消"};
    /**
     * Id of the order waiting for delete confirmation. A 29706 event sets it, and tipDialogSure
     * reads it, so it must be set before the dialog is confirmed.
     */
    private int orderId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        ViewPager viewPager = findViewById(R.id.view_pager);
        // A limit of 2 with three pages keeps every tab's fragment alive, so each stays registered
        // for the reload event while another tab is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the in-progress list, 1 the ended list, and any other position the
                // cancelled list; getCount limits positions to 0–2.
                return position == 0 ? new OrderIngFragment() : position == 1 ? new OrderEndFragment() : new OrderCancelFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus bus) {
        if (bus.getTag() == 29719) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNew", false);
            bundle.putInt("ID", bus.getBundle().getInt("ID"));
            ActivityUtils.startActivity(this, ReleaseOrderActivity.class, bundle);
        } else if (bus.getTag() == 29706) {
            orderId = bus.getBundle().getInt("ID");
            showTipDialog("删除订单", "删除后将不能查看订单");
        }
    }

    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        // The sign here is MD5 of the order id, not of the customer id as in the list requests.
        params.put("sign", MyUtilHelper.MD5(orderId));
        showLoadingProgress(this);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/deleteOrder", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                showToast(this, response.getString("msg"));
                // Success posts 29703, which OrderCancelFragment turns into a reload from page 1.
                EventBus.getDefault().post(new MyEventBus(29703));
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
