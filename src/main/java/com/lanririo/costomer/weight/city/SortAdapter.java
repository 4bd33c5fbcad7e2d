/*
 * Feeds a ListView from a list of SortModel rows, showing each row's name and a letter header. The
 * header appears only on the first row of each letter group: getView asks getPositionForSection
 * for that first row. The header logic therefore assumes rows that share a letter sit next to each
 * other. updateListView swaps in a new list and redraws.
 */
package com.lanririo.costomer.weight.city;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanririo.costomer.R;

import java.util.List;

/**
 * Rows of a pinyin-sorted list, each section headed by its letter.
 */
public class SortAdapter extends BaseAdapter {
    private Context context;
    public List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The first row filed under the letter ch, or -1. */
    public int getPositionForSection(int ch) {
        // Linear scan that compares only the first character of each row's sort letters. Every row
        // needs non-empty sort letters, or charAt throws.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == ch) return i;
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sort_view, null);
        }
        TextView tvLetter = convertView.findViewById(R.id.tv_letter);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        String letter = list.get(position).getSortLetters();
        // Visibility is set both ways because a recycled view may still carry the previous row's
        // state. For letters A, A, B, only positions 0 and 2 show a header.
        tvLetter.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
        tvLetter.setText(letter);
        tvName.setText(list.get(position).getName());
        return convertView;
    }
}
