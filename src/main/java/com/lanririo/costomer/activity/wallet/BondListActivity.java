/*
 * Fills the shared list screen with bond rows parsed from the showFreeDetailList answer.
 */
package com.lanririo.costomer.activity.wallet;

import com.google.gson.Gson;
import com.lanririo.costomer.adapter.BondListAdapter;
import com.lanririo.costomer.base.BaseListActivity;
import com.lanririo.costomer.bean.BondListBean;

/**
 * 保证金明细: the bonds taken for orders and given back.
 */
public class BondListActivity extends BaseListActivity {

    @Override
    protected String getTitleText() {
        return "保证金明细";
    }

    @Override
    protected String getListUrl() {
        return "http://203.0.113.10:8083/customeraccount/showFreeDetailList";
    }

    @Override
    protected boolean showList(String json) {
        BondListBean bean = new Gson().fromJson(json, BondListBean.class);
        recyclerView.setAdapter(new BondListAdapter(this, bean));
        // The adapter is set before the emptiness check, so an empty answer still replaces earlier
        // rows; a null data or list throws and is caught by the base class.
        return !bean.getData().getList().isEmpty();
    }
}
