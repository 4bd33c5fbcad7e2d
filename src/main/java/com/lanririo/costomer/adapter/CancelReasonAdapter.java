/*
 * Backs a list widget with a list of cancel reasons. Each row shows the reason text and a selected
 * or unselected icon chosen by the item's isSelect flag. Calling the list-taking
 * notifyDataSetChanged swaps in a new list and refreshes.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.bean.CancelReasonBean;

import java.util.List;

public class CancelReasonAdapter extends BaseAdapter {

    private List<CancelReasonBean> bean;
    private Context context;

    public CancelReasonAdapter(Context context, List<CancelReasonBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Overload of BaseAdapter.notifyDataSetChanged that first replaces the backing list. The
     * caller's list is held by reference, so later changes to it show on the next refresh.
     */
    public void notifyDataSetChanged(List<CancelReasonBean> beans) {
        this.bean = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one and inflates only when none exists. The text and
        // icon are therefore set on every call, overwriting the old row's values.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cancel_reason, null);
        }
        TextView tvReason = convertView.findViewById(R.id.tv_reason);
        ImageView ivSelect = convertView.findViewById(R.id.iv_select);
        tvReason.setText(bean.get(position).getReason());
        ivSelect.setImageResource(bean.get(position).isSelect() ? R.mipmap.icon_cr_select : R.mipmap.icon_cr_no_select);
        return convertView;
    }
}
