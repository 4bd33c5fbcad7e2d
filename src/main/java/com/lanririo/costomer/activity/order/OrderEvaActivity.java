/*
 * Lets the customer rate the driver of one order and submit the score with chosen tags and typed
 * text. initEvent reads the order id from the extra "ID" and requests the order detail to fill in
 * the driver name and arrival time. It also sets up the tag layout, which the rating bar switches
 * between goodEva at 5 stars and normalEva below that. Commit joins the selected tags and the text
 * into driverEvaluate and posts the evaluation. On success the activity posts event 29703, which
 * OrderEndFragment uses to reload, and finishes. onCreate runs inside ScreenAspect's around
 * advice, which calls back through the closure into onCreate_aroundBody0.
 */
package com.lanririo.costomer.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.OrderDetailBean;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.util.TimeTool;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderEvaActivity extends BaseAppActivity {
    /**
     * Static join-point descriptor for onCreate, built once in the static initializer and used by
     * each onCreate call to make its join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_lv)
    TextView tvLv;
    @BindView(R.id.tv_reason_listener)
    TextView tvReasonListener;
    @BindView(R.id.id_flow_layout)
    TagFlowLayout idFlowLayout;
    @BindView(R.id.tv_eva_reason)
    EditText tvEvaReason;
    @BindView(R.id.tv_driver_arrived)
    TextView tvDriverArrived;
    @BindView(R.id.tv_start_lv)
    TextView tvStartLv;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * Indices of the selected tags, which are positions in whichever array was last shown.
     */
    private Set<Integer> EvaSet;
    private StringBuffer evaString;
    private String driverEvaluate;

    /**
     * The flow layout's selection indices are used directly as indexes into these arrays, so their
     * order must match the lists passed to setEvaFlowLayout.
     */
    private String[] goodEva = {"神准时", "彬彬有礼", "风趣幽默", "操作娴熟"};
    private String[] normalEva = {"迟到大王", "说话粗鲁", "操作生疏，让人不放心", "索要额外费用", "车牌号不符"};

    /**
     * Stays -1 until initEvent reads the extra.
     */
    private int orderId = -1;
    /**
     * Sent as driverScore; it stays 5 unless the rating bar reports a change.
     */
    private int driverScore = 5;

    OrderDetailBean orderDetailBean;

    static {
        // Fills ajc$tjp_0 when the class is initialised, before any onCreate can use it.
        ajc$preClinit();
    }

    // AspectJ join point for onCreate, woven around by ScreenAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderEvaActivity.java", OrderEvaActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.order.OrderEvaActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 199);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_eva;
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("评价");
        // The launching intent must carry extras. If they lack "ID", getInt returns 0.
        orderId = getIntent().getExtras().getInt("ID");

        showLoadingProgress(this);
        httpGetDetail();

        // At most three tags can be selected, and the good tags are shown first.
        idFlowLayout.setMaxSelectCount(3);
        setEvaFlowLayout(Arrays.asList(goodEva));

        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Reads the bar's current rating, and the int cast truncates, so 4.5 becomes 4.
                // Only exactly 5 counts as good, and any lower rating switches to normalEva.
                float currentRating = mRatingBar.getRating();
                driverScore = (int) currentRating;
                if (currentRating == 5) {
                    setEvaFlowLayout(Arrays.asList(goodEva));
                    tvLv.setText("好评");
                    tvStartLv.setText("好评");
                } else {
                    setEvaFlowLayout(Arrays.asList(normalEva));
                    tvLv.setText("一般");
                    tvStartLv.setText("一般");
                }

            }
        });
    }

    /**
     * Builds a fresh TagAdapter that inflates one tag_eva_tv view per string. Setting it replaces
     * the tags currently shown.
     */
    private void setEvaFlowLayout(List<String> mVals) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter mAdapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_eva_tv,
                        idFlowLayout, false);
                tv.setText(o);
                return tv;
            }


        };
        idFlowLayout.setAdapter(mAdapter);
    }

    /**
     * 评价司机
     */
    private void httpEvaluateOrder() {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("driverScore", driverScore);
        // driverEvaluate is set only in evaCommit, so this request must follow evaCommit. An empty
        // string leaves the optional parameter out.
        if (!driverEvaluate.isEmpty()) { //可选参数-司机评价
            params.put("driverEvaluate", driverEvaluate);
        }
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/evaluateOrder", params);
    }

    /**
     * Responses are routed by URL. Codes 10000 and 40000 are silent, any other non-200 code shows
     * msg, and exceptions are printed and swallowed.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            String code = json.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "http://203.0.113.10:8083/customer/evaluateOrder"://评价司机
                        showToast(this, json.getString("msg"));
                        // Posted before finish so the finished-orders list reloads from page 1.
                        EventBus.getDefault().post(new MyEventBus(29703));
                        finish();
                        break;
                    case "http://203.0.113.10:8083/customer/orderDetail"://获取订单详情
                        getDetailSuccess(json.toString());
                        break;
                }
            } else if (!code.equals("10000") && !code.equals("40000")) {
                showToast(this, json.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取订单详情
     */
    private void httpGetDetail() {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/orderDetail", params);
    }

    private void getDetailSuccess(String json) {
        Gson gson = new Gson();
        orderDetailBean = gson.fromJson(json, OrderDetailBean.class);

        // The arrival timestamp is divided by 1000 and formatted as month, day, hour and minute
        // before the fixed suffix is added.
        String time = TimeTool.getTimeStamp2Date(MyUtilHelper.valueOf(orderDetailBean.getData().getdArriveDestinationDatetime() / 1000), "MM月dd日HH:mm");
        time = time + "到达";

        tvDriverName.setText(MyUtilHelper.valueOf(orderDetailBean.getData().getDriverName()));
        tvDriverArrived.setText(time);
    }

    /**
     * Runs when the aspect proceeds. ButterKnife.bind comes after superOnCreate because binding
     * looks up views in the activity's content.
     */
    static final void onCreate_aroundBody0(OrderEvaActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The join point gets this activity as target and the bundle as its argument, and the
            // closure carries the same values for run to unpack.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.around(new OrderEvaActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow uses an unchecked generic cast to throw the original Throwable, checked or
            // not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    @OnClick({R.id.im_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_commit:
                evaCommit();
                break;
        }
    }

    /**
     * Takes the selected indices in the set's iteration order. For example, with 5 stars and tags
     * 0 and 2 selected, the result is goodEva[0] + "," + goodEva[2] + "," followed by the trimmed
     * typed text.
     */
    private void evaCommit(){
        //提交评价:拼接所选择的评语和输入的文本
        EvaSet = idFlowLayout.getSelectedList();
        List<Integer> selectList = new ArrayList<>(EvaSet);
        evaString = new StringBuffer();
        for (int i = 0; i < selectList.size(); i++) {
            //判断星级
            if (mRatingBar.getRating() == 5.0) {
                evaString.append(goodEva[selectList.get(i)] + ",");
            } else {
                evaString.append(normalEva[selectList.get(i)] + ",");
            }
        }
        driverEvaluate = evaString.toString();
        driverEvaluate = driverEvaluate + tvEvaReason.getText().toString().trim();

        httpEvaluateOrder();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate_aroundBody0 call Activity.onCreate on the instance, since super
     * cannot be used from a static method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
