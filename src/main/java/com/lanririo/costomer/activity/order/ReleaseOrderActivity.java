/*
 * Lets a customer review a vehicle transport order, submit it and pay its deposit. Setup either
 * copies pickup and delivery data from intent extras or reloads an earlier order from the server.
 * Both paths then place markers, request an AMap driving route and feed the route distance into a
 * fee calculation. Successful server replies enter onClientSuccess, which dispatches by URL to the
 * handlers for fees, creation, deposit payment, the unpaid-order check, cancellation and reorder
 * data. Dialogs, pickers and EventBus messages change truck type, tip, remark, premium, extra
 * service and booking time, and most of these recompute the total from shared fee fields.
 */
package com.lanririo.costomer.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanririo.costomer.R;
import com.lanririo.costomer.activity.car.SelectCarTypeActivity;
import com.lanririo.costomer.activity.mine.WebViewActivity;
import com.lanririo.costomer.activity.msg.MsgListActivity;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.CalculateFeeBean;
import com.lanririo.costomer.bean.CreateOrderBean;
import com.lanririo.costomer.bean.OldOrderInfoBean;
import com.lanririo.costomer.bean.WeiXinPayData;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.AMapUtil;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.EmptyUtil;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.util.TimeTool;
import com.lanririo.costomer.weight.AppOrderTipDialog;
import com.lanririo.costomer.weight.DrivingRouteOverlay;
import com.lanririo.costomer.weight.PickViewDialog;
import com.lanririo.costomer.weight.TruckRouteColorfulOverLay;
import com.lanririo.costomer.weight.alipay.AlipayTool;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 发布订单
 */
