/*
 * Binds HomeActivity's view fields to views found by resource id under a root view, and routes
 * clicks on some of them to the activity's single onViewClicked method through debouncing
 * listeners. The constructor runs once on the UI thread and writes straight into the activity's
 * fields, so those fields must be reachable from this package and typed to match the casts here.
 * Views that get a click handler are also kept in this object's own fields so unbind can later
 * detach their listeners. Unbind nulls every bound activity field and every kept view; a second
 * call throws because target is already null.
 */
package com.lanririo.costomer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanririo.costomer.R;

/**
 * Holds one HomeActivity and, separately, each of its views that received a click listener, until
 * unbind breaks both links.
 */
public class HomeActivity_ViewBinding implements Unbinder {
   /**
    * Set in the constructor and cleared first in unbind; a null value is how unbind detects that
    * the bindings were already cleared.
    */
   private HomeActivity target;
   /**
    * Kept only so unbind can remove the listener installed on this view; views bound without a
    * click handler get no such field.
    */
   private View imBackClickedView;
   private View imRightClickedView;
   private View btnToOrderNowClickedView;
   private View btnToOrderNextClickedView;
   private View btnListCarrierClickedView;
   private View btnListCollectorClickedView;
   private View btnVpLastClickedView;
   private View btnVpNextClickedView;
   private View btnDirectClickedView;
   private View btnIncidentallyClickedView;
   private View btnLocationClickedView;
   private View btnHideClickedView;
   private View btnStartAdsClickedView;
   private View btnEndAdsClickedView;
   private View btnToOrderNext2ClickedView;
   private View btnOrderNumberClickedView;
   private View btnBackCarClickedView;
   private View btnBackPriceClickedView;

