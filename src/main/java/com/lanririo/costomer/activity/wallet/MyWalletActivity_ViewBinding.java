/*
 * Binds the wallet screen's views into MyWalletActivity's fields. Clicks on the back icon and the
 * five wallet rows all go to the activity's single onViewClicked(View) handler, which tells them
 * apart by view id. The constructor must run on the UI thread once the layout is in place.
 * unbind() reverses every assignment, detaches every listener it set, and may be called only once.
 */
package com.lanririo.costomer.activity.wallet;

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

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A null value marks the bindings as already released, which is how a
   * second unbind() call is detected.
   */
  private MyWalletActivity target;

  /**
   * Each clickable view is kept here only so unbind() can remove the listener it was given; the
   * activity's own fields are cleared separately.
   */
  private View imBackView;
  private View btnBalanceView;
  private View btnIncomeView;
  private View btnMarginView;
  private View btnBankCardView;
  private View btnPayPwdView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent from
    // the layout, so a missing view stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the same description on a
    // type mismatch.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
    // click's re-enable post has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is a display-only view: it is looked up and typed in one step and gets no listener, so
    // unbind() only nulls its field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_balance, "field 'btnBalance' and method 'onViewClicked'");
    target.btnBalance = Utils.castView(view, R.id.btn_balance, "field 'btnBalance'", LinearLayout.class);
    btnBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_income, "field 'btnIncome' and method 'onViewClicked'");
    target.btnIncome = Utils.castView(view, R.id.btn_income, "field 'btnIncome'", LinearLayout.class);
    btnIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_margin, "field 'btnMargin' and method 'onViewClicked'");
    target.btnMargin = Utils.castView(view, R.id.btn_margin, "field 'btnMargin'", LinearLayout.class);
    btnMarginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank_card, "field 'btnBankCard' and method 'onViewClicked'");
    target.btnBankCard = Utils.castView(view, R.id.btn_bank_card, "field 'btnBankCard'", LinearLayout.class);
    btnBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_pwd, "field 'btnPayPwd' and method 'onViewClicked'");
    target.btnPayPwd = Utils.castView(view, R.id.btn_pay_pwd, "field 'btnPayPwd'", LinearLayout.class);
    btnPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five text views are bound without listeners; each lookup is independent, so their order
    // does not matter.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvSpend = Utils.findRequiredViewAsType(source, R.id.tv_spend, "field 'tvSpend'", TextView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Reading and nulling target first makes a second unbind() throw instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.ivImage = null;
    target.btnBalance = null;
    target.btnIncome = null;
    target.btnMargin = null;
    target.btnBankCard = null;
    target.btnPayPwd = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvBalance = null;
    target.tvSpend = null;
    target.tvBond = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep the activity reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
    btnBalanceView.setOnClickListener(null);
    btnBalanceView = null;
    btnIncomeView.setOnClickListener(null);
    btnIncomeView = null;
    btnMarginView.setOnClickListener(null);
    btnMarginView = null;
    btnBankCardView.setOnClickListener(null);
    btnBankCardView = null;
    btnPayPwdView.setOnClickListener(null);
    btnPayPwdView = null;
  }
}
