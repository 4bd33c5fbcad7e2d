/*
 * Lets the user pick a place for one side of an order: typed text starts an AMap place search, and
 * the server supplies the customer's saved addresses for that side. Each source fills its own
 * list, and showRows merges them with map results first. A tap returns the row at the tapped
 * position to the caller.
 */
package com.lanririo.costomer.activity.address;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.SelectAddressAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.CarrierListBean;
import com.lanririo.costomer.bean.ConsigneeListBean;
import com.lanririo.costomer.bean.PoiResultBean;
import com.lanririo.costomer.util.MyUtilHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择地址: the map search results for the typed text, then the addresses used before (the saved
 * consignors, or receivers with "receiver"); a tap hands the row back as "place" (RESULT_OK).
 */
public class SelectAddressActivity extends BaseAppActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * Set once from the intent; it picks the title and which saved list is fetched.
     */
    private boolean receiver;
    private SelectAddressAdapter adapter;
    /**
     * pois holds the latest map results and old the saved addresses; each answer replaces only its
     * own list.
     */
    private List<PoiResultBean> pois = new ArrayList<>(), old = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initEvent() {
        receiver = getIntent().getBooleanExtra("receiver", false);
        ((TextView) findViewById(R.id.tv_title)).setText(receiver ? "收车地址" : "发车地址");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        adapter = new SelectAddressAdapter(this, new ArrayList<>());
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes adapter.bean, which holds the merged rows in the order showRows
            // built them.
            setResult(RESULT_OK, new Intent().putExtra("place", adapter.bean.get(position)));
            finish();
        });
        ((EditText) findViewById(R.id.et_search_key)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change starts a new search with no type or city limit; answers arrive
                // in onPoiSearched.
                PoiSearch poiSearch = new PoiSearch(SelectAddressActivity.this, new PoiSearch.Query(s.toString(), "", ""));
                poiSearch.setOnPoiSearchListener(SelectAddressActivity.this);
                poiSearch.searchPOIAsyn();
            }
        });
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        startPostClientWithAtuhParams(receiver ? "http://203.0.113.10:8083/customer/showReceiverList" : "http://203.0.113.10:8083/customer/showConsignor", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                // Cleared before refilling, so a repeated response does not duplicate rows.
                old.clear();
                if (receiver) {
                    for (ConsigneeListBean.DataBean d : new Gson().fromJson(response.toString(), ConsigneeListBean.class).getData()) old.add(d.toPlace());
                } else {
                    for (CarrierListBean.DataBean d : new Gson().fromJson(response.toString(), CarrierListBean.class).getData()) old.add(d.toPlace());
                }
                showRows();
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            showToast(this, rCode);
            return;
        }
        pois.clear();
        for (PoiItem p : result.getPois()) {
            // Map rows get id -1 and an empty phone; HomeActivity treats -1 as a place that still
            // needs a contact. The city id comes from the area code through getCId.
            pois.add(new PoiResultBean(-1, p.getTitle(), p.getSnippet(), "", p.getLatLonPoint().getLatitude(),
                    p.getLatLonPoint().getLongitude(), MyUtilHelper.getCId(p.getAdCode()), true));
        }
        showRows();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    private void showRows() {
        // A fresh list each time keeps pois and old apart, so either one can be refreshed without
        // losing the other.
        List<PoiResultBean> rows = new ArrayList<>(pois);
        rows.addAll(old);
        adapter.updateList(rows);
    }
}
