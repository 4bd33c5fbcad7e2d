/*
 * Looks up each widget TransportOrderActivity uses, stores it in the activity's fields, and routes
 * clicks on the back, right, location, phone and pay views to the activity's onViewClicked(View).
 * The constructor does every lookup in one pass and is marked to run on the UI thread. unbind
 * reverses this by nulling the same fields and detaching each listener, using the five private
 * click-view fields kept for that purpose. Construction must come before unbind, and unbind can
 * run only once.
 */
package com.lanririo.costomer.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanririo.costomer.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class TransportOrderActivity_ViewBinding implements Unbinder {
  private TransportOrderActivity target;

  /**
   * Kept so unbind can remove the listener after target.imBack has been nulled; the other
   * ...ClickView fields serve the same purpose for their own views.
   */
  private View imBackClickView;

  private View imRightClickView;

  private View btnLocationClickView;

  private View btnTelClickView;

  private View btnOrderPayClickView;

  @UiThread
  public TransportOrderActivity_ViewBinding(TransportOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportOrderActivity_ViewBinding(final TransportOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if im_back is absent, so
    // a layout missing any of these ids fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView then checks the type, so a view with this id that is not an ImageView also fails
    // here.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // Butter Knife's debouncing listener swallows a repeat click that arrives before the previous
    // one is handled, and passes the clicked view as the handler's argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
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
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", ImageView.class);
    target.rlDriver = Utils.findRequiredViewAsType(source, R.id.rl_driver, "field 'rlDriver'", RelativeLayout.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tel, "field 'btnTel' and method 'onViewClicked'");
    target.btnTel = Utils.castView(view, R.id.btn_tel, "field 'btnTel'", ImageView.class);
    btnTelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    target.tvDriverAge = Utils.findRequiredViewAsType(source, R.id.tv_driver_age, "field 'tvDriverAge'", TextView.class);
    target.tvDriverLicense = Utils.findRequiredViewAsType(source, R.id.tv_driver_license, "field 'tvDriverLicense'", TextView.class);
    target.tvDriverType = Utils.findRequiredViewAsType(source, R.id.tv_driver_type, "field 'tvDriverType'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverStart = Utils.findRequiredViewAsType(source, R.id.tv_driver_start, "field 'tvDriverStart'", TextView.class);
    target.tvDriverNum = Utils.findRequiredViewAsType(source, R.id.tv_driver_num, "field 'tvDriverNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_pay, "field 'btnOrderPay' and method 'onViewClicked'");
    // btn_order_pay is bound as a TextView, so the layout may use any TextView subclass here, such
    // as a Button.
    target.btnOrderPay = Utils.castView(view, R.id.btn_order_pay, "field 'btnOrderPay'", TextView.class);
    btnOrderPayClickView = view;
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
    TransportOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.mapView = null;
    target.btnLocation = null;
    target.ivDriverImage = null;
    target.rlDriver = null;
    target.tvOrderTip = null;
    target.tvStatus = null;
    target.btnTel = null;
    target.llTel = null;
    target.tvDriverAge = null;
    target.tvDriverLicense = null;
    target.tvDriverType = null;
    target.tvDriverName = null;
    target.tvDriverStart = null;
    target.tvDriverNum = null;
    target.btnOrderPay = null;

    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    imRightClickView.setOnClickListener(null);
    imRightClickView = null;
    btnLocationClickView.setOnClickListener(null);
    btnLocationClickView = null;
    btnTelClickView.setOnClickListener(null);
    btnTelClickView = null;
    btnOrderPayClickView.setOnClickListener(null);
    btnOrderPayClickView = null;
  }
}