   /**
    * Uses the window's decor view as the lookup root, so the activity's content view must already
    * be set when this runs or the required lookups fail.
    */
   @UiThread
   public HomeActivity_ViewBinding(HomeActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   /**
    * Every id listed must exist under source: findRequiredView and findRequiredViewAsType throw an
    * IllegalStateException naming the field when a view is missing, and castView throws when the
    * view is not of the given class, so a layout change that removes or retypes one of these views
    * fails here at bind time.
    */
   @UiThread
   public HomeActivity_ViewBinding(final HomeActivity target, View source) {
      // Stored before any lookup; if a lookup below throws, the constructor never completes and no
      // binding object is handed back.
      this.target = target;
      // Plain field bindings like this one install no listener and are not remembered beyond the
      // activity field.
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      // Clickable views are found once as a plain View and then cast, so the same instance fills
      // the typed activity field and is kept for unbinding; the description names both the field
      // and the click method for error messages.
      View view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
      target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
      this.imBackClickedView = view;
      // Each listener captures the final target parameter and passes the clicked view on
      // unchanged, so onViewClicked gets clicks from all eighteen views and must tell them apart
      // by the view it receives. Butter Knife's DebouncingOnClickListener shares one enabled flag
      // across all its instances and re-enables it on the next main-thread post, so a second tap
      // on any of these views in that window is dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // Same find, cast, keep and listen sequence as imBack, sending clicks to the same handler.
      view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
      target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
      this.imRightClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // NavigationView and DrawerLayout are bound as fields only, with no listener from this
      // class.
      target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
      target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
      // The listener sits on the LinearLayout itself, so it is that container, not any child, that
      // is passed to onViewClicked.
      view = Utils.findRequiredView(source, R.id.btn_to_order_now, "field 'btnToOrderNow' and method 'onViewClicked'");
      target.btnToOrderNow = Utils.castView(view, R.id.btn_to_order_now, "field 'btnToOrderNow'", LinearLayout.class);
      this.btnToOrderNowClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_to_order_next, "field 'btnToOrderNext' and method 'onViewClicked'");
      target.btnToOrderNext = Utils.castView(view, R.id.btn_to_order_next, "field 'btnToOrderNext'", LinearLayout.class);
      this.btnToOrderNextClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_list_carrier, "field 'btnListCarrier' and method 'onViewClicked'");
      target.btnListCarrier = Utils.castView(view, R.id.btn_list_carrier, "field 'btnListCarrier'", LinearLayout.class);
      this.btnListCarrierClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_list_collector, "field 'btnListCollector' and method 'onViewClicked'");
      target.btnListCollector = Utils.castView(view, R.id.btn_list_collector, "field 'btnListCollector'", LinearLayout.class);
      this.btnListCollectorClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // No listener is attached to the ViewPager or tvCarType here; of the views around them only
      // btnVpLast and btnVpNext forward clicks.
      target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
      view = Utils.findRequiredView(source, R.id.btn_vp_last, "field 'btnVpLast' and method 'onViewClicked'");
      target.btnVpLast = Utils.castView(view, R.id.btn_vp_last, "field 'btnVpLast'", ImageView.class);
      this.btnVpLastClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_vp_next, "field 'btnVpNext' and method 'onViewClicked'");
      target.btnVpNext = Utils.castView(view, R.id.btn_vp_next, "field 'btnVpNext'", ImageView.class);
      this.btnVpNextClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // btnDirect and btnIncidentally are TextViews used as click targets; their indicator images,
      // bound further down, get no listener of their own.
      view = Utils.findRequiredView(source, R.id.btn_direct, "field 'btnDirect' and method 'onViewClicked'");
      target.btnDirect = Utils.castView(view, R.id.btn_direct, "field 'btnDirect'", TextView.class);
      this.btnDirectClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_incidentally, "field 'btnIncidentally' and method 'onViewClicked'");
      target.btnIncidentally = Utils.castView(view, R.id.btn_incidentally, "field 'btnIncidentally'", TextView.class);
      this.btnIncidentallyClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // The MapView is only bound here; this class forwards none of its lifecycle calls such as
      // onCreate or onDestroy.
      target.tvCarTip = Utils.findRequiredViewAsType(source, R.id.tv_car_tip, "field 'tvCarTip'", TextView.class);
      target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
      target.llPriceView = Utils.findRequiredViewAsType(source, R.id.ll_price_view, "field 'llPriceView'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
      target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ImageView.class);
      this.btnLocationClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // Only btnHide is clickable; btnHide1 to btnHide3 just below are bound as plain ImageViews
      // with no listener.
      view = Utils.findRequiredView(source, R.id.btn_hide, "field 'btnHide' and method 'onViewClicked'");
      target.btnHide = Utils.castView(view, R.id.btn_hide, "field 'btnHide'", ImageView.class);
      this.btnHideClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.btnHide1 = Utils.findRequiredViewAsType(source, R.id.btn_hide1, "field 'btnHide1'", ImageView.class);
      target.btnHide2 = Utils.findRequiredViewAsType(source, R.id.btn_hide2, "field 'btnHide2'", ImageView.class);
      target.btnHide3 = Utils.findRequiredViewAsType(source, R.id.btn_hide3, "field 'btnHide3'", ImageView.class);
      target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
      // The start and end layouts are clickable containers, while the tvStartAd and tvEndAd labels
      // bound after them are plain fields.
      view = Utils.findRequiredView(source, R.id.btn_start_ads, "field 'btnStartAds' and method 'onViewClicked'");
      target.btnStartAds = Utils.castView(view, R.id.btn_start_ads, "field 'btnStartAds'", LinearLayout.class);
      this.btnStartAdsClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_end_ads, "field 'btnEndAds' and method 'onViewClicked'");
      target.btnEndAds = Utils.castView(view, R.id.btn_end_ads, "field 'btnEndAds'", LinearLayout.class);
      this.btnEndAdsClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.tvStartAd = Utils.findRequiredViewAsType(source, R.id.tv_start_ad, "field 'tvStartAd'", TextView.class);
      target.tvEndAd = Utils.findRequiredViewAsType(source, R.id.tv_end_ad, "field 'tvEndAd'", TextView.class);
      // None of these text fields is kept for unbinding, because none has a listener.
      target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.tvCoupPrice = Utils.findRequiredViewAsType(source, R.id.tv_coup_price, "field 'tvCoupPrice'", TextView.class);
      target.tvStartPhone = Utils.findRequiredViewAsType(source, R.id.tv_start_phone, "field 'tvStartPhone'", TextView.class);
      target.tvEndPhone = Utils.findRequiredViewAsType(source, R.id.tv_end_phone, "field 'tvEndPhone'", TextView.class);
      // The field keeps its underscore name, and the description string repeats that exact name so
      // a failure message points at it.
      target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
      target.llZhifa = Utils.findRequiredViewAsType(source, R.id.ll_zhifa, "field 'llZhifa'", LinearLayout.class);
      // btnToOrderNext2 is a separate clickable view from btnToOrderNext with its own kept
      // reference, so the handler sees two different views for the two.
      view = Utils.findRequiredView(source, R.id.btn_to_order_next2, "field 'btnToOrderNext2' and method 'onViewClicked'");
      target.btnToOrderNext2 = Utils.castView(view, R.id.btn_to_order_next2, "field 'btnToOrderNext2'", LinearLayout.class);
      this.btnToOrderNext2ClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.llShunlu = Utils.findRequiredViewAsType(source, R.id.ll_shunlu, "field 'llShunlu'", LinearLayout.class);
      target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
      // The clickable element is the btnOrderNumber container, while tvOrderNumber above is a
      // plain field, so taps reach onViewClicked as the container.
      view = Utils.findRequiredView(source, R.id.btn_order_number, "field 'btnOrderNumber' and method 'onViewClicked'");
      target.btnOrderNumber = Utils.castView(view, R.id.btn_order_number, "field 'btnOrderNumber'", LinearLayout.class);
      this.btnOrderNumberClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // Indicator images are bound without listeners.
      target.btnDirectIndicator = Utils.findRequiredViewAsType(source, R.id.btn_direct_indicator, "field 'btnDirectIndicator'", ImageView.class);
      target.btnIncidentallyIndicator = Utils.findRequiredViewAsType(source, R.id.btn_incidentally_indicator, "field 'btnIncidentallyIndicator'", ImageView.class);
      target.llCarMsg = Utils.findRequiredViewAsType(source, R.id.ll_car_msg, "field 'llCarMsg'", LinearLayout.class);
      target.tvRouteType = Utils.findRequiredViewAsType(source, R.id.tv_route_type, "field 'tvRouteType'", TextView.class);
      // btnBackCar and btnBackPrice are the last two of the eighteen click targets that unbind
      // later detaches.
      view = Utils.findRequiredView(source, R.id.btn_back_car, "field 'btnBackCar' and method 'onViewClicked'");
      target.btnBackCar = Utils.castView(view, R.id.btn_back_car, "field 'btnBackCar'", TextView.class);
      this.btnBackCarClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_back_price, "field 'btnBackPrice' and method 'onViewClicked'");
      target.btnBackPrice = Utils.castView(view, R.id.btn_back_price, "field 'btnBackPrice'", TextView.class);
      this.btnBackPriceClickedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.btnBackCarIndicator = Utils.findRequiredViewAsType(source, R.id.btn_back_car_indicator, "field 'btnBackCarIndicator'", ImageView.class);
      // Last lookup; reaching it means every required view above was found and had the expected
      // type.
      target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
   }

   @CallSuper
   public void unbind() {
      HomeActivity target = this.target;
      // target doubles as the bound flag, so calling unbind twice is an error rather than a no-op.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Cleared before the field resets, so this binding stops referencing the activity before
         // any of the views are touched.
         this.target = null;
         // Each reset here mirrors one assignment in the constructor; a binding added there
         // without a matching reset leaves the activity holding that view after unbind.
         target.toolbar = null;
         target.imBack = null;
         target.imRight = null;
         target.navigationView = null;
         target.drawer = null;
         target.btnToOrderNow = null;
         target.btnToOrderNext = null;
         target.btnListCarrier = null;
         target.btnListCollector = null;
         target.vp = null;
         target.tvCarType = null;
         target.btnVpLast = null;
         target.btnVpNext = null;
         target.btnDirect = null;
         target.btnIncidentally = null;
         target.tvCarTip = null;
         target.mapView = null;
         target.llPriceView = null;
         target.btnLocation = null;
         target.btnHide = null;
         target.btnHide1 = null;
         target.btnHide2 = null;
         target.btnHide3 = null;
         target.llMsg = null;
         target.btnStartAds = null;
         target.btnEndAds = null;
         target.tvStartAd = null;
         target.tvEndAd = null;
         target.tvPrice = null;
         target.tvCoupPrice = null;
         target.tvStartPhone = null;
         target.tvEndPhone = null;
         target.tv_distance = null;
         target.llZhifa = null;
         target.btnToOrderNext2 = null;
         target.llShunlu = null;
         target.tvOrderNumber = null;
         target.btnOrderNumber = null;
         target.btnDirectIndicator = null;
         target.btnIncidentallyIndicator = null;
         target.llCarMsg = null;
         target.tvRouteType = null;
         target.btnBackCar = null;
         target.btnBackPrice = null;
         target.btnBackCarIndicator = null;
         target.llTopBar = null;
         // Removing the listener drops the view's reference to its anonymous listener, which holds
         // the activity through the captured target; nulling the kept field then releases the view
         // from this object. These fields are non-null here because a constructed binding set all
         // of them.
         this.imBackClickedView.setOnClickListener(null);
         this.imBackClickedView = null;
         this.imRightClickedView.setOnClickListener(null);
         this.imRightClickedView = null;
         this.btnToOrderNowClickedView.setOnClickListener(null);
         this.btnToOrderNowClickedView = null;
         this.btnToOrderNextClickedView.setOnClickListener(null);
         this.btnToOrderNextClickedView = null;
         this.btnListCarrierClickedView.setOnClickListener(null);
         this.btnListCarrierClickedView = null;
         this.btnListCollectorClickedView.setOnClickListener(null);
         this.btnListCollectorClickedView = null;
         this.btnVpLastClickedView.setOnClickListener(null);
         this.btnVpLastClickedView = null;
         this.btnVpNextClickedView.setOnClickListener(null);
         this.btnVpNextClickedView = null;
         this.btnDirectClickedView.setOnClickListener(null);
         this.btnDirectClickedView = null;
         this.btnIncidentallyClickedView.setOnClickListener(null);
         this.btnIncidentallyClickedView = null;
         this.btnLocationClickedView.setOnClickListener(null);
         this.btnLocationClickedView = null;
         this.btnHideClickedView.setOnClickListener(null);
         this.btnHideClickedView = null;
         this.btnStartAdsClickedView.setOnClickListener(null);
         this.btnStartAdsClickedView = null;
         this.btnEndAdsClickedView.setOnClickListener(null);
         this.btnEndAdsClickedView = null;
         this.btnToOrderNext2ClickedView.setOnClickListener(null);
         this.btnToOrderNext2ClickedView = null;
         this.btnOrderNumberClickedView.setOnClickListener(null);
         this.btnOrderNumberClickedView = null;
         this.btnBackCarClickedView.setOnClickListener(null);
         this.btnBackCarClickedView = null;
         // Last kept view; all eighteen listener fields declared above are reset in this sequence.
         this.btnBackPriceClickedView.setOnClickListener(null);
         this.btnBackPriceClickedView = null;
      }
   }
}
