// Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout): supplies the tag views of a
// TagFlowLayout from a list (or array) of items, and the positions to show selected at first.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> preSelected = new HashSet<>();

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public TagAdapter(T[] data) {
        this(data == null ? null : Arrays.asList(data));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Positions shown selected when the adapter is set on a TagFlowLayout (null means none). */
    public void setSelectedList(Set<Integer> set) {
        preSelected.clear();
        if (set != null) preSelected.addAll(set);
    }

    int getCount() {
        return data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    Set<Integer> getPreSelected() {
        return preSelected;
    }
}
