/*
 * Shows a customer's account entries as a paged, pull-to-refresh list. initEvent sets up the list
 * and requests page 1. Each reply arrives in onClientSuccess and is parsed into an InComeBean; the
 * first reply creates the adapter, later page-1 replies replace its data, and other pages are
 * appended. Scrolling to the last row asks for the next page only when the previous page came back
 * full, and isLoading stops the scroll listener from sending a second request before a reply.
 * onCreate runs its body through ScreenAspect's around advice by way of
 * BalanceListActivity$AjcClosure1.
 */
package com.lanririo.costomer.activity.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.BalanceListAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.InComeBean;
import com.lanririo.costomer.util.MyUtilHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class BalanceListActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Describes onCreate's execution for the aspect; ajc$preClinit sets it once during class
     * initialization, before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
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


    /**
     * PageIndex starts at 1 and decides in GetListSuccess whether a reply replaces or extends the
     * list; PageSize is also the full-page test for loading more.
     */
    private int PageIndex = 1;
    private int PageSize = 10;
    private  int Type = 0;
    /**
     * Set before a scroll-triggered request and cleared whenever onClientSuccess runs.
     */
    boolean isLoading = false;
    BalanceListAdapter adapter;
    /**
     * Holds only the most recent page, which the scroll listener reads to decide whether more
     * pages may exist.
     */
    InComeBean bean;

    static {
        ajc$preClinit();
    }

    // join point for the onCreate execution that ScreenAspect wraps
    private static void ajc$preClinit() {
        Factory factory = new Factory("BalanceListActivity.java", BalanceListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.wallet.BalanceListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 172);
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("明细");


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);

        setRecyclerScroll(layoutManager);
        // Shows the progress indicator for page 1; onClientSuccess hides it.
        showLoadingProgress(this);
        httpShowDetailList();
    }

    /**
     * RecyclerView滚动监听
     * @param layoutManager LinearLayoutManager
     */
    private void setRecyclerScroll(final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True once the last row is visible: with 10 rows and the last visible row at
                // position 9, 9 + 1 == 10.
                if (layoutManager.findLastVisibleItemPosition() + 1 ==
                        adapter.getItemCount()) {
                    // While a pull-to-refresh is running, page 1 is about to replace the list, so
                    // no further page is requested.
                    if (swipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }

                    if (!isLoading) {
                        isLoading = true;
                        // A full page means more may follow. A reply of 10 rows moves PageIndex
                        // from 1 to 2 and sends another request, while a reply of 7 rows only
                        // shows a toast.
                        if (bean.getData().getList().size() == PageSize){
                            PageIndex++;
                            httpShowDetailList();
                        }else {
                            showToast(mActivity,"已加载全部");
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取明细
     */
    private void httpShowDetailList() {
        RequestParams params = new RequestParams();
        // sign is MyUtilHelper.MD5 applied to the same stored customerId that is sent alongside
        // it.
        params.put("customerId", sp.getString("customerId",""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("customerId","")));
        params.put("page_index", PageIndex);
        params.put("page_size", PageSize);
        // The reply comes back through onClientSuccess with this same URL, which is how the switch
        // there recognizes it.
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customeraccount/getCustomerAccountList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        // Hides the indicator, ends the refresh and clears isLoading before the body is read, so
        // an error code or a parse failure still leaves the screen ready for another request.
        hidenLoadingProgress();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            // org.json returns a numeric code in its string form, so comparing with "200" works
            // whether the server sends a number or a string.
            String code = response.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "http://203.0.113.10:8083/customeraccount/getCustomerAccountList": {
                        GetListSuccess(response.toString());
                    }
                    break;
                }
            }else if (code.equals("10000")||code.equals("40000")){
                toLoginActivity();
            }else {
                showToast(this,response.getString("msg"));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @param result response
     */
    private void GetListSuccess(String result) {
        // Replaces bean with this reply, so the scroll listener always judges fullness by the
        // latest page.
        bean = new Gson().fromJson(result,InComeBean.class);
        // The first reply creates and attaches the adapter; after that, page 1 replaces its data
        // through upDateBean and later pages are appended through addList.
        if (adapter != null ){
            if (PageIndex == 1){
                adapter.upDateBean(bean);
            }else {
                adapter.addList(bean);
            }
        }else {
            adapter = new BalanceListAdapter(this,bean);
            recyclerView.setAdapter(adapter);
        }
        // Uses the reported total rather than this page's size, so the empty view shows only when
        // there are no entries at all.
        setNoMsg(bean.getData().getTotal() == 0);
    }

    /**
     * 暂无数据
     * @param no boolean
     */
    private void setNoMsg(boolean no){
        llNo.setVisibility(no?View.VISIBLE:View.GONE);
    }



    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Resetting PageIndex to 1 makes GetListSuccess replace the list instead of appending to
        // it.
        showLoadingProgress(this);
        PageIndex = 1;
        httpShowDetailList();
    }

    /**
     * Static so the closure can call it; it performs the real onCreate work, running the base
     * class onCreate before ButterKnife.bind.
     */
    static final void onCreate_aroundBody0(BalanceListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    // the real onCreate body runs inside ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            // Packs the values in the order BalanceListActivity$AjcClosure1.run reads them back:
            // activity, Bundle, JoinPoint.
            Object[] state = {this, savedInstanceState, joinPoint};
            // The body runs only when ScreenAspect's advice proceeds into the closure.
            ScreenAspect.aspectOf().around(new BalanceListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, passes through rethrow unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_balance_list;
    }

    /**
     * Casting to the inferred type T lets a checked Throwable be thrown without wrapping; the
     * RuntimeException return type lets callers write throw rethrow(...) to end the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreate_aroundBody0 a way to reach the base class onCreate, which a static
     * method cannot call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
