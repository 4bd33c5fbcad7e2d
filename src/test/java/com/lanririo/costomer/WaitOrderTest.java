/*
 * Exercises the waiting screen for an order no driver has taken yet. It shows the tip and elapsed
 * time, raises the tip, orders again, moves on when the poll sees a driver, and cancels either
 * free or with a fee. Orders come from placeOrder in state 2, and the server's driver calls move
 * them while the screen is open. Cancelling goes through the shared dialog helpers, with a reason
 * given and, where a fee is due, the fee paid from the balance.
 */
package com.lanririo.costomer;

import android.content.Intent;
import android.view.View;

import com.lanririo.costomer.activity.order.ReceiptOrderActivity;
import com.lanririo.costomer.activity.order.ReleaseOrderActivity;
import com.lanririo.costomer.activity.order.WaitOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.server.Order;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class WaitOrderTest extends OrderTestCase {

    /**
     * The clock matching 00:00:ss shows that the order has loaded and counting has started; the
     * pattern stops matching once a minute has passed.
     */
    private WaitOrderActivity waiting(int id) {
        WaitOrderActivity wait = start(WaitOrderActivity.class, id(id));
        waitFor(() -> text(wait, R.id.tv_make_time).matches("00:00:\\d\\d"));
        return wait;
    }

    @Test
    public void waitingShowsTheOrderAndMovesOnWhenADriverAccepts() throws Exception {
        int id = placeOrder(login(), 0);
        WaitOrderActivity wait = waiting(id);
        // placeOrder uses the tip field, which is 0 here.
        assertEquals("0元", text(wait, R.id.tv_thank_price));
        server.drivers.accept(id, driver(0));
        waitFor(() -> dialogText(R.id.tv_dialog_content).equals("司机已接单"));
        clickInDialog(R.id.tv_sure);
        ReceiptOrderActivity receipt = next(wait, ReceiptOrderActivity.class);
        waitFor(() -> text(receipt, R.id.tv_driver_name).equals("李师傅"));
        assertEquals("浙A12345", text(receipt, R.id.tv_driver_license));
    }

    @Test
    public void aRaisedTipIsStoredAndOrderingAgainReopensTheOrderInRelease() throws Exception {
        int id = placeOrder(login(), 0);
        // Order id 0 matches no order, so the screen only toasts, and the tip button then offers
        // no choices.
        WaitOrderActivity none = start(WaitOrderActivity.class, id(0));
        waitFor(() -> "订单不存在".equals(toast()));
        click(none, R.id.btn_thank_price); // no order came: no tips to offer
        assertEquals(null, inDialog(R.id.btn2));
        WaitOrderActivity wait = waiting(id);
        click(wait, R.id.btn_thank_price);
        // btn2 picks the second tip option and tv_sure confirms it; the 79 yuan tip is stored as
        // 7900 fen.
        clickInDialog(R.id.btn2);
        clickInDialog(R.id.tv_sure);
        waitFor(() -> text(wait, R.id.tv_thank_price).equals("79元"));
        assertEquals(7900, server.store.order(id).tip);
        // Ordering again must open the release screen on the same order, with isNew false.
        click(wait, R.id.btn_re_order);
        Intent again = started(wait);
        assertEquals(ReleaseOrderActivity.class.getName(), again.getComponent().getClassName());
        assertFalse(again.getBooleanExtra("isNew", true));
        assertEquals(id, again.getIntExtra("ID", 0));
    }

    @Test
    public void thePollMovesOnWhenTheDriverIsAtTheStartAndClosesWhenTheOrderIsCancelled() throws Exception {
        Store.Customer c = login();
        // Both screens are open at once; one order reaches the start and the other is cancelled,
        // and a single wait expects both polls to react.
        int atStart = placeOrder(c, 0), cancelled = placeOrder(c, 0);
        waiting(atStart);
        WaitOrderActivity gone = waiting(cancelled);
        server.drivers.accept(atStart, driver(0));
        server.drivers.reachStart(atStart);
        server.drivers.cancel(cancelled);
        waitFor(() -> dialogText(R.id.tv_dialog_content).equals("司机已接单,并已到达出车地") && gone.isFinishing());
        assertEquals("订单已被取消", toast());
    }

    @Test
    public void aFreeCancelNeedsAReasonAndThenOffersToOrderAgain() throws Exception {
        int id = placeOrder(login(), 0);
        WaitOrderActivity wait = waiting(id);
        click(wait, R.id.btn_cancel);
        waitFor(() -> dialogText(R.id.tv_dialog_title).equals("您确认要取消本次订单吗？"));
        clickInDialog(R.id.tv_cancel);
        // With no reason picked, the cancel is refused with a toast and the order stays at 2.
        giveReason(-1);
        assertEquals("请选择原因", toast());
        assertEquals(2, server.store.order(id).customerOrderSource);
        // Reason 1, "我赶时间", must cancel the order (22) and be stored as its reason.
        giveReason(1);
        waitFor(() -> dialogText(R.id.tv_dialog_title).equals("取消成功"));
        Order o = server.store.order(id);
        assertEquals(22, o.customerOrderSource);
        assertEquals("我赶时间", o.cancelReason);
        // The success dialog's confirm button must offer the same order again in the release
        // screen.
        clickInDialog(R.id.tv_sure);
        Intent again = started(wait);
        assertEquals(ReleaseOrderActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(id, again.getIntExtra("ID", 0));
    }

    @Test
    public void aCancelWithAFeeShowsItAndTakesItFromTheBalanceBeforeCancelling() throws Exception {
        int id = placeOrder(login(), 0);
        WaitOrderActivity wait = waiting(id);
        // Accepting after the screen is open makes the cancel one with responsibility and a 20.0
        // fee.
        server.drivers.accept(id, driver(0));
        click(wait, R.id.btn_cancel);
        View fee = dialogOf(R.id.btn_tip); // the poll's "司机已接单" may come on top of it
        assertEquals("您本次为有责取消，确定取消订单吗？", text(fee, R.id.tv_dialog_title));
        assertEquals("20.0", text(fee, R.id.tv_dialog_content));
        // The tip button shows the fee split into 0.0 and 20.0 in a popup; tv_cancel then goes
        // ahead with the cancel.
        click(fee.findViewById(R.id.btn_tip));
        View parts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("0.0", text(parts, R.id.tv1));
        assertEquals("20.0", text(parts, R.id.tv2));
        click(fee.findViewById(R.id.tv_cancel));
        payCancelFeeFromBalance(id);
    }
}
