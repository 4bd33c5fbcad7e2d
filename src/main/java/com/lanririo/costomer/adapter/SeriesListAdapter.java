/*
 * Lists the series names from a CarSeriesBean by position, reusing the sort-row layout with its
 * letter header hidden. getItem returns the bean's entry, and getCount reads the list size on each
 * call.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.bean.CarSeriesBean;

/**
 * A brand's series, one row each, in the order of the answer.
 */
public class SeriesListAdapter extends BaseAdapter {
    private Context context;
    private CarSeriesBean bean;

    public SeriesListAdapter(Context context, CarSeriesBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return bean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return bean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sort_view, null);
            // The letter is hidden only when a row is inflated; recycled rows come from this
            // adapter and are already hidden.
            convertView.findViewById(R.id.tv_letter).setVisibility(View.GONE);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        // Each row shows the series' new name, and a recycled row's text is overwritten.
        tvName.setText(bean.getData().get(position).getNewName());
        return convertView;
    }
}
