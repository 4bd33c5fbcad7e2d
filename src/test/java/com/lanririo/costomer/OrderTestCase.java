package com.lanririo.costomer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanririo.costomer.activity.HomeActivity;
import com.lanririo.costomer.activity.order.MyOrderActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import stub.server.Call;
import stub.server.Order;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Orders placed as ReleaseOrderActivity places them and taken on through the server stand-in's routes and drivers, and the order screens as the app opens them. */
abstract class OrderTestCase extends AppTestCase {
    /**
     * Set by placeOrder or order before any post or place call, since both read its id, token,
     * name and mobile.
     */
    protected Store.Customer customer;
    /** The tip (fen) the next order is placed with. */
    protected int tip;

    /** Posts a form to the server stand-in as the logged-in app would; returns the envelope. */
    protected JsonObject post(String path, String form) throws Exception {
        // The customer's token goes in a header, and writing a body makes this a POST. Reading the
        // input stream is what sends the request.
        HttpURLConnection http = (HttpURLConnection) new URL("http://203.0.113.10:8083" + path).openConnection();
        http.setRequestProperty("token", customer.token);
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes("UTF-8"));
        // The whole envelope is returned. Callers dig the payload out of "data" themselves.
        return new Gson().fromJson(new InputStreamReader(http.getInputStream(), "UTF-8"), JsonObject.class);
    }

    /** Saves a consignor's or receiver's place of the customer, in the city nearest the point. */
    protected Store.Place place(boolean consignor, String address, double lng, double lat) {
        Store.Place p = new Store.Place();
        p.id = server.store.nextId();
        p.customerId = customer.customerId;
        p.consignor = consignor;
        p.name = customer.nickName;
        p.contactway = customer.mobile;
        p.address = address;
        p.cityId = server.store.city(lng, lat).code;
        p.lng = lng;
        p.lat = lat;
        server.store.places.add(p);
        return p;
    }

    /**
     * Every order saves two fresh places, so places grows by two per call. The sign is md5 of the
     * customer id followed by Call.KEY.
     */
    private int newOrder(String form) throws Exception {
        JsonObject placed = post("/customer/newOrder", "customerId=" + customer.customerId + "&sign=" + Call.md5(customer.customerId + Call.KEY)
                + "&platformtruckType=1&orderSource=2&tip=" + tip + "&insurance_fee=0&extraServiceType=0" + form
                + "&consignorId=" + place(true, "杭州市西湖区文三路1号", 120.155, 30.274).id
                + "&receiverId=" + place(false, "宁波市鄞州区中山路2号", 121.55, 29.875).id);
        // Throws if the envelope has no data.orderId, so a refused order fails here and not later.
        return placed.getAsJsonObject("data").get("orderId").getAsInt();
    }

    /** Places a 150 km order (Hangzhou to Ningbo, no bond) in the given route mode; it waits for a driver (2). */
    protected int placeOrder(Store.Customer customer, int truckMode) throws Exception {
        this.customer = customer;
        return newOrder("&isReserve=0&truck_mode=" + truckMode + "&mileage=150");
    }

    /** Places a 直发 order (Hangzhou to Ningbo, 20 km: 360 yuan and the tip, no bond but at 1, reserved for tomorrow with a bond of 36 yuan) and takes it on to the given state: 1, 2, 10, 3, 4, 5 (car confirmed), 6 (paid by balance), 7 or 8. */
    protected int order(int state) throws Exception {
        if (customer == null) customer = login();
        // Only state 1 is reserved, for 86400000 ms (24 h) from now. Every other state is placed
        // as not reserved.
        String reserve = state == 1 ? "1&consignor_end_timestamp=0&consignor_timestamp=" + (System.currentTimeMillis() + 86400000) : "0";
        int id = newOrder("&isReserve=" + reserve + "&truck_mode=0&mileage=20");
        String idForm = "customerId=" + customer.customerId + "&orderId=" + id + "&sign=" + Call.md5(id + Call.KEY);
        int[] steps = {2, 10, 3, 4, 5, 6, 7, 8};
        // Runs steps[1..i] until the previous step equals the wanted state. For state 4 it runs
        // 10, 3 and 4, then stops. State 2 runs nothing, and state 1 skips the loop. Any state
        // missing from steps runs past the end of the array.
        for (int i = 1; state != 1 && steps[i - 1] != state; i++) {
            switch (steps[i]) {
                case 10: server.drivers.accept(id, driver(0)); break;
                case 3: server.drivers.reachStart(id); break;
                case 4: server.drivers.sendPhotos(id, "LSVAB2019", "左后门有划痕"); break;
                case 5: post("/customer/confirmTheDeparture", idForm); break;
                case 6: post("/pay/orderPay", idForm + "&pay_type=3"); break;
                case 7: server.drivers.arrive(id); break;
                // Reached only for step 8.
                default: server.drivers.handOver(id);
            }
        }
        assertEquals(state, stored(id).customerOrderSource);
        return id;
    }

    /** The order as the server stand-in holds it. */
    protected Order stored(int id) {
        // Null if no stored order has this id.
        for (Order o : server.store.orders) if (o.id == id) return o;
        return null;
    }

    /**
     * Id of the i-th driver in the store's list, not a driver id itself.
     */
    protected int driver(int i) {
        return server.store.drivers.get(i).id;
    }

    /**
     * Extras under "ID", the key the order screens read.
     */
    protected Bundle id(int orderId) {
        Bundle b = new Bundle();
        b.putInt("ID", orderId);
        return b;
    }

    /** Waits until the screen has started another, then follows it. */
    protected <T extends Activity> T nextWhenStarted(Activity from, Class<T> screen) {
        // Peeking leaves the started intent in place for next to take.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, screen);
    }

    /** An item of the screen's last popup menu. */
    protected View menu(int item) {
        // Reads the application's latest popup window, so it only works after the menu has been
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
    }

    /** My orders from Home's order count, on the given tab (0 in progress, 1 ended, 2 cancelled). */
    protected MyOrderActivity myOrders(int tab) {
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.btn_order_number);
        MyOrderActivity orders = next(home, MyOrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(tab);
        return orders;
    }

    /** The list of the tab, once it shows count rows. */
    protected RecyclerView rows(MyOrderActivity orders, int tab, int count) {
        // Assumes the fragment manager lists the pager's fragments in tab order.
        Fragment f = orders.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        // Waits for the exact row count, not just an adapter, since rows arrive after the screen
        // is up.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** In the cancel-reason dialog: picks the reason at position (none if negative) and confirms. */
    protected void giveReason(int position) {
        View reasons = dialogOf(R.id.reason_list_view);
        // A negative position clicks no row, so the confirm goes through with no reason picked.
        if (position >= 0) ((ListView) reasons.findViewById(R.id.reason_list_view)).performItemClick(null, position, position);
        click(reasons.findViewById(R.id.tv_sure));
    }

    /** Gives the first reason, pays the 20 yuan cancel fee from the balance, and waits for the order to be cancelled. */
    protected void payCancelFeeFromBalance(int id) {
        giveReason(0);
        assertEquals("20.0", text(dialogOf(R.id.btn_pay), R.id.tv_pay_price));
        clickInDialog(R.id.btn_pay);
        waitFor(() -> stored(id).customerOrderSource == 22);
        // 50000 fen less the 20 yuan fee (2000 fen) leaves 48000.
        assertEquals(48000, customer.accountBalance);
    }

    /** The view with this id in the latest dialog showing one, or null. */
    protected View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first and skips dismissed dialogs that still hold the view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).findViewById(id);
            if (shown.get(i).isShowing() && view != null) return view;
        }
        return null;
    }

    protected String dialogText(int id) {
        View view = inDialog(id);
        // An empty string and not null, so waitFor conditions can compare without a null check.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** Waits for a dialog showing a view with this id; returns the dialog's root view. */
    protected View dialogOf(int id) {
        waitFor(() -> inDialog(id) != null);
        // Returns the root of the whole dialog, so sibling views can be found from it.
        return inDialog(id).getRootView();
    }

    /** Waits for a dialog with this view and clicks it. */
    protected void clickInDialog(int id) {
        click(dialogOf(id).findViewById(id));
    }
}