public class ReleaseOrderActivity extends BaseAppActivity implements RouteSearch.OnRouteSearchListener, RouteSearch.OnTruckRouteSearchListener {
//    地图
    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * Map controller taken from mapView once, in initEvent; markers, camera moves and route
     * overlays all go through it.
     */
    private AMap aMap;
    /**
     * Default coordinates: they center the first camera view and stand in for any start or end
     * coordinate missing from the intent extras.
     */
    private double lng = 120.212747;
    private double lat = 30.212389;
    /**
     * Payment channel as doPay reads it: 1 runs Alipay with the server data, 2 sends a WeChat pay
     * request, 3 goes straight to the waiting page. httpPayBond overwrites it before each deposit
     * payment request.
     */
    private int payType = 3;// 默认是余额

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.im_right)
    ImageView imRight;
    /**
     * Created anew on every SearchRoute call with this activity as listener, so driving results
     * arrive in onDriveRouteSearched.
     */
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private static final int ROUTE_TYPE_DRIVE = 2;
    private LatLonPoint mStartPoint;//起点，
    private LatLonPoint mEndPoint;//终点，
    private int brandId;
    private int seriesId;
    private String brandName;
    private String seriesName;
    private View homePopView;
    private PopupWindow homePop;
    /**
     * Board-truck names indexed by carType (0 to 3); the server's platformtruckType is this index
     * plus one, so index 2 travels as 3.
     */
    private String[] mCarType={"斜板车","落地板","5吨板","厢式车"};
    private String mCarTypeStr;
    /**
     * Truck types that fit the chosen car model, as 1-based strings split from mCarTypeStr;
     * showScooterDialog marks these entries and needs the array non-null with values from 1 to 4.
     */
    private String[] mCarTypeInt;
    /**
     * True when carType + 1 appears in mCarTypeInt; when the check leaves it false the truck
     * choice dialog is opened.
     */
    private boolean isCarOK = false;
    /**
     * Receiver and consignor ids sent with the order and the unpaid-order check; -1 when the
     * intent carries none.
     */
    private int rId;
    private int cId;
    /**
     * Total from the last fee calculation, kept as a string for MyUtilHelper's money helpers;
     * later tip and premium changes subtract oldTip and oldInsuranceFee from it before adding
     * current amounts.
     */
    private String priceSum;
    /**
     * Route length in meters from the route result; requests send it divided by 1000, so 12345
     * becomes 12.345.
     */
    private double mDistance;
    private String rAd = "";
    private String rTel = "";
    private String cAd = "";
    private String cTel = "";
    /**
     * Scratch buffer reused by the tag dialogs to join chosen labels.
     */
    private StringBuffer remark;
    /**
     * Indices of the selected remark tags, restored as the preselection the next time the remark
     * dialog opens.
     */
    private Set<Integer> remarkSet;
    private int carType;
    private String expectPrice;
    private String mRemark = "";
    private String mTip = "";
    /**
     * Tip in whole yuan; requests multiply it by 100, so 50 is sent as 5000.
     */
    private int mThankPrice=0;
    /**
     * Deposit in yuan from the created order (freezingAmount / 100.0); toCreateNewOrder shows the
     * pay dialog only while it is above zero.
     */
    private double bond = 0.00;
    private CreateOrderBean bean;
    private OldOrderInfoBean oldOrderInfoBean;
    private double rLat;
    private double rLng;
    private double cLat;
    private double cLng;
    private String startPrice="";
    private String caPrice="";
    private String couponFaceValue="";
    private CalculateFeeBean calculateFeeBean;
    private String[] dates={ "事故车", "全新商品车", "车辆不能启动", "往返车", "随时可以装车", "底盘很低"};
    private String[] insuranceFees={ "100万", "200万", "300万", "400万", "500万","600万"};
    private AppOrderTipDialog appOrderTipDialog;
    private TruckRouteRestult truckRouteResult;
    /**
     * Set from the fee result; when true the booking-time row opens the start/end range picker
     * instead of the single-time picker.
     */
    private boolean isLongRoute =false;
    /**
     * Tip choices derived from the starting price plus counting fee; showAppOrderTipDialog reads
     * items 0 and 6, so it opens only with at least 7 entries.
     */
    private List<String> thankPriceList;
    private List<Integer> intThankPriceList;
    private int selectTipPosition=-1,oldTipPosition=-1;
    /**
     * Free text last typed in the remark dialog, used to prefill its input the next time.
     */
    private String seriesNameRemake="";
    /**
     * Transport mode sent to the server; mode 3 picks BackWaitOrderActivity after ordering, shows
     * the back-price row in the price popup and forces the range time picker.
     */
    private int truck_mode=0;
    /**
     * When true a start time must be chosen before submitting, the booking row is visible and both
     * timestamps are sent with the order.
     */
    private boolean isReserve=false;
    /**
     * insuranceFee is in yuan at 200 per step of coverage (step 3 gives 600); oldInsuranceFee is
     * the amount already inside the last calculated total.
     */
    private int insuranceFee = 0,oldInsuranceFee = 0 ,insuranceAmount = 0;
    /**
     * Position last picked in the premium screen, handed back to it for preselection; 0 means no
     * coverage.
     */
    private int oldSelectPosition = 0;
    private Set<Integer> priceSet;
    private Set<Integer> insuranceFeeSet;
    /**
     * Picked day as yyyy-MM-dd.
     */
    private String dayData = "";
    /**
     * City ids forwarded to the fee calculation as start and end cities.
     */
    private String consignorCityId;
    private String receiverCityId;
    private String spareContactway = "";
    /**
     * True for a fresh order built from intent extras; false reloads the order named by the ID
     * extra.
     */
    private boolean isNew = true;

    @BindView(R.id.iv_make_time)
    ImageView ivMakeTime;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;//车型
    @BindView(R.id.tv_remark)
    TextView tvRemark;//备注
    @BindView(R.id.tv_make_time)
    TextView tvMakeTime;//板车类型
    @BindView(R.id.tv_address1)
    TextView tvAddress1;//地址
    @BindView(R.id.tv_address2)
    TextView tvAddress2;//地址
    @BindView(R.id.tv_make_time2) TextView tvMakeTime2;//要求时间
    @BindView(R.id.ll_make_time) LinearLayout llMakeTime;//要求时间
    @BindView(R.id.tv_info1)
    TextView tvInfo1;//电话
    @BindView(R.id.tv_info2)
    TextView tvInfo2;//电话
    @BindView(R.id.tv_thanks_price)
    TextView tvThanksPrice;//感谢费
    @BindView(R.id.tv_price)
    TextView tvPrice;//总价
    @BindView(R.id.btn_price_detail)
    ImageView btnPriceDetail;
    private PopupWindow pricePop;
    private View priceView;
    @BindView(R.id.tv_distance)
    TextView tvDistance;//距离
    @BindView(R.id.tv_safe_price)
    TextView tvSafePrice;//保险费
    /**
     * Server order id, -1 while none exists; set from the ID extra, the unpaid-order check or the
     * create-order reply, and used for pay, cancel and navigation.
     */
    private int orderId=-1;
    /**
     * Static description of the onCreate execution, built once in initClosure and reused to make
     * each JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    @BindView(R.id.tv_check_price)
    TextView tvCheckPrice;//核价

    /**
     * Hour and minute indices last picked in the single-time picker.
     */
    private int hour,min;
    private ArrayList<String> dayList = new ArrayList<>();
    private ArrayList<String> hourList = new ArrayList<>();
    private ArrayList<String> hoursList = new ArrayList<>();
    private ArrayList<String> minList = new ArrayList<>();
    private String[] mDay={"今天","明天","后天"};
    private String[] mHour={"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23"};
    /**
     * Both minute arrays are indexed by the same choice: mMin holds the value used for parsing,
     * mMin2 the two-digit form shown in the label.
     */
    private String[] mMin={"0","30"};
    private String[] mMin2={"00","30"};
    private String[] mHours={"上午6点-12点","下午12点-18点","晚上18点-24点","午夜24点-6点"};
    private String pickTitle = "选择出发时间";
    private boolean isCanChange=true;
    /**
     * Booking window in milliseconds; an endTS of 0 marks a single start time rather than a range
     * and changes how the label is formatted.
     */
    private long startTS,endTS;
    /**
     * Set only while a WeChat payment started here is pending, so the payment event handler
     * navigates for this screen alone; toWaitOrderActivity clears it.
     */
    private boolean isThis=false;
    /**
     * Yuan of premium per 100万 of coverage, used to turn an amount into a label: 600 / 200 gives
     * "300万元".
     */
    private long insuranceFeeRate = 200;
    /**
     * Extra service flag (1 chosen, 0 none) and its fee; the fee is divided by 100 when added to
     * the total, and only the flag goes with the order request.
     */
    private int extraServiceType = 0;
    private int extraServiceFee = 0;
    /**
     * Tip already inside the last calculated total, subtracted before the current tip is added so
     * it is not counted twice.
     */
    private int oldTip = 0 ;
    /**
     * backPrice is added to the displayed total and shown in the price popup; newBackPrice is what
     * the order request sends, and only when non-zero.
     */
    private int backPrice=0,newBackPrice=0;
    /**
     * Coupon id from the fee result, or -1 when there is none, in which case no coupon is sent
     * with the order.
     */
    private int coupon_id = -1;

    /**
     * Sets up the payment SDK, EventBus and the selection sets, then chooses between a new order
     * built from extras and reloading an existing one. It reads mapView, so the view binding done
     * in onCreate_aroundBody0 must already have run.
     */
    @Override
    protected void initEvent() {
        // Created and registered here because sendWeiXin later sends each PayReq through msgApi.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConfig.wxAppId);
        tvTitle.setText("发布订单");
        // Paired with the unregister in onDestroy; without it no MyEventBus message reaches the
        // EventBus method.
        EventBus.getDefault().register(this);
        remarkSet = new HashSet<>();
        priceSet = new HashSet<>();
        insuranceFeeSet = new HashSet<>();
        thankPriceList = new ArrayList<>();
        isNew = getIntent().getBooleanExtra("isNew", true);
        Log.e("isNew",isNew+"");

        // Only the first call fetches the map and moves the camera to the default point at zoom 18
        // with 30 degrees of tilt and 30 of bearing.
        if (aMap == null) {
            aMap = mapView.getMap();
            LatLng latLng = new LatLng(lat, lng);
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 30)));
        }
        // A new order has every field in the extras, so the route search can start at once; an old
        // order must first be fetched, and OldOrderInfo starts the route search from the reply.
        if(isNew){
//        默认地址
            initData();
//        路径规划
            SearchRoute();
        }else{
            // Id of the order to reload; it stays in orderId for the later pay and cancel
            // requests.
            orderId = getIntent().getIntExtra("ID",-1);
            showLoadingProgress(this);
            httpGetOldOrder();
        }
    }
    /**
     * Copies order fields from the intent extras into state and labels. carType must be 0 to 3
     * because it indexes mCarType.
     */
    private void initData() {

        rAd = getIntent().getStringExtra("rAd");
        rTel = getIntent().getStringExtra("rPhone");
        cAd = getIntent().getStringExtra("cAd");
        cTel = getIntent().getStringExtra("cPhone");
        carType = getIntent().getIntExtra("carType",0);
        expectPrice = getIntent().getStringExtra("expectPrice");
        rId = getIntent().getIntExtra("rId",-1);
        cId = getIntent().getIntExtra("cId",-1);
        backPrice = getIntent().getIntExtra("backPrice",0);
        newBackPrice = getIntent().getIntExtra("newBackPrice",0);
        // -1 until the route result replaces it with the driven length.
        mDistance = getIntent().getDoubleExtra("distance",-1);
        truck_mode = getIntent().getIntExtra("truck_mode",0);
        isReserve = getIntent().getBooleanExtra("isReserve",false);
        consignorCityId = getIntent().getStringExtra("consignorCityId");
        receiverCityId = getIntent().getStringExtra("receiverCityId");
        spareContactway = getIntent().getStringExtra("spareContactway");
        // Booking times arrive in milliseconds and are divided by 1000 for formatting; endTS 0
        // yields one full date-time, otherwise a "MM-dd HH:mm 到 MM-dd HH:mm" range, and startTS 0
        // leaves the label empty.
        if(isReserve){
            startTS = getIntent().getLongExtra("startTS",0);
            endTS = getIntent().getLongExtra("endTS",0);
            String time2;
            if(endTS == 0){
                time2 = TimeTool.getTimeStamp2Date(startTS / 1000,"yyyy-MM-dd HH:mm");
            }else{
                time2 = TimeTool.getTimeStamp2Date(startTS / 1000,"MM-dd HH:mm") + " 到 " + TimeTool.getTimeStamp2Date(endTS / 1000,"MM-dd HH:mm");
            }
            tvMakeTime2.setText(startTS == 0 ? "" : time2);
        }

        // Missing coordinates fall back to the default lat/lng fields.
        rLat = getIntent().getDoubleExtra("rLat",lat);
        rLng = getIntent().getDoubleExtra("rLng",lng);
        cLat = getIntent().getDoubleExtra("cLat",lat);
        cLng = getIntent().getDoubleExtra("cLng",lng);

        tvAddress1.setText(cAd);
        tvInfo1.setText(cTel);
        tvAddress2.setText(rAd);
        tvInfo2.setText(rTel);
        tvMakeTime.setText(mCarType[carType]);
        llMakeTime.setVisibility(isReserve?View.VISIBLE:View.GONE);
        ivMakeTime.setVisibility(isReserve?View.VISIBLE:View.GONE);
    }
    /**
     * Rebuilds screen state from a reorder reply, then starts the route search from the stored
     * coordinates; if those cannot be parsed, a toast is shown and the screen closes.
     */
    private void OldOrderInfo(String json){
        Gson gson = new Gson();
        oldOrderInfoBean = gson.fromJson(json, OldOrderInfoBean.class);
        OldOrderInfoBean.DataBean dataBean = oldOrderInfoBean.getData();
        rAd = dataBean.getReceiverAddress();
        rTel = dataBean.getCustomerReceiverContactway();
        cAd = dataBean.getConsignorAddress();
        cTel = dataBean.getCustomerConsignorContactway();
        // The server type is 1-based while carType indexes mCarType from 0, so type 2 becomes 1.
        carType = dataBean.getPlatformtruckType()-1;
        rId = dataBean.getCustomerReceiverId();
        cId = dataBean.getCustomerConsignorId();
        truck_mode = dataBean.getTruckMode();
        isReserve = dataBean.isIsReserve();
        consignorCityId = dataBean.getConsignorCityId();
        receiverCityId = dataBean.getReceiverCityId();
        // The tip arrives in hundredths: 5000 gives mThankPrice 50 and mTip "50", while oldTip
        // keeps the raw 5000.
        mThankPrice = MyUtilHelper.intValueOf(dataBean.getTip()/100);
        mTip = String.valueOf(mThankPrice);
        spareContactway = "";
        oldTip = MyUtilHelper.intValueOf(dataBean.getTip());
        oldInsuranceFee = MyUtilHelper.intValueOf(dataBean.getInsuranceFee());
        // Insurance is divided by 100 in the same way: 60000 gives 600, labelled "300万元(￥600)"
        // because 600 / 200 is 3.
        insuranceFee = oldInsuranceFee / 100;
        if(insuranceFee != 0){
            tvSafePrice.setText(insuranceFee / insuranceFeeRate + "00万元(￥" + insuranceFee + ")");
        }
        mRemark = MyUtilHelper.valueOf(dataBean.getConsignorRemark());
        // Car model data is restored only when a brand id is present, and the fit check below
        // matches the one in the EventBus handler.
        if (EmptyUtil.isNotEmpty(dataBean.getBrandId())) {
            brandId = dataBean.getBrandId();
            brandName = dataBean.getBrandName();
            seriesId = dataBean.getSeriesId();
            seriesName = dataBean.getSeriesName();
            tvCarType.setText(seriesName);
            mCarTypeInt = new String[0];
            mCarTypeStr = dataBean.getFitPlatformtruckList();
            if (EmptyUtil.isNotEmpty(mCarTypeStr)) {
                mCarTypeInt = mCarTypeStr.split(",");
                // Example: carType 1 means truck type 2; a fit list of "1,3" leaves isCarOK false,
                // so the truck choice dialog opens.
                int truckType = carType + 1;
                isCarOK = false;
                for (String s : mCarTypeInt) {
                    if (String.valueOf(truckType).equals(s)) {
                        isCarOK = true;
                        break;
                    }
                }

                if (!isCarOK) {
                    showScooterDialog();
                }

            }
        }

        // Coordinates are stored as "lng,lat" strings, so index 0 is longitude and index 1
        // latitude.
        String startLngLat = dataBean.getStartLongitudeLatitude();
        String arrivalLngLat = dataBean.getArrivalLongitudeLatitude();
        String[] startParts = startLngLat.split(",");
        String[] arrivalParts = arrivalLngLat.split(",");
        // A malformed number or a missing part lands in the catch, which shows a toast and
        // finishes the activity instead of searching a route.
        try{
            cLat = Double.valueOf(startParts[1]);
            cLng = Double.valueOf(startParts[0]);
            rLat = Double.valueOf(arrivalParts[1]);
            rLng = Double.valueOf(arrivalParts[0]);

            SearchRoute();
        }catch (Exception e){
            showToast(this,"坐标有误，关闭该订单");
            finish();
        }

        tvAddress1.setText(cAd);
        tvInfo1.setText(cTel);
        tvAddress2.setText(rAd);
        tvInfo2.setText(rTel);
        tvMakeTime.setText(mCarType[carType]);
        tvThanksPrice.setText(mThankPrice+"元");
        tvRemark.setText(mRemark);
        llMakeTime.setVisibility(isReserve?View.VISIBLE:View.GONE);
        ivMakeTime.setVisibility(isReserve?View.VISIBLE:View.GONE);

    }

    /**
     * Shows progress, which onDriveRouteSearched hides, then places the markers and requests a
     * driving route. cLat/cLng are the start and rLat/rLng the end, so both must be set before
     * this call.
     */
    private void SearchRoute() {
        showLoadingProgress(this);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        setFromAndToMarker();
        searchRouteResult(10);
    }


    /**
     * 设置起点和终点标记
     */
    private void setFromAndToMarker() {
        // Stores the points searchRouteResult needs; the markers added here are removed again when
        // the route result clears the map.
        mStartPoint = new LatLonPoint(cLat, cLng);
        mEndPoint = new LatLonPoint(rLat, rLng);
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_fa)));
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_shou)));
    }
    /**
     * Receives MyEventBus messages on the main thread and branches on the tag; unlisted tags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus msg) {
        if (msg.getTag() == 29702) {
            // Reset first so a model with an empty fit list leaves no recommendations from an
            // earlier model.
            mCarTypeInt = new String[0];
            Bundle b = msg.getBundle();
            brandId = b.getInt("brandId");
            seriesId = b.getInt("seriesId");
            brandName = b.getString("brandName");
            seriesName = b.getString("seriesName");
            mCarTypeStr = b.getString("mCarTypeStr");
            tvCarType.setText(seriesName);
//        设置车型规则
            if(!mCarTypeStr.isEmpty()){
                mCarTypeInt = mCarTypeStr.split(",");
                int truckType = carType + 1;
                isCarOK = false;
                for (String s : mCarTypeInt) {
                    if (String.valueOf(truckType).equals(s)) {
                        isCarOK = true;
                        break;
                    }
                }

                if (!isCarOK) {
                    showScooterDialog();
                }
            }
        }else if(msg.getTag() == 29709){
            // Acts only while a WeChat payment started here is pending, so the event is ignored
            // otherwise.
            if(isThis)
                toWaitOrderActivity();
        }else if(msg.getTag() == 29713){
            // Premium position 3 sets insuranceFee to 600 and the label to "300万元(￥600)"; position
            // 0 sets the fee to 0 and clears the label.
            oldSelectPosition = msg.getNum();
            insuranceFee = oldSelectPosition * 200;
            if(oldSelectPosition == 0){
                tvSafePrice.setText("");
            }else{
                tvSafePrice.setText(oldSelectPosition + "00万元(￥" + oldSelectPosition*200 + ")");
            }
            // The total is rebuilt from priceSum minus what the last calculation already held for
            // insurance and tip, plus the current premium and tip; extraServiceFee and backPrice
            // are divided by 100 before being added.
            String priceBase = MyUtilHelper.NumToMoneySub(priceSum,oldInsuranceFee + oldTip);
            if(extraServiceFee == 0){
                tvPrice.setText(MyUtilHelper.NumToMoneyAdd(priceBase,insuranceFee+mThankPrice + backPrice/100.0));
            }else{
                tvPrice.setText(MyUtilHelper.NumToMoneyAdd(priceBase,insuranceFee+mThankPrice+extraServiceFee/100.0 + backPrice/100.0));
            }
        }else if(msg.getTag() == 29720){
            // num 1 selects the extra service with its fee from getMsg; any other value clears it.
            // Both branches rebuild the total the same way as the premium branch.
            if(msg.getNum() == 1){
                extraServiceType = 1;
                extraServiceFee = msg.getMsg();
                tvCheckPrice.setText("已选择");
                Log.e("TAG", "加价：" + backPrice);
                tvPrice.setText(MyUtilHelper.NumToMoneyAdd(MyUtilHelper.NumToMoneySub(priceSum,oldInsuranceFee + oldTip),mThankPrice+insuranceFee+extraServiceFee/100.0 + backPrice/100.0));
            }else{
                extraServiceType = 0;
                extraServiceFee = 0;
                tvCheckPrice.setText("");
                tvPrice.setText(MyUtilHelper.NumToMoneyAdd(MyUtilHelper.NumToMoneySub(priceSum,oldInsuranceFee + oldTip),mThankPrice+insuranceFee+ backPrice/100.0));
            }
        }
    }

    /**
     * Progress is hidden, then code 200 maps the URL to a handler index and dispatches. Code 10000
     * or 40000 sends the user to login, other codes show the server message, and any exception
     * thrown while handling is only printed.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                // -1 stays for an unknown URL and falls to the default case, which does nothing.
                int i = -1;
                switch(url){
                    case "http://203.0.113.10:8083/priceList/calculate":// 根据参数计算感谢费等费用
                        i = 2;
                        break;
                    case "http://203.0.113.10:8083/customer/newOrder":// 下单
                        i = 1;
                        break;
                    case "http://203.0.113.10:8083/pay/cPayMentGuarantee":// 支付保证金
                        i = 0;
                        break;
                    case "http://203.0.113.10:8083/customer/orderNonPaymentFrezz":// 有未支付订单
                        i = 3;
                        break;
                    case "http://203.0.113.10:8083/customer/reOrder":
                        i = 5;
                        break;
                    case "http://203.0.113.10:8083/customer/cancelOrder":
                        i = 4;
                        break;
                    default:
                        break;
                }

                switch (i) {
                    case 0:
                        doPay(jsonObject.getString("data"));
                        break;
                    case 1:
                        CreateOrderSuccess(jsonObject.toString());
                        break;
                    case 2:
                        CalculateSuccess(jsonObject.toString());
                        break;
                    case 3:
                        NoPayOrder(jsonObject.getInt("data"));
                        break;
                    // A successful cancel of the old unpaid order goes straight on to creating the
                    // new one.
                    case 4:
                        showLoadingProgress(this);
                        httpCreateNewOrder();
                        break;
                    case 5:
                        OldOrderInfo(jsonObject.toString());
                        break;
                    default:
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
               toLoginActivity();
            } else {
                showToast(this, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the deposit payment reply; the channel is the payType stored by httpPayBond.
     */
    private void doPay(String data) {
        switch (payType){
            case 1:
                httpPay(data);
                break;
            case 2:
//                微信支付
                isThis=true;
                Gson gson = new Gson();
                WeiXinPayData weiXinPayBean = gson.fromJson(data, WeiXinPayData.class);
                sendWeiXin(weiXinPayBean);
                break;
            case 3:

                // Balance payment needs no further step on the device.
                toWaitOrderActivity();
                break;
        }
    }

    // 下单成功
    private void CreateOrderSuccess(String json) {
        // Announces the new order to other subscribers, then reads the order id and deposit from
        // the reply.
        EventBus.getDefault().post(new MyEventBus(29712));
        Gson gson = new Gson();
        bean = gson.fromJson(json, CreateOrderBean.class);
        orderId = bean.getData().getOrderId();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);

        // freezingAmount is in hundredths: 20000 gives a bond of 200.0.
        this.bond =  bean.getData().getFreezingAmount()/100.0;

        String balance = MyUtilHelper.valueOf(bean.getData().getAccountBalance()/100.0);
        //保证金对比
        boolean payEnough = bean.getData().getFreezingAmount() < MyUtilHelper.intValueOf(bean.getData().getAccountBalance());
        // Without a deposit, payment is skipped and the waiting page chosen by truck_mode opens.
        if(this.bond > 0){
            payDialogView(this.bond,balance,0,payEnough);
        }else{
            if(truck_mode == 3){
                ActivityUtils.startActivityAndFinish(this, BackWaitOrderActivity.class, bundle);
            }else{
                ActivityUtils.startActivityAndFinish(this, WaitOrderActivity.class, bundle);
            }
        }
    }


    /**
     * 支付
     */
    @Override
    protected void payEvent(int payType) {
        // Receives the channel the user picked; the deposit request records it so doPay can act on
        // the reply.
        super.payEvent(payType);
        showLoadingProgress(this);
        httpPayBond(payType);
    }

    // 计算结果返回
    private void CalculateSuccess(String json) {
        // Stores the fee breakdown that the total, the tip options and the price popup depend on.
        Gson gson = new Gson();
        calculateFeeBean = gson.fromJson(json, CalculateFeeBean.class);
        isLongRoute = calculateFeeBean.getData().isIsdistance();
        // Tip options scale with the base cost: starting price plus counting fee.
        int maxThankPrice = MyUtilHelper.intValueOf(MyUtilHelper.intValueOf(calculateFeeBean.getData().getStartingPrice())+ MyUtilHelper.intValueOf(calculateFeeBean.getData().getCountingFee()));
        thankPriceList = MyUtilHelper.getThankPrices(maxThankPrice);
        intThankPriceList = MyUtilHelper.getThankPricesInt(maxThankPrice);
        priceSum = MyUtilHelper.valueOf(calculateFeeBean.getData().getAmountPaid());
        // Remembered so later tip and premium changes subtract what this total already contains.
        oldTip = calculateFeeBean.getData().getTip();
        oldInsuranceFee = calculateFeeBean.getData().getInsuranceFee();
        Log.e("TAG", "backPrice" + backPrice);
        // The shown total is amountPaid plus any chosen extra service and back price, in the
        // server's units, formatted with a 元 suffix.
        tvPrice.setText(MyUtilHelper.NumToMoney(calculateFeeBean.getData().getAmountPaid()+extraServiceFee+backPrice,"元"));
        startPrice = MyUtilHelper.NumToMoney(calculateFeeBean.getData().getStartingPrice());
        caPrice = MyUtilHelper.NumToMoney(calculateFeeBean.getData().getCountingFee());
        couponFaceValue = "-"+ MyUtilHelper.NumToMoney(calculateFeeBean.getData().getCouponFaceValue());
        if(EmptyUtil.isNotEmpty(calculateFeeBean.getData().getCouponId())){
            coupon_id = MyUtilHelper.intValueOf(calculateFeeBean.getData().getCouponId());
        }else{
            coupon_id = -1;
        }
    }

    // 检查未支付订单的结果
    private void NoPayOrder(int data) {
        // The reply is an unpaid order id or -1; storing it lets a cancel act on that order, and
        // -1 leaves orderId set for a fresh creation.
        this.orderId = data;
        if (-1 != this.orderId) {
//            有未支付订单
            showNoPayDialog();
        } else {
            // 确认后进行支付
            toCreateNewOrder();
        }
    }

    static {
        // Runs once when the class loads, so every onCreate reuses the same static join point.
        initClosure();
    }

    // 创建 onCreate 的切入点信息
    private static void initClosure() {
        Factory factory = new Factory("ReleaseOrderActivity.java", ReleaseOrderActivity.class);
        // The signature describes onCreate(Bundle savedInstanceState) returning void, matching the
        // override below.
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.order.ReleaseOrderActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 629);
    }

    //    初始化方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 经 ScreenAspect 切面执行 onCreate_aroundBody0
        try {
            // The around advice receives a closure holding the activity, the Bundle and this join
            // point, in the order ReleaseOrderActivity$AjcClosure1.run unpacks them; the real
            // setup runs only when the advice proceeds.
            JoinPoint jp = Factory.makeJP(onCreateJoinPoint,this,this,savedInstanceState);
            ScreenAspect.aspectOf().around(new ReleaseOrderActivity$AjcClosure1(new Object[]{this, savedInstanceState, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws; writing throw in front only ends control flow here, so the
            // method needs no throws clause.
            throw rethrow(throwable);
        }
    }

    static final void onCreate_aroundBody0(ReleaseOrderActivity releaseOrderActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Order matters: the activity is created first, then views are bound, and only then can
        // mapView, a bound field, receive the saved state.
        releaseOrderActivity.callSuperOnCreate(savedInstanceState);
        ButterKnife.bind(releaseOrderActivity);
        releaseOrderActivity.mapView.onCreate(savedInstanceState); // 此方法必须重写
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        // Gives the static body above a way to reach the superclass onCreate.
        super.onCreate(savedInstanceState);
    }

    // 不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.im_back, R.id.btn_price_detail, R.id.tv_thanks_price, R.id.btn_pay_order, R.id.tv_car_type, R.id.tv_make_time, R.id.tv_check_price, R.id.im_right, R.id.tv_remark, R.id.tv_safe_price,R.id.ll_make_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_safe_price:
                // Passes the last premium position so the premium screen can preselect it.
                Bundle bundle = new Bundle();
                bundle.putInt("oldSelectPosition",oldSelectPosition);
                ActivityUtils.startActivity(this, SelectPremiumActivity.class,bundle);
                break;
            case R.id.btn_price_detail:// 核价规则
                showPricePop();
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_car_type:
                // 车型
                toActivity(SelectCarTypeActivity.class);
                break;
            case R.id.tv_remark:
                // setType 0 sets up the shared tag dialog for remarks: text input and up to 3
                // tags.
                setType = 0;
                showTagDialog(Arrays.asList(dates), remarkSet);
                break;
            case R.id.btn_pay_order:
                // A booked order cannot be submitted without a start time; otherwise submission
                // starts with the unpaid-order check, whose reply continues in NoPayOrder.
                if(isReserve && startTS == 0){
                    showToast(this,"请先选择预约时间");
                }else{
                    httpNoPayOrder();
                }
                break;
            case R.id.tv_thanks_price:
                // The tip has its own dialog; setType only affects the shared tag dialog.
                setType = 1;
                showAppOrderTipDialog();
                break;
            case R.id.tv_make_time:
                // The truck choice dialog needs mCarTypeInt, which is filled together with
                // brandId, so it opens only once a car model is known.
                if(brandId == 0){
                }else{
                    showScooterDialog();
                }
                break;
            case R.id.tv_check_price:
                // Current extra service choice is passed so that screen starts from it.
                Intent intent = new Intent(this, CheckServiceActivity.class);
                intent.putExtra("extraServiceType",extraServiceType);
                intent.putExtra("extraServiceFee",extraServiceFee);
                startActivity(intent);
                break;
            case R.id.im_right:
//            客服
                showHomePop();
                break;
            case R.id.ll_make_time:
                // Long routes and truck_mode 3 take a start/end range; other orders take one start
                // time.
                if(isLongRoute || truck_mode == 3){
                    showPickWheelBack();
                }else{
                    showPickWheel();
                }
                break;
        }
    }

    /**
     * Three columns: day offset (today, tomorrow, the day after), hour 0 to 23, and minute 00 or
     * 30.
     */
    private void showPickWheel() {
        dayList = new ArrayList<>(Arrays.asList(mDay));
        hourList = new ArrayList<>(Arrays.asList(mHour));
        minList = new ArrayList<>(Arrays.asList(mMin));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // options1 is a day offset from now, so 1 gives tomorrow's date; the hour and minute
            // indices go to judgeTimeOK with type 1 for the 30-minute lead.
            dayData = TimeTool.getTimeStamp2Date(TimeTool.getTimeStamp(), options1, "yyyy-MM-dd");
            hour = option2;
            min = options3;
            String tv_time = dayData + " " + mHour[hour] + ":" + mMin2[min];
            judgeTimeOK(dayData,hour,min,tv_time,1);
        }).setCancelColor(0xFF07913A).setSubmitColor(0xFF07913A).setTitleText(pickTitle).setDividerColor(0xFFEEEEEE)
                .setTextColorCenter(0xFF363434).build();
        pvOptions.setNPicker(dayList, hourList, minList);
        // 23 点之后默认选到第二天
        if (TimeTool.getNowHour() == 23) {
            // At 23:40 the default is tomorrow at 0:30 (minute index 1); at 23:10 it is tomorrow
            // at 0:00.
            pvOptions.setSelectOptions(1, 0, TimeTool.getNowMin() >= 30?1:0);
        } else {
            // Otherwise the next hour is preselected: at 14:10 that is 15:00, at 14:40 it is
            // 15:30.
            pvOptions.setSelectOptions(0, TimeTool.getNowHour() + 1, TimeTool.getNowMin() < 30?0:1);
        }
        pvOptions.show();
    }

    private void showPickWheelLong() {
        dayList = new ArrayList<>(Arrays.asList(mDay));
        hoursList = new ArrayList<>(Arrays.asList(mHours));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                String mTime = TimeTool.getTimeStamp2Date(TimeTool.getTimeStamp(), option2 == 3?options1+1:options1, "yyyy-MM-dd");
                dayData = TimeTool.getTimeStamp2Date(TimeTool.getTimeStamp(), options1, "yyyy-MM-dd");
                hour = option2 + 31;
                min = 0;
                int hourNew = (option2 + 1) * 6;
                if(hourNew == 24){
                    hourNew = 0;
                }
                String tv_time = dayData + " " + mHours[option2];
                judgeTimeOK(mTime,hourNew,0,tv_time,2);
            }
        })
                .setCancelColor(0xFF07913A)//取消按钮文字颜色
                .setSubmitColor(0xFF07913A)//确定按钮文字颜色
                .setTitleText(pickTitle)
                .setDividerColor(0xFFEEEEEE)//设置分割线的颜色
                .setTextColorCenter(0xFF363434)
                .build();
        pvOptions.setNPicker(dayList, hoursList, null);
        int position = (TimeTool.getNowHour()+1)/6;
        if(position == 4){
            pvOptions.setSelectOptions(1, 0,0);
        }else{
            pvOptions.setSelectOptions(0, position,0);
        }
        pvOptions.show();
    }

    /**
     * Accepts a picked time only if it is at least 1800 × type seconds ahead: type 1 needs 30
     * minutes, type 2 needs 60. On success startTS holds it in milliseconds and endTS is reset to
     * 0 to mark a single time.
     */
    private void judgeTimeOK(String day,int hour,int min,String tv_time,int type) {
        // Built from the unpadded strings, so hour 9 with minute index 1 gives "<day> 9:30:00".
        String mTime = day + " " + mHour[hour] + ":" +  mMin[min] +":00";
        long earliestTime = TimeTool.getTimeStamp() + 1800 * type;
        // Both times are in seconds, which is why the accepted value is multiplied by 1000 for
        // startTS.
        long pickedTime = TimeTool.getDate2TimeStamp(mTime,"yyyy-MM-dd HH:mm:ss");
        Log.e("tag",pickedTime+"");
        Log.e("tag",earliestTime+"");
        if(earliestTime > pickedTime){
            if(type == 1){
                showToast(this,"短途请提前30分钟预约");
            }else{
                showToast(this,"长途请提前60分钟预约");
            }
        }else{
            startTS = pickedTime * 1000;
            endTS = 0;
            tvMakeTime2.setText(tv_time);
        }
    }
    /**
     * Range picker: both ends come from the dialog in milliseconds and are divided by 1000 only
     * for the label.
     */
    private void showPickWheelBack() {
        PickViewDialog dialog = new PickViewDialog(this);
        dialog.builder().initData().setOnBtnSubmitListener((days, hours, days2, hours2) -> {
            startTS = TimeTool.getSt(days,hours);
            endTS = TimeTool.getSt(days2,hours2);
            String time = TimeTool.getTimeStamp2Date(startTS / 1000,"MM-dd HH:mm") + " 到 " + TimeTool.getTimeStamp2Date(endTS / 1000,"MM-dd HH:mm");
            tvMakeTime2.setText(time);
            Log.e("TAG", "startTS:" + startTS);
            Log.e("TAG", "endTS:" + endTS);
            dialog.dismiss();
        }).show();
    }

    /**
     * With no pending order, a new one is created; with an existing id, the deposit dialog is
     * shown again when a deposit is owed, and nothing happens otherwise.
     */
    private void toCreateNewOrder() {
        if (orderId == -1) {
            showLoadingProgress(this);
            httpCreateNewOrder();
        } else {
            if (bond > 0.00) {
                payDialogView(bond, "", 0, false);
            }
        }
    }

    /**
     * Requests the stored order by orderId, signed with an MD5 of that id; the reply reaches
     * OldOrderInfo through onClientSuccess.
     */
    private void httpGetOldOrder(){
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/reOrder", params);
    }

    /**
     * Sends every chosen order field; the reply reaches CreateOrderSuccess.
     */
    private void httpCreateNewOrder(){
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign",MyUtilHelper.MD5(sp.getString("customerId","")));
        params.put("isReserve",isReserve?1:0);
        params.put("truck_mode",truck_mode);
        params.put("consignorId",cId);
        params.put("receiverId",rId);
        // Server truck type is carType + 1.
        params.put("platformtruckType",carType+1);
        // Meters to kilometers.
        params.put("mileage",mDistance/1000.0);
        params.put("orderSource",2);
        params.put("receiverBackupobile",spareContactway);
        // Car model fields are sent only once a model has been chosen, that is, when brandId is
        // not 0.
        if(brandId != 0){
            params.put("brand_id",brandId);
            params.put("brandName",brandName);
            params.put("series_id",seriesId);
            params.put("series_name",seriesName);
        }
        if(isReserve){
            params.put("consignor_timestamp",startTS);
            params.put("consignor_end_timestamp",endTS);
        }
        // Tip and premium are in yuan here and sent × 100: tip 50 becomes 5000, premium 600
        // becomes 60000, and insuranceAmount is 600 / 200 = 3.
        params.put("tip",mThankPrice*100);
        if(!mRemark.isEmpty()){
            params.put("consignorRemark",mRemark);
        }
        if(coupon_id != -1){
            params.put("coupon_id",coupon_id);
        }
        params.put("insurance_fee",insuranceFee * 100);
        params.put("insuranceAmount",insuranceFee / 200);
        if(newBackPrice!=0){
            params.put("return_customer_add_price", newBackPrice);
        }
        params.put("extraServiceType",extraServiceType);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/newOrder", params);
    }
    /**
     * Cancels the unpaid order found by the check; a successful reply leads to a new order being
     * created in onClientSuccess.
     */
    private void httpCancelOrder(){
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("cancel_reason", "重复下单，取消下单");
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/cancelOrder", params);
    }

    /**
     * Asks the server to price the route for the current truck type, tip and premium;
     * CalculateSuccess handles the reply. It runs after each route result and each truck type
     * change.
     */
    private void httpCalculate() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        params.put("mileage",mDistance/1000.0);
        params.put("starCityId",consignorCityId);
        params.put("endCityId",receiverCityId);
        params.put("truck_mode",truck_mode);
        params.put("platformtruckType",carType+1);
        params.put("tip",mThankPrice*100);
        params.put("insuranceFee",insuranceFee * 100);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/priceList/calculate", params);
    }

    /*
     * 支付保证金
     */
    private void httpPayBond(int payType) {
        // Stored first because doPay reads payType when the reply arrives.
        this.payType = payType;
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("pay_type", payType);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/pay/cPayMentGuarantee", params);
    }
    /*
     * 有未支付的订单
     */
    private void httpNoPayOrder() {
        // Sends the consignor and receiver ids for the unpaid-order check; the reply reaches
        // NoPayOrder.
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId",""));
        params.put("sign",MyUtilHelper.MD5(sp.getString("customerId","")));
        params.put("consignorId",cId);
        params.put("receiverId",rId);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/orderNonPaymentFrezz", params);
    }
    //    支付宝支付
    private void httpPay(String str) {
        // The payment string from the deposit reply goes to AlipayTool; only aftersuccess moves on
        // to the waiting page, and failure is only logged.
        AlipayTool alipayTool = new AlipayTool(this);
        alipayTool.setPayResultListener(new AlipayTool.payResultListener() {
            @Override
            public void aftersuccess() {
                Log.e("Tag","支付成功后");
                toWaitOrderActivity();
            }

            @Override
            public void success() {

            }
            @Override
            public void failure() {
                Log.e("Tag","支付失败");
            }
        });
        alipayTool.pay(str);
    }
    private void sendWeiXin(WeiXinPayData weiXinPayBean) {
        Log.e("package----->", weiXinPayBean.getPackageX());
        // Each field of the server-issued payment data is copied into the request; msgApi was
        // registered with the app id in initEvent.
        PayReq req = new PayReq();
        req.appId = weiXinPayBean.getAppid();
        req.partnerId = weiXinPayBean.getPartnerid();
        req.prepayId = weiXinPayBean.getPrepayid();
        req.packageValue = weiXinPayBean.getPackageX();
        req.nonceStr = weiXinPayBean.getNoncestr();
        req.timeStamp = weiXinPayBean.getTimestamp();
        req.sign = weiXinPayBean.getSign();
        msgApi.sendReq(req);
    }
    private void toWaitOrderActivity(){
        // Clearing isThis stops a later payment event from navigating again.
        isThis = false;
        Bundle bundle = new Bundle();
        // type 1 travels with the order id; truck_mode 3 chooses the other waiting screen.
        bundle.putInt("ID",orderId);bundle.putInt("type",1);
        if(truck_mode == 3){
            ActivityUtils.startActivityAndFinish(this, BackWaitOrderActivity.class, bundle);
        }else{
            ActivityUtils.startActivityAndFinish(this, WaitOrderActivity.class, bundle);
        }
    }
    private void showHomePop() {
        // The customer service popup is inflated anew on each call, with call and message entries.
        homePopView = LayoutInflater.from(this).inflate(R.layout.home_list_pop, null);
        LinearLayout call = homePopView.findViewById(R.id.list_pop_call);
        LinearLayout msg = homePopView.findViewById(R.id.list_pop_msg);

        String tel = getResources().getString(R.string.customer_service_tel);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePop.dismiss();
                // 联系客服
                showTipDialog("拨打电话", "是否拨打客服电话："+tel);
            }
        });
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消息
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });
        homePop = new PopupWindow(homePopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        homePop.setBackgroundDrawable(new ColorDrawable());
        // 设置外部可点击
        homePop.setOutsideTouchable(true);
        //设置可以响应获取焦点的事件
        homePop.setFocusable(true);
        homePop.setOnDismissListener(new PopupWindow.OnDismissListener() {// 当popupwindow消失时执行它
            @Override
            public void onDismiss() {
                // Undoes the 0.9 dimming applied when the popup is shown.
                backgroundAlpha(1f);
            }
        });
        //测量弹窗和锚点控件的尺寸
        homePopView.measure(0, 0);
        imRight.measure(0, 0);
        int iconHeight = imRight.getMeasuredHeight();
        int popupWidth = homePopView.getMeasuredWidth();

        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标
        imRight.getLocationOnScreen(location);
        //得到popupView的坐标
        int x = location[0] + imRight.getWidth()/2 - popupWidth/2;
        // Centers the popup under the icon: an icon at x 900 and 60 wide, with a popup 300 wide,
        // gives x = 900 + 30 − 150 = 780; y is the icon's bottom edge.
        int y = location[1]+iconHeight;
        //显示在iconView的下方
        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, x, y);
        backgroundAlpha(0.9f);
    }
    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        // Confirming the service tip dialog dials the same number that the dialog shows.
        startCallBase(getResources().getString(R.string.customer_service_tel));
    }

    //设置屏幕透明度
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; 1f restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    // 核价规则
    private void showPricePop() {
        // Fills the fee breakdown popup from the values saved by CalculateSuccess and the current
        // choices; the back-price row is shown only for truck_mode 3.
        priceView = LayoutInflater.from(this).inflate(R.layout.price_list_pop, null);
        TextView tv_start_price = priceView.findViewById(R.id.tv_start_price);
        TextView tv_ca_price = priceView.findViewById(R.id.tv_ca_price);
        TextView tv_thank_price = priceView.findViewById(R.id.tv_thank_price);
        TextView tv_in_fee = priceView.findViewById(R.id.tv_in_fee);
        TextView tv_coup_price = priceView.findViewById(R.id.tv_coup_price);
        TextView tv_in_check = priceView.findViewById(R.id.tv_in_check);
        TextView tv_in_back = priceView.findViewById(R.id.tv_in_back);
        LinearLayout ll_back = priceView.findViewById(R.id.ll_back);
        ll_back.setVisibility(truck_mode == 3? View.VISIBLE : View.GONE);
        double tip = 0.0;
        // An empty tip counts as 0, and "50" is shown as "50.0".
        if(mTip.isEmpty()){
            tip = 0.0;
        }else{
            tip = Float.valueOf(mTip);
        }
        String tipText = String.format("%.1f", tip);
        tv_start_price.setText(startPrice);
        tv_ca_price.setText(caPrice);
        tv_thank_price.setText(tipText);
        tv_in_fee.setText(String.format("%.1f",insuranceFee*1f));
        tv_coup_price.setText(couponFaceValue);
        tv_in_check.setText(MyUtilHelper.NumToMoney(extraServiceFee));
        tv_in_back.setText(MyUtilHelper.NumToMoney(backPrice));

        //获取需要在其上方显示的控件的位置信息
        priceView.measure(0, 0);
        int iconHeight = priceView.getMeasuredHeight();
        int popupWidth = priceView.getMeasuredWidth();

        pricePop = new PopupWindow(priceView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        pricePop.setBackgroundDrawable(new ColorDrawable());
        // 设置外部可点击
        pricePop.setOutsideTouchable(true);
        //设置可以响应获取焦点的事件
        pricePop.setFocusable(true);
        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {// 当popupwindow消失时执行它
            @Override
            public void onDismiss() {
            }
        });

        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标
        btnPriceDetail.getLocationOnScreen(location);
        //得到popupView的坐标
        int x = location[0] + btnPriceDetail.getWidth()/2 - popupWidth/2;
        // Placed above the button: its top edge minus the popup height minus a 20 pixel gap.
        int y = location[1]-iconHeight-20;
        //显示在btnPriceDetail的上方
        pricePop.showAtLocation(btnPriceDetail, Gravity.NO_GRAVITY, x, y);
    }
    private void showAppOrderTipDialog() {
        // Items 0 and 6 of the tip list are read below, so the dialog opens only with at least 7
        // entries.
        if(thankPriceList.size() < 7){
        }else{
            appOrderTipDialog = new AppOrderTipDialog(this);
            appOrderTipDialog.builder().setPrice(thankPriceList).setIntPrice(intThankPriceList).setSelectPrice(-1).setOldSelectPrice(-1).setIntPrice(intThankPriceList.get(0), intThankPriceList.get(6),true).setBtnClicker((position, price, flag) -> {
                Log.e("TAG", "position" + position);
                // An empty price resets the tip and its label to 0.
                if(price.isEmpty()){
                    mThankPrice = 0;
                    mTip ="0";
                    tvThanksPrice.setText(0+"元");
                }else{
                    // The dialog stays open until flag is true; only then is the tip parsed and
                    // the total rebuilt the same way as for premium changes.
                    if(flag){
                        mThankPrice = Integer.valueOf(price);
                        tvThanksPrice.setText(mThankPrice+"元");
                        if(extraServiceFee == 0){
                            tvPrice.setText(MyUtilHelper.NumToMoneyAdd(MyUtilHelper.NumToMoneySub(priceSum,oldInsuranceFee + oldTip),mThankPrice+insuranceFee + backPrice/100.0));
                        }else{
                            tvPrice.setText(MyUtilHelper.NumToMoneyAdd(MyUtilHelper.NumToMoneySub(priceSum,oldInsuranceFee + oldTip),mThankPrice+insuranceFee+extraServiceFee/100.0 + backPrice/100.0));
                        }
                        // mTip is read back from the label by dropping the trailing 元, so "50元"
                        // becomes "50".
                        mTip =tvThanksPrice.getText().toString().trim();
                        if(!mTip.isEmpty()){
                            mTip = mTip.substring(0,mTip.length()-1);
                        }else{
                            mTip = "0";
                        }
                        appOrderTipDialog.dismiss();
                    }
                }
            }).show();
        }
    }
    //    备注，感谢费 标签
    private int setType = 0;

    /**
     * 选择备注标签
     * @param orderData
     * @param preSelect
     */
    private void showTagDialog(final List<String> orderData, Set<Integer> preSelect) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        View layout = View.inflate(this, R.layout.order_tag_dialog_view, null);
        TextView btnCancel = layout.findViewById(R.id.btn_cancel);
        TextView btnSure = layout.findViewById(R.id.btn_sure);
        TagFlowLayout tagFlowLayout = layout.findViewById(R.id.id_flowlayout);
        EditText dialog_input =  layout.findViewById(R.id.dialog_input);
