/*
 * Exercises the screen shown once a driver has accepted an order. It shows the driver, follows the
 * driver's marker on the map, dials the driver, and moves on to the next screen as its poll sees
 * the order's state change. Orders are placed with placeOrder and then moved by the server's
 * driver calls or by writing their state in the store. Time is advanced by hand with poll(), so
 * each state change only reaches the screen after a poll.
 */
package com.lanririo.costomer;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.model.Marker;
import com.lanririo.costomer.activity.order.CarInfoSureActivity;
import com.lanririo.costomer.activity.order.PayOrderActivity;
import com.lanririo.costomer.activity.order.ReceiptOrderActivity;
import com.lanririo.costomer.activity.order.TransportOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import stub.server.Order;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ReceiptOrderTest extends OrderTestCase {

    /** An accepted order's driver-on-the-way screen, once it shows the driver. */
    private ReceiptOrderActivity onTheWay(int id) throws Exception {
        // Accepting before the screen starts means its first load already has a driver; the wait
        // ends when the screen shows driver 0's name.
        server.drivers.accept(id, driver(0));
        ReceiptOrderActivity receipt = start(ReceiptOrderActivity.class, id(id));
        waitFor(() -> text(receipt, R.id.tv_driver_name).equals("李师傅"));
        return receipt;
    }

    /** Lets the screen's 5 s poll run once and its answers arrive. */
    private void poll() {
        // Advancing the main looper's clock by 5 s runs any work posted with a delay of up to 5 s,
        // which covers one poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** The driver's marker (the map under Robolectric reports no markers on screen). */
    private Marker driverMarker(ReceiptOrderActivity receipt) {
        // The marker is kept in a private field, so it is read by reflection; it is null until the
        // screen has placed the driver, and reflection errors become unchecked so the method can
        // be used inside waitFor lambdas.
        try {
            Field f = ReceiptOrderActivity.class.getDeclaredField("driverMarker");
            f.setAccessible(true);
            return (Marker) f.get(receipt);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theDriverOnTheWayIsShownFollowedAndCalledUntilTheCarCheck() throws Exception {
        int id = placeOrder(login(), 0);
        ReceiptOrderActivity receipt = onTheWay(id);
        assertEquals("8年驾龄", text(receipt, R.id.tv_driver_age));
        assertEquals("斜板车", text(receipt, R.id.tv_driver_type));
        // The driver is moved to 120.2, 30.3; after a poll the marker must sit at longitude 120.2,
        // within 1e-6.
        server.drivers.move(driver(0), 120.2, 30.3);
        poll();
        waitFor(() -> driverMarker(receipt) != null);
        assertEquals(120.2, driverMarker(receipt).getPosition().longitude, 1e-6);
        // The phone button asks first, and only the confirm button starts the dial intent to the
        // driver's number.
        click(receipt, R.id.btn_tel);
        clickInDialog(R.id.tv_sure);
        assertEquals("tel:13700000001", started(receipt).getDataString());
        // Reaching the start (state 3) and then sending the car photos with a VIN and no remark
        // (state 4) each need a poll before the screen reacts. The second reaction closes the
        // screen and opens the car check.
        server.drivers.reachStart(id);
        poll();
        server.drivers.sendPhotos(id, "LSVAA4180E2000001", "");
        poll();
        waitFor(() -> receipt.isFinishing());
        assertEquals(CarInfoSureActivity.class.getName(), started(receipt).getComponent().getClassName());
    }

    @Test
    public void thePollMovesOnAsTheOrderListRoutesEachState() throws Exception {
        // Each pass places a fresh order, accepts it, then writes a state into the store so the
        // screen's first load sees it. State 5 without carriage forward goes to payment, 5 with it
        // (only pass 1) goes to transport, 6 goes to transport, and 23 just closes.
        Store.Customer c = login();
        int[] states = {5, 5, 6, 23};
        Class<?>[] screens = {PayOrderActivity.class, TransportOrderActivity.class, TransportOrderActivity.class, null};
        for (int i = 0; i < states.length; i++) {
            int id = placeOrder(c, 0);
            server.drivers.accept(id, driver(0));
            Order o = server.store.order(id);
            o.customerOrderSource = states[i];
            o.isCarriageForward = i == 1;
            // Started through a controller so the screen can be destroyed at the end of each pass.
            ActivityController<ReceiptOrderActivity> screen = screen(ReceiptOrderActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ReceiptOrderActivity.class).putExtras(id(id)));
            ReceiptOrderActivity receipt = screen.get();
            waitFor(() -> receipt.isFinishing());
            Intent next = started(receipt);
            if (screens[i] == null) assertNull(next);
            else assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Every screen started carries the same order id under "ID".
            if (next != null) assertEquals(id, next.getIntExtra("ID", 0));
            screen.destroy(); // a finished screen still polls here
        }
    }

    @Test
    public void aCancelFeeLeftUnpaidWithAlipayKeepsTheOrder() throws Exception {
        Store.Customer c = login();
        int id = placeOrder(c, 0);
        ReceiptOrderActivity receipt = onTheWay(id);
        // Cancelling after the driver has accepted is a cancel with responsibility; tv_cancel in
        // that dialog goes on to the reason list.
        click(receipt, R.id.btn_cancel);
        waitFor(() -> dialogText(R.id.tv_dialog_title).equals("您本次为有责取消，确定取消订单吗？"));
        clickInDialog(R.id.tv_cancel);
        giveReason(2);
        clickInDialog(R.id.btn_select_alipay);
        clickInDialog(R.id.btn_pay);
        // After the unpaid Alipay answer, the order must stay accepted (10), the balance must stay
        // at 50000 and the screen must stay open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the HUD gone: the fee is handed to Alipay, whose unpaid answer changes nothing here
        assertEquals(10, server.store.order(id).customerOrderSource);
        assertEquals(50000, c.accountBalance);
        assertFalse(receipt.isFinishing());
    }
}
