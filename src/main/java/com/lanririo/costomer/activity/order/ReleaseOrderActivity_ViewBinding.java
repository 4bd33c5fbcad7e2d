/*
 * Binds ReleaseOrderActivity's views by id into the activity's fields and attaches click handlers,
 * and unbind undoes both. The one-argument constructor uses the window's decor view as the root.
 * The two-argument constructor looks up each id with ButterKnife's Utils, which throws if the id
 * is absent or its view has the wrong class; the quoted string names the field or method for that
 * error. Each clickable view is also kept in a private field so unbind can remove its listener.
 * The binding is live from construction until the one allowed unbind call.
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

public class ReleaseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, so a null target marks the binding as already cleared.
   */
  private ReleaseOrderActivity target;

  /**
   * Each *ClickView field keeps the view whose listener this binding set. For im_back and
   * btn_pay_order these are the only references, because neither view gets an activity field.
   */
  private View imBackClickView;

  private View imRightClickView;

  private View tvCarTypeClickView;

  private View tvRemarkClickView;

  private View tvMakeTimeClickView;

  private View llMakeTimeClickView;

  private View tvThanksPriceClickView;

  private View btnPriceDetailClickView;

  private View tvSafePriceClickView;

  private View tvCheckPriceClickView;

  private View btnPayOrderClickView;

  @UiThread
  public ReleaseOrderActivity_ViewBinding(ReleaseOrderActivity target) {
    // The whole window is searched for the ids, so the activity's layout must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseOrderActivity_ViewBinding(final ReleaseOrderActivity target, View source) {
    this.target = target;

    View view;
    // im_back has no field, and a tap on it runs the argument-less onViewClicked first and then
    // onViewClicked(View) with im_back as the argument.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked', and method 'onViewClicked'");
    imBackClickView = view;
    // ButterKnife's debouncing listeners share one enabled flag that is re-enabled by a posted
    // runnable, so only the first of several taps landing in the same main-loop pass runs, even
    // across different bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    // Only the reference is assigned; the binding forwards no lifecycle calls to the MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // For views that are both a field and a click target, the view is found once, castView checks
    // it is an ImageView for the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
    imRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are found and type-checked in one call and get no private copy.
    target.ivMakeTime = Utils.findRequiredViewAsType(source, R.id.iv_make_time, "field 'ivMakeTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onViewClicked'");
    target.tvCarType = Utils.castView(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    tvCarTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    tvRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_time, "field 'tvMakeTime' and method 'onViewClicked'");
    target.tvMakeTime = Utils.castView(view, R.id.tv_make_time, "field 'tvMakeTime'", TextView.class);
    tvMakeTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.tvMakeTime2 = Utils.findRequiredViewAsType(source, R.id.tv_make_time2, "field 'tvMakeTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_make_time, "field 'llMakeTime' and method 'onViewClicked'");
    target.llMakeTime = Utils.castView(view, R.id.ll_make_time, "field 'llMakeTime'", LinearLayout.class);
    llMakeTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tvInfo2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_thanks_price, "field 'tvThanksPrice' and method 'onViewClicked'");
    target.tvThanksPrice = Utils.castView(view, R.id.tv_thanks_price, "field 'tvThanksPrice'", TextView.class);
    tvThanksPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // btn_price_detail must be an ImageView in the layout; castView throws otherwise.
    view = Utils.findRequiredView(source, R.id.btn_price_detail, "field 'btnPriceDetail' and method 'onViewClicked'");
    target.btnPriceDetail = Utils.castView(view, R.id.btn_price_detail, "field 'btnPriceDetail'", ImageView.class);
    btnPriceDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_safe_price, "field 'tvSafePrice' and method 'onViewClicked'");
    target.tvSafePrice = Utils.castView(view, R.id.tv_safe_price, "field 'tvSafePrice'", TextView.class);
    tvSafePriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_price, "field 'tvCheckPrice' and method 'onViewClicked'");
    target.tvCheckPrice = Utils.castView(view, R.id.tv_check_price, "field 'tvCheckPrice'", TextView.class);
    tvCheckPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button is only a click target, with no activity field, so unbind has nothing to null
    // for it in the activity.
    view = Utils.findRequiredView(source, R.id.btn_pay_order, "method 'onViewClicked'");
    btnPayOrderClickView = view;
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
    ReleaseOrderActivity target = this.target;
    // A second unbind fails here, before any listener is touched, because the first call already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that reads them after
    // unbind gets null.
    target.mapView = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imRight = null;
    target.ivMakeTime = null;
    target.tvCarType = null;
    target.tvRemark = null;
    target.tvMakeTime = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.tvMakeTime2 = null;
    target.llMakeTime = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvThanksPrice = null;
    target.tvPrice = null;
    target.btnPriceDetail = null;
    target.tvDistance = null;
    target.tvSafePrice = null;
    target.tvCheckPrice = null;

    // Each listener is an anonymous class that captures target, so clearing it stops the views
    // from keeping the activity reachable.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    imRightClickView.setOnClickListener(null);
    imRightClickView = null;
    tvCarTypeClickView.setOnClickListener(null);
    tvCarTypeClickView = null;
    tvRemarkClickView.setOnClickListener(null);
    tvRemarkClickView = null;
    tvMakeTimeClickView.setOnClickListener(null);
    tvMakeTimeClickView = null;
    llMakeTimeClickView.setOnClickListener(null);
    llMakeTimeClickView = null;
    tvThanksPriceClickView.setOnClickListener(null);
    tvThanksPriceClickView = null;
    btnPriceDetailClickView.setOnClickListener(null);
    btnPriceDetailClickView = null;
    tvSafePriceClickView.setOnClickListener(null);
    tvSafePriceClickView = null;
    tvCheckPriceClickView.setOnClickListener(null);
    tvCheckPriceClickView = null;
    btnPayOrderClickView.setOnClickListener(null);
    btnPayOrderClickView = null;
  }
}
