/*
 * Shows an amount, formatted by MyUtilHelper.NumToMoney after a currency sign, with a submit
 * button and a close button. builder() must run first, because initPrice, the setters and show()
 * all use the views and dialog it creates. The close button dismisses the dialog. The submit
 * button only calls the caller's listener.
 */
package com.lanririo.costomer.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.util.MyUtilHelper;

public class BackOrderPriceDialog {

    private Context context;
    private ImageView btnClose;
    private TextView btnSubmit, tvPrice;
    private Dialog dialog;
    private int price=0;

    public BackOrderPriceDialog(Context context) {
        this.context = context;
    }

    public BackOrderPriceDialog builder() {
        View view = View.inflate(context, R.layout.back_order_price_view, null);
        tvPrice = view.findViewById(R.id.tv_price);
        btnSubmit = view.findViewById(R.id.btn_submit);
        btnClose = view.findViewById(R.id.btn_close);
        // The lambda reads the dialog field when tapped, so assigning dialog on the next line is
        // in time.
        btnClose.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        // getWindow() can return null, hence the check before the background is set to
        // transparent.
        if (dialog.getWindow()!=null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(view);
        dialog.create();
        return this;
    }
    /**
     * Needs builder() first, since tvPrice is assigned there.
     */
    public BackOrderPriceDialog initPrice(int price){
        this.price=price;
        tvPrice.setText("￥"+ MyUtilHelper.NumToMoney(price));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Unlike the close button, a submit tap does not dismiss the dialog; the caller must call
     * dismiss() itself.
     */
    public BackOrderPriceDialog setOnBtnClickListener(OnBtnClickListener btnClickListener){
        btnSubmit.setOnClickListener(view -> {
            btnClickListener.onClick();
        });
        return this;
    }

    public BackOrderPriceDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public BackOrderPriceDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public interface OnBtnClickListener {
        void onClick();
    }
}
