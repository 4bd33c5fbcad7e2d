// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): a bottom
// dialog with a bar (cancel "取消", title, submit "确定") above up to three NumberPicker wheels,
// one per non-empty list. Submit calls the listener with the wheels' indices and closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * This picker is a platform Dialog, whereas the library's OptionsPickerView is a BasePickerView
 * rather than a Dialog, and by default it is placed into the activity's decor view.
 */
public class OptionsPickerView extends Dialog {

    private final OnOptionsSelectListener listener;
    private final String title;
    private final int cancelColor, submitColor, dividerColor, textColorCenter;
    private final List<?>[] options = new List<?>[3];
    private final int[] selection = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];
    private boolean built;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int cancelColor, int submitColor, int dividerColor, int textColorCenter) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
    }

    /** Independent wheels; a null or empty list leaves that wheel out. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        options[0] = options1;
        options[1] = options2;
        options[2] = options3;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selection[0] = option1;
        selection[1] = option2;
        selection[2] = option3;
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) wheels[i].setValue(clamp(i));
        }
    }

    @Override
    public void show() {
        if (!built) buildContent();
        super.show();
    }

    private void buildContent() {
        built = true;
        Context c = getContext();
        float dp = c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", cancelColor, dp);
        TextView titleView = barText(title, 0xFF000000, dp);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", submitColor, dp);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        View divider = new View(c);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        LinearLayout wheelRow = new LinearLayout(c);
        for (int i = 0; i < 3; i++) {
            if (options[i] == null || options[i].isEmpty()) continue;
            // The wheels are platform NumberPickers, not the library's own WheelView.
            NumberPicker wheel = new NumberPicker(c);
            String[] labels = new String[options[i].size()];
            // Labels come only from String.valueOf, whereas the library shows getPickerViewText()
            // for items that implement its IPickerViewData.
            for (int k = 0; k < labels.length; k++) labels[k] = String.valueOf(options[i].get(k));
            wheel.setDisplayedValues(labels);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker has no setTextColor below API 29, so textColorCenter is dropped there,
            // while the library colours the centre item on every version.
            if (Build.VERSION.SDK_INT >= 29) wheel.setTextColor(textColorCenter);
            wheels[i] = wheel;
            wheel.setValue(clamp(i));
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (listener != null) listener.onOptionsSelect(value(0), value(1), value(2), v);
            dismiss();
        });

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window w = getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, int color, float dp) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(16);
        t.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return t;
    }

    private int clamp(int i) {
        int max = options[i] == null ? 0 : options[i].size() - 1;
        return Math.max(0, Math.min(selection[i], max));
    }

    private int value(int i) {
        return wheels[i] == null ? 0 : wheels[i].getValue();
    }
}
