package com.lanririo.costomer.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lanririo.costomer.R;
import com.lanririo.costomer.util.TimeTool;

/**
 * Picks a time range for a long or 返程车 trip: a start and an end, each a day (today and the two
 * after) and an hour; the end must come after the start. The listener gets day offsets and hours
 * as TimeTool.getSt takes them. builder() must run first.
 */
public class PickViewDialog {
    private static final String[] DAYS = {"今天", "明天", "后天"};
    private static final String[] HOURS = new String[24];

    static {
        // Each index equals its hour, so a wheel's value is the hour itself.
        for (int i = 0; i < 24; i++) HOURS[i] = i + "点";
    }

    private Context context;
    private Dialog dialog;
    private NumberPicker day1, hour1, day2, hour2;
    private OnBtnSubmitListener listener;

    public PickViewDialog(Context context) {
        this.context = context;
    }

    public PickViewDialog builder() {
        View view = View.inflate(context, R.layout.pick_view_dialog, null);
        day1 = view.findViewById(R.id.np_day1);
        hour1 = view.findViewById(R.id.np_hour1);
        day2 = view.findViewById(R.id.np_day2);
        hour2 = view.findViewById(R.id.np_hour2);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        TextView btnSure = view.findViewById(R.id.btn_sure);
        btnCancel.setOnClickListener(v -> dismiss());
        btnSure.setOnClickListener(v -> {
            // Both times are counted in hours from today's 0点 as day*24+hour, so 明天 3点 is 27. An
            // end equal to the start is refused too.
            if (day2.getValue() * 24 + hour2.getValue() <= day1.getValue() * 24 + hour1.getValue()) {
                Toast.makeText(context, "结束时间需晚于开始时间", Toast.LENGTH_SHORT).show();
            } else if (listener != null) {
                listener.onSubmit(day1.getValue(), hour1.getValue(), day2.getValue(), hour2.getValue());
            }
        });
        dialog = new Dialog(context);
        dialog.setContentView(view);
        // getWindow() is used only after setContentView.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /** Fills the wheels; the start is preset to the next hour, the end to one hour after it. */
    public PickViewDialog initData() {
        // At 23点, next is 24, so the start is 明天 0点 and the end is 明天 1点. next+1 is at most 25,
        // which stays within 明天.
        int next = TimeTool.getNowHour() + 1;
        fill(day1, DAYS, next / 24);
        fill(hour1, HOURS, next % 24);
        fill(day2, DAYS, (next + 1) / 24);
        fill(hour2, HOURS, (next + 1) % 24);
        return this;
    }

    private void fill(NumberPicker picker, String[] values, int value) {
        // The texts go in before the range, so the range never exceeds the texts shown.
        picker.setDisplayedValues(values);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setValue(value);
    }

    public PickViewDialog setOnBtnSubmitListener(OnBtnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnBtnSubmitListener {
        /**
         * days and days2 are offsets from today, 0 to 2. hours and hours2 are 0 to 23.
         */
        void onSubmit(int days, int hours, int days2, int hours2);
    }
}