//        标记输入类型
        dialog_input.setInputType(setType==1?InputType.TYPE_CLASS_NUMBER:InputType.TYPE_CLASS_TEXT);
        dialog_input.setText(seriesNameRemake);
        dialog_input.setSelection(seriesNameRemake.length());
        tagFlowLayout.setMaxSelectCount(setType==0?3:1);
        TagAdapter<String> adapter = new TagAdapter<String>(orderData) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv, tagFlowLayout, false);
                tv.setText(item);
                return tv;
            }
        };

        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selected) {
                // Warns once the third tag is picked, which is the remark limit.
                if (selected.size() == 3) {
                    showToast(ReleaseOrderActivity.this, "最多3个备注标签");
                }
            }
        });
        // Earlier choices are restored before the adapter is attached.
        adapter.setSelectedList(preSelect);
        tagFlowLayout.setAdapter(adapter);
        final Dialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        dialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialog_input.getText().toString().trim();
                if(setType == 0) {
                    // Selected indices map into dates, each followed by a comma. Tag 2 alone gives
                    // "车辆不能启动,": without typed text the trailing comma is cut, and with text "x"
                    // the result is "车辆不能启动,x".
                    remarkSet = tagFlowLayout.getSelectedList();
                    List<Integer> list = new ArrayList<>(remarkSet);

                    remark = new StringBuffer();

                    for (int i = 0; i < list.size(); i++) {
                        String s = dates[list.get(i)];
                        s += ",";
                        remark.append(s);
                    }
                    if(input.isEmpty()){
                        tvRemark.setText(remark.length() > 0 ? remark.substring(0,remark.length() - 1) : "");
                    }else{
                        mRemark = remark + input;
                        tvRemark.setText(mRemark);
                        seriesNameRemake = input;
                    }
                    // Reading mRemark back from the label keeps it equal to what is shown in both
                    // branches.
                    mRemark = tvRemark.getText().toString().trim();
                }else{
                    if(input.isEmpty()){
                        priceSet = tagFlowLayout.getSelectedList();
                        List<Integer> list = new ArrayList<>(priceSet);

                        remark = new StringBuffer();

                        for (int i = 0; i < list.size(); i++) {
                            String s = thankPriceList.get(list.get(i));
                            s += ",";
                            remark.append(s);
                        }
                        tvThanksPrice.setText(remark.length() > 0 ?  remark.substring(0,remark.length() - 1): "");
                    }else{
//                        输入时感谢费
                        priceSet = new HashSet<>();
                        tvThanksPrice.setText(input + "元");
                    }
                    mTip =tvThanksPrice.getText().toString().trim();
                    mTip = mTip.isEmpty()?"0":mTip.substring(0,mTip.length()-1);
                    if(MyUtilHelper.isNum(mTip)){
                        mThankPrice = MyUtilHelper.StringToInt(mTip);
                    }
                    Log.e("tag",MyUtilHelper.NumToMoneyAdd(priceSum,mThankPrice)+"");
                    Log.e("tag2",MyUtilHelper.NumToMoneySub(priceSum,oldTip)+"");
                    Log.e("tag3",oldTip+"");
                    priceSum = MyUtilHelper.NumToMoneySub(priceSum,oldTip+oldInsuranceFee);
                    Log.e("priceSum",priceSum);
                    Log.e("oldTip",oldTip+"");
                    Log.e("mThankPrice",mThankPrice+"");
                    tvPrice.setText(MyUtilHelper.NumToMoneyAdd(priceSum,mThankPrice+insuranceFee));
                }
                dialog.dismiss();
            }
        });
    }

    private void showInsuranceFeesDialog() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        isCanChange = true;
        View layout = View.inflate(this, R.layout.order_fees_tag_dialog_view, null);
        TextView btnCancel = layout.findViewById(R.id.btn_cancel);
        TextView btnSure = layout.findViewById(R.id.btn_sure);
        TextView tv_unit = layout.findViewById(R.id.tv_unit);
        TextView tv_insurance_view = layout.findViewById(R.id.tv_insurance_view);
        TagFlowLayout tagFlowLayout = layout.findViewById(R.id.id_flowlayout);
        EditText dialog_input =  layout.findViewById(R.id.dialog_input);
