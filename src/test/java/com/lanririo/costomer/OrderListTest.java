/*
 * Checks the order list screen against orders seeded in the server's store in given states: which
 * tab lists each order, what its row shows, and what its buttons do. Some actions start another
 * screen, which the test checks through the intent or opens with the intent's extras. Others
 * change the stored order, and the test then reads back its state code, score, evaluation and
 * cancel reason, plus the customer's balance. Balances and bonds are kept in hundredths, so the
 * 50000 balance is the 500.0 the pay dialog shows.
 */
package com.lanririo.costomer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanririo.costomer.activity.order.MyOrderActivity;
import com.lanririo.costomer.activity.order.OrderEvaActivity;
import com.lanririo.costomer.activity.order.OrderInfoActivity;
import com.lanririo.costomer.activity.order.PayOrderActivity;
import com.lanririo.costomer.activity.order.ReleaseOrderActivity;
import com.lanririo.costomer.activity.order.WaitOrderActivity;
import com.alipay.sdk.app.PayTask;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class OrderListTest extends OrderTestCase {

    @Test
    public void theTabsListTheOrdersByStateAndAnEndedOneShowsItsFees() throws Exception {
        order(4);
        int ended = order(8), cancelled = order(2);
        // The driver side cancels the second order before the list loads, so it appears on the
        // third tab with the cancel label.
        server.drivers.cancel(cancelled);
        MyOrderActivity orders = myOrders(1);
        // Tab 0 lists the order seeded in state 4, tab 1 the ended one and tab 2 the cancelled
        // one.
        assertEquals("待出发", rowText(rows(orders, 0, 1), 0, R.id.tv_order_status));
        assertEquals("客服取消", rowText(rows(orders, 2, 1), 0, R.id.tv_function));
        RecyclerView rv = rows(orders, 1, 1);
        assertEquals(stored(ended).orderNo, rowText(rv, 0, R.id.tv_order_no));
        row(rv, 0).performClick();
        OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        // The detail screen fills in after a load, so the wait keys on the order number text
        // before the price and fees are read.
        waitFor(() -> text(info, R.id.tv_order_num).equals("订单号：" + stored(ended).orderNo));
        assertEquals("￥360.0", text(info, R.id.tv_order_price));
        ListView fees = info.findViewById(R.id.my_list_view);
        // The ended order shows a total of 360.0 and seven fee lines.
        assertEquals(7, fees.getAdapter().getCount());
    }

    @Test
    public void theDriverIsEvaluatedWithStarsTagsAndText() throws Exception {
        int id = order(8);
        MyOrderActivity orders = myOrders(1);
        row(rows(orders, 1, 1), 0).findViewById(R.id.btn_eva).performClick();
        OrderEvaActivity eva = next(orders, OrderEvaActivity.class);
        waitFor(() -> text(eva, R.id.tv_driver_name).equals("李师傅"));
        ((RatingBar) eva.findViewById(R.id.rating_bar)).setRating(4);
        // The star label changes as soon as the rating is set, with no wait needed. Four stars
        // gives the label asserted here.
        assertEquals("一般", text(eva, R.id.tv_lv));
        TagFlowLayout tags = eva.findViewById(R.id.id_flow_layout);
        // Picks the first and fourth tags. The stored evaluation is these tag texts in order
        // followed by the typed text, joined by commas.
        click(tags.getChildAt(0));
        click(tags.getChildAt(3));
        ((EditText) eva.findViewById(R.id.tv_eva_reason)).setText("车况良好");
        click(eva, R.id.btn_commit);
        waitFor(eva::isFinishing);
        // Evaluating moves the ended order from state 8 to 9 and stores the four stars as 4.0.
        assertEquals(9, stored(id).customerOrderSource);
        assertEquals(4.0, stored(id).driverScore, 0);
        assertEquals("迟到大王,索要额外费用,车况良好", stored(id).driverEvaluate);
        // The list reloads after the evaluation screen finishes, and that row's evaluate button is
        // then hidden.
        waitFor(() -> row(rows(orders, 1, 1), 0).findViewById(R.id.btn_eva).getVisibility() == View.GONE);
    }

    @Test
    public void anOrderAwaitingPaymentOpensItsPaymentFromTheList() throws Exception {
        int id = order(5);
        MyOrderActivity orders = myOrders(0);
        View row = row(rows(orders, 0, 1), 0);
        assertEquals("待支付", text(row, R.id.tv_order_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_function).getVisibility());
        // For an order awaiting payment, the row's function button starts the payment screen with
        // the order id as its ID extra.
        click(row.findViewById(R.id.btn_function));
        Intent pay = started(orders);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getIntExtra("ID", 0));
    }

    @Test
    public void orderAgainOpensTheReleaseScreenWithTheOldOrder() throws Exception {
        int id = order(6);
        MyOrderActivity orders = myOrders(0);
        row(rows(orders, 0, 1), 0).findViewById(R.id.btn_order_again2).performClick();
        Intent again = started(orders);
        assertEquals(ReleaseOrderActivity.class.getName(), again.getComponent().getClassName());
        // Passing isNew false together with the old order's ID makes the release screen a repeat
        // of that order rather than a new one.
        assertFalse(again.getBooleanExtra("isNew", true));
        assertEquals(id, again.getIntExtra("ID", 0));
    }

    @Test
    public void endedAndCancelledOrdersAreDeletedAfterAsking() throws Exception {
        order(8);
        server.drivers.cancel(order(2));
        MyOrderActivity orders = myOrders(2);
        for (int tab = 1; tab <= 2; tab++) {
            row(rows(orders, tab, 1), 0).findViewById(R.id.btn_del).performClick();
            // Each delete asks first. After confirming, asking the same tab for zero rows is the
            // loop's only check.
            click(dialog().findViewById(R.id.tv_sure));
            rows(orders, tab, 0);
        }
    }

    @Test
    public void theBondIsPaidFromTheBalanceAndTheOrderWaits() throws Exception {
        int id = order(1);
        MyOrderActivity orders = myOrders(0);
        RecyclerView rv = rows(orders, 0, 1);
        assertEquals("待发单", rowText(rv, 0, R.id.tv_order_status));
        row(rv, 0).findViewById(R.id.btn_function).performClick();
        // Until the payment dialog is open, the latest dialog may be missing or a different one,
        // so the wait keys on its pay button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.btn_pay) != null);
        assertEquals("500.0", ((TextView) dialog().findViewById(R.id.tv_dialog_balance)).getText().toString());
        click(dialog().findViewById(R.id.btn_pay));
        // Paying the bond from the balance starts the waiting screen and moves the order from
        // state 1 to 2. The bond of 3600 hundredths, which is 36.0, comes off the 50000 balance.
        nextWhenStarted(orders, WaitOrderActivity.class);
        assertEquals(2, stored(id).customerOrderSource);
        assertEquals(50000 - 3600, customer.accountBalance);
    }

    @Test
    public void aBondPaidWithAlipayMovesTheOrderOnAndLeavesTheBalance() throws Exception {
        int id = order(1);
        MyOrderActivity orders = myOrders(0);
        row(rows(orders, 0, 1), 0).findViewById(R.id.btn_function).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.btn_pay) != null);
        click(dialog().findViewById(R.id.btn_select_alipay));
        // This is set before the pay click, because the Alipay payment runs on that click and must
        // report the payment as made.
        PayTask.answerPaid();
        click(dialog().findViewById(R.id.btn_pay));
        nextWhenStarted(orders, WaitOrderActivity.class);
        assertEquals(2, stored(id).customerOrderSource);
        // The bond paid through Alipay leaves the 50000 balance untouched, while the order still
        // moves to state 2.
        assertEquals(50000, customer.accountBalance);
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() throws Exception {
        int id = order(1);
        MyOrderActivity orders = myOrders(0);
        row(rows(orders, 0, 1), 0).findViewById(R.id.btn_cancel).performClick();
        // Confirming the cancel dialog without choosing a reason stores state 22 and the reason
        // asserted below, and the first tab empties.
        click(dialog().findViewById(R.id.tv_sure));
        rows(orders, 0, 0);
        assertEquals(22, stored(id).customerOrderSource);
        assertEquals("重复下单，取消下单", stored(id).cancelReason);
    }
}
