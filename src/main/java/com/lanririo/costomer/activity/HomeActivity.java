/*
 * Builds a new car-transport order on the home screen: the customer picks one of four truck types
 * on a pager, a route mode and a start and end place, and each change feeds one price flow. Once
 * both places are set, an AMap drive-route search runs, and its distance in metres gates
 * httpCalculate. The price response reaches onClientSuccess and fills the price panel. Places come
 * back from the address and contact screens through onActivityResult. The order buttons pack the
 * chosen values into a Bundle for ReleaseOrderActivity. EventBus messages refresh the drawer
 * header and the unfinished-order count, or clear the form.
 */
package com.lanririo.costomer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.leo.magic.screen.ScreenAspect;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.address.CarrierInfoActivity;
import com.lanririo.costomer.activity.address.CarrierListActivity;
import com.lanririo.costomer.activity.address.SelectAddressActivity;
import com.lanririo.costomer.activity.mine.CouponListActivity;
import com.lanririo.costomer.activity.order.MyOrderActivity;
import com.lanririo.costomer.activity.order.ReleaseOrderActivity;
import com.lanririo.costomer.activity.msg.MsgListActivity;
import com.lanririo.costomer.activity.wallet.MyWalletActivity;
import com.lanririo.costomer.adapter.MyPagerAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.CalculateFeeBean;
import com.lanririo.costomer.bean.PoiResultBean;
import com.lanririo.costomer.util.AMapUtil;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.weight.ModifyPriceDialog;

import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页: the map, the truck type, the route mode and the two addresses of a new order; the drawer
 * with the customer and the way to the other screens.
 */
public class HomeActivity extends BaseAppActivity implements RouteSearch.OnRouteSearchListener {
    /**
     * Join point for onCreate, filled once by ajc$preClinit when the class loads and reused on
     * every onCreate call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    Toolbar toolbar;
    ImageView imBack;
    ImageView imRight;
    NavigationView navigationView;
    DrawerLayout drawer;
    LinearLayout btnToOrderNow;
    LinearLayout btnToOrderNext;
    LinearLayout btnListCarrier;
    LinearLayout btnListCollector;
    ViewPager vp;
    TextView tvCarType;
    ImageView btnVpLast;
    ImageView btnVpNext;
    TextView btnDirect;
    TextView btnIncidentally;
    TextView tvCarTip;
    MapView mapView;
    LinearLayout llPriceView;
    ImageView btnLocation;
    ImageView btnHide;
    ImageView btnHide1;
    ImageView btnHide2;
    ImageView btnHide3;
    LinearLayout llMsg;
    LinearLayout btnStartAds;
    LinearLayout btnEndAds;
    TextView tvStartAd;
    TextView tvEndAd;
    TextView tvPrice;
    TextView tvCoupPrice;
    TextView tvStartPhone;
    TextView tvEndPhone;
    TextView tv_distance;
    LinearLayout llZhifa;
    LinearLayout btnToOrderNext2;
    LinearLayout llShunlu;
    TextView tvOrderNumber;
    LinearLayout btnOrderNumber;
    ImageView btnDirectIndicator;
    ImageView btnIncidentallyIndicator;
    LinearLayout llCarMsg;
    TextView tvRouteType;
    TextView btnBackCar;
    TextView btnBackPrice;
    ImageView btnBackCarIndicator;
    LinearLayout llTopBar;

    /**
     * Names and hints for the four truck types, indexed by pager position 0 to 3 in the same order
     * as the four drawables given to the pager in initEvent; setCarType reads both arrays by that
     * index, so the three lists must keep the same length.
     */
    private final String[] mCarType = {"斜板车", "落地板", "5吨板", "厢式车"};
    private final String[] mCarTip = {"适合轿车、SUV", "适合低底盘车", "适合大型车辆", "封闭运输，适合高端车"};
    /**
     * Pager position of the chosen truck; the price request sends carType + 1, so 0..3 goes out as
     * 1..4, while the order bundle sends it unchanged.
     */
    private int carType = 0;
    /** 0 直发, 1 顺路, 3 返程车 (2 is a reserved direct order). */
    private int truck_mode = 0;
    private PopupWindow homePop;
    /** The two ends (request codes 1 start, 2 end), null until chosen. */
    private PoiResultBean startPlace, endPlace;
    /**
     * Driving distance in metres of the current route, or -1 while a place is missing or the route
     * search has not answered; httpCalculate sends nothing while it is negative.
     */
    private double mDistance = -1;
    /**
     * backPrice is the amount set in the modify-price dialog and added to the shown price, and
     * newBackPrice always gets the same value; both go back to 0 when the route mode changes or
     * the form is cleared.
     */
    private int backPrice = 0, newBackPrice = 0;
    /**
     * Last price response, read by showPrice and used by showModifyPrice as the dialog's starting
     * amount.
     */
    private CalculateFeeBean calculateFeeBean;
    /**
     * Created on the first complete pair of places, with this activity as its listener, and reused
     * for every later search.
     */
    private RouteSearch mRouteSearch;

