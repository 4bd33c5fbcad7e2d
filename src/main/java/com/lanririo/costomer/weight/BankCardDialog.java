/*
 * Bottom sheet that lists bank names, lets one row be picked, and offers a pay button and a
 * new-card button. addCardItems adds names to cardItemList. Each show() rebuilds the rows from
 * that list before displaying. Tapping a row stores its index in clickPosition and moves the
 * selection icon to it. The pay button reports clickPosition, the new-card button calls its own
 * listener, and both then dismiss. builder() must run before the setters, the button setters and
 * show().
 */
package com.lanririo.costomer.weight;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanririo.costomer.R;

import java.util.ArrayList;
import java.util.List;

public class BankCardDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private ImageView btn_back;
    private TextView txt_title, btn_new_card, btn_pay;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    private boolean showTitle = false;
    /**
     * Starts at 0 and is not reset by show(), so a pay tap before any row tap reports index 0.
     */
    private int clickPosition = 0; //当前选中的是第几个item
    // 回调函数
    private OnNewCardClickListener newCardListener;
    private OnCardItemClickListener listener;
    // item
    private List<CardItem> cardItemList;

    public BankCardDialog(Context context) {
        this.context = context;
        // The default display is kept to size the sheet's width and the scroll area's height.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The view's minimum width is the full screen width. Left|bottom gravity with x and y of 0
     * anchors the window to the bottom-left corner, so the sheet spans the bottom of the screen.
     */
    public BankCardDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.bank_card_list_pop, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        btn_back = view.findViewById(R.id.im_pop_back);
        txt_title = view.findViewById(R.id.tv_pop_title);
        lLayout_content = view.findViewById(R.id.layout_content);
        sLayout_content = view.findViewById(R.id.scroll_layout_content);
        btn_new_card = view.findViewById(R.id.btn_new_card);
        btn_pay = view.findViewById(R.id.btn_pay);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public BankCardDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    public BankCardDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BankCardDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Appends; repeated calls accumulate cards, and each show() lays out every item anew.
     */
    public BankCardDialog addCardItems(List<String> banks) {

        if (cardItemList == null) {
            cardItemList = new ArrayList<CardItem>();
        }
        for (int i = 0; i < banks.size(); i++) {
            cardItemList.add(new CardItem(banks.get(i)));
        }
        return this;
    }

    public BankCardDialog newCardItem(final OnNewCardClickListener listener) {
        btn_new_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewCardClick();
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * The listener is read when tapped, so it sees whichever row was tapped last.
     */
    public BankCardDialog payClick(final OnCardItemClickListener listener) {
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the last tapped index into cardItemList.
                listener.onClick(clickPosition);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Does nothing on an empty or unset list, so show() then displays the layout without rows.
     */
    private void setCardItems() {
        if (cardItemList == null || cardItemList.size() == 0) {
            return;
        }

        // 动态调整高度
        if (cardItemList.size() > 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            // 设置滚动区域的高度
            sLayout_content.setLayoutParams(params);
        }

        // 循环添加条目
        lLayout_content.removeAllViews();
        for (int i = 0; i < cardItemList.size(); i++) {
            // Each row's listener captures its own copy of the loop index.
            final int index = i;
            String bankName = cardItemList.get(i).name;
            View holderView = View.inflate(context, R.layout.item_bank_card_pop, null);
            ImageView bank_image = holderView.findViewById(R.id.iv_bank_image);
            TextView bank_name = holderView.findViewById(R.id.tv_bank_name);
            LinearLayout layout_bank = holderView.findViewById(R.id.ll_bank);
            final ImageView select = holderView.findViewById(R.id.iv_bank_select);
            bank_name.setText(bankName);
            lLayout_content.addView(holderView);
            layout_bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPosition = index;

                    //列表全部置空  给定位置 赋值
                    Log.e("size", "size" + lLayout_content.getChildCount());
                    // Every row's icon is reset before the tapped row's icon is set, so at most
                    // one row shows as selected.
                    for (int i = 0; i < lLayout_content.getChildCount(); i++) {
                        ImageView img_select = lLayout_content.getChildAt(i).findViewById(R.id.iv_bank_select);
                        img_select.setImageResource(R.mipmap.icon_no_select);
                    }
                    select.setImageResource(R.mipmap.icon_pay_select);
                }
            });
        }
    }

    public void show() {
        setCardItems();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public interface OnCardItemClickListener {
        void onClick(int position);
    }

    public interface OnNewCardClickListener {
        void onNewCardClick();
    }

    /**
     * Inner class holding one bank name per row. Instances are created only by addCardItems.
     */
    public class CardItem {
        String name;
        String image;

        public CardItem(String name) {
            this.name = name;
        }
    }

}
