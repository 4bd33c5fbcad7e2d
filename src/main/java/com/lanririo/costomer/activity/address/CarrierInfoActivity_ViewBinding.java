/*
 * Wires CarrierInfoActivity's views into its fields and routes clicks on im_back, tv_address,
 * btn_list and btn_sure to onViewClicked. The constructor looks each view up by id under a root
 * view and keeps the four clickable ones. unbind uses them later to detach the listeners and
 * clears every bound field; it may run only once.
 */
package com.lanririo.costomer.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.costomer.R;

public class CarrierInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private CarrierInfoActivity target;

  private View imBackClickTarget;

  private View tvAddressClickTarget;

  private View btnListClickTarget;

  private View btnSureClickTarget;

  @UiThread
  public CarrierInfoActivity_ViewBinding(CarrierInfoActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrierInfoActivity_ViewBinding(final CarrierInfoActivity target, View source) {
    this.target = target;

    View view;
    // A view needed both as a field and as a click source is found once and then cast. The
    // description string names the field and the method for the failure message if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickTarget = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked,
    // which tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one step, and no reference is
    // kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_list, "field 'btnList' and method 'onViewClicked'");
    target.btnList = Utils.castView(view, R.id.btn_list, "field 'btnList'", ImageView.class);
    btnListClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureClickTarget = view;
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
    CarrierInfoActivity target = this.target;
    // The bindings are cleared on the first call, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvAddress = null;
    target.tvAddressInfo = null;
    target.etName = null;
    target.btnList = null;
    target.etPhone = null;
    target.btnSure = null;

    // The anonymous listeners capture target, so each is removed and the view reference is
    // dropped.
    imBackClickTarget.setOnClickListener(null);
    imBackClickTarget = null;
    tvAddressClickTarget.setOnClickListener(null);
    tvAddressClickTarget = null;
    btnListClickTarget.setOnClickListener(null);
    btnListClickTarget = null;
    btnSureClickTarget.setOnClickListener(null);
    btnSureClickTarget = null;
  }
}
