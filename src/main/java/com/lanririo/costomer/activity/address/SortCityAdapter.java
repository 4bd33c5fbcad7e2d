/*
 * Adds nothing to weight.city.SortAdapter: the constructor passes the context and the city models
 * straight to it.
 */
package com.lanririo.costomer.activity.address;

import android.content.Context;

import com.lanririo.costomer.weight.city.SortAdapter;
import com.lanririo.costomer.weight.city.SortModel;

import java.util.List;

/**
 * BackCityActivity's city rows: the pinyin-indexed list of weight.city.SortAdapter.
 */
public class SortCityAdapter extends SortAdapter {

    public SortCityAdapter(Context context, List<SortModel> list) {
        super(context, list);
    }
}
