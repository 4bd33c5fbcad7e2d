/*
 * Covers the screen where the customer checks the driver's photos and vehicle details. The tests
 * cover confirming, the two answers that pick the next screen, a cancel with its reason and fee,
 * and the call menu. Each test reads the stored order afterwards to see what the app sent.
 */
package com.lanririo.costomer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import byc.imagewatcher.ImageWatcher;

import com.lanririo.costomer.activity.order.CarInfoSureActivity;
import com.lanririo.costomer.activity.order.MyOrderActivity;
import com.lanririo.costomer.activity.order.PayOrderActivity;

import com.lanririo.costomer.activity.order.ReceiptOrderActivity;
import com.lanririo.costomer.activity.order.TransportOrderActivity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CarCheckTest extends OrderTestCase {

    @Test
    public void theDriversPhotosAreConfirmedAndTheOrderGoesToPayment() throws Exception {
        int id = order(4);
        MyOrderActivity orders = myOrders(0);
        RecyclerView rv = rows(orders, 0, 1);
        row(rv, 0).performClick();
        CarInfoSureActivity check = nextWhenStarted(orders, CarInfoSureActivity.class);
        GridView cars = check.findViewById(R.id.car_grid_view);
        waitFor(() -> cars.getAdapter() != null);
        // One grid cell per photo, four here; the check panel stays hidden.
        assertEquals(4, cars.getAdapter().getCount());
        assertEquals(View.GONE, check.findViewById(R.id.ll_check_view).getVisibility());
        assertEquals("LSVAB2019", text(check, R.id.tv_vin));
        assertEquals("左后门有划痕", text(check, R.id.et_check_remark));
        cars.performItemClick(null, 1, 1);
        ViewGroup content = check.findViewById(android.R.id.content);
        // Tapping a photo adds the picture viewer as the last child of the content view, so the
        // test finds it there.
        View watcher = content.getChildAt(content.getChildCount() - 1);
        assertTrue(watcher instanceof ImageWatcher && watcher.getVisibility() == View.VISIBLE);
        // With the viewer open, back hides it.
        check.onBackPressed();
        assertEquals(View.GONE, watcher.getVisibility());
        click(check, R.id.btn_car_sure);
        // Confirming finishes the screen asynchronously. The stored source then reads 5, and the
        // next screen is payment.
        waitFor(check::isFinishing);
        assertEquals(5, stored(id).customerOrderSource);
        next(check, PayOrderActivity.class);
    }

    @Test
    public void theAnswerPicksTheNextScreen() throws Exception {
        int forward = order(4), again = order(4);
        // Set on the stored order before the screen loads, so the screen's request sees it and
        // confirming leads to the transport screen instead of payment.
        stored(forward).isCarriageForward = true;
        CarInfoSureActivity check = start(CarInfoSureActivity.class, id(forward));
        click(check, R.id.btn_car_sure);
        nextWhenStarted(check, TransportOrderActivity.class);
        check = start(CarInfoSureActivity.class, id(again));
        // The go-back button opens the receipt screen and leaves source 3 on the stored order.
        click(check, R.id.btn_go_back);
        nextWhenStarted(check, ReceiptOrderActivity.class);
        assertEquals(3, stored(again).customerOrderSource);
    }

    @Test
    public void aCancelNeedsAReasonAndPaysItsFee() throws Exception {
        int id = order(4);
        CarInfoSureActivity check = start(CarInfoSureActivity.class, id(id));
        click(check, R.id.im_right);
        click(menu(R.id.list_pop_cancel));
        // The first dialog is ready once its tip button exists. Its cancel button then opens the
        // reason list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.btn_tip) != null);
        click(dialog().findViewById(R.id.tv_cancel));
        View reasons = dialog();
        click(reasons.findViewById(R.id.tv_sure));
        // Submitting with no reason picked only shows a toast, and the same list stays in use.
        assertEquals("请选择原因", toast());
        ListView list = reasons.findViewById(R.id.reason_list_view);
        list.performItemClick(null, 2, 2);
        click(reasons.findViewById(R.id.tv_sure));
        click(dialog().findViewById(R.id.btn_pay));
        waitFor(() -> stored(id).customerOrderSource == 22);
        // The stored reason is the text of list item 2. The fee of 2000 comes off a balance of
        // 50000, leaving 48000.
        assertEquals("司机说我要运的车型不符", stored(id).cancelReason);
        assertEquals(50000 - 2000, customer.accountBalance);
    }

    @Test
    public void theMenuCallsCustomerService() throws Exception {
        CarInfoSureActivity check = start(CarInfoSureActivity.class, id(order(4)));
        click(check, R.id.im_right);
        click(menu(R.id.list_pop_call));
        click(dialog().findViewById(R.id.tv_sure));
        // Confirming the call dialog starts an intent whose data is the service number as a tel:
        // URI.
        assertEquals("tel:" + check.getString(R.string.customer_service_tel), started(check).getDataString());
    }
}
