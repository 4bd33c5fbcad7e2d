/*
 * Fills BackWaitOrderActivity's bound view fields from views under a source view and wires six
 * clickable views to onViewClicked. These are the back and right icons, the start address, end
 * address and order time buttons, and the order message row. Each listener passes the clicked
 * view, so the activity must tell them apart by view ID. The remaining views are plain field
 * bindings without listeners. unbind nulls every field, then detaches the six listeners through
 * views kept here.
 */
package com.lanririo.costomer.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.costomer.R;

public class BackWaitOrderActivity_ViewBinding implements Unbinder {
  private BackWaitOrderActivity target;

  /**
   * This and the next five fields keep each clickable view so unbind can detach its listener after
   * the activity's fields are nulled.
   */
  private View imBackView;

  private View imRightView;

  private View btnStartAdsView;

  private View btnEndAdsView;

  private View btnOrderTimeView;

  private View llOrderMsgView;

  @UiThread
  public BackWaitOrderActivity_ViewBinding(BackWaitOrderActivity target) {
    // The decor view is searched at once, so the activity's layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackWaitOrderActivity_ViewBinding(final BackWaitOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; each is stored in its own field before the next lookup
    // overwrites it.
    View view;
    // The description names both the field and the method so that a missing-view error points to
    // both.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener ignores repeat clicks until the current one is handled, so one tap
    // starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right icon shares the same handler as the back icon; only the view's ID distinguishes
    // them.
    view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
    imRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The start and end address buttons both route to the same handler, each passing itself.
    view = Utils.findRequiredView(source, R.id.btn_start_ads, "field 'btnStartAds' and method 'onViewClicked'");
    target.btnStartAds = Utils.castView(view, R.id.btn_start_ads, "field 'btnStartAds'", TextView.class);
    btnStartAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_ads, "field 'btnEndAds' and method 'onViewClicked'");
    target.btnEndAds = Utils.castView(view, R.id.btn_end_ads, "field 'btnEndAds'", TextView.class);
    btnEndAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the order time button.
    view = Utils.findRequiredView(source, R.id.btn_order_time, "field 'btnOrderTime' and method 'onViewClicked'");
    target.btnOrderTime = Utils.castView(view, R.id.btn_order_time, "field 'btnOrderTime'", TextView.class);
    btnOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call, and no extra View is
    // kept for them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivNoTip = Utils.findRequiredViewAsType(source, R.id.iv_no_tip, "field 'ivNoTip'", ImageView.class);
    target.btnFunction = Utils.findRequiredViewAsType(source, R.id.btn_function, "field 'btnFunction'", TextView.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvCAddress = Utils.findRequiredViewAsType(source, R.id.tv_c_address, "field 'tvCAddress'", TextView.class);
    target.tvRAddress = Utils.findRequiredViewAsType(source, R.id.tv_r_address, "field 'tvRAddress'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", ImageView.class);
    target.ivDriverNum = Utils.findRequiredViewAsType(source, R.id.iv_driver_num, "field 'ivDriverNum'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvIvDriverNumMsg = Utils.findRequiredViewAsType(source, R.id.tv_iv_driver_num_msg, "field 'tvIvDriverNumMsg'", TextView.class);
    target.rlDriver = Utils.findRequiredViewAsType(source, R.id.rl_driver, "field 'rlDriver'", RelativeLayout.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    // The order message row is a clickable LinearLayout and reports its clicks through the same
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_order_msg, "field 'llOrderMsg' and method 'onViewClicked'");
    target.llOrderMsg = Utils.castView(view, R.id.ll_order_msg, "field 'llOrderMsg'", LinearLayout.class);
    llOrderMsgView = view;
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
    BackWaitOrderActivity target = this.target;
    // A second unbind throws; clearing target first marks the bindings as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the activity sees null, so unbind must come
    // after the last use of the views.
    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.btnStartAds = null;
    target.btnEndAds = null;
    target.btnOrderTime = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivNoTip = null;
    target.btnFunction = null;
    target.llNo = null;
    target.tvOrderType = null;
    target.tvOrderTime = null;
    target.tvCAddress = null;
    target.tvRAddress = null;
    target.tvOrderPrice = null;
    target.ivDriverImage = null;
    target.ivDriverNum = null;
    target.tvOrderNo = null;
    target.tvIvDriverNumMsg = null;
    target.rlDriver = null;
    target.llTopBar = null;
    target.llOrderMsg = null;

    // Listeners are removed through the retained views because the activity's fields were already
    // cleared above. This drops each anonymous listener's reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imRightView.setOnClickListener(null);
    imRightView = null;
    btnStartAdsView.setOnClickListener(null);
    btnStartAdsView = null;
    btnEndAdsView.setOnClickListener(null);
    btnEndAdsView = null;
    btnOrderTimeView.setOnClickListener(null);
    btnOrderTimeView = null;
    llOrderMsgView.setOnClickListener(null);
    llOrderMsgView = null;
  }
}
