/*
 * Binds the evaluation screen's views by id into OrderEvaActivity's fields, and wires the back and
 * commit buttons to its onViewClicked. The constructor must run after the activity's layout is in
 * place, because every lookup is required. unbind reverses this once: it nulls each bound field
 * and removes the two click listeners, whose views it keeps for that purpose.
 */
package com.lanririo.costomer.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.costomer.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderEvaActivity_ViewBinding implements Unbinder {
    private OrderEvaActivity target;

    /**
     * Kept only so unbind can remove the click listener after the activity's own imBack field has
     * been nulled.
     */
    private View imBackView;
    private View btnCommitView;

    @UiThread
    public OrderEvaActivity_ViewBinding(OrderEvaActivity target) {
        // When only the activity is given, views are searched from the window's decor view, so the
        // whole content hierarchy is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderEvaActivity_ViewBinding(final OrderEvaActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the id is missing from the
        // layout, naming both the field and the click method that need it.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // Both buttons share one onViewClicked through ButterKnife's debouncing listener, so that
        // method has to branch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.idFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flow_layout, "field 'idFlowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
        target.tvStartLv = Utils.findRequiredViewAsType(source, R.id.tv_start_lv, "field 'tvStartLv'", TextView.class);
        // The field's name suggests a TextView, but the view is cast to EditText; changing either
        // type alone makes the cast fail at bind time.
        target.tvEvaReason = Utils.findRequiredViewAsType(source, R.id.tv_eva_reason, "field 'tvEvaReason'", EditText.class);
        target.tvReasonListener = Utils.findRequiredViewAsType(source, R.id.tv_reason_listener, "field 'tvReasonListener'", TextView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.tvDriverArrived = Utils.findRequiredViewAsType(source, R.id.tv_driver_arrived, "field 'tvDriverArrived'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderEvaActivity target = this.target;
        // A second unbind call fails here rather than nulling fields of an activity that is no
        // longer tracked.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.tvTitle = null;
        target.imRight = null;
        target.tvRight = null;
        target.mRatingBar = null;
        target.idFlowLayout = null;
        target.btnCommit = null;
        target.tvLv = null;
        target.tvStartLv = null;
        target.tvEvaReason = null;
        target.tvReasonListener = null;
        target.tvDriverName = null;
        target.tvDriverArrived = null;

        // Listeners are cleared through the kept views, not the target fields, because those were
        // already nulled above.
        imBackView.setOnClickListener(null);
        imBackView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