//        标记输入类型
        dialog_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        tagFlowLayout.setMaxSelectCount(1);
        TagAdapter<String> adapter = new TagAdapter<String>(insuranceFees) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv, tagFlowLayout, false);
                tv.setText(item);
                return tv;
            }
        };

        adapter.setSelectedList(insuranceFeeSet);
        tagFlowLayout.setAdapter(adapter);

        insuranceFeeSet = tagFlowLayout.getSelectedList();
        List<Integer> list = new ArrayList<>(insuranceFeeSet);

        remark = new StringBuffer();
        if(list.size() == 0){
            tv_insurance_view.setText("￥0");
            tv_insurance_view.setVisibility(View.GONE);
        }
        for (int i = 0; i < list.size(); i++) {
            tv_insurance_view.setText("￥" + (list.get(i)+1)*insuranceFeeRate);
            tv_insurance_view.setVisibility(View.VISIBLE);
        }
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if(isCanChange){
                insuranceFeeSet = tagFlowLayout.getSelectedList();
                List<Integer> list1 = new ArrayList<>(insuranceFeeSet);

                remark = new StringBuffer();
                if(list1.size() == 0){
                    tv_insurance_view.setText("￥0");
                    tv_insurance_view.setVisibility(View.GONE);
                }
                for (int i = 0; i < list1.size(); i++) {
                    tv_insurance_view.setText("￥" + (list1.get(i)+1)*insuranceFeeRate);
                    tv_insurance_view.setVisibility(View.VISIBLE);
                }
            }
            return false;
        });
        final Dialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        dialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialog_input.getText().toString().trim();
                if(input.isEmpty()){
                    insuranceFeeSet = tagFlowLayout.getSelectedList();
                    List<Integer> list1 = new ArrayList<>(insuranceFeeSet);
                    remark = new StringBuffer();
                    for (int i = 0; i < list1.size(); i++) {
                        String s = insuranceFees[list1.get(i)];
                        remark.append(s);
                    }
                    tvSafePrice.setText(remark.length() > 0 ?  remark.toString() + "元("+tv_insurance_view.getText().toString()+")": "");
                }else{
//                    输入时保险费
                    insuranceFeeSet = new HashSet<>();
                    tvSafePrice.setText(input + "00万元(" + tv_insurance_view.getText().toString()+")");
                }
                String s = tv_insurance_view.getText().toString();
                insuranceFee = MyUtilHelper.intValueOf(s.substring(1,s.length()));
                priceSum = MyUtilHelper.NumToMoneySub(priceSum,oldInsuranceFee + oldTip);
                tvPrice.setText(MyUtilHelper.NumToMoneyAdd(priceSum,insuranceFee+mThankPrice));
                Log.e("tag","insuranceFee"+insuranceFee);
                dialog.dismiss();
            }
        });
        dialog_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if(text.length() > 0){
                    isCanChange = false;
                    tv_unit.setVisibility(View.VISIBLE);
                    tv_insurance_view.setVisibility(View.VISIBLE);
                    tv_insurance_view.setText("￥" + MyUtilHelper.longValueOf(text)*insuranceFeeRate);
                }else{
                    isCanChange = true;
                    tv_insurance_view.setVisibility(View.GONE);
                    tv_unit.setVisibility(View.GONE);
                }
            }
        });
    }
    //    保险须知
    private void toWebViewActivity(){
        Bundle bundle = new Bundle();
        bundle.putString("Url", getString(R.string.url_insurance));
        bundle.putString("title", "保险协议");
        ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
    }
    /**
     * Truck type dialog: entries listed in mCarTypeInt get their recommendation mark, the current
     * carType is highlighted, and tapping an entry selects it and closes the dialog.
     */
    private void showScooterDialog() {
        View layout = View.inflate(this, R.layout.scooter_dialog_view, null);

        TextView car_1 = layout.findViewById(R.id.tv_car_1);
        TextView car_2 = layout.findViewById(R.id.tv_car_2);
        TextView car_3 = layout.findViewById(R.id.tv_car_3);
        TextView car_4 = layout.findViewById(R.id.tv_car_4);

        TextView tui_1 = layout.findViewById(R.id.tv_tui_1);
        TextView tui_2 = layout.findViewById(R.id.tv_tui_2);
        TextView tui_3 = layout.findViewById(R.id.tv_tui_3);
        TextView tui_4 = layout.findViewById(R.id.tv_tui_4);

        ImageView btnClose = layout.findViewById(R.id.btn_close);
        final TextView[] tv = new TextView[]{car_1, car_2, car_3, car_4};
        final TextView[] tui = new TextView[]{tui_1, tui_2, tui_3, tui_4};
        for(int i=0;i<mCarTypeInt.length;i++){
            // Fit values are 1-based, so "3" shows the third mark (index 2); values must lie
            // between 1 and 4.
            tui[Integer.parseInt(mCarTypeInt[i]) - 1].setVisibility(View.VISIBLE);

        }

        final Dialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        dialog.show();
        // Highlighting through setClick also reassigns carType and sends a fee calculation as soon
        // as the dialog opens.
        setClick(tv, carType);
        car_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(tv, 0);
                dialog.dismiss();
            }
        });
        car_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(tv, 1);
                dialog.dismiss();
            }
        });
        car_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(tv, 2);
                dialog.dismiss();
            }
        });
        car_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(tv, 3);
                dialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Highlights entry index among the four, then stores it as carType, updates the label and
     * re-prices through httpCalculate; index must be 0 to 3.
     */
    private void setClick(TextView[] tv, int index) {
        tv[0].setBackgroundResource(index == 0 ? R.drawable.car_tag_bg_select : R.drawable.car_tag_bg_unselect);
        tv[1].setBackgroundResource(1 == index ? R.drawable.car_tag_bg_select : R.drawable.car_tag_bg_unselect);
        tv[2].setBackgroundResource(2 == index ? R.drawable.car_tag_bg_select : R.drawable.car_tag_bg_unselect);
        tv[3].setBackgroundResource(3 == index ? R.drawable.car_tag_bg_select : R.drawable.car_tag_bg_unselect);
        tv[0].setTextColor(index == 0 ? getResources().getColor(R.color.font_btn_white) : getResources().getColor(R.color.font_tip));
        tv[1].setTextColor(1 == index ? getResources().getColor(R.color.font_btn_white) : getResources().getColor(R.color.font_tip));
        tv[2].setTextColor(2 == index ? getResources().getColor(R.color.font_btn_white) : getResources().getColor(R.color.font_tip));
        tv[3].setTextColor(3 == index ? getResources().getColor(R.color.font_btn_white) : getResources().getColor(R.color.font_tip));
        carType = index;
        tvMakeTime.setText(mCarType[carType]);
        httpCalculate();
    }

    /**
     * 有重复未支付订单时的提示
     */
    protected void showNoPayDialog() {
        // The user must either cancel the old order and reorder, or go to the order list and leave
        // this screen.
        View layout = View.inflate(this, R.layout.cancel_dialog_view, null);
        TextView btnCancel = layout.findViewById(R.id.tv_cancel);
        TextView btnSure = layout.findViewById(R.id.tv_sure);
        TextView title = layout.findViewById(R.id.tv_dialog_title);
        TextView content = layout.findViewById(R.id.tv_dialog_content);
        title.setText("提示");
        content.setText("您有重复未支付订单");
        btnSure.setText("去支付");
        btnCancel.setText("重新下单");
        final Dialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        // Blocks dismissal by the back key or an outside touch, so one of the two buttons must be
        // chosen.
        dialog.setCancelable(false);
        dialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel reply starts creation of the new order in onClientSuccess.
                httpCancelOrder();
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MyOrderActivity.class);
                dialog.dismiss();
                finish();
            }
        });
    }
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy(); // 此方法必须重写
        // Pairs with the registration in initEvent so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume(); // 此方法必须重写

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause(); // 此方法必须重写
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState); // 此方法必须重写
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType) {
        // Without a start point the search is skipped and a hint is shown.
        if (mStartPoint == null) {
            showToast(this, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            showToast(this, "终点未设置.");
        }

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // Only driving queries are built; 10 is passed on as the driving mode, and any other
        // routeType sends nothing.
        if (routeType == 10) {//驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, routeType, null,
                    null,"");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    /**
     * 驾车结果回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {

        // Ends the progress shown by SearchRoute; clearing the map also removes the markers set by
        // setFromAndToMarker before the overlay is drawn.
        hidenLoadingProgress();
        aMap.clear();// 清理地图上的所有覆盖物
        // 1000 is the success code; any other code is shown as a toast.
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first suggested path is drawn and priced.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if(drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况，默认true
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    tvDistance.setText(AMapUtil.getFriendlyLength2((int)drivePath.getDistance()));
                    // The distance in meters replaces the intent value and at once drives a new
                    // fee calculation.
                    mDistance = drivePath.getDistance();
                    httpCalculate();
                } else if (result != null && result.getPaths() == null) {
                    showToast(this, "没有结果");
                }

            } else {
                showToast(this, "没有结果");
            }
        } else {
            showToast(getApplicationContext(), rCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_order;
    }

    @Override
    public void onTruckRouteSearched(TruckRouteRestult truckRouteResult, int rCode) {
        if (rCode == 1000) {
            if (truckRouteResult != null && truckRouteResult.getPaths() != null) {
                if (truckRouteResult.getPaths().size() > 0) {
                    this.truckRouteResult = truckRouteResult;
                    TruckPath truckPath = this.truckRouteResult.getPaths()
                            .get(0);
                    Log.e("TAG", "path.size" + this.truckRouteResult.getPaths().size());
                    for(int i=0;i<this.truckRouteResult.getPaths().size();i++){
                        Log.e("TAG", i+"path.size" + this.truckRouteResult.getPaths().get(i).getDistance());
                    }

                    if(truckPath == null) {
                        return;
                    }
                    aMap.clear();// 清理地图上的所有覆盖物
                    TruckRouteColorfulOverLay truckRouteOverlay = new TruckRouteColorfulOverLay(
                            this, aMap, truckPath,
                            this.truckRouteResult.getStartPos(),
                            this.truckRouteResult.getTargetPos(), null);
                    truckRouteOverlay.removeFromMap();
                    truckRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况，默认true
                    truckRouteOverlay.addToMap();
                    truckRouteOverlay.zoomToSpan();
                    tvDistance.setText(AMapUtil.getFriendlyLength2((int)truckPath.getDistance()));
                    mDistance = truckPath.getDistance();
                    httpCalculate();
                } else {
                    showToast(this, "没有结果");
                }

            } else {
                showToast(this, "没有结果");
            }
        } else if (rCode == 1904) {
            showToast(this, "网络异常");
        }else{
            Log.e("rCode", "结果：" + rCode);
        }
    }
}
