/*
 * Binds WaitOrderActivity's layout views to its fields and hooks the back, right, location,
 * cancel, thank-price and re-order views to its click handlers, all during construction on the UI
 * thread. Each lookup fails fast with IllegalStateException when an id is missing or has the wrong
 * type. The six private click-view fields let unbind detach those listeners after the activity's
 * fields are nulled. unbind also drops the target, so a second call throws.
 */
package com.lanririo.costomer.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanririo.costomer.R;

public class WaitOrderActivity_ViewBinding implements Unbinder {
  private WaitOrderActivity target;

  private View imBackClickView;

  private View imRightClickView;

  private View btnLocationClickView;

  private View btnCancelClickView;

  private View btnThankPriceClickView;

  private View btnReOrderClickView;

  @UiThread
  public WaitOrderActivity_ViewBinding(WaitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitOrderActivity_ViewBinding(final WaitOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and two methods because im_back feeds both click handlers.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack', method 'onViewClicked', and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // A back click runs the no-argument onViewClicked first and then onViewClicked(View), so
    // whatever the first one does is already in effect when the second runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
    imRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ImageView.class);
    btnLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    // btn_cancel, btn_thank_price and btn_re_order are bound as LinearLayout, so the layout must
    // declare each of them as LinearLayout or a subclass.
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", LinearLayout.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_thank_price gets no listener here, unlike btn_thank_price.
    target.tvThankPrice = Utils.findRequiredViewAsType(source, R.id.tv_thank_price, "field 'tvThankPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_thank_price, "field 'btnThankPrice' and method 'onViewClicked'");
    target.btnThankPrice = Utils.castView(view, R.id.btn_thank_price, "field 'btnThankPrice'", LinearLayout.class);
    btnThankPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMakeTime = Utils.findRequiredViewAsType(source, R.id.tv_make_time, "field 'tvMakeTime'", TextView.class);
    // The field name tv_wait_tip matches the id exactly as written; renaming the field in the
    // activity means changing this line too.
    target.tv_wait_tip = Utils.findRequiredViewAsType(source, R.id.tv_wait_tip, "field 'tv_wait_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_re_order, "field 'btnReOrder' and method 'onViewClicked'");
    target.btnReOrder = Utils.castView(view, R.id.btn_re_order, "field 'btnReOrder'", LinearLayout.class);
    btnReOrderClickView = view;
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
    WaitOrderActivity target = this.target;
    // Throws if unbind already ran, because target is cleared on the next line before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.mapView = null;
    target.btnLocation = null;
    target.btnCancel = null;
    target.tvThankPrice = null;
    target.btnThankPrice = null;
    target.tvMakeTime = null;
    target.tv_wait_tip = null;
    target.btnReOrder = null;

    // Listeners are removed through the stored views rather than the target's fields, which are
    // already null at this point.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    imRightClickView.setOnClickListener(null);
    imRightClickView = null;
    btnLocationClickView.setOnClickListener(null);
    btnLocationClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
    btnThankPriceClickView.setOnClickListener(null);
    btnThankPriceClickView = null;
    btnReOrderClickView.setOnClickListener(null);
    btnReOrderClickView = null;
  }
}
