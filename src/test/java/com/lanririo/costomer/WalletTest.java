/*
 * Drives the wallet screens reached from Home's drawer and from each other. It covers balance,
 * spending and bond totals, recharging through Alipay and LianLian, the paged balance list, and
 * the spending, bond, coupon and message lists. Account movements are written straight into the
 * store with store.move, and the screens must show them after loading. A recharge is credited only
 * after the payment library has been set to answer paid. Every test logs in first and starts from
 * a 500 yuan balance.
 */
package com.lanririo.costomer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanririo.costomer.activity.HomeActivity;
import com.lanririo.costomer.activity.mine.CouponListActivity;
import com.lanririo.costomer.activity.msg.MsgListActivity;
import com.lanririo.costomer.activity.wallet.BalanceListActivity;
import com.lanririo.costomer.activity.wallet.BondListActivity;
import com.lanririo.costomer.activity.wallet.InComeListActivity;
import com.lanririo.costomer.activity.wallet.MyWalletActivity;
import com.lanririo.costomer.activity.wallet.RechargeActivity;
import com.lanririo.costomer.activity.wallet.WithdrawActivity;
import com.yintong.secure.service.PayService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestCase {

    /**
     * Runs a drawer menu action on Home and returns Home, so the caller can follow the screen it
     * started with next().
     */
    private Activity fromDrawer(int item) {
        HomeActivity home = start(HomeActivity.class, null);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return home;
    }

    /** Recharges the amount shown, paying the given way. */
    private void recharge(Activity recharge, int way) {
        // btn_login is the recharge screen's submit button; the pay-way buttons are then found in
        // the decor view of the latest dialog.
        click(recharge, R.id.btn_login);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(way).performClick();
        dialog.findViewById(R.id.btn_pay).performClick();
    }

    @Test
    public void walletFromHomeShowsTheCustomerAndTheAccount() {
        Store.Customer c = login();
        // One movement of -3000 fen against order D1 must take the 500 yuan balance to 470.0 and
        // show 30.0 as both spending and bond.
        server.store.move(c, 1, -3000, "D1");
        MyWalletActivity wallet = next(fromDrawer(R.id.nav_wallet), MyWalletActivity.class);
        assertEquals("张先生", text(wallet, R.id.tv_name));
        assertEquals("13900000001", text(wallet, R.id.tv_phone));
        waitFor(() -> text(wallet, R.id.tv_balance).equals("470.0"));
        assertEquals("30.0", text(wallet, R.id.tv_spend));
        assertEquals("30.0", text(wallet, R.id.tv_bond));
    }

    @Test
    public void paidAlipayRechargeCreditsTheServerAndRefreshesTheBalance() {
        Store.Customer c = login();
        MyWalletActivity wallet = start(MyWalletActivity.class, null);
        click(wallet, R.id.btn_balance);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        click(withdraw, R.id.btn_recharge);
        Activity recharge = next(withdraw, RechargeActivity.class);
        GridView grid = recharge.findViewById(R.id.recharge_grid_view);
        // Grid item 5 fills in 100 yuan.
        grid.performItemClick(null, 5, 5);
        assertEquals("100", text(recharge, R.id.et_price));
        PayTask.answerPaid();
        recharge(recharge, R.id.btn_pay_ali);
        // A paid 100 yuan recharge must bring both open screens to 600.0, store 60000 fen and
        // clear the amount field.
        waitFor(() -> text(withdraw, R.id.tv_withdraw_num).equals("600.0") && text(wallet, R.id.tv_balance).equals("600.0"));
        assertEquals(60000, c.accountBalance);
        assertEquals("", text(recharge, R.id.et_price));
        click(withdraw, R.id.im_right);
        // The balance list's only row is that recharge, titled "充值" with 100.0.
        RecyclerView rv = rows(next(withdraw, BalanceListActivity.class), 1);
        assertEquals("充值", rowText(rv, 0, R.id.tv_title));
        assertEquals("100.0", rowText(rv, 0, R.id.tv_num));
    }

    @Test
    public void lianLianRechargeCreditsTheTypedAmountOnlyWhenPaid() {
        Store.Customer c = login();
        WithdrawActivity withdraw = start(WithdrawActivity.class, null);
        click(withdraw, R.id.btn_recharge);
        Activity recharge = next(withdraw, RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.et_price)).setText("200");
        // The first LianLian attempt has no paid answer, so it must end in an alert dialog with
        // the balance unchanged.
        recharge(recharge, R.id.btn_pay_ll);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(50000, c.accountBalance);
        PayService.answerPaid();
        // Once answered paid, the typed 200 yuan is credited: 500 + 200 = 700.0.
        recharge(recharge, R.id.btn_pay_ll);
        waitFor(() -> text(withdraw, R.id.tv_withdraw_num).equals("700.0"));
        assertEquals(70000, c.accountBalance);
    }

    @Test
    public void accountListPagesAndRefreshes() {
        Store.Customer c = login();
        // Twelve movements are two more than the first page shows. Scrolling to the end loads the
        // last 2 rows, making 12.
        for (int i = 0; i < 12; i++) server.store.move(c, 3, 100, null);
        BalanceListActivity list = start(BalanceListActivity.class, null);
        RecyclerView rv = rows(list, 10);
        rv.scrollBy(0, 100000);
        rows(list, 12);
        server.store.move(c, 4, -500, null);
        // A refresh after one more movement goes back to the first page of 10, with the newest
        // movement, "提现", on top.
        list.onRefresh();
        rows(list, 10);
        assertEquals("提现", rowText(rv, 0, R.id.tv_title));
    }

    @Test
    public void spendingAndBondListsShowTheirMovements() {
        Store.Customer c = login();
        // The spending list gets one row, "已冻结". The bond list gets two rows: the returned 30 yuan
        // movement first, then the frozen one for D1.
        server.store.move(c, 3, 10000, null);
        server.store.move(c, 1, -3000, "D1");
        server.store.move(c, 5, 3000, "D1");
        MyWalletActivity wallet = start(MyWalletActivity.class, null);
        click(wallet, R.id.btn_income);
        RecyclerView spent = rows(next(wallet, InComeListActivity.class), 1);
        assertEquals("已冻结", rowText(spent, 0, R.id.tv_title));
        click(wallet, R.id.btn_margin);
        RecyclerView bonds = rows(next(wallet, BondListActivity.class), 2);
        assertEquals("已退回", rowText(bonds, 0, R.id.tv_status));
        assertEquals("已冻结", rowText(bonds, 1, R.id.tv_status));
        assertEquals("订单号：D1", rowText(bonds, 1, R.id.tv_title));
        assertEquals("30.0", rowText(bonds, 1, R.id.tv_num));
    }

    @Test
    public void couponsFromHomeListTheUnusedOnes() {
        login();
        // With the first coupon marked used, only the 50 yuan coupon is listed; clicking it
        // outside a payment must leave the list open.
        server.store.coupons.get(0).used = true;
        CouponListActivity coupons = next(fromDrawer(R.id.nav_coupon), CouponListActivity.class);
        RecyclerView rv = rows(coupons, 1);
        assertEquals("￥50.0", rowText(rv, 0, R.id.tv_face_value));
        row(rv, 0).performClick();
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void messagesFromHomesPopup() {
        login();
        HomeActivity home = start(HomeActivity.class, null);
        // The top-right button opens a popup whose message item leads to a list holding the single
        // welcome message.
        click(home, R.id.im_right);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_pop_msg).performClick();
        RecyclerView rv = rows(next(home, MsgListActivity.class), 1);
        assertEquals("欢迎使用", rowText(rv, 0, R.id.tv_msg_title));
    }
}
