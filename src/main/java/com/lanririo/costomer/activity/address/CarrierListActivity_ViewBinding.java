/*
 * Wires CarrierListActivity's six bound views into its fields and routes clicks on im_back and
 * btn_add to onViewClicked through debouncing listeners. The two clickable views are kept so
 * unbind can detach their listeners after nulling every field; a second unbind throws.
 */
package com.lanririo.costomer.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.costomer.R;

public class CarrierListActivity_ViewBinding implements Unbinder {
  private CarrierListActivity target;

  private View imBackClickTarget;

  private View btnAddClickTarget;

  @UiThread
  public CarrierListActivity_ViewBinding(CarrierListActivity target) {
    // Lookups use the activity window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrierListActivity_ViewBinding(final CarrierListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    // The list and refresh views only need a type-checked lookup; initEvent later attaches their
    // adapter, layout manager and refresh listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierListActivity target = this.target;
    // target is nulled by the first unbind, which is what makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnAdd = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    imBackClickTarget.setOnClickListener(null);
    imBackClickTarget = null;
    btnAddClickTarget.setOnClickListener(null);
    btnAddClickTarget = null;
  }
}
