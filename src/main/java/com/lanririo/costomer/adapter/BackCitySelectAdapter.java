/*
 * Lists the values of a string map in a BaseAdapter, one row per entry, each showing its value in
 * tv_city1. The map's values and keys are copied into two parallel lists at construction and again
 * in updateMap, which then tells the view to redraw.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanririo.costomer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BackCitySelectAdapter extends BaseAdapter {
    private Context context;
    private Map<String, String> map;
    private List<String> list;
    /**
     * Public so callers can find the key of the row at a given position. It lines up with list
     * only because both come from the same map, whose values() and keySet() iterate in the same
     * entry order.
     */
    public List<String> listKey;

    public BackCitySelectAdapter(Context context, Map<String, String> map) {
        this.context = context;
        this.map = map;
        // These are copies, so later edits to the map are not shown until updateMap is called.
        list = new ArrayList<>(map.values());
        listKey = new ArrayList<>(map.keySet());
    }

    public void updateMap(Map<String, String> map) {
        this.map = map;
        list = new ArrayList<>(map.values());
        listKey = new ArrayList<>(map.keySet());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Log.e("TAG", " list.size:" + list.size());
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused; only a missing row is inflated, without a parent.
        if (view == null) {
            view = View.inflate(context, R.layout.item_back_city_head_view, null);
        }
        ((TextView) view.findViewById(R.id.tv_city1)).setText(list.get(position));
        return view;
    }
}
