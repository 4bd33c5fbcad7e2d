/*
 * Supplies an AdapterView with a fixed twelve-cell keypad: digits 1 to 9, an empty cell, 0 and a
 * backspace arrow. Each cell's tap goes to the listener set through setOnItemClickListener along
 * with its position, so the caller maps position 0 to 8 to digits 1 to 9, position 10 to 0, and
 * position 11 to backspace.
 */
package com.lanririo.costomer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanririo.costomer.R;

public class InputNumberAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays -1 until setSelection is called.
     */
    private int clickTemp = -1;

    public InputNumberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the position, then redraws every cell through notifyDataSetChanged.
     */
    public void setSelection(int position)
    {
        clickTemp = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 12;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycled cells are reused, and the text and click listener are set again on every call,
        // so a reused cell never keeps an old position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_input_number, null);
        }

        final TextView tv_num = (TextView)convertView.findViewById(R.id.tv_num);

        // Keypad layout: 1-9, blank, 0, backspace
        if (position < 9) {
           tv_num.setText((position + 1) + "");
        }else if (position == 9){
            tv_num.setText("");
        }else  if (position == 10){
            tv_num.setText("0");
        }else if (position == 11) {
            tv_num.setText("←");
        }

        // A listener must be set before any cell is tapped, because the call on itemClickListener
        // is not null-checked.
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, position);
            }
        });


        return convertView;
    }

    public OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
}
