package com.lanririo.costomer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stub.server.Call;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Places orders as ReleaseOrderActivity does and follows the screens the order's states open. */
abstract class OrderTestCase extends AppTestCase {

    /** Saves a start in Hangzhou and an end in Ningbo and posts /customer/newOrder as ReleaseOrderActivity does (truck type 1, 150 km, no bond); returns the order's id. */
    protected int placeOrder(Store.Customer c, int truckMode) throws Exception {
        int from = place(c, true, "330100", 120.155, 30.274), to = place(c, false, "330200", 121.55, 29.875);
        String form = "customerId=" + c.customerId + "&sign=" + Call.md5(c.customerId + Call.KEY) + "&isReserve=0&truck_mode=" + truckMode
                + "&consignorId=" + from + "&receiverId=" + to + "&platformtruckType=1&mileage=150&orderSource=2&tip=0&insurance_fee=0&extraServiceType=0";
        HttpURLConnection http = (HttpURLConnection) new URL("http://203.0.113.10:8083/customer/newOrder").openConnection();
        http.setRequestProperty("token", c.token);
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes("UTF-8"));
        JsonObject answer = new Gson().fromJson(new InputStreamReader(http.getInputStream(), "UTF-8"), JsonObject.class);
        return answer.getAsJsonObject("data").get("orderId").getAsInt();
    }

    private int place(Store.Customer c, boolean consignor, String city, double lng, double lat) {
        Store.Place p = new Store.Place();
        p.id = server.store.nextId();
        p.customerId = c.customerId;
        p.consignor = consignor;
        p.name = c.nickName;
        p.contactway = c.mobile;
        p.address = city.equals("330100") ? "杭州市西湖区文三路1号" : "宁波市鄞州区中山路2号";
        p.cityId = city;
        p.lng = lng;
        p.lat = lat;
        server.store.places.add(p);
        return p.id;
    }

    protected Bundle id(int orderId) {
        Bundle b = new Bundle();
        b.putInt("ID", orderId);
        return b;
    }

    protected int driver(int i) {
        return server.store.drivers.get(i).id;
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Builds the screen and keeps it, to be destroyed after the test as leaving it would (its timers stop). */
    protected <T extends Activity> ActivityController<T> screen(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    @Override
    protected <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return screen(screen, intent).get();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : screens) if (!controller.get().isDestroyed()) controller.destroy();
    }

    /** Follows the screen's last start to the screen it opened. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return screen(screen, intent).get();
    }

    protected RecyclerView rows(Activity list, int count) {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** The row at position, scrolled into view and laid out. */
    protected View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** In the cancel-reason dialog: picks the reason at position (none if negative) and confirms. */
    protected void giveReason(int position) {
        View reasons = dialogOf(R.id.reason_list_view);
        if (position >= 0) ((ListView) reasons.findViewById(R.id.reason_list_view)).performItemClick(null, position, position);
        click(reasons.findViewById(R.id.tv_sure));
    }

    protected String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view with this id in the latest dialog showing one, or null. */
    protected View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).findViewById(id);
            if (shown.get(i).isShowing() && view != null) return view;
        }
        return null;
    }

    protected String dialogText(int id) {
        View view = inDialog(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** Waits for a dialog showing a view with this id; returns the dialog's root view. */
    protected View dialogOf(int id) {
        waitFor(() -> inDialog(id) != null);
        return inDialog(id).getRootView();
    }

    /** Waits for a dialog with this view and clicks it. */
    protected void clickInDialog(int id) {
        click(dialogOf(id).findViewById(id));
    }
}
