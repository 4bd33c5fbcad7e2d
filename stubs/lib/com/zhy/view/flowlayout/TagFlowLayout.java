// Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout of tag views
// taken from a TagAdapter. Tapping a tag toggles its selection (limited by the max select count;
// with a limit of 1 the new tag replaces the old one), marks the view selected (setSelected, and
// setChecked when it is Checkable), then notifies the select and tag click listeners.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private final Set<Integer> selected = new TreeSet<>();
    private int maxSelectCount = -1;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A negative count means no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(this, i, adapter.getItem(i));
            view.setOnClickListener(v -> onTagTapped(v, position));
            addView(view);
            if (adapter.getPreSelected().contains(i)) selected.add(i);
        }
        refreshChecked();
    }

    /** A copy of the selected positions, in ascending order. */
    public Set<Integer> getSelectedList() {
        // Sorted copy in this stub; the library returns an unordered HashSet copy.
        return new TreeSet<>(selected);
    }

    private void onTagTapped(View view, int position) {
        boolean changed = true;
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            // A limit of 0 blocks every selection here, but the library treats 0 as no limit.
            selected.add(position);
        } else {
            changed = false;
        }
        if (changed) {
            refreshChecked();
            if (onSelectListener != null) onSelectListener.onSelected(getSelectedList());
        }
        if (onTagClickListener != null) onTagClickListener.onTagClick(view, position, this);
    }

    private void refreshChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean on = selected.contains(i);
            child.setSelected(on);
            if (child instanceof Checkable) ((Checkable) child).setChecked(on);
        }
    }
}
