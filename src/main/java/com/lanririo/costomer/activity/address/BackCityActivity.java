/*
 * Screen for choosing up to three cities: it downloads the full city list, sorts it by pinyin
 * initial, and lets the user filter it by typing, jump to a letter with the side bar, and tap
 * cities into a selection grid. The starting type and up to three code/name pairs come from intent
 * extras; initEvent reads them, starts the request and fills selectCityMap right away. The list
 * and its listeners appear only later, when onClientSuccess passes the response to
 * getCityListSuccess, which builds SourceDateList and the adapter that filterData depends on. The
 * list click handler and the grid click handler both edit selectCityMap. Confirming copies the map
 * into six extras and finishes with a result.
 */
package com.lanririo.costomer.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.google.gson.Gson;
import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.BackCitySelectAdapter;
import com.lanririo.costomer.adapter.SeriesListAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.AllCityBean;
import com.lanririo.costomer.weight.MyGridView;
import com.lanririo.costomer.weight.city.CharacterParser;
import com.lanririo.costomer.weight.city.PinyinComparator;
import com.lanririo.costomer.weight.city.SideBar;
import com.lanririo.costomer.weight.city.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class BackCityActivity extends BaseAppActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.city_list_view)
    ListView cityListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.head_city_grid_view)
    MyGridView headCityGridView;
    @BindView(R.id.city_tip)
    TextView cityTip;
    @BindView(R.id.head_city_ll)
    LinearLayout headCityLl;
    private SeriesListAdapter seriesListAdapter;
    /**
     * Indexes the two-entry title array, so it must be 0 or 1; it defaults to 0 and is sent back
     * unchanged in the result intent.
     */
    private int type = 0;
    private AllCityBean bean;
    private List<String> hotCity;
    private SortCityAdapter adapter;

    private String[] title = {"目的地", "出发地"};
    /**
     * Codes of the preselected cities from the intent; initList later reuses these fields for the
     * confirmed codes.
     */
    private String selectCity1 = "", selectCity2 = "", selectCity3 = "";
    /**
     * Display names paired slot by slot with selectCity1..3.
     */
    private String city_str_1 = "", city_str_2 = "", city_str_3 = "";
    private BackCitySelectAdapter headCityAdapter;
    /**
     * Full sorted list built when the response arrives; filterData always filters from it, so an
     * empty query brings back every city.
     */
    private List<SortModel> SourceDateList;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point describing onCreate, which the onCreate override passes to the
     * aspect; the static initializer runs it once, before any instance exists.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BackCityActivity.java", BackCityActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.lanririo.costomer.activity.address.BackCityActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 316);
    }

    /**
     * The progress indicator is hidden first. Routing by URL happens only when the code field is
     * "200"; "10000" or "40000" sends the user to login, and any other code shows the msg field. A
     * JSON error such as a missing code key is caught and only printed.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject obj) {
        hidenLoadingProgress();
        String code;
        try {
            code = obj.getString("code");
            if (code.equals("200")) {
                // Only the city-list URL is handled; a code-200 response from any other URL does
                // nothing here.
                switch (url) {

                    case "http://203.0.113.10:8083/district/getAllCityList":
                        getCityListSuccess(obj.toString());

                        break;
                }

            } else {
                if (code.equals("10000") || code.equals("40000")) {
                    toLoginActivity();
                } else {
                    showToast(this, obj.getString("msg"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_back_city_view;
    }

    @Override
    protected void initEvent() {
        // The code and name extras must be read before initSelectCityView, which fills the
        // selection grid from them.
        type = getIntent().getIntExtra("type", 0);
        selectCity1 = getIntent().getStringExtra("code1");
        selectCity2 = getIntent().getStringExtra("code2");
        selectCity3 = getIntent().getStringExtra("code3");

        city_str_1 = getIntent().getStringExtra("city1");
        city_str_2 = getIntent().getStringExtra("city2");
        city_str_3 = getIntent().getStringExtra("city3");

        tvRight.setText("确定");
        tvTitle.setText(title[type]);
        showLoadingProgress(this);
        // The city list and its click, search and side-bar listeners are set up only when
        // onClientSuccess delivers this response, while the selection grid below is ready
        // immediately.
        httpGetCity();

        initSelectCityView();

    }

    /**
     * Selected cities keyed by code, with the display name as value; tapping an already chosen
     * city again overwrites its entry instead of adding a duplicate.
     */
    private Map<String, String> selectCityMap;

    private void initSelectCityView() {
        cityTip.setText("已选城市");
        selectCityMap = new HashMap<String, String>();

        Log.e("TAG", "selectCity1" + selectCity1);
        Log.e("TAG", "selectCity2" + selectCity2);
        Log.e("TAG", "selectCity3" + selectCity3);
        // Empty codes are skipped, so the grid shows only the slots the caller filled.
        if (!selectCity1.isEmpty()) {
            selectCityMap.put(selectCity1, city_str_1);
        }
        if (!selectCity2.isEmpty()) {
            selectCityMap.put(selectCity2, city_str_2);
        }
        if (!selectCity3.isEmpty()) {
            selectCityMap.put(selectCity3, city_str_3);
        }
        headCityAdapter = new BackCitySelectAdapter(this, selectCityMap);
        headCityGridView.setAdapter(headCityAdapter);
        // Tapping a grid cell removes that city: the adapter's listKey gives the code at the
        // tapped position, and updateMap refreshes the grid from the edited map.
        headCityGridView.setOnItemClickListener((parent, view, position, id) -> {
            selectCityMap.remove(headCityAdapter.listKey.get(position));
            headCityAdapter.updateMap(selectCityMap);
        });
    }


    private void httpGetCity() {

        startGetClientWithAtuh("http://203.0.113.10:8083/district/getAllCityList");


    }

    private void getCityListSuccess(String data) {
        // Gson parses the whole response object; getData() holds one entry per city, each with a
        // name and a code.
        bean = new Gson().fromJson(data, AllCityBean.class);


        // filledData and the sort below need the parser and comparator, and filterData reuses both
        // later.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar.setTextView(dialog);
        // A touched letter scrolls the list to its first city; -1 means no city has that letter,
        // so the list stays where it is.
        sideBar.setOnTouchingLetterChangedListener(s -> {
            // 该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                cityListView.setSelection(position);
            }

        });
        // Three arrays indexed like getData(); every image entry is left empty.
        String[] cityNames = new String[bean.getData().size()];
        String[] images = new String[bean.getData().size()];
        String[] codes = new String[bean.getData().size()];

        for (int i = 0; i < bean.getData().size(); i++) {
            cityNames[i] = bean.getData().get(i).getName();
            images[i] = "";
            codes[i] = bean.getData().get(i).getCode();

        }
        SourceDateList = filledData(cityNames, codes, images);

        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortCityAdapter(this, SourceDateList);
        cityListView.setAdapter(adapter);
        // When three cities are already chosen, a toast is shown and nothing is added, even if the
        // tapped city is one of them; otherwise the city at that position in adapter.list is
        // stored under its code.
        cityListView.setOnItemClickListener((parent, view, position, id) -> {
            if (selectCityMap.size() >= 3) {
                showToast(this, "最多选择3个城市");
            } else {
                selectCityMap.put(adapter.list.get(position).getCodeId(), adapter.list.get(position).getName());
                if (headCityAdapter != null) {
                    headCityAdapter.updateMap(selectCityMap);
                }
            }
        });

        // Filtering runs after every edit, including the clear button's setText(""), which empties
        // the query and restores the full list.
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                filterData(s.toString());
            }
        });


    }


    private CharacterParser characterParser;

    /**
     * Builds one SortModel per name, taking the code and image at the same index, so all three
     * arrays must be as long as names. The section letter is the upper-cased first pinyin
     * character, or "#" when it is not A to Z; for example, pinyin starting with "b" gives "B".
     */
    private List<SortModel> filledData(String[] names, String[] code, String[] image) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < names.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(names[i]);
            sortModel.setImage(image[i]);
            sortModel.setCodeId(code[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(names[i]);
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
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // An empty query uses SourceDateList itself, not a copy, so the sort below runs on the
        // source list; it is already sorted with the same comparator.
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A city matches when the query appears anywhere in its name or when its pinyin
                // starts with the query, ignoring case in both tests; for pinyin "beijing", "bei"
                // matches, but "jing" matches only if it appears in the name.
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The filtered list is sorted with the same comparator as the full list before the adapter
        // shows it.
        adapter.updateListView(filterDateList);
    }

    private PinyinComparator pinyinComparator;

    static final void onCreate_aroundBody0(BackCityActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    // onCreate runs through ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Packs this, the Bundle and a join point into a closure and passes it to ScreenAspect's
        // around advice, so the body runs only through the aspect; any Throwable is rethrown
        // unchanged.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            aspect.around(new BackCityActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * One handler for the three clickable views that BackCityActivity_ViewBinding wires to this
     * method.
     */
    @OnClick({R.id.im_back, R.id.btn_clear, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_clear:

                etSearchKey.setText("");
                break;
            case R.id.tv_right:
                // Confirm sends the current selection back to the caller; this is the last case,
                // so it needs no break.
                initList();
        }
    }

    /**
     * Clears all six slots, then fills them in the map's iteration order, which for a HashMap need
     * not match the order of picking. values() and keySet() come from the same unchanged map, so
     * index i pairs a code with its own name. With two cities, the third code and name stay empty
     * strings.
     */
    private void initList() {
        selectCity1 = "";
        selectCity2 = "";
        selectCity3 = "";
        city_str_1 = "";
        city_str_2 = "";
        city_str_3 = "";
        List<String> list = new ArrayList<>(selectCityMap.values());
        List<String> listKey = new ArrayList<>(selectCityMap.keySet());
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                selectCity1 = listKey.get(i);
                city_str_1 = list.get(i);
            }
            if (i == 1) {
                selectCity2 = listKey.get(i);
                city_str_2 = list.get(i);
            }
            if (i == 2) {
                selectCity3 = listKey.get(i);
                city_str_3 = list.get(i);
            }

        }
        Intent intent = new Intent();
        intent.putExtra("city1", city_str_1);
        intent.putExtra("city2", city_str_2);
        intent.putExtra("city3", city_str_3);
        intent.putExtra("code1", selectCity1);
        intent.putExtra("code2", selectCity2);
        intent.putExtra("code3", selectCity3);
        intent.putExtra("type", type);
        // size tells the caller how many of the three slots hold a city.
        intent.putExtra("size", selectCityMap.size());

        // Uses the fixed result code 297297 rather than RESULT_OK, so the caller must check for
        // that value; the log lines below still run, because finish() does not stop this method.
        setResult(297297, intent);
        finish();
        Log.e("TAG", "selectCity1:" + selectCity1);
        Log.e("TAG", "selectCity2:" + selectCity2);
        Log.e("TAG", "selectCity3:" + selectCity3);
        Log.e("TAG", "city_str_1:" + city_str_1);
        Log.e("TAG", "city_str_2:" + city_str_2);
        Log.e("TAG", "city_str_3:" + city_str_3);


    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static body method access to super.onCreate, which it cannot call directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
