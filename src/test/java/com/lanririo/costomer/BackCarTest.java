package com.lanririo.costomer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.lanririo.costomer.activity.address.BackCityActivity;
import com.lanririo.costomer.activity.order.BackDriverActivity;
import com.lanririo.costomer.activity.order.BackWaitOrderActivity;
import com.lanririo.costomer.activity.order.ReceiptOrderActivity;
import com.lanririo.costomer.weight.city.SortModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.server.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 返程车: drivers' return trips matched to the order, inviting one, and accepting a driver's raised price. */
public class BackCarTest extends OrderTestCase {

    private BackWaitOrderActivity backWait(int id) {
        BackWaitOrderActivity bw = start(BackWaitOrderActivity.class, id(id));
        // The order number stays empty until the order's details have arrived, so non-empty text
        // marks the screen as loaded.
        waitFor(() -> !text(bw, R.id.tv_order_no).isEmpty());
        return bw;
    }

    /** Scrolls the list to its end, as the customer does to load the next page. */
    private void scrollDown(RecyclerView rv) {
        // Laying the list out first gives it a size; without that, scrollBy would have nothing to
        // scroll.
        row(rv, 0);
        rv.scrollBy(0, 100000);
    }

    private void invite(RecyclerView rv, int position) {
        // The invite asks for confirmation in a dialog before it is sent.
        click(row(rv, position).findViewById(R.id.btn_send_msg));
        clickInDialog(R.id.tv_sure);
    }

    @Test
    public void returnTripsAlongTheOrderAreListedAndADriverInvited() throws Exception {
        int id = placeOrder(login(), 3);
        // One trip from driver 1 matches the order, so the list should show exactly one row.
        server.drivers.publishReturnTrip(driver(1), id);
        BackWaitOrderActivity bw = backWait(id);
        assertEquals("暂无司机报价", text(bw, R.id.tv_iv_driver_num_msg));
        assertEquals("杭州市", text(bw, R.id.tv_c_address));
        RecyclerView rv = rows(bw, 1);
        assertEquals("宁波市", rowText(rv, 0, R.id.tv_r_address));
        assertEquals("落地板", rowText(rv, 0, R.id.tv_order_remark));
        invite(rv, 0);
        waitFor(() -> rowText(rv, 0, R.id.btn_send_msg).equals("等待司机响应"));
        // A refresh rebuilds the row from the server's answer, so the label must come from the
        // stored invitation rather than from the earlier tap.
        bw.onRefresh();
        waitFor(() -> rowText(rows(bw, 1), 0, R.id.btn_send_msg).equals("等待司机响应"));
    }

    @Test
    public void invitingPastPageTwoMarksThatRowAndKeepsTheWholeList() throws Exception {
        int id = placeOrder(login(), 3);
        // Seeds 25 trips cycling through three drivers. The row counts below show pages of 10: 10
        // rows, then 20, then 25.
        for (int i = 0; i < 25; i++) server.drivers.publishReturnTrip(driver(i % 3), id);
        BackWaitOrderActivity bw = backWait(id);
        RecyclerView rv = rows(bw, 10);
        scrollDown(rv);
        rows(bw, 20);
        scrollDown(rv);
        rows(bw, 25);
        // Row 21 is on the third page. The test checks that the invite neither reloads the list
        // nor marks another row.
        invite(rv, 21);
        waitFor(() -> rowText(rv, 21, R.id.btn_send_msg).equals("等待司机响应"));
        assertEquals(25, rv.getAdapter().getItemCount());
        assertEquals("请他来接我", rowText(rv, 1, R.id.btn_send_msg));
    }

