/*
 * Builds a two-button confirmation dialog from the cancel_dialog_view layout, with a title, a
 * message and a left and right button. builder() inflates the layout and creates the Dialog, so it
 * must run before any setter, show(), dismiss() or isShowing(). Until then the view and dialog
 * fields are null and those calls throw NullPointerException. Setters return this so calls can be
 * chained. Each button tap runs its listener and then dismisses the dialog.
 */
package com.lanririo.costomer.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanririo.costomer.R;

public class AppNormalDialog {

    private Context context;
    private TextView tv_cancel;
    private TextView tv_sure;
    private TextView tv_dialog_title;
    private TextView tv_dialog_content;
    private Dialog dialog;

    public AppNormalDialog(Context context) {
        this.context = context;
    }

    /**
     * Assigns every view field and the dialog that the other methods use. create() builds the
     * dialog's window now, without showing it.
     */
    public AppNormalDialog builder() {
        View view = View.inflate(context, R.layout.cancel_dialog_view, null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.create();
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


    public AppNormalDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public AppNormalDialog setContent(String content) {
        tv_dialog_content.setText(content);
        return this;
    }

    /**
     * The left button is the tv_cancel view. The listener runs before dismiss(), so it still sees
     * the dialog showing. A null listener fails only when the button is tapped.
     */
    public AppNormalDialog LeftBtnClick(String LeftText, final OnBtnClickListener listener) {
        tv_cancel.setText(LeftText);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick();
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same as LeftBtnClick, but for the tv_sure view.
     */
    public AppNormalDialog RightBtnClick(String RightText, final OnBtnClickListener listener) {
        tv_sure.setText(RightText);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick();
                dialog.dismiss();
            }
        });
        return this;
    }


    /**
     * When false, the back key no longer cancels the dialog, so only the buttons close it.
     */
    public AppNormalDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public AppNormalDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public interface OnBtnClickListener {
        void onClick();
    }

}
