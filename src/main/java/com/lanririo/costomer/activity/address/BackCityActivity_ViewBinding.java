/*
 * Connects BackCityActivity's @BindView fields and its onViewClicked handler to the views of its
 * layout. The one-argument constructor searches under the window's decor view, assigns each field,
 * and gives the back image, confirm text and clear button click listeners that forward to
 * onViewClicked. Those three views are kept so unbind can detach their listeners. unbind then
 * nulls every bound field and may be called only once.
 */
package com.lanririo.costomer.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.costomer.R;
import com.lanririo.costomer.weight.MyGridView;
import com.lanririo.costomer.weight.city.SideBar;

public class BackCityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private BackCityActivity target;

  private View imBackClick;
  private View tvRightClick;
  private View btnClearClick;

  @UiThread
  public BackCityActivity_ViewBinding(BackCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackCityActivity_ViewBinding(final BackCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, putting the description text
    // in the message; castView then checks the type, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClick = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    btnClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cityListView = Utils.findRequiredViewAsType(source, R.id.city_list_view, "field 'cityListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
    target.headCityGridView = Utils.findRequiredViewAsType(source, R.id.head_city_grid_view, "field 'headCityGridView'", MyGridView.class);
    target.cityTip = Utils.findRequiredViewAsType(source, R.id.city_tip, "field 'cityTip'", TextView.class);
    target.headCityLl = Utils.findRequiredViewAsType(source, R.id.head_city_ll, "field 'headCityLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackCityActivity target = this.target;
    // A second unbind throws here instead of failing later on the already nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.etSearchKey = null;
    target.btnClear = null;
    target.cityListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.headCityGridView = null;
    target.cityTip = null;
    target.headCityLl = null;

    // Removing the listeners drops their references to the target activity, which the anonymous
    // listeners capture.
    imBackClick.setOnClickListener(null);
    imBackClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    btnClearClick.setOnClickListener(null);
    btnClearClick = null;
  }
}