    static {
        ajc$preClinit();
    }

    /**
     * Records the onCreate signature in the static join point that ScreenAspect receives.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeActivity.java", HomeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.HomeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 140);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            Object[] state = {this, savedInstanceState, joinPoint};
            // The creation steps are not run directly: the activity, the bundle and the join point
            // are wrapped in a closure and handed to ScreenAspect's around advice, and the steps
            // themselves sit in onCreate_aroundBody0.
            ScreenAspect.aspectOf().around(new HomeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice, checked ones included, leaves unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    static final void onCreate_aroundBody0(HomeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The static body cannot use super itself, so Activity.onCreate is reached through
        // superOnCreate; the MapView must then get onCreate with the same bundle before it is
        // used.
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
        activity.mapView.onCreate(savedInstanceState);
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void initEvent() {
        // A logged-out user is sent to login before anything is registered or requested, so none
        // of the setup below runs.
        if (isLoginOut()) {
            toLoginActivity();
            return;
        }
        // Registers for the MyEventBus messages handled in EventBus(MyEventBus); onDestroy removes
        // the registration.
        EventBus.getDefault().register(this);
        vp.setAdapter(new MyPagerAdapter(this, Arrays.asList(R.drawable.car_type_1, R.drawable.car_type_2, R.drawable.car_type_3, R.drawable.car_type_4), true));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCarType(position);
            }
        });
        // Fills the truck text for position 0 and selects direct mode; both call httpCalculate,
        // which returns at once here because no route distance exists yet.
        setCarType(0);
        setTruckMode(0);
        // Every menu item first closes the drawer, and returning true marks the item as handled.
        navigationView.setNavigationItemSelectedListener(item -> {
            drawer.closeDrawer(GravityCompat.START);
            switch (item.getItemId()) {
                case R.id.nav_order:
                    toActivity(MyOrderActivity.class);
                    break;
                case R.id.nav_wallet:
                    toActivity(MyWalletActivity.class);
                    break;
                case R.id.nav_coupon:
                    toActivity(CouponListActivity.class);
                    break;
                case R.id.nav_msg:
                    toActivity(MsgListActivity.class);
                    break;
                case R.id.nav_call:
                    // Confirming this dialog dials the service number through tipDialogSure.
                    showTipDialog("拨打电话", "是否拨打客服电话：" + getString(R.string.customer_service_tel));
                    break;
                case R.id.nav_logout:
                    toLoginActivity();
                    break;
            }
            return true;
        });
        // Name and phone come from the preferences that the login screens write; the header and
        // the count are loaded again after each login message.
        setUserInfo();
        httpOrderNumber();
    }

    private void setUserInfo() {
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.tv_name)).setText(sp.getString("NickName", ""));
        ((TextView) header.findViewById(R.id.tv_phone)).setText(sp.getString("phone", ""));
    }

    /**
     * Called with the pager position, which must be 0 to 3 to index the name and tip arrays; the
     * price is then asked again for the new truck type.
     */
    private void setCarType(int position) {
        carType = position;
        tvCarType.setText(mCarType[position]);
        tvCarTip.setText(mCarTip[position]);
        httpCalculate();
    }

