package com.lanririo.costomer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanririo.costomer.activity.HomeActivity;
import com.lanririo.costomer.activity.address.CarrierInfoActivity;
import com.lanririo.costomer.activity.address.CarrierListActivity;
import com.lanririo.costomer.activity.address.SelectAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderPlaceTest extends AppTestCase {

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Follows the screen's last start to the screen it opened. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the answer of a screen opened for a result back to the one that opened it. */
    private void answer(Activity from, Activity screen) {
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private Store.Place place(Store.Customer c, boolean consignor, String address, String phone, double lng, double lat) {
        Store.Place p = new Store.Place();
        p.id = server.store.nextId();
        p.customerId = c.customerId;
        p.consignor = consignor;
        p.name = "王五";
        p.address = address;
        p.contactway = phone;
        p.lng = lng;
        p.lat = lat;
        p.cityId = server.store.city(lng, lat).code;
        server.store.places.add(p);
        return p;
    }

    @Test
    public void homeTakesTheStartFromTheMapAndTheEndFromTheSavedReceivers() {
        Store.Customer c = login();
        Store.Place saved = place(c, false, "上海市虹桥路1号", "13800000002", 121.47, 31.23);
        HomeActivity home = start(HomeActivity.class, null);

        click(home, R.id.btn_start_ads);
        SelectAddressActivity picker = next(home, SelectAddressActivity.class);
        ((EditText) picker.findViewById(R.id.et_search_key)).setText("杭州市东站");
        ListView list = picker.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        answer(home, picker);
        CarrierInfoActivity info = next(home, CarrierInfoActivity.class);
        assertEquals("杭州市东站", text(info, R.id.tv_address));
        ((EditText) info.findViewById(R.id.et_name)).setText("张三");
        ((EditText) info.findViewById(R.id.et_phone)).setText("13800000001");
        click(info, R.id.btn_sure);
        waitFor(info::isFinishing);
        answer(home, info);
        assertEquals("杭州市东站", text(home, R.id.tv_start_ad));
        assertEquals("13800000001", text(home, R.id.tv_start_phone));
        Store.Place added = server.store.places.get(server.store.places.size() - 1);
        assertEquals("330100", added.cityId);

        click(home, R.id.btn_list_collector);
        CarrierListActivity receivers = next(home, CarrierListActivity.class);
        RecyclerView rv = receivers.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        answer(home, receivers);
        assertEquals(saved.address, text(home, R.id.tv_end_ad));
        assertEquals(saved.contactway, text(home, R.id.tv_end_phone));
        waitFor(() -> home.findViewById(R.id.ll_price_view).getVisibility() == View.VISIBLE);
    }
}
