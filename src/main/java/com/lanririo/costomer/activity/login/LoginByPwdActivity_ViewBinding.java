/*
 * Connects LoginByPwdActivity to its layout. The constructor finds each annotated view by ID,
 * checks its type and stores it in the activity's field. It gives eight of those views a debounced
 * click listener that forwards to onViewClicked. It keeps its own references to those eight views
 * so unbind can remove their listeners and clear every field it filled, after which the binding
 * cannot be used again.
 */
package com.lanririo.costomer.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.costomer.R;

public class LoginByPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private LoginByPwdActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View imBackView;
  private View btnClearView;
  private View btnSeePwdView;
  private View btnLoginView;
  private View btnLoginTypeView;
  private View btnForgetView;
  private View btnAgreeView;
  private View btnPrivacyView;

  @UiThread
  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's hierarchy
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPwdActivity_ViewBinding(final LoginByPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent and puts the description string in its message.
    // castView then checks that the view is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the first one. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and type
    // check in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_see_pwd, "field 'btnSeePwd' and method 'onViewClicked'");
    target.btnSeePwd = Utils.castView(view, R.id.btn_see_pwd, "field 'btnSeePwd'", ImageView.class);
    btnSeePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", TextView.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'llCodeLogin'", LinearLayout.class);
    // Clicking the login button reaches the btn_login case, which reads the fields and calls
    // doLogin.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In onViewClicked, btn_login_type leads to the same navigation as im_back.
    view = Utils.findRequiredView(source, R.id.btn_login_type, "field 'btnLoginType' and method 'onViewClicked'");
    target.btnLoginType = Utils.castView(view, R.id.btn_login_type, "field 'btnLoginType'", TextView.class);
    btnLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'btnForget' and method 'onViewClicked'");
    target.btnForget = Utils.castView(view, R.id.btn_forget, "field 'btnForget'", TextView.class);
    btnForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", TextView.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_agree and btn_privacy both reach toWebViewActivity, which uses the view id to pick the
    // page.
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'btnPrivacy' and method 'onViewClicked'");
    target.btnPrivacy = Utils.castView(view, R.id.btn_privacy, "field 'btnPrivacy'", TextView.class);
    btnPrivacyView = view;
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
    // The target is copied to a local before the field is cleared, so a second unbind finds null
    // and throws instead of clearing twice.
    LoginByPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding these views through its own
    // fields.
    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.etPhone = null;
    target.btnClear = null;
    target.etPwd = null;
    target.btnSeePwd = null;
    target.llPwdLogin = null;
    target.etCode = null;
    target.btnCode = null;
    target.llCodeLogin = null;
    target.btnLogin = null;
    target.btnLoginType = null;
    target.btnForget = null;
    target.btnAgree = null;
    target.btnPrivacy = null;

    // Removing each listener breaks the chain from view to listener to activity; the stored view
    // reference is then dropped.
    imBackView.setOnClickListener(null);
    imBackView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnSeePwdView.setOnClickListener(null);
    btnSeePwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnLoginTypeView.setOnClickListener(null);
    btnLoginTypeView = null;
    btnForgetView.setOnClickListener(null);
    btnForgetView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnPrivacyView.setOnClickListener(null);
    btnPrivacyView = null;
  }
}
