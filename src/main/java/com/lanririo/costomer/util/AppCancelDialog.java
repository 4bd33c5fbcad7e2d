/*
 * Builds a dialog from tip_dialog_view2 with a title, a body and one button. builder() inflates
 * the view and keeps its three text views, which the chained setters fill before show().
 */
package com.lanririo.costomer.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanririo.costomer.R;

/**
 * One-button twin of weight/AppNormalDialog: a notice the user can only acknowledge. builder()
 * must run first.
 */
public class AppCancelDialog {

    private Context context;
    private TextView tv_sure;
    private TextView tv_dialog_title;
    private TextView tv_dialog_content;
    private Dialog dialog;

    public AppCancelDialog(Context context) {
        this.context = context;
    }

    public AppCancelDialog builder() {
        View view = View.inflate(context, R.layout.tip_dialog_view2, null);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        // The back key and taps outside are ignored, so the button is the only way to close the
        // dialog.
        dialog.setCancelable(false);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public AppCancelDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    /** Sets the body text. */
    public AppCancelDialog setContent(String content) {
        tv_dialog_content.setText(content);
        return this;
    }

    public AppCancelDialog LeftBtnClick(String text, final OnBtnClickListener listener) {
        tv_sure.setText(text);
        // The listener runs before the dismiss, so it still sees the dialog open; a null listener
        // fails here at click time rather than when it is set.
        tv_sure.setOnClickListener(view -> {
            listener.onClick();
            dialog.dismiss();
        });
        return this;
    }

    public interface OnBtnClickListener {
        void onClick();
    }
}
