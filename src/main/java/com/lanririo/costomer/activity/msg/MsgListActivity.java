/*
 * Shows the customer's message list through the shared list screen.
 */
package com.lanririo.costomer.activity.msg;

import com.google.gson.Gson;
import com.lanririo.costomer.adapter.MsgListAdapter;
import com.lanririo.costomer.base.BaseListActivity;
import com.lanririo.costomer.bean.MsgListBean;

/**
 * 消息中心: the customer's messages.
 */
public class MsgListActivity extends BaseListActivity {

    @Override
    protected String getTitleText() {
        return "消息中心";
    }

    @Override
    protected String getListUrl() {
        return "http://203.0.113.10:8083/customermessage/getMessageList";
    }

    @Override
    protected boolean showList(String json) {
        MsgListBean bean = new Gson().fromJson(json, MsgListBean.class);
        recyclerView.setAdapter(new MsgListAdapter(this, bean));
        // The messages sit one level deeper than coupons do, under data.list. The result is true
        // only when that list has at least one item.
        return !bean.getData().getList().isEmpty();
    }
}