    /**
     * Only the indicator of the chosen mode shows. The direct block shows only for 0, the other
     * block for 1 and 3, and the price-change button only for 3; for example, mode 1 shows
     * llShunlu and hides llZhifa and the button.
     */
    private void setTruckMode(int mode) {
        truck_mode = mode;
        btnDirectIndicator.setVisibility(mode == 0 ? View.VISIBLE : View.INVISIBLE);
        btnIncidentallyIndicator.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
        btnBackCarIndicator.setVisibility(mode == 3 ? View.VISIBLE : View.INVISIBLE);
        tvRouteType.setText(mode == 0 ? "直发" : mode == 1 ? "顺路" : "返程车");
        llZhifa.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        llShunlu.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        btnBackPrice.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
        // A price change made for the return-truck mode does not carry over to another mode, so it
        // is cleared before the new price request.
        backPrice = newBackPrice = 0;
        httpCalculate();
    }

    private void setPlace(int side, PoiResultBean place) {
        // side follows the request codes: 1 sets the start and any other value the end; a null
        // place clears that side and its texts.
        if (side == 1) startPlace = place;
        else endPlace = place;
        (side == 1 ? tvStartAd : tvEndAd).setText(place == null ? "" : place.getAddress());
        (side == 1 ? tvStartPhone : tvEndPhone).setText(place == null ? "" : place.getPhone());
        // The old distance and price no longer fit the new place, so both are dropped until a new
        // route answers; with one side still empty nothing more happens.
        mDistance = -1;
        llPriceView.setVisibility(View.GONE);
        if (startPlace != null && endPlace != null) {
            if (mRouteSearch == null) {
                mRouteSearch = new RouteSearch(this);
                mRouteSearch.setRouteSearchListener(this);
            }
            // LatLonPoint takes latitude first; the route answer arrives in onDriveRouteSearched.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startPlace.getLat(), startPlace.getLng()),
                    new LatLonPoint(endPlace.getLat(), endPlace.getLng()));
            mRouteSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 10, null, null, ""));
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // A failed code, a missing result or an empty path list only shows the code as a toast;
        // the distance stays -1, so no price is asked.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            showToast(this, rCode);
            return;
        }
        // Only the first path counts; its distance is in metres, e.g. 152300 for about 152 km, and
        // the int cast drops any fraction for the label.
        mDistance = result.getPaths().get(0).getDistance();
        tv_distance.setText(AMapUtil.getFriendlyLength2((int) mDistance));
        httpCalculate();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    /** The price of the route for the truck type and route mode, as ReleaseOrderActivity asks it. */
    private void httpCalculate() {
        // A distance of 0 or more also means both places are set, since setPlace resets it and
        // only searches with both; from setCarType in initEvent, mDistance is -1 and nothing is
        // sent.
        if (mDistance < 0) return;
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        // The server gets kilometres: 152300 metres goes out as 152.3.
        params.put("mileage", mDistance / 1000.0);
        params.put("starCityId", startPlace.getCityId());
        params.put("endCityId", endPlace.getCityId());
        params.put("truck_mode", truck_mode);
        params.put("platformtruckType", carType + 1);
        // Tip and insurance always go out as 0 from this screen.
        params.put("tip", 0);
        params.put("insuranceFee", 0);
        // The answer is matched in onClientSuccess by this exact URL string, so both places must
        // use the same text.
        startPostClientWithAtuhParams("http://203.0.113.10:8083/priceList/calculate", params);
    }

    private void showPrice() {
        llPriceView.setVisibility(View.VISIBLE);
        // The shown total is the server's AmountPaid plus backPrice, e.g. 800 paid and a change of
        // 50 shows 850 with the yuan unit; the coupon value is shown as a minus.
        tvPrice.setText(MyUtilHelper.NumToMoney(calculateFeeBean.getData().getAmountPaid() + backPrice, "元"));
        tvCoupPrice.setText("-" + MyUtilHelper.NumToMoney(calculateFeeBean.getData().getCouponFaceValue()));
    }

    private void showModifyPrice() {
        ModifyPriceDialog dialog = new ModifyPriceDialog(this).builder();
        // The dialog starts from AmountPaid; the difference its callback returns becomes both
        // backPrice and newBackPrice, and the panel is redrawn with it.
        dialog.initData(calculateFeeBean.getData().getAmountPaid()).setOnBtnClickListener((price, diffPrice) -> {
            backPrice = newBackPrice = diffPrice;
            showPrice();
            dialog.dismiss();
        }).show();
    }

    private void toReleaseOrder(boolean isReserve) {
        // Both places are required; the toast names the start place first when both are missing.
        if (startPlace == null || endPlace == null) {
            showToast(this, startPlace == null ? "请选择发车地址" : "请选择收车地址");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cAd", startPlace.getAddress());
        bundle.putString("cPhone", startPlace.getPhone());
        bundle.putInt("cId", startPlace.getId());
        bundle.putDouble("cLat", startPlace.getLat());
        bundle.putDouble("cLng", startPlace.getLng());
        bundle.putString("consignorCityId", startPlace.getCityId());
        bundle.putString("rAd", endPlace.getAddress());
        bundle.putString("rPhone", endPlace.getPhone());
        bundle.putInt("rId", endPlace.getId());
        bundle.putDouble("rLat", endPlace.getLat());
        bundle.putDouble("rLng", endPlace.getLng());
        bundle.putString("receiverCityId", endPlace.getCityId());
        bundle.putInt("carType", carType);
        // Only a direct order sent through a later-order button becomes mode 2: mode 0 with
        // isReserve true sends 2, while modes 1 and 3 go out unchanged whatever isReserve is.
        bundle.putInt("truck_mode", truck_mode == 0 && isReserve ? 2 : truck_mode);
        bundle.putBoolean("isReserve", isReserve);
        bundle.putInt("backPrice", backPrice);
        bundle.putInt("newBackPrice", newBackPrice);
        bundle.putDouble("distance", mDistance);
        // The expected price is passed as the text shown on screen, not as a number.
        bundle.putString("expectPrice", tvPrice.getText().toString());
        ActivityUtils.startActivity(this, ReleaseOrderActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the form as it was; requestCode is 1 for the start side and 2
        // for the end.
        if (resultCode != RESULT_OK) return;
        PoiResultBean place = (PoiResultBean) data.getSerializableExtra("place");
        // An id of -1 marks a row from the map search in SelectAddressActivity, which has no saved
        // contact yet; the contact screen's RESULT_OK comes back here under the same request code.
        if (place.getId() == -1) {
            // A place found on the map gets its contact saved first.
            startActivityForResult(new Intent(this, CarrierInfoActivity.class).putExtras(data).putExtra("receiver", requestCode == 2), requestCode);
        } else {
            // A saved place goes straight to its side.
            setPlace(requestCode, place);
        }
    }

    private void httpOrderNumber() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/orderUnfinishedListSize", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        try {
            String code = response.getString("code");
            // The 10000 and 40000 codes send the user to login and are checked before the general
            // non-200 branch, so they never show as a toast.
            if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else if (!code.equals("200")) {
                showToast(this, response.getString("msg"));
            } else if (url.equals("http://203.0.113.10:8083/customer/orderUnfinishedListSize")) {
                tvOrderNumber.setText(response.getString("data"));
            } else if (url.equals("http://203.0.113.10:8083/priceList/calculate")) {
                // The whole response is parsed into CalculateFeeBean and the panel is shown at
                // once.
                calculateFeeBean = new Gson().fromJson(response.toString(), CalculateFeeBean.class);
                showPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        // 29700 is posted by LoginActivity after a login, so the header and the count are
        // reloaded. 29712 empties both places, which also resets the distance and hides the price,
        // then clears the price change.
        switch (myEventBus.getTag()) {
            case 29700:
                setUserInfo();
                httpOrderNumber();
                break;
            case 29703:
                httpOrderNumber();
                break;
            case 29712:
                setPlace(1, null);
                setPlace(2, null);
                backPrice = newBackPrice = 0;
                httpOrderNumber();
                break;
        }
    }

    public void onViewClicked(View view) {
        // Dispatches taps by view id; each picker learns its side twice, from the receiver extra
        // and from the request code, 2 for the end and 1 for the start.
        switch (view.getId()) {
            case R.id.im_back:
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.im_right:
                showHomePop();
                break;
            case R.id.btn_vp_last:
                // ViewPager clamps the index, so back on the first page or next on the last page
                // stays put.
                vp.setCurrentItem(vp.getCurrentItem() - 1);
                break;
            case R.id.btn_vp_next:
                vp.setCurrentItem(vp.getCurrentItem() + 1);
                break;
            case R.id.btn_direct:
                setTruckMode(0);
                break;
            case R.id.btn_incidentally:
                setTruckMode(1);
                break;
            case R.id.btn_back_car:
                setTruckMode(3);
                break;
            case R.id.btn_order_number:
                toActivity(MyOrderActivity.class);
                break;
            case R.id.btn_start_ads:
            case R.id.btn_end_ads:
                // Both address buttons open the same picker; only the extra and the code differ.
                startActivityForResult(new Intent(this, SelectAddressActivity.class).putExtra("receiver", view.getId() == R.id.btn_end_ads), view.getId() == R.id.btn_end_ads ? 2 : 1);
                break;
            case R.id.btn_list_carrier:
            case R.id.btn_list_collector:
                startActivityForResult(new Intent(this, CarrierListActivity.class).putExtra("receiver", view.getId() == R.id.btn_list_collector), view.getId() == R.id.btn_list_collector ? 2 : 1);
                break;
            case R.id.btn_back_price:
                showModifyPrice();
                break;
            case R.id.btn_to_order_now:
                // The now button sends isReserve false, and both later-order buttons send true.
                toReleaseOrder(false);
                break;
            case R.id.btn_to_order_next:
            case R.id.btn_to_order_next2:
                toReleaseOrder(true);
                break;
            case R.id.btn_location:
                request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                break;
            case R.id.btn_hide:
                llCarMsg.setVisibility(llCarMsg.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /** With the location permission held: centres the map on the device's last known place. */
    @SuppressLint("MissingPermission")
    @Override
    protected void doEvent(int REQUEST_CODE) {
        if (REQUEST_CODE != MY_PERMISSIONS_REQUEST_LOCATION) return;
        // Reads only the GPS provider's last fix, without waiting for a new one; when there is
        // none the map stays where it is.
        Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    @Override
    protected void tipDialogSure() {
        // Reached from either the drawer or the popup call dialog, and dials the service number.
        startCallBase(getString(R.string.customer_service_tel));
    }

    private void showHomePop() {
        // A new popup is inflated on each tap and kept in homePop, so its item listeners can close
        // it before they act.
        View homePopView = LayoutInflater.from(this).inflate(R.layout.home_list_pop, null);
        homePopView.findViewById(R.id.list_pop_call).setOnClickListener(v -> {
            homePop.dismiss();
            showTipDialog("拨打电话", "是否拨打客服电话：" + getString(R.string.customer_service_tel));
        });
        homePopView.findViewById(R.id.list_pop_msg).setOnClickListener(v -> {
            homePop.dismiss();
            toActivity(MsgListActivity.class);
        });
        homePop = new PopupWindow(homePopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // An empty background lets the outside-touch setting close the popup on a tap outside it.
        homePop.setBackgroundDrawable(new ColorDrawable());
        homePop.setOutsideTouchable(true);
        homePop.showAsDropDown(imRight, 0, 0, Gravity.END);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets every lifecycle call the activity gets, here and in the methods below.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Drops the EventBus registration made in initEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
