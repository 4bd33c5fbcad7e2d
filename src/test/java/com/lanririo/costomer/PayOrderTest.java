/*
 * Drives the payment screen for an order already taken to state 5, when the car is confirmed. It
 * checks the fee rows and total against the server's prices, then changes the total with a coupon,
 * insurance or another payer. The first test opens the screen the way a customer does, from My
 * orders. The rest start it directly through payScreen. The amounts come from order(): a 360 yuan
 * fare plus the tip field, with a 500 yuan starting balance.
 */
package com.lanririo.costomer;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanririo.costomer.activity.mine.CouponListActivity;
import com.lanririo.costomer.activity.order.MyOrderActivity;
import com.lanririo.costomer.activity.order.PayByOthersActivity;
import com.lanririo.costomer.activity.order.PayOrderActivity;
import com.lanririo.costomer.activity.order.SelectPremiumActivity;
import com.lanririo.costomer.activity.order.TransportOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PayOrderTest extends OrderTestCase {

    /**
     * Fees arrive asynchronously, so the screen is only returned once its fee list has an adapter;
     * fee() reads rows through that adapter and would fail on null before then.
     */
    private PayOrderActivity payScreen(int id) {
        PayOrderActivity pay = start(PayOrderActivity.class, id(id));
        waitFor(() -> ((ListView) pay.findViewById(R.id.my_list_view)).getAdapter() != null);
        return pay;
    }

    /**
     * Builds the row's view from the adapter with no recycled view instead of reading laid-out
     * children, so rows scrolled off screen, such as row 6, can still be read.
     */
    private String fee(PayOrderActivity pay, int row) {
        ListView list = pay.findViewById(R.id.my_list_view);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_value)).getText().toString();
    }

    /**
     * Three clicks in order: the pay button opens the pay-way dialog, way selects a method in it,
     * and the dialog's own pay button confirms; dialog() is looked up again each time so the
     * clicks go to the dialog on top.
     */
    private void pay(PayOrderActivity pay, int way) {
        click(pay, R.id.btn_pay);
        click(dialog().findViewById(way));
        click(dialog().findViewById(R.id.btn_pay));
    }

    @Test
    public void aCouponLowersTheTotalAndTheBalancePaysIt() throws Exception {
        // 15205 fen is a 152.05 yuan tip; added to the 360 yuan fare (rows 0 and 1, 300 + 60) it
        // gives the 512.05 total waited for below.
        tip = 15205;
        int id = order(5);
        MyOrderActivity orders = myOrders(0);
        // Clicking the single in-progress row checks that the order list routes a state 5 order to
        // the payment screen.
        row(rows(orders, 0, 1), 0).performClick();
        PayOrderActivity pay = nextWhenStarted(orders, PayOrderActivity.class);
        waitFor(() -> text(pay, R.id.tv_sum_price).equals("512.05"));
        assertEquals("￥300.0", fee(pay, 0));
        assertEquals("￥60.0", fee(pay, 1));
        assertEquals("暂无可用", fee(pay, 6));
        ListView list = pay.findViewById(R.id.my_list_view);
        // Row 6 is the coupon row; it reads "暂无可用" until a coupon is chosen, and clicking it opens
        // the coupon list.
        list.performItemClick(null, 6, 6);
        CouponListActivity coupons = next(pay, CouponListActivity.class);
        row(rows(coupons, 1), 0).performClick();
        // After the first unused coupon is picked and its result reaches the payment screen, the
        // 20 yuan coupon takes 512.05 down to 492.05.
        answer(pay, coupons);
        assertEquals("492.05", text(pay, R.id.tv_sum_price));
        assertEquals("-￥20.0", fee(pay, 6));
        pay(pay, R.id.btn_select_balance);
        nextWhenStarted(pay, TransportOrderActivity.class);
        // Paying 492.05 yuan from the balance takes 49205 fen out of 50000, leaving 795 fen.
        assertEquals(50000 - 49205, customer.accountBalance);
        assertEquals(6, stored(id).customerOrderSource);
        assertEquals(server.store.coupons.get(0).id, stored(id).customerCouponId);
    }

    @Test
    public void alipayAnswersUnpaidAndNothingMoves() throws Exception {
        int id = order(5);
        PayOrderActivity pay = payScreen(id);
        pay(pay, R.id.btn_select_alipay);
        // No paid answer is set up for Alipay in this test, so the payment is expected to fail.
        waitFor(() -> ShadowLog.getLogsForTag("Tag").stream().anyMatch(log -> log.msg.equals("支付失败"))); // the failure path: Alipay answered unpaid
        // A failed payment must start no screen, leave the order at 5 and take nothing from the
        // balance.
        assertNull(started(pay));
        assertEquals(5, stored(id).customerOrderSource);
        assertEquals(50000, customer.accountBalance);
    }

    @Test
    public void insuranceIsAddedOnTheServerAndShown() throws Exception {
        int id = order(5);
        PayOrderActivity pay = payScreen(id);
        ((ListView) pay.findViewById(R.id.my_list_view)).performItemClick(null, 5, 5);
        // Row 5 is the insurance row and opens the premium choice.
        SelectPremiumActivity premium = next(pay, SelectPremiumActivity.class);
        ((GridView) premium.findViewById(R.id.premium_grid_view)).performItemClick(null, 1, 1);
        // Confirms the second premium option in the grid.
        click(premium, R.id.btn_sure);
        // 360 yuan fare plus the 400 yuan premium gives 760.0; the server keeps the premium as
        // 40000 fen on the order.
        waitFor(() -> text(pay, R.id.tv_sum_price).equals("760.0"));
        assertEquals("￥400", fee(pay, 5));
        assertEquals(40000, stored(id).insuranceFee);
    }

    @Test
    public void anotherPersonPaysTheTotalWithTheChosenCoupon() throws Exception {
        int id = order(5);
        PayOrderActivity pay = payScreen(id);
        ((ListView) pay.findViewById(R.id.my_list_view)).performItemClick(null, 6, 6);
        // Skips the coupon list: the coupon id and a face value of 2000 fen are delivered as the
        // result of the activity the coupon row started.
        shadowOf(pay).receiveResult(started(pay), 123, new Intent().putExtra("couponId", server.store.coupons.get(0).id).putExtra("CouponFaceValue", 2000));
        click(pay, R.id.btn_other_pay);
        PayByOthersActivity others = next(pay, PayByOthersActivity.class);
        // The other payer is shown 360 minus the 20 yuan coupon, 340.0.
        assertEquals("￥340.0", text(others, R.id.tv_price));
        waitFor(() -> !text(others, R.id.tv_link).isEmpty());
        // The link carries the stored order number and the amount in fen, 340 yuan being 34000.
        assertEquals("costomer://pay?orderNo=" + stored(id).orderNo + "&amount=34000", text(others, R.id.tv_link));
    }
}
