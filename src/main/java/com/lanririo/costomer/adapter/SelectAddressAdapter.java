/*
 * Lists address entries, each row showing the address and phone together, a second address line
 * and one of two icons. The isPoiResult flag picks the icon: flagged entries show tv_poi and the
 * rest show tv_old. The list can be replaced with updateList or grown one entry at a time with
 * AddList, and each call is followed by a refresh.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.bean.PoiResultBean;

import java.util.List;

public class SelectAddressAdapter extends BaseAdapter {
    private Context context;

    public List<PoiResultBean> bean;

    public SelectAddressAdapter(Context context, List<PoiResultBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    public void updateList(List<PoiResultBean> bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, so that list must be mutable; the new entry goes to the
     * end.
     */
    public void AddList(PoiResultBean bean) {
        this.bean.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_address, null);
        }
        TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
        TextView tv_info = (TextView) convertView.findViewById(R.id.tv_info);
        ImageView tv_old = (ImageView) convertView.findViewById(R.id.tv_old);
        ImageView tv_poi = (ImageView) convertView.findViewById(R.id.tv_poi);
        // Address and phone are joined by two full-width spaces to keep them visibly apart on one
        // line.
        String addressName = bean.get(position).getAddress() + "　　" + bean.get(position).getPhone();

        tv_address.setText(addressName);
        tv_info.setText(bean.get(position).getAddress2());
        // Exactly one of the two icons is visible per row, and both are set on every bind because
        // views are reused.
        if (bean.get(position).isPoiResult()) {
            tv_old.setVisibility(View.GONE);
            tv_poi.setVisibility(View.VISIBLE);
        } else {
            tv_old.setVisibility(View.VISIBLE);
            tv_poi.setVisibility(View.GONE);
        }
        return convertView;
    }
}