    @Test
    public void aCityOrTimeFilterReloadsFromPageOne() throws Exception {
        int id = placeOrder(login(), 3);
        for (int i = 0; i < 15; i++) server.drivers.publishReturnTrip(driver(0), id);
        BackWaitOrderActivity bw = backWait(id);
        scrollDown(rows(bw, 10));
        rows(bw, 15);
        click(bw, R.id.btn_start_ads);
        // The intent is peeked, not consumed, because next() takes it off the queue and
        // receiveResult needs the original request to match the answer.
        Intent pick = shadowOf(bw).peekNextStartedActivity();
        BackCityActivity city = next(bw, BackCityActivity.class);
        ListView cities = city.findViewById(R.id.city_list_view);
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == server.store.cities.size());
        for (int i = 0; i < cities.getCount(); i++) {
            if (((SortModel) cities.getItemAtPosition(i)).getName().equals("杭州市")) cities.performItemClick(null, i, i);
        }
        click(city, R.id.tv_right);
        assertEquals("330100", shadowOf(city).getResultIntent().getStringExtra("code1"));
        shadowOf(bw).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // After a filter the list starts again at 10 rows and grows to 15 on scrolling, showing
        // that paging restarted from page one.
        scrollDown(rows(bw, 10));
        rows(bw, 15);
        // Clearing the city filter reloads from page one too.
        click(bw, R.id.btn_start_ads);
        pick = shadowOf(bw).peekNextStartedActivity();
        BackCityActivity again = next(bw, BackCityActivity.class);
        ((GridView) again.findViewById(R.id.head_city_grid_view)).performItemClick(null, 0, 0);
        click(again, R.id.tv_right);
        assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("size", -1));
        shadowOf(bw).receiveResult(pick, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        rows(bw, 10);
        click(bw, R.id.btn_order_time);
        // The third entry of the time menu leaves no matching trips, so the empty view shows.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv3));
        rows(bw, 0);
        assertEquals(View.VISIBLE, bw.findViewById(R.id.ll_no).getVisibility());
    }

    @Test
    public void aCancelWithAFeeIsPaidFromTheBalanceThenCancels() throws Exception {
        int id = placeOrder(login(), 3);
        BackWaitOrderActivity bw = backWait(id);
        // The driver accepts after the screen has loaded, and the cancel that follows carries a
        // fee.
        server.drivers.accept(id, driver(0));
        click(bw, R.id.im_right);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_pop_cancel));
        clickInDialog(R.id.tv_cancel);
        payCancelFeeFromBalance(id);
        waitFor(() -> dialogText(R.id.tv_dialog_title).equals("取消成功"));
    }

    @Test
    public void acceptingADriversPriceGivesHimTheOrderAtThatPrice() throws Exception {
        int id = placeOrder(login(), 3);
        Order o = server.store.order(id);
        int price = o.amountPaid;
        // The quote raises the price by 3000 in the smallest unit, shown as +30.0 and added to the
        // total. With amountPaid 20000, the dialog would show ￥230.0.
        server.drivers.quote(id, driver(2), 3000);
        // Id 0 matches no stored order, so the screen shows only the toast.
        BackWaitOrderActivity none = start(BackWaitOrderActivity.class, id(0));
        waitFor(() -> "订单不存在".equals(toast()));
        click(none, R.id.ll_order_msg); // no list came: nothing to open
        assertNull(started(none));
        BackWaitOrderActivity bw = backWait(id);
        assertEquals("已有1位司机参与报价", text(bw, R.id.tv_iv_driver_num_msg));
        click(bw, R.id.ll_order_msg);
        BackDriverActivity drivers = next(bw, BackDriverActivity.class);
        RecyclerView rv = rows(drivers, 1);
        assertEquals("赵师傅", rowText(rv, 0, R.id.tv_driver_name));
        assertEquals("+30.0", rowText(rv, 0, R.id.tv_add_price));
        click(row(rv, 0).findViewById(R.id.btn_agree));
        assertEquals("￥" + (price + 3000) / 100.0, dialogText(R.id.tv_price));
        clickInDialog(R.id.btn_submit);
        waitFor(() -> drivers.isFinishing());
        // Accepting closes the driver list and opens the receipt screen. The stored order then
        // holds that driver and the raised amount.
        assertEquals(ReceiptOrderActivity.class.getName(), started(drivers).getComponent().getClassName());
        assertEquals(10, o.customerOrderSource);
        assertEquals(driver(2), o.driverId);
        assertEquals(price + 3000, o.amountPaid);
    }
}
