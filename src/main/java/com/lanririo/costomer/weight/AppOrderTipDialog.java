/*
 * Tip picker dialog with six preset amounts and a free-entry field, all clamped to a range when
 * the user confirms. The caller sets preset labels with setPrice and their numeric values with
 * setIntPrice(List). It sets the bounds with setIntPrice(min, max, isOk) and any earlier tip with
 * setTipPrice or setSelectPrice. Those must all be set before show(). show() attaches the
 * listeners and pre-styles the presets from tipPrice. position holds the selected preset. Presets
 * whose index is below oldPosition are drawn in the tip colour and ignore taps. The confirm button
 * reports the final position, the input text and a pay flag through OnBtnClickListener.
 */
package com.lanririo.costomer.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanririo.costomer.R;
import com.lanririo.costomer.util.MyUtilHelper;

import java.util.ArrayList;
import java.util.List;

public class AppOrderTipDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private OnBtnClickListener listener;
    private ImageView btn_close;
    private TextView tv_sure, btn1,btn2,btn3,btn4,btn5,btn6,tv_unit;
    private EditText et_input;
    /**
     * Selected preset index, normally 0..5. initSetView can set it to 6 when the earlier tip
     * exceeds every preset.
     */
    private int position = 0;
    /**
     * Lowest preset index that still accepts taps. -1 means nothing is locked, and setEmptyView
     * treats it as 0.
     */
    private int oldPosition = -1;
    private int minPrice = 0;
    /**
     * Both bounds start at 0. With that default, any nonzero entry is above maxPrice and is
     * replaced by "0" on confirm.
     */
    private int maxPrice = 0;

    private List<String> thankPriceList;
    private List<Integer> intThankPriceList;
    private List<TextView> textViews;
    /**
     * 0 means no earlier tip, and initSetView then changes nothing.
     */
    private int tipPrice = 0;
    private boolean canPay = false;


    public AppOrderTipDialog(Context context) {
        this.context = context;
    }

    /**
     * textViews holds btn1..btn6 in order, so list index i matches preset index i in position and
     * both price lists.
     */
    public AppOrderTipDialog builder() {
        View view = View.inflate(context, R.layout.app_order_tip_view, null);
        btn_close = view.findViewById(R.id.btn_close);
        tv_sure = view.findViewById(R.id.tv_sure);
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        btn3 = view.findViewById(R.id.btn3);
        btn4 = view.findViewById(R.id.btn4);
        btn5 = view.findViewById(R.id.btn5);
        btn6 = view.findViewById(R.id.btn6);

        et_input = view.findViewById(R.id.dialog_input);
        tv_unit = view.findViewById(R.id.tv_unit);
        textViews = new ArrayList<>();
        textViews.add(btn1);
        textViews.add(btn2);
        textViews.add(btn3);
        textViews.add(btn4);
        textViews.add(btn5);
        textViews.add(btn6);

        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.create();
        return this;
    }

    /**
     * An entry of 0 clears the field and leaves position and canPay unchanged. Below the minimum,
     * for example min 5 and entry 3, the text becomes "5", canPay false and position 0. Above the
     * maximum, for example max 50 and entry 80, it becomes "50", canPay true and position 5.
     * Within range, only canPay changes. The listener is called in every case with the text as it
     * stands after clamping. Once show() has run, those setText calls also fire the text watcher.
     */
    public AppOrderTipDialog setBtnClicker(final OnBtnClickListener listener) {
        tv_sure.setOnClickListener(view -> {
            int currentPrice = MyUtilHelper.intValueOf(et_input.getText().toString());
            if (currentPrice == 0) {
                et_input.setText("");
            } else if (currentPrice < minPrice) {
                et_input.setText(String.valueOf(minPrice));
                canPay = false;
                Toast.makeText(context, "小费最低为：" + minPrice + "元，添加失败", Toast.LENGTH_SHORT).show();
                position = 0;

            } else if (currentPrice > maxPrice) {
                et_input.setText(String.valueOf(maxPrice));
                Toast.makeText(context, "已为你选择最高小费：" + maxPrice + "元", Toast.LENGTH_SHORT).show();
                canPay = true;
                position = 5;
            } else {
                canPay = true;
            }
            listener.onClick(position, et_input.getText().toString(), canPay);


        });
        return this;
    }

    /**
     * initView must run before display so that listeners and preset styles are in place when the
     * dialog appears.
     */
    public void show() {
        initView();
        dialog.show();
    }

    /**
     * Needs at least six entries, otherwise get() throws IndexOutOfBoundsException. The list is
     * kept for setView, which puts each label minus its last character into the input.
     */
    public AppOrderTipDialog setPrice(List<String> thankPriceList) {
        this.thankPriceList = thankPriceList;
        btn1.setText(thankPriceList.get(0));
        btn2.setText(thankPriceList.get(1));
        btn3.setText(thankPriceList.get(2));
        btn4.setText(thankPriceList.get(3));
        btn5.setText(thankPriceList.get(4));
        btn6.setText(thankPriceList.get(5));
        return this;
    }

    /**
     * Sets both the selection and the lock. setOldSelectPrice below changes only the lock.
     */
    public AppOrderTipDialog setSelectPrice(int position) {
        this.position = position;
        oldPosition = position;
        return this;
    }

    public AppOrderTipDialog setOldSelectPrice(int position) {
        oldPosition = position;
        return this;
    }

    /**
     * isOk is only the starting value of canPay. Confirm overwrites it unless the entry is 0.
     */
    public AppOrderTipDialog setIntPrice(int minPrice, int maxPrice, boolean isOk) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.canPay = isOk;
        return this;
    }

    /**
     * Numeric preset values, index-aligned with the labels. initSetView reads six of them when
     * tipPrice is nonzero.
     */
    public AppOrderTipDialog setIntPrice(List<Integer> intThankPriceList) {
        this.intThankPriceList = intThankPriceList;
        return this;
    }

    public AppOrderTipDialog setTipPrice(int tipPrice) {
        this.tipPrice = tipPrice;
        return this;
    }

    private void initView() {
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        // Runs before the watcher is attached, so its setText of the earlier tip does not trigger
        // setEmptyView on the first show.
        initSetView();
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides the unit label. Any other text moves the cursor to the end and
                // clears preset highlighting from oldPosition onward.
                String text = editable.toString();
                if (text.isEmpty()) {
                    tv_unit.setVisibility(View.GONE);
                } else {
                    et_input.setSelection(text.length());
                    tv_unit.setVisibility(View.VISIBLE);
                    setEmptyView();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each preset tap counts only when oldPosition is at most that preset's index. With
        // oldPosition 2, taps on btn1 and btn2 are ignored. With -1 or 0, every preset responds.
        switch (view.getId()) {
            case R.id.btn_close:
                dialog.dismiss();
                break;
            case R.id.btn1:
                if (oldPosition <= 0) {
                    position = 0;
                    setView();
                }
                break;
            case R.id.btn2:
                if (oldPosition <= 1) {
                    position = 1;
                    setView();
                }
                break;
            case R.id.btn3:
                if (oldPosition <= 2) {
                    position = 2;
                    setView();
                }
                break;
            case R.id.btn4:
                if (oldPosition <= 3) {
                    position = 3;
                    setView();
                }
                break;
            case R.id.btn5:
                if (oldPosition <= 4) {
                    position = 4;
                    setView();
                }
                break;
            case R.id.btn6:
                if (oldPosition <= 5) {
                    position = 5;
                    setView();
                }
                break;
        }
    }

    /**
     * Walks the presets against tipPrice. For values [5,10,20,30,50,100] and tipPrice 20, indexes
     * 0 and 1 get the tip style, index 2 is selected, and position and oldPosition end at 2. For
     * tipPrice 25, indexes 0..2 get the tip style, none is selected, and both end at 3.
     */
    private void initSetView() {
        if (tipPrice != 0) {
            et_input.setText(tipPrice + "");
            tv_unit.setVisibility(View.VISIBLE);
            for (int i = 0; i < textViews.size(); i++) {
                if (intThankPriceList.get(i) < tipPrice) {
                    position = i + 1;
                    oldPosition = position;
                    textViews.get(i).setTextColor(context.getResources().getColor(R.color.font_tip));
                    textViews.get(i).setBackgroundResource(R.drawable.tag_bg_unclick);
                } else if (intThankPriceList.get(i) == tipPrice) {
                    position = i;
                    oldPosition = position;
                    textViews.get(i).setBackgroundResource(R.drawable.tag_bg_select);
                    textViews.get(i).setTextColor(context.getResources().getColor(R.color.color_white));
                } else {
                    textViews.get(i).setBackgroundResource(R.drawable.tag_bg_unselect);
                    textViews.get(i).setTextColor(context.getResources().getColor(R.color.font_black));
                }
            }
            // If every preset is below the tip, position and oldPosition end at 6, one past the
            // last index, so every preset tap is ignored.
            if (intThankPriceList.get(5) < tipPrice) {
                position = 6;
                oldPosition = position;
            }
        }
    }

    private void setView() {
        // The range check keeps position 6 from reading past the label list. The label's last
        // character is dropped, so a three-character label puts its first two into the input.
        if (position >= 0 && position < 6) {
            String price = thankPriceList.get(position);
            et_input.setText(price.substring(0,price.length()-1));
        }
        // This restyling must follow the setText above. That setText fires the watcher's
        // setEmptyView, which would otherwise wipe the new selection highlight. Presets below
        // oldPosition keep the tip colour even when selected.
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setBackgroundResource(position == i ? R.drawable.tag_bg_select : R.drawable.tag_bg_unselect);

            if (i < oldPosition) {
                textViews.get(i).setTextColor(context.getResources().getColor(R.color.font_tip));
            } else {
                textViews.get(i).setTextColor(context.getResources().getColor(position == i ? R.color.color_white : R.color.font_black));
            }


        }
    }

    private void setEmptyView() {
        // Leaves locked presets below oldPosition untouched. When oldPosition is 6, the loop does
        // nothing.
        int firstUnlocked = oldPosition;
        if (firstUnlocked == -1) {
            firstUnlocked = 0;
        }
        for (int i = firstUnlocked; i < textViews.size(); i++) {
            textViews.get(i).setBackgroundResource(R.drawable.tag_bg_unselect);
            textViews.get(i).setTextColor(context.getResources().getColor(R.color.font_black));
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public interface OnBtnClickListener {
        /**
         * The second argument carries the tip amount text.
         */
        void onClick(int position, String tipText, boolean isOk);
    }

    private void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
