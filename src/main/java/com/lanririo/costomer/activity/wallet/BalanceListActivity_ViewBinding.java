/*
 * Binds BalanceListActivity's @BindView fields from its layout and wires the back image to the
 * activity's no-argument onViewClicked. Only im_back gets a click listener; the other eight views
 * are looked up and type-checked. A missing id or a wrong type throws IllegalStateException during
 * construction. unbind nulls all nine fields, detaches the one listener through the stored
 * imBackClickView, and throws if it is called twice.
 */
package com.lanririo.costomer.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.costomer.R;

public class BalanceListActivity_ViewBinding implements Unbinder {
  private BalanceListActivity target;

  private View imBackClickView;

  @UiThread
  public BalanceListActivity_ViewBinding(BalanceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceListActivity_ViewBinding(final BalanceListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // Calls onViewClicked with no argument, matching BalanceListActivity's handler, which takes
    // none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivNoTip = Utils.findRequiredViewAsType(source, R.id.iv_no_tip, "field 'ivNoTip'", ImageView.class);
    target.btnFunction = Utils.findRequiredViewAsType(source, R.id.btn_function, "field 'btnFunction'", TextView.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so a repeat call fails the null check above.
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivNoTip = null;
    target.btnFunction = null;
    target.llNo = null;

    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
