/*
 * Binds OrderInfoActivity's header, order fields, fee list and call button by id, and routes
 * clicks on the back, right icon and call views to the activity's onViewClicked. The constructor
 * must run after the layout exists, because every view is required. unbind may run only once; it
 * clears the fourteen fields and the three listeners, whose views it keeps for that purpose.
 */
package com.lanririo.costomer.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.costomer.R;
import com.lanririo.costomer.weight.MyListView;

public class OrderInfoActivity_ViewBinding implements Unbinder {
    private OrderInfoActivity target;

    /**
     * These three views keep the listeners reachable for unbind after the target's fields have
     * been nulled.
     */
    private View imBackView;
    private View imRightView;
    private View btnCallView;

    @UiThread
    public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
        // The decor view is the search root, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this text if the id is absent, naming the field and the
        // click method that need it.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // All three clickable views call the same onViewClicked, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // im_right gets a listener even though onViewClicked takes no action for it.
        view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
        target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
        imRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The view is cast to MyListView, so the layout's view must be that class for binding to
        // pass.
        target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", MyListView.class);
        target.tvTruckMode = Utils.findRequiredViewAsType(source, R.id.tv_truck_mode, "field 'tvTruckMode'", TextView.class);
        target.tvDriverArrived = Utils.findRequiredViewAsType(source, R.id.tv_driver_arrived, "field 'tvDriverArrived'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvCAddress = Utils.findRequiredViewAsType(source, R.id.tv_c_address, "field 'tvCAddress'", TextView.class);
        target.tvRAddress = Utils.findRequiredViewAsType(source, R.id.tv_r_address, "field 'tvRAddress'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tvOrderFinishTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
        target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", TextView.class);
        btnCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoActivity target = this.target;
        // A second unbind fails here rather than clearing an activity that is no longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.tvTitle = null;
        target.imRight = null;
        target.tvRight = null;
        target.myListView = null;
        target.tvTruckMode = null;
        target.tvDriverArrived = null;
        target.tvOrderNum = null;
        target.tvCAddress = null;
        target.tvRAddress = null;
        target.tvOrderPrice = null;
        target.tvCarType = null;
        target.tvOrderFinishTime = null;
        target.btnCall = null;

        // Listeners are detached through the kept views, since the target fields are already null
        // at this point.
        imBackView.setOnClickListener(null);
        imBackView = null;
        imRightView.setOnClickListener(null);
        imRightView = null;
        btnCallView.setOnClickListener(null);
        btnCallView = null;
    }
}
