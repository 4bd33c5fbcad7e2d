/*
 * Binds PayOrderActivity's views to its fields. Four of those views (back, right icon, pay by
 * others and pay) are routed to the single onViewClicked handler, which receives the clicked view.
 * The constructor looks up each view under the source view and fails at once if a required id is
 * absent or of the wrong type. unbind reverses all of this: it clears every field it set on the
 * activity and every listener it attached, and it may run only once.
 */
package com.lanririo.costomer.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.costomer.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  /**
   * Kept so unbind can detach the listener it set on this view.
   */
  private View imBackClickView;

  private View imRightClickView;

  private View btnOtherPayClickView;

  private View btnPayClickView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
    imRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title is looked up as a RelativeLayout, not a TextView; findRequiredViewAsType fails if
    // the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", RelativeLayout.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tvInfo1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tvInfo2'", TextView.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_other_pay, "field 'btnOtherPay' and method 'onViewClicked'");
    target.btnOtherPay = Utils.castView(view, R.id.btn_other_pay, "field 'btnOtherPay'", TextView.class);
    btnOtherPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    btnPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.imRight = null;
    target.tvTitle = null;
    target.tvAddress1 = null;
    target.tvInfo1 = null;
    target.tvAddress2 = null;
    target.tvInfo2 = null;
    target.myListView = null;
    target.btnOtherPay = null;
    target.btnPay = null;
    target.tvSumPrice = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // handlers.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    imRightClickView.setOnClickListener(null);
    imRightClickView = null;
    btnOtherPayClickView.setOnClickListener(null);
    btnOtherPayClickView = null;
    btnPayClickView.setOnClickListener(null);
    btnPayClickView = null;
  }
}
