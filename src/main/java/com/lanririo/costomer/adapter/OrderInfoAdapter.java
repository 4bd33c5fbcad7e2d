/*
 * Lists key/value rows of order price details, one per OrderInfoBean. The last two rows get the
 * red value color and the rest use the tip color. isOnlyShow, set only by the three-argument
 * constructor, hides the arrow icon on every row; otherwise the arrow appears on just those last
 * two rows.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.bean.OrderInfoBean;

import java.util.List;

public class OrderInfoAdapter extends BaseAdapter {
    private Context context;
    private List<OrderInfoBean> bean;
    private boolean isOnlyShow;

    public OrderInfoAdapter(Context context, List<OrderInfoBean> bean) {
        this.context = context;
        this.bean = bean;
        isOnlyShow = false;
    }

    public OrderInfoAdapter(Context context, List<OrderInfoBean> bean, boolean isOnlyShow) {
        this.context = context;
        this.bean = bean;
        this.isOnlyShow = isOnlyShow;
    }


    public void setBean(List<OrderInfoBean> bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers read bean directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passed-in views are reused, so every branch below sets both visibility and color to
        // overwrite what the view's earlier row left behind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_info_price, null);
        }
        TextView tv_key = (TextView) convertView.findViewById(R.id.tv_key);
        TextView tv_value = (TextView) convertView.findViewById(R.id.tv_value);
        ImageView iv_more = (ImageView) convertView.findViewById(R.id.iv_more);

        tv_key.setText(bean.get(position).getKey());
        tv_value.setText(bean.get(position).getValue());

        if (isOnlyShow) {
            iv_more.setVisibility(View.GONE);
            // Matches the two trailing rows: with 5 rows, positions 3 and 4; with a single row,
            // position 0 also matches because it equals getCount() - 1.
            if (position == getCount() - 1 || position == getCount() - 2)
                tv_value.setTextColor(context.getResources().getColor(R.color.font_red));
            else tv_value.setTextColor(context.getResources().getColor(R.color.font_tip));
        } else {
            if (position == getCount() - 1 || position == getCount() - 2) {
                iv_more.setVisibility(View.VISIBLE);
                tv_value.setTextColor(context.getResources().getColor(R.color.font_red));
            } else {
                iv_more.setVisibility(View.GONE);
                tv_value.setTextColor(context.getResources().getColor(R.color.font_tip));
            }
        }

        return convertView;
    }
}
