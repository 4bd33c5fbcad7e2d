/*
 * Connects CarInfoSureActivity's view fields to views found in a layout and sends taps on five of
 * them (back, right icon, go-back, car-confirm and VIN image) to its single onViewClicked handler,
 * which tells them apart by id. The constructor fills every field and attaches the listeners, and
 * unbind later nulls those fields and detaches the listeners. unbind may run only once per
 * binding. Each clickable view is also kept here so unbind can still reach it after the activity's
 * own field is cleared.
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

import com.lanririo.costomer.R;
import com.lanririo.costomer.weight.MyGridView;

public class CarInfoSureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private CarInfoSureActivity target;

  /**
   * This field and the four below keep the views that got click listeners, so unbind can remove
   * those listeners.
   */
  private View imBackClickView;

  private View imRightClickView;

  private View btnGoBackClickView;

  private View btnCarSureClickView;

  private View ivVinImageClickView;

  /**
   * Uses the window's decor view as the source, so the ids are looked up across the whole activity
   * window.
   */
  @UiThread
  public CarInfoSureActivity_ViewBinding(CarInfoSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing or its view has the wrong type, ButterKnife's Utils throws with the
   * description string naming the field. Clickable views are looked up once, cast into the field
   * and kept here, while the other fields use findRequiredViewAsType.
   */
  @UiThread
  public CarInfoSureActivity_ViewBinding(final CarInfoSureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap on back reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.carGridView = Utils.findRequiredViewAsType(source, R.id.car_grid_view, "field 'carGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_back, "field 'btnGoBack' and method 'onViewClicked'");
    target.btnGoBack = Utils.castView(view, R.id.btn_go_back, "field 'btnGoBack'", LinearLayout.class);
    btnGoBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_sure, "field 'btnCarSure' and method 'onViewClicked'");
    target.btnCarSure = Utils.castView(view, R.id.btn_car_sure, "field 'btnCarSure'", LinearLayout.class);
    btnCarSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vin_image, "field 'ivVinImage' and method 'onViewClicked'");
    target.ivVinImage = Utils.castView(view, R.id.iv_vin_image, "field 'ivVinImage'", ImageView.class);
    ivVinImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkGridView = Utils.findRequiredViewAsType(source, R.id.check_grid_view, "field 'checkGridView'", MyGridView.class);
    // etCheckRemark is cast to TextView here, so the activity field must be declared as TextView
    // or a supertype of it.
    target.etCheckRemark = Utils.findRequiredViewAsType(source, R.id.et_check_remark, "field 'etCheckRemark'", TextView.class);
    target.llCheckView = Utils.findRequiredViewAsType(source, R.id.ll_check_view, "field 'llCheckView'", LinearLayout.class);
    target.vFit = Utils.findRequiredViewAsType(source, R.id.v_fit, "field 'vFit'", LinearLayout.class);
  }

  /**
   * Copies target to a local and clears this.target before any other step, so a repeated call
   * throws IllegalStateException instead of working on fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarInfoSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity must not use these views after
    // unbind.
    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.carGridView = null;
    target.btnGoBack = null;
    target.btnCarSure = null;
    target.tvVin = null;
    target.ivVinImage = null;
    target.checkGridView = null;
    target.etCheckRemark = null;
    target.llCheckView = null;
    target.vFit = null;

    // Each listener reaches the activity through target, so it is removed before the saved view
    // reference is dropped.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    imRightClickView.setOnClickListener(null);
    imRightClickView = null;
    btnGoBackClickView.setOnClickListener(null);
    btnGoBackClickView = null;
    btnCarSureClickView.setOnClickListener(null);
    btnCarSureClickView = null;
    ivVinImageClickView.setOnClickListener(null);
    ivVinImageClickView = null;
  }
}
