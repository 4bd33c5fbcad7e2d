/*
 * Shows a fixed set of six coverage options, each with an amount and a price derived from its
 * position rather than from the bean list. The bean list only supplies each option's selected
 * flag, which switches the text color and the background. setBeanList swaps that list and redraws.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.bean.PremiumBean;

import java.util.List;

public class PremiumListAdapter extends BaseAdapter {
    private Context context;
    private List<PremiumBean> beanList;

    int textColorSelected, textColorNormal, textColorTip;
    int bgSelected, bgNormal;

    public PremiumListAdapter(Context context, List<PremiumBean> beanList) {

        this.context = context;
        this.beanList = beanList;

        textColorNormal = context.getResources().getColor(R.color.font_green);
        textColorSelected = context.getResources().getColor(R.color.font_btn_white);
        textColorTip = context.getResources().getColor(R.color.font_tip);

        // These hold drawable resource IDs, not colors, and are applied with
        // setBackgroundResource.
        bgSelected = R.drawable.round_green2_bg;
        bgNormal = R.drawable.btn_bg_border_green_line;
    }

    public void setBeanList(List<PremiumBean> beanList) {

        this.beanList = beanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is fixed at six regardless of beanList, so the list must hold at least six
        // entries or getView throws on the lookup.
        return 6;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_premium_view, null);
        }

        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        TextView tv_price2 = (TextView) convertView.findViewById(R.id.tv_price2);
        RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.rl);

        // Both labels come from position alone: position 0 gives "100万" and "￥200", and position 5
        // gives "600万" and "￥1200".
        String coverage = (position + 1) + "00万";

        String premium = "￥"+((position + 1)*200);

        tv_price.setText(coverage);
        tv_price2.setText(premium);


        boolean isSelect = beanList.get(position).isSelect();
        tv_price.setTextColor(isSelect ? textColorSelected : textColorNormal);
        tv_price2.setTextColor(isSelect ? textColorSelected : textColorNormal);
        rl.setBackgroundResource(isSelect ? bgSelected : bgNormal);

        return convertView;
    }
}
