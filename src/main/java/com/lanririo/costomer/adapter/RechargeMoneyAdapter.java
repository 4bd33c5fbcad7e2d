/*
 * Shows recharge amount choices from a list of RechargeMoneyBean, one text cell each. A selected
 * entry is drawn as white text on the green color and an unselected one as black text on white.
 * setNotifyDataSetChanged replaces the list and redraws.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.bean.RechargeMoneyBean;

import java.util.List;

public class RechargeMoneyAdapter extends BaseAdapter {

    private Context context;
    private List<RechargeMoneyBean> beanList;

    int textColorSelected, textColorNormal;
    int bgSelected, bgNormal;

    public RechargeMoneyAdapter(Context context, List<RechargeMoneyBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        textColorNormal = context.getResources().getColor(R.color.font_black);
        textColorSelected = context.getResources().getColor(R.color.font_btn_white);

        // Color resource IDs used as backgrounds; setBackgroundResource accepts them because a
        // color resource can serve as a drawable.
        bgNormal = R.color.font_btn_white;
        bgSelected = R.color.color_green2;


    }


    public void setNotifyDataSetChanged(List<RechargeMoneyBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_recharge_money, null);
        }

        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        tv_price.setText(beanList.get(position).getMoney());

        // Text color and background are both set on every bind, so a recycled cell never keeps the
        // previous selection style.
        boolean isSelect = beanList.get(position).isSelect();
        tv_price.setTextColor(isSelect ? textColorSelected : textColorNormal);
        tv_price.setBackgroundResource(isSelect ? bgSelected : bgNormal);


        return convertView;
    }
}
