/*
 * Shows the customer's unfinished orders in a paged, pull-to-refresh list and runs the flows
 * started from it. Every request goes out through startPostClientWithAtuhParams, and
 * onClientSuccess sends each successful reply, chosen by its URL, to one handler: list pages,
 * order-status lookup, wallet balance, deposit payment or cancellation. Tapping an order fetches
 * its status, and itemClickEvent then opens the screen for that status. EventBus events start the
 * deposit dialog, the cancel prompt or a list reload. Payment state (orderId, tr_mode, bondNum,
 * basePayType, payStatus, isBond) lives in fields that one callback sets and a later one reads, so
 * the steps must run in that order.
 */
package com.lanririo.costomer.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.MyOrderAdapter;
import com.lanririo.costomer.base.BaseAppFragment;
import com.lanririo.costomer.bean.CreateOrderBean;
import com.lanririo.costomer.bean.MyOrderBean;
import com.lanririo.costomer.bean.MyWalletBean;
import com.lanririo.costomer.bean.OrderStatusBean;
import com.lanririo.costomer.bean.WeiXinPayData;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.util.ActivityUtils;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.weight.AppNormalDialog;
import com.lanririo.costomer.weight.alipay.AlipayTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderIngFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener {

    Unbinder unbinder;
    private MyOrderAdapter adapter;
    /**
     * Page number sent as page_index, starting at 1. Scrolling to the end raises it, and a refresh
     * or reload sets it back to 1.
     */
    private int PageIndex = 1;
    /**
     * Page size. A page that comes back with exactly this many items is the only case that lets
     * scrolling ask for the next page.
     */
    private int PageSize = 10;
    private int Type = 0;
    private MyOrderBean bean;

    boolean isLoading = false;
    String[] orderStatus = new String[]{"", "未支付保证金", "待接单", "已接单",
            "装车未完成", "确认出发", "待发车",
            "到达目的地", "待评价", "已完成", "司机已接单"};
    /**
     * Deposit amount for the pay dialog. It is set from the event bundle by dividing the int by
     * 100.0, so 2550 becomes 25.5.
     */
    private double bondNum = 0;

    private int orderId;
    /**
     * Truck mode of the current order. A value of 3 sends both navigations to
     * BackWaitOrderActivity instead of WaitOrderActivity.
     */
    private int tr_mode = 0;
    /**
     * 0 lets the pay button send the deposit request. 1, set by event 29705, makes payEvent do
     * nothing.
     */
    private int payStatus = 0;
    /**
     * Set after the WX pay request is sent, so that a later 29703 or 29709 event opens the waiting
     * screen instead of reloading the list.
     */
    boolean isBond = false;
    OrderStatusBean baseOrderStatusBean;

    /**
     * Payment method chosen in the dialog: 1 goes through AlipayTool, 2 through the WX request,
     * and 3, the default, finishes with no external payment step.
     */
    private int basePayType;
    private MyWalletBean myWalletBean;
    /**
     * Taken from the last status lookup. For status 5 it chooses TransportOrderActivity over
     * PayOrderActivity.
     */
    boolean isCarriageForward = false;
    private CreateOrderBean createOrderBean;
    private int payPosition;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_no_tip)
    ImageView ivNoTip;
    @BindView(R.id.btn_function)
    TextView btnFunction;
    @BindView(R.id.ll_no)
    RelativeLayout llNo;


    @Override
    protected void initView() {
        // The WX API object is created and registered here so that sendWeiXin can use msgApi
        // later.
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(AppConfig.wxAppId);
        // The isRegistered check keeps a repeated initView from registering twice. onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(manager);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        // The first load shows the progress indicator, which onClientSuccess hides whatever the
        // reply was.
        showLoadingProgress(context);
        httpOrderUnfinishedList();


    }


    private void setRecyclerScroll(final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs only when the last adapter row is on screen, meaning the list has been
                // scrolled to its end.
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // While a pull-to-refresh is running, no more pages are loaded. The page 1
                    // reply will replace the list.
                    if (swipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        // Another page is asked for only when the last reply filled a whole page.
                        // For example, 10 items with PageSize 10 requests page 2, while 7 items
                        // stops paging.
                        if (bean.getData().size() == PageSize) {
                            PageIndex++;
                            httpOrderUnfinishedList();
                        }
                    }
                }
            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order;
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        // Progress, refresh spinner and isLoading are reset before the code is checked, so they
        // clear on error replies too.
        hidenLoadingProgress();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            String code = response.getString("code");
            // Only code "200" is handled. Codes 10000 and 40000 are ignored without a message, and
            // any other code shows the reply's msg.
            if (code.equals("200")) {
                int type = -1;
                // Maps the request URL to a number so that the second switch can call the matching
                // handler. An unknown URL leaves the value at -1 and nothing runs.
                switch (url) {
                    case "http://203.0.113.10:8083/customer/orderUnfinishedList":
                        type = 0;
                        break;
                    case "http://203.0.113.10:8083/pay/cPayMentGuarantee":
                        type = 1;
                        break;
                    case "http://203.0.113.10:8083/customer/selectOrderSource":
                        type = 2;
                        break;
                    case "http://203.0.113.10:8083/customeraccount/showCustomerAccountInfo":
                        type = 3;
                        break;
                    case "http://203.0.113.10:8083/customer/cancelOrder":
                        type = 4;
                        break;
                }
                switch (type) {
                    case 0:
                        GetListSuccess(response.toString());
                        break;
                    case 1:
                        doPay(response.getString("data"));
                        break;
                    case 2:
                        RefreshOrderSuccess(response.toString());

                        break;
                    case 3:
                        getInfoSuccess(response.toString());
                        break;
                    case 4:
                        // After a cancel, event 29703 is posted. This fragment's own subscriber
                        // then reloads page 1, or opens the waiting screen if isBond is set.
                        EventBus.getDefault().post(new MyEventBus(29703));
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {


            } else {
                showToast(context, response.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetListSuccess(String json) {
        bean = new Gson().fromJson(json, MyOrderBean.class);
        // The adapter is built on the first reply, or again if the RecyclerView has lost it. After
        // that, page 1 replaces the data and later pages are appended.
        if (adapter == null || recyclerView.getAdapter() == null) {
            adapter = new MyOrderAdapter(getActivity(), bean);
            recyclerView.setAdapter(adapter);
        } else {
            if (PageIndex == 1) {
                adapter.upDateBean(bean);
            } else {
                adapter.AddList(bean);
            }
        }
        // The empty-state view shows only when page 1 has no items. An empty later page keeps the
        // existing rows on screen.
        boolean isNO = bean.getData().size() == 0 && PageIndex == 1;
        llNo.setVisibility(isNO ? View.VISIBLE : View.GONE);
        // The click listener is set again on each reply. A click saves the row's id and truck
        // mode, then asks the server for the order's current status before navigating.
        adapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                orderId = adapter.bean.getData().get(position).getId();
                tr_mode = adapter.bean.getData().get(position).getTruckMode();
                httpRefreshOrder(orderId);

            }
        });
    }

    /**
     * Opens the screen for a status code given by RefreshOrderSuccess, passing orderId as "ID".
     * Status 1 does nothing. Statuses 3 and 10 share ReceiptOrderActivity, and 6 and 7 share
     * TransportOrderActivity. Any code without a case, such as 8 or 9, posts 29703, which reloads
     * the list.
     */
    private void itemClickEvent(int status) {
        switch (status) {
            case 1:
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putInt("ID", orderId);
                if (tr_mode == 3) {
                    ActivityUtils.startActivity(context, BackWaitOrderActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(context, WaitOrderActivity.class, bundle);
                }
                break;
            case 3:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ID", orderId);
                ActivityUtils.startActivity(context, ReceiptOrderActivity.class, bundle2);

                break;
            case 4:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("ID", orderId);
                ActivityUtils.startActivity(context, CarInfoSureActivity.class, bundle4);

                break;
            case 5:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("ID", orderId);
                if (isCarriageForward) {
                    ActivityUtils.startActivity(context, TransportOrderActivity.class, bundle5);
                } else {
                    ActivityUtils.startActivity(context, PayOrderActivity.class, bundle5);
                }

                break;
            case 6:
                Bundle bundle6 = new Bundle();
                bundle6.putInt("ID", orderId);
                ActivityUtils.startActivity(context, TransportOrderActivity.class, bundle6);
                break;
            case 7:
                Bundle bundle7 = new Bundle();
                bundle7.putInt("ID", orderId);
                ActivityUtils.startActivity(context, TransportOrderActivity.class, bundle7);

                break;
            case 10:
                Bundle bundle10 = new Bundle();
                bundle10.putInt("ID", orderId);
                ActivityUtils.startActivity(context, ReceiptOrderActivity.class, bundle10);

                break;
            default:
                EventBus.getDefault().post(new MyEventBus(29703));
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus event) {
        // Tag 29704 starts the deposit flow. The bundle's order values are stored first, because
        // the wallet reply opens the dialog and the payment reads them later.
        if (event.getTag() == 29704) {
            //显示保证金dialog
            bondNum = event.getBundle().getInt("bond") / 100.0;
            orderId = event.getBundle().getInt("ID");
            payPosition = event.getBundle().getInt("payPosition");
            tr_mode = event.getBundle().getInt("tm");
            payStatus = 0;
            httpGetShowCustomerAccountInfo();

        } else if (event.getTag() == 29705) {
            //显示车到保证金dialog
            payStatus = 1;
            // Reuses whatever bondNum the last 29704 event left, with an empty balance. With
            // payStatus 1, the pay button only closes the dialog.
            payDialogView(bondNum, "");
        } else if (event.getTag() == 29703) {

            // After a WX payment, isBond routes this event to the waiting screen. Otherwise the
            // list is reloaded from page 1.
            if (isBond) {
                toWaitOrderActivity();
            } else {
                PageIndex = 1;
                httpOrderUnfinishedList();
            }
        } else if (event.getTag() == 29709) {

            if (isBond) {
                toWaitOrderActivity();
            }
        } else if (event.getTag() == 29717) {
            showCancelTip(event.getBundle().getInt("ID"));
        }

    }

    private void showCancelTip(int id) {
        new AppNormalDialog(getActivity()).builder()
                .setTitle("提示")
                .setContent("确认取消订单？")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .LeftBtnClick("取消", new AppNormalDialog.OnBtnClickListener() {
                    @Override
                    public void onClick() {

                    }
                }).RightBtnClick("确定", new AppNormalDialog.OnBtnClickListener() {
            @Override
            public void onClick() {
                // Only the right button sends the cancel request. The reply is handled in
                // onClientSuccess as type 4.
                httpCancelOrder(id);

            }
        }).show();
    }

    private void httpCancelOrder(int id) {
        RequestParams param = new RequestParams();
        param.put("customerId", sp.getString("customerId", ""));
        param.put("orderId", id);
        param.put("cancel_reason", "重复下单，取消下单");
        // The sign is MyUtilHelper.MD5 of the order id. The list and wallet requests sign the
        // customerId instead.
        param.put("sign", MyUtilHelper.MD5(id));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/cancelOrder", param);
    }

    private void httpOrderUnfinishedList() {
        RequestParams param = new RequestParams();
        param.put("customerId", sp.getString("customerId", ""));
        param.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        param.put("page_index", PageIndex);
        param.put("page_size", PageSize);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/orderUnfinishedList", param);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and ButterKnife then fills the @BindView fields. Any use
        // of recyclerView and the other bound views depends on this step.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The generated binding sets each field to null.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        PageIndex = 1;
        showLoadingProgress(context);
        httpOrderUnfinishedList();
    }


    protected void payDialogView(double bond, String balance) {
        // Each time the dialog opens, the payment method goes back to 3, which matches the balance
        // option the layout shows as selected.
        basePayType = 3;
        View view = View.inflate(context, R.layout.pay_dialog_view, null);
        ImageView closeBtn = (ImageView) view.findViewById(R.id.btn_close);
        ImageView btn_select_balance = (ImageView) view.findViewById(R.id.btn_select_balance);
        ImageView btn_select_alipay = (ImageView) view.findViewById(R.id.btn_select_alipay);
        ImageView btn_select_wx = (ImageView) view.findViewById(R.id.btn_select_wx);
        TextView payPriceText = (TextView) view.findViewById(R.id.tv_pay_price);
        TextView payBtn = (TextView) view.findViewById(R.id.btn_pay);
        TextView dialogBalance = (TextView) view.findViewById(R.id.tv_dialog_balance);
        dialogBalance.setText(balance);
        // The price text is the raw double, so 25.5 appears as "25.5" with no extra formatting.
        payPriceText.setText(String.valueOf(bond));
        final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // Touches outside the dialog are ignored, so only the close or pay button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog is closed right after the request is sent. doPay takes the next step when the
        // reply arrives.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payEvent();
                dialog.dismiss();
            }
        });
        btn_select_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basePayType = 3;
                btn_select_balance.setImageResource(R.mipmap.icon_pay_select);
                btn_select_alipay.setImageResource(R.mipmap.icon_no_select);
                btn_select_wx.setImageResource(R.mipmap.icon_no_select);
            }
        });
        btn_select_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basePayType = 1;
                btn_select_balance.setImageResource(R.mipmap.icon_no_select);
                btn_select_alipay.setImageResource(R.mipmap.icon_pay_select);
                btn_select_wx.setImageResource(R.mipmap.icon_no_select);
            }
        });
        btn_select_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basePayType = 2;
                btn_select_balance.setImageResource(R.mipmap.icon_no_select);
                btn_select_alipay.setImageResource(R.mipmap.icon_no_select);
                btn_select_wx.setImageResource(R.mipmap.icon_pay_select);
            }
        });
    }

    private void payEvent() {
        if (payStatus == 0) {
            showLoadingProgress(context);
            httpPayBond();
        }

    }

    private void httpPayBond() {

        RequestParams param = new RequestParams();
        param.put("orderId", orderId);
        param.put("pay_type", basePayType);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/pay/cPayMentGuarantee", param);
    }

    /**
     * Uses basePayType from the dialog to handle the reply's "data" string. For 1 it is passed to
     * AlipayTool, for 2 it is parsed as WeiXinPayData, and for 3 the waiting screen opens at once.
     */
    private void doPay(String data) {


        switch (basePayType) {
            case 1:
                httpPay(data);
                break;
            case 2:
                WeiXinPayData weiXinPayData = new Gson().fromJson(data, WeiXinPayData.class);
                sendWeiXin(weiXinPayData);
                break;
            case 3:
                toWaitOrderActivity();
                break;
        }
    }

    /*************
     * Ali支付部分
     *************/
    private void httpPay(String data) {

        AlipayTool alipayTool = new AlipayTool(getActivity());

        alipayTool.setPayResultListener(new AlipayTool.payResultListener() {
            @Override
            public void aftersuccess() {
                Log.e("Tag", "支付成功后");
                if (payStatus == 0) {
                    toWaitOrderActivity();

                }

            }

            @Override
            public void success() {

            }

            @Override
            public void failure() {
                Log.e("Tag", "支付失败");


            }
        });
        alipayTool.pay(data);
    }

    /**************
     * 微信支付部分
     **************/

    private void sendWeiXin(WeiXinPayData wxData) {
        Log.e("package----->", wxData.getPackageX());
        PayReq request = new PayReq();

        request.appId = wxData.getAppid();
        request.partnerId = wxData.getPartnerid();
        request.prepayId = wxData.getPrepayid();
        request.packageValue = wxData.getPackageX();
        request.nonceStr = wxData.getNoncestr();
        request.timeStamp = wxData.getTimestamp();
        request.sign = wxData.getSign();
        // The payment result does not return here. Setting isBond makes a later 29703 or 29709
        // event finish the flow through toWaitOrderActivity.
        msgApi.sendReq(request);
        isBond = true;

    }


    private void toWaitOrderActivity() {
        // isBond is cleared before the event is posted. The subscriber then reloads the list
        // instead of calling this method again.
        isBond = false;
        EventBus.getDefault().post(new MyEventBus(29703));
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        // "type" 1 is sent with the order id to the waiting activity.
        bundle.putInt("type", 1);

        if (tr_mode == 3) {
            ActivityUtils.startActivity(getActivity(), BackWaitOrderActivity.class, bundle);
        } else {
            ActivityUtils.startActivity(getActivity(), WaitOrderActivity.class, bundle);
        }
    }

    /**
     * 更新订单状态
     *
     * @param orderID 更新订单ID
     */
    public void httpRefreshOrder(int orderID) {
        RequestParams param = new RequestParams();
        param.put("customerId", sp.getString("customerId", ""));
        param.put("orderId", orderID);
        // Signed with MyUtilHelper.MD5 of the order id, like the cancel request. The reply goes to
        // RefreshOrderSuccess.
        param.put("sign", MyUtilHelper.MD5(orderID));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/selectOrderSource", param);
    }

    private void RefreshOrderSuccess(String data) {
        baseOrderStatusBean = new Gson().fromJson(data, OrderStatusBean.class);
        int customerOrderSource = baseOrderStatusBean.getData().getCustomerOrderSource();
        int driverOrderSource = baseOrderStatusBean.getData().getDriverOrderSource();

        isCarriageForward = baseOrderStatusBean.getData().isCarriageForward();


        // Combines the customer and driver status codes. Customer 3 with driver 5 opens the screen
        // for status 4 (CarInfoSureActivity). Customer 4 with driver 4 opens the screen for status
        // 3 (ReceiptOrderActivity). Any other pair keeps the customer code.
        if (customerOrderSource == 3 && driverOrderSource == 5) {
            customerOrderSource = 4;
        } else if (customerOrderSource == 4 && driverOrderSource == 4) {
            customerOrderSource = 3;
        }

        Log.e("cs", "cs" + customerOrderSource);
        itemClickEvent(customerOrderSource);

    }

    /**
     * 获取钱包金额
     */
    private void httpGetShowCustomerAccountInfo() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId", "")));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customeraccount/showCustomerAccountInfo", params);
    }

    private void getInfoSuccess(String info) {

        myWalletBean = new Gson().fromJson(info, MyWalletBean.class);
        // The wallet balance is shown in the deposit dialog, formatted by MyUtilHelper.NumToMoney,
        // next to the bondNum stored by the 29704 event.
        payDialogView(bondNum, MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance()));


    }


}
