/*
 * Loads the car brand list from the server, sorts it by the pinyin initial of each name, and lets
 * a side letter bar jump through the list. Tapping a brand requests that brand's series and shows
 * them in a popup under the right-hand icon. Picking a series posts the chosen brand and series on
 * EventBus and closes the screen. Both responses come back through onClientSuccess, which picks a
 * handler by request URL. onCreate itself runs inside ScreenAspect's around advice, which reaches
 * superOnCreate and view binding through SelectCarTypeActivityOnCreateClosure.
 */
package com.lanririo.costomer.activity.car;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.SeriesListAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.CarBrandBean;
import com.lanririo.costomer.bean.CarSeriesBean;
import com.lanririo.costomer.util.EmptyUtil;
import com.lanririo.costomer.util.MyEventBus;
import com.lanririo.costomer.util.MyUtilHelper;
import com.lanririo.costomer.weight.city.CharacterParser;
import com.lanririo.costomer.weight.city.PinyinComparator;
import com.lanririo.costomer.weight.city.SideBar;
import com.lanririo.costomer.weight.city.SortAdapter;
import com.lanririo.costomer.weight.city.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 选择车型
 */
public class SelectCarTypeActivity extends BaseAppActivity {

    // join point for onCreate, so ScreenAspect can wrap it
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    /**
     * These view fields are filled by ButterKnife.bind inside onCreateAroundBody, so they stay
     * null until the aspect has run that body.
     */
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.car_list_view)
    ListView carListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidebar)
    SideBar sideBar;

    /**
     * Hold the last parsed responses; the popup's item listener reads seriesBean by row position
     * after the popup is shown.
     */
    private CarBrandBean brandBean;
    private CarSeriesBean seriesBean;

    private CharacterParser characterParser;

    private SeriesListAdapter seriesListAdapter;
    /**
     * Brand rows in sorted order; a list click position indexes into this list, so it must keep
     * the order the adapter was built with.
     */
    private List<SortModel> SourceDateList;

    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;

    /**
     * Selection state: brand fields are set by a brand click and read by httpGetSeriesList and the
     * popup; series fields are set by a popup click and go into the posted bundle.
     */
    String brandName;//品牌名称
    String seriesName;//详细车型名称
    String mCarTypeStr;//吨位名称

    String brandImage;
    int brandId;//品牌id
    int seriesId;//系列车型id

    static {
        // Runs once at class load, so onCreateJoinPoint is set before any onCreate builds a join
        // point from it.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("SelectCarTypeActivity.java", SelectCarTypeActivity.class);
        // Describes the execution of onCreate(Bundle) returning void; this static part is what
        // ScreenAspect sees through the join point built in onCreate.
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.car.SelectCarTypeActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 298);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_car_type;
    }

    @Override
    protected void initEvent() {
        // The spinner shown here is hidden by onClientSuccess once the brand response arrives.
        tvTitle.setText("车型选择");

        showLoadingProgress(this);
        httpGetBrandList();
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        // The spinner is hidden before parsing, so it clears for every code and even when parsing
        // throws.
        hidenLoadingProgress();
        try {
            // On "200" the request URL must match a case exactly; a 200 for any other URL falls
            // through and does nothing. A missing "code" key or bad JSON lands in the catch, and
            // the screen stays as it was.
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (url){
                    case "http://203.0.113.10:8083/brand/getBrandList":
                        getBrandListSuccess(jsonObject.toString());
                        break;
                    case "http://203.0.113.10:8083/series/getSeriesList":
                        getSeriesListSuccess(jsonObject.toString());
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                // no message is shown for these codes
            } else {
                showToast(this, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSeriesListSuccess(String result) {
        // Each brand tap inflates a new popup view and adapter from the fresh series response.
        seriesBean = new Gson().fromJson(result, CarSeriesBean.class);
        View view = LayoutInflater.from(this).inflate(R.layout.series_list_pop, null);

        ListView seriesListView = (ListView) view.findViewById(R.id.series_list_view);

        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView title = (TextView) view.findViewById(R.id.title);

        Glide.with(this).load(brandImage).into(image);
        title.setText(brandName);

        seriesListAdapter = new SeriesListAdapter(this, seriesBean);
        seriesListView.setAdapter(seriesListAdapter);

        // The popup wraps its width and fills the height; the background drawable plus
        // outside-touchable and focusable let a tap outside or the back key dismiss it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Whichever way the popup closes, the window alpha goes back to 1.0, undoing the 0.6 dim
        // set right after showing it.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        pop.showAsDropDown(imRight);
        backgroundAlpha(0.6f);
        seriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes seriesBean.getData() directly, so the popup rows must be in
                // the same order as that list.
                seriesId = seriesBean.getData().get(position).getId();
                seriesName = seriesBean.getData().get(position).getNewName();
                mCarTypeStr = MyUtilHelper.valueOf(seriesBean.getData().get(position).getFitPlatformtruckList());
                pop.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("brandName", brandName);
                bundle.putString("seriesName", seriesName);
                bundle.putString("mCarTypeStr", mCarTypeStr);
                bundle.putInt("brandId", brandId);
                bundle.putInt("seriesId", seriesId);
                // Subscribers read the bundle by these exact keys: brandName, seriesName,
                // mCarTypeStr, brandId and seriesId. finish() follows, so the screen closes right
                // after a choice.
                EventBus.getDefault().post(new MyEventBus(29702, bundle));
                finish();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, which dims everything behind the popup.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void getBrandListSuccess(String result) {
        brandBean = new Gson().fromJson(result, CarBrandBean.class);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // Only the first character of the touched letter is used; when the adapter reports
                // -1 (no brand in that section) the list does not move. The adapter is assigned
                // later in this method, before any touch can arrive.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    carListView.setSelection(position);
                }

            }
        });

        carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SourceDateList is the same sorted list handed to SortAdapter, so the clicked
                // position selects the matching brand.
                brandId = SourceDateList.get(position).getId();
                brandName = SourceDateList.get(position).getName();
                brandImage = SourceDateList.get(position).getImage();
                showLoadingProgress(SelectCarTypeActivity.this);
                httpGetSeriesList();
            }
        });

        // Three parallel arrays share index i. A brand whose logo is empty becomes "", so
        // filledData always gets a value for every image.
        String[] brandNames = new String[brandBean.getData().size()];
        String[] brandLogos = new String[brandBean.getData().size()];
        int[] brandIds = new int[brandBean.getData().size()];

        for (int i = 0; i < brandBean.getData().size(); i++) {
            brandNames[i] = brandBean.getData().get(i).getName();
            brandLogos[i] = EmptyUtil.isEmpty(brandBean.getData().get(i).getBrandLogo()) ? "" : brandBean.getData().get(i).getBrandLogo();
            brandIds[i] = brandBean.getData().get(i).getId();
        }

        SourceDateList = filledData(brandNames, brandIds, brandLogos);
        // The list is sorted in place before the adapter is built, so list indices and row
        // positions line up.
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(this, SourceDateList);
        carListView.setAdapter(adapter);
    }

    /**
     * Builds one SortModel per brand and takes its section letter from the first character of the
     * name's pinyin, upper-cased. For example, pinyin starting with "b" gives "B", while a name
     * whose pinyin starts with a digit such as "3" gives "#".
     */
    private List<SortModel> filledData(String[] brandNames, int[] brandIds, String[] brandLogos) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < brandNames.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(brandNames[i]);
            sortModel.setImage(brandLogos[i]);
            sortModel.setId(brandIds[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(brandNames[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }


    /**
     * Keeps brands whose name contains the filter, ignoring case, or whose pinyin starts with it.
     * For example, "B" keeps a name whose pinyin begins with "b". An empty filter reuses
     * SourceDateList itself, so the sort below then runs on the source list in place.
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.toUpperCase().indexOf(
                        filterStr.toString().toUpperCase()) != -1 ||
                        characterParser.getSelling(name).toUpperCase()
                                .startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * The real body of onCreate. Binding must come after superOnCreate, because the binding's
     * required-view lookups throw when a view id is not found.
     */
    static final void onCreateAroundBody(SelectCarTypeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The join point carries this activity as both this and target, plus the bundle. The
            // closure state array must be ordered activity, bundle, join point, the order run()
            // reads it back. Whether and when that body runs is up to ScreenAspect.around.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.around(new SelectCarTypeActivityOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice leaves unchanged; rethrow only lets checked ones pass
            // without a throws clause.
            throw rethrow(throwable);
        }
    }


    private void httpGetBrandList() {
        // This URL must equal the url case in onClientSuccess, or the response is never handled.
        startPostClientWithAtuh("http://203.0.113.10:8083/brand/getBrandList");
    }

    /**
     * customerId comes from shared preferences and defaults to "" when absent; brandId must
     * already be set by the brand click that calls this. The response is handled by
     * getSeriesListSuccess.
     */
    private void httpGetSeriesList() {
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("brand_id", brandId);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/series/getSeriesList", params);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // sees the method end.
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateAroundBody a route to super.onCreate, which it cannot call on the
     * instance directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
