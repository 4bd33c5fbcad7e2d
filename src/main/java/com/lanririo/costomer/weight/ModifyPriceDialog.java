/*
 * Bottom-anchored dialog with a digit keypad for entering a new whole price, which the submit
 * button accepts only if the price is at least the starting price. The constructor only records
 * the display. builder() inflates the layout, finds the views and creates the Dialog, and every
 * other method uses those, so builder() must run first. initData(price) stores the starting price
 * and wires the keypad grid to inputNum and delNum, which edit the text of tvPrice. The submit
 * listener reads that text at click time, scales it by 100 and compares it with the stored price.
 */
package com.lanririo.costomer.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.InputNumberAdapter;
import com.lanririo.costomer.util.MyUtilHelper;

/**
 * <p>自定义弹框</p>
 */
public class ModifyPriceDialog {

    private Context context;
    private Dialog dialog;
    private ImageView btnClose;
    private TextView tvPrice;
    private MyGridView myGridView;
    private TextView btnSubmit;
    private Display display;
    private InputNumberAdapter adapter;
    private String priceText;
    /**
     * Starting price, compared against the entered value after it is scaled by 100; it stays 0
     * until initData runs.
     */
    private int oldPrice;


    public ModifyPriceDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ModifyPriceDialog builder() {
        // 获取Dialog布局
        View view = View.inflate(context, R.layout.modify_price_dialog_view, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        btnClose = (ImageView) view.findViewById(R.id.btn_close);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        myGridView = (MyGridView) view.findViewById(R.id.keyboard_grid_view);
        btnSubmit = (TextView) view.findViewById(R.id.btn_submit);

        // The listener reads dialog only when clicked, and dialog is assigned a few lines below,
        // so it is set by the time the button can be tapped.
        btnClose.setOnClickListener(v -> dialog.dismiss());

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {dialog.dismiss();}

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public ModifyPriceDialog initData(int price) {
        this.oldPrice = price;
        adapter = new InputNumberAdapter(context);
        myGridView.setAdapter(adapter);
        // Keypad positions map as follows: 0 to 8 type digits 1 to 9, 10 types 0, 11 deletes the
        // last character, and 9 does nothing.
        adapter.setOnItemClickListener((view, itemPosition) -> {
            if (itemPosition == 11) {
                delNum();
            } else if (itemPosition == 10) {
                inputNum(0);
            } else if (itemPosition != 9) {
                inputNum(itemPosition + 1);
            }
        });
        return this;
    }

    public ModifyPriceDialog setOnBtnClickListener(OnBtnClickListener l) {
        btnSubmit.setOnClickListener(view -> {
            // For example, text 12 with oldPrice 1000 gives price 1200 and calls onClick(1200,
            // 200). Text 9 gives 900, so only the toast appears; the listener is not called and
            // the dialog is not dismissed here.
            int price = MyUtilHelper.intValueOf(tvPrice.getText().toString()) * 100;
            if (price >= oldPrice) {
                l.onClick(price, price - oldPrice);
            } else {
                Toast.makeText(context, "修改价格不低于平台参考返程车价格", Toast.LENGTH_SHORT).show();
            }
        });
        return this;
    }

    private void inputNum(int num) {
        int tempPrice = MyUtilHelper.intValueOf(tvPrice.getText().toString());
        // Appends the digit by a decimal shift, so text 12 plus digit 3 becomes 12*10+3 = 123.
        tempPrice = tempPrice * 10 + num;
        tvPrice.setText(MyUtilHelper.valueOf(tempPrice));
    }

    private void delNum() {
        int length = tvPrice.getText().toString().length();
        // Empty or one-character text is cleared; otherwise the last character is dropped, so 123
        // becomes 12.
        if (length == 0 || length == 1) {
            tvPrice.setText("");
        } else {
            tvPrice.setText(tvPrice.getText().toString().substring(0,length-1));
        }
    }

    public ModifyPriceDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ModifyPriceDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public interface OnBtnClickListener {
        void onClick(int price, int diffPrice);
    }
}
