/*
 * Fills the shared list screen with spending rows parsed from the showDetailList answer.
 */
package com.lanririo.costomer.activity.wallet;

import com.google.gson.Gson;
import com.lanririo.costomer.adapter.InComeAdapter;
import com.lanririo.costomer.base.BaseListActivity;
import com.lanririo.costomer.bean.InComeBean;

/**
 * 消费明细: the money that went out of the customer's balance.
 */
public class InComeListActivity extends BaseListActivity {

    @Override
    protected String getTitleText() {
        return "消费明细";
    }

    @Override
    protected String getListUrl() {
        return "http://203.0.113.10:8083/customeraccount/showDetailList";
    }

    @Override
    protected boolean showList(String json) {
        InComeBean bean = new Gson().fromJson(json, InComeBean.class);
        recyclerView.setAdapter(new InComeAdapter(this, bean));
        // An empty list returns false, which makes the base class show its no-data view; the
        // adapter is replaced either way.
        return !bean.getData().getList().isEmpty();
    }
}
