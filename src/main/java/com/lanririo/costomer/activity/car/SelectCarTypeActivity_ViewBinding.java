/*
 * Binds the activity's views by id: it stores each found view into the matching activity field and
 * wires the back icon to onViewClicked. unbind() reverses this, and a second call is refused.
 */
package com.lanririo.costomer.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.costomer.R;
import com.lanririo.costomer.weight.city.SideBar;

public class SelectCarTypeActivity_ViewBinding implements Unbinder {
  private SelectCarTypeActivity target;

  private View imBackView;

  @UiThread
  public SelectCarTypeActivity_ViewBinding(SelectCarTypeActivity target) {
    // Looks the views up in the window's decor view, so the content view must already be set when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarTypeActivity_ViewBinding(final SelectCarTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method
    // to make that failure clear.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.carListView = Utils.findRequiredViewAsType(source, R.id.car_list_view, "field 'carListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarTypeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.carListView = null;
    target.dialog = null;
    target.sideBar = null;

    // The click listener is removed so the view no longer holds a reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
