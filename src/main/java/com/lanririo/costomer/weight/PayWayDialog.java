/*
 * Bottom-anchored dialog offering three payment options. Tapping an option marks its icon as
 * selected and stores that option's code in clickPosition, and the pay button then reports the
 * code. builder() must run before any other method, since it inflates the layout, finds every view
 * and creates the Dialog they all use. show() binds the option listeners and resets clickPosition
 * to the first option's code each time before displaying. payClick hands the current code to the
 * caller's listener and then dismisses the dialog.
 */
package com.lanririo.costomer.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanririo.costomer.R;

public class PayWayDialog {

    private Context context;
    private Dialog dialog;
    private ImageView btn_back;
    private TextView btn_pay;
    private TextView tv_dialog_title;
    private LinearLayout btn_pay_ali;
    private LinearLayout btn_pay_wx;
    private LinearLayout btn_pay_ll;
    private ImageView iv_pay_ali;
    private ImageView iv_pay_wx;
    private ImageView iv_pay_ll;
    private Display display;
    private int clickPosition=1;//1-支付宝，0-微信，2-连连
    private OnPayWayClickListener listener;

    /**
     * Maps option order (the ali, wx and ll rows) to the code each one reports: index 0 gives 1,
     * index 1 gives 0 and index 2 gives 2. The instance initializer fills this array before the
     * constructor body runs.
     */
    int[] selectPay = new int[3];
    {
        selectPay[0] = 1;
        selectPay[1] = 0;
        selectPay[2] = 2;
    }

    public PayWayDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PayWayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pay_way_list_pop, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        btn_back = (ImageView) view.findViewById(R.id.im_pop_back);
        btn_pay = (TextView) view.findViewById(R.id.btn_pay);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_pop_title);
        btn_pay_ali = (LinearLayout) view.findViewById(R.id.btn_pay_ali);
        btn_pay_wx = (LinearLayout) view.findViewById(R.id.btn_pay_wx);
        btn_pay_ll = (LinearLayout) view.findViewById(R.id.btn_pay_ll);
        iv_pay_ali = (ImageView) view.findViewById(R.id.iv_pay_ali);
        iv_pay_wx = (ImageView) view.findViewById(R.id.iv_pay_wx);
        iv_pay_ll = (ImageView) view.findViewById(R.id.iv_pay_ll);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Pins the window to the bottom centre, and the x and y offsets of 0 keep it flush there.
        // The minimum width set earlier makes the content span the screen width.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        return this;
    }

    public PayWayDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public PayWayDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PayWayDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PayWayDialog payClick(final OnPayWayClickListener l) {
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the code before dismiss, so it runs while the dialog is
                // still showing. Tapping pay without choosing an option reports the code set by
                // show(), which is 1.
                l.onClick(clickPosition);
                dialog.dismiss();
            }
        });

        return this;
    }

    public void show() {
        setPayWayView();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void setPayWayView() {
        // Each show starts from code selectPay[0], which is 1. Each listener below sets its own
        // code and marks only its own icon as selected, so one icon appears selected after a tap.
        clickPosition = selectPay[0];
        btn_pay_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = selectPay[0];
                iv_pay_ali.setImageResource(R.mipmap.icon_pay_select);
                iv_pay_wx.setImageResource(R.mipmap.icon_no_select);
                iv_pay_ll.setImageResource(R.mipmap.icon_no_select);
            }
        });

        btn_pay_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = selectPay[1];
                iv_pay_ali.setImageResource(R.mipmap.icon_no_select);
                iv_pay_wx.setImageResource(R.mipmap.icon_pay_select);
                iv_pay_ll.setImageResource(R.mipmap.icon_no_select);
            }
        });

        btn_pay_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = selectPay[2];
                iv_pay_ali.setImageResource(R.mipmap.icon_no_select);
                iv_pay_wx.setImageResource(R.mipmap.icon_no_select);
                iv_pay_ll.setImageResource(R.mipmap.icon_pay_select);
            }
        });
    }


    /**
     * Receives the code of the chosen option, which is 1, 0 or 2 as mapped by selectPay.
     */
    public interface OnPayWayClickListener {
        void onClick(int clickPosition);
    }
}
