/*
 * Exercises the screen shown while an order is on the road. It tests the driver's position pushed
 * through the push service, arrival and hand-over, which open the evaluation, dialling the driver
 * and customer service, and cancellation by the driver. Orders are taken to state 6 (paid) or 7
 * with order(), and then the server's driver calls move them on. Opening the evaluation depends on
 * whether the screen is the top task, so the tests either list it as the top task or bring it back
 * through a pause and resume cycle.
 */
package com.lanririo.costomer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanririo.costomer.activity.order.MyOrderActivity;
import com.lanririo.costomer.activity.order.OrderEvaActivity;
import com.lanririo.costomer.activity.order.TransportOrderActivity;
import com.lanririo.costomer.service.NettyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;


import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TransportTest extends OrderTestCase {

    /**
     * Wraps the checked exception so the move can be made inside a waitFor lambda.
     */
    private void move(double lng, double lat) {
        try {
            server.drivers.move(driver(0), lng, lat);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theDriversPushedPositionMovesTheTruck() throws Exception {
        // The push service is created before the order and destroyed at the end, so it runs for
        // the whole test.
        ServiceController<NettyService> service = Robolectric.buildService(NettyService.class).create();
        order(6);
        // The driver's position is set before the screen opens, so the first distance comes from
        // it.
        move(121.0, 30.0);
        MyOrderActivity orders = myOrders(0);
        row(rows(orders, 0, 1), 0).performClick();
        TransportOrderActivity t = nextWhenStarted(orders, TransportOrderActivity.class);
        waitFor(() -> text(t, R.id.tv_driver_name).equals("李师傅"));
        assertEquals("浙A12345", text(t, R.id.tv_driver_license));
        // The status first shows 141.4 km, then 54.8 km once the pushed position is taken into
        // account.
        waitFor(() -> text(t, R.id.tv_status).equals("141.4公里"));
        waitFor(() -> text(t, R.id.tv_status).equals("54.8公里"));
        // The move is repeated on every check until the screen shows 5.6 km for 121.5, 29.9.
        waitFor(() -> {
            move(121.5, 29.9);
            return text(t, R.id.tv_status).equals("5.6公里");
        });
        service.destroy();
    }

    @Test
    public void arrivalIsToldAndTheHandOverOpensTheEvaluation() throws Exception {
        int id = order(6);
        TransportOrderActivity t = start(TransportOrderActivity.class, id(id));
        // The app is in front, as the screen checks before it opens the evaluation.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Makes this screen the top activity of the single listed task.
        task.topActivity = t.getComponentName();
        shadowOf((ActivityManager) t.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        waitFor(() -> text(t, R.id.tv_driver_name).equals("李师傅"));
        // Arrival (state 7) must set the status to "等待交付" and show the arrival dialog; its confirm
        // button has to be pressed before the hand-over.
        server.drivers.arrive(id);
        waitFor(() -> text(t, R.id.tv_status).equals("等待交付"));
        assertEquals("司机已到达目的地", ((TextView) dialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        click(dialog().findViewById(R.id.tv_sure));
        // The hand-over (state 8) must close the screen and open the evaluation.
        server.drivers.handOver(id);
        waitFor(t::isFinishing);
        next(t, OrderEvaActivity.class);
    }

    @Test
    public void aHandOverWithNoTaskListedOpensTheEvaluationWhenTheCustomerComesBack() throws Exception {
        // Starts at 7, already arrived, and lists no tasks, so the evaluation can only open once
        // the screen comes back to the front.
        int id = order(7);
        ActivityController<TransportOrderActivity> t = screen(TransportOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransportOrderActivity.class).putExtras(id(id)));
        waitFor(() -> text(t.get(), R.id.tv_status).equals("等待交付"));
        server.drivers.handOver(id);
        // A one-element array holds the time before which no new leave-and-return cycle is run,
        // since the lambda cannot assign a local; the cycle runs at most once a second.
        long[] back = {0};
        waitFor(() -> {
            if (System.currentTimeMillis() > back[0]) {
                t.pause().stop().start().resume(); // the customer leaves and comes back
                back[0] = System.currentTimeMillis() + 1000;
            }
            return t.get().isFinishing();
        });
        next(t.get(), OrderEvaActivity.class);
    }

    @Test
    public void customerServiceIsDialledAfterTheDriverWas() throws Exception {
        // The driver's phone button and the customer service item in the top-right menu each ask
        // for confirmation before dialling. The second call must go to the customer service
        // number.
        TransportOrderActivity t = start(TransportOrderActivity.class, id(order(6)));
        waitFor(() -> text(t, R.id.tv_driver_name).equals("李师傅"));
        click(t, R.id.btn_tel);
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals("tel:13700000001", started(t).getDataString());
        click(t, R.id.im_right);
        click(menu(R.id.list_pop_call));
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals("tel:" + t.getString(R.string.customer_service_tel), started(t).getDataString());
    }

    @Test
    public void aCancelledOrderIsToldAndTheScreenCloses() throws Exception {
        int id = order(6);
        TransportOrderActivity t = start(TransportOrderActivity.class, id(id));
        // A cancel by the driver must show "订单已被取消", and its confirm button must close the screen.
        server.drivers.cancel(id);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.tv_dialog_content) != null);
        assertEquals("订单已被取消", ((TextView) dialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        click(dialog().findViewById(R.id.tv_sure));
        assertTrue(t.isFinishing());
    }
}
