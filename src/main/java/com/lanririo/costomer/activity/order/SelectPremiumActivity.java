/*
 * Keeps the picked grid index in one field, one below the level passed in and posted out, and -1
 * for none. Each tap updates that field and hands the adapter six fresh beans, so exactly one cell
 * is flagged or none is.
 */
package com.lanririo.costomer.activity.order;

import android.widget.GridView;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.adapter.PremiumListAdapter;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.bean.PremiumBean;
import com.lanririo.costomer.util.MyEventBus;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 优享服务: choose the insurance level (n×100万 for ￥200·n, n = 1..6), opened with the current
 * one ("oldSelectPosition", 0 = none); a tap on the chosen level clears it. 确定 posts 29713 with
 * the level (0 = none) and closes.
 */
public class SelectPremiumActivity extends BaseAppActivity {
    private int select;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_premium;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("优享服务");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        // An extra of 3 gives index 2; a missing extra or 0 gives -1, which matches no cell.
        select = getIntent().getIntExtra("oldSelectPosition", 0) - 1;
        List<PremiumBean> list = beans();
        PremiumListAdapter adapter = new PremiumListAdapter(this, list);
        GridView gridView = findViewById(R.id.premium_grid_view);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the flagged cell (index 2 when select is 2) sets -1; tapping any other cell
            // moves the flag there.
            select = select == position ? -1 : position;
            adapter.setBeanList(beans());
        });
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // Adding one restores the level: index 4 posts 5, and -1 posts 0.
            EventBus.getDefault().post(new MyEventBus(29713, select + 1));
            finish();
        });
    }

    private List<PremiumBean> beans() {
        List<PremiumBean> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) list.add(new PremiumBean(i == select));
        return list;
    }
}
