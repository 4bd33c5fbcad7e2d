/*
 * Drives placing an order from Home through the release screen: choosing start and end places,
 * pricing the route by truck type and mode, adding insurance, inspection and a tip, reserving a
 * time, and paying or cancelling the bond. The helpers chain together. homeWithBothEnds logs in,
 * saves a Hangzhou consignor and a Shanghai receiver, chooses both and waits for Home's price.
 * release then opens the order screen and waits for its own price. Because most choices ask the
 * server for a new price, priced blanks the price first so the wait sees the new answer. Amounts
 * in the server's store are in hundredths and are compared with the yuan shown on screen.
 */
package com.lanririo.costomer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanririo.costomer.activity.HomeActivity;
import com.lanririo.costomer.activity.address.CarrierInfoActivity;
import com.lanririo.costomer.activity.address.CarrierListActivity;
import com.lanririo.costomer.activity.address.SelectAddressActivity;
import com.lanririo.costomer.activity.car.SelectCarTypeActivity;
import com.lanririo.costomer.activity.order.CheckServiceActivity;
import com.lanririo.costomer.activity.order.MyOrderActivity;
import com.lanririo.costomer.activity.order.ReleaseOrderActivity;
import com.lanririo.costomer.activity.order.SelectPremiumActivity;
import com.lanririo.costomer.activity.order.WaitOrderActivity;
import com.lanririo.costomer.util.TimeTool;
import com.lanririo.costomer.weight.city.SortModel;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Order;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderPlaceTest extends OrderTestCase {

    /** Chooses the first saved place of the list the Home button opens. */
    private void chooseSaved(HomeActivity home, int button) {
        click(home, button);
        // The list screen is opened as Home's next screen and its result is passed back with
        // answer, so Home only sees the chosen place after answer runs.
        CarrierListActivity list = next(home, CarrierListActivity.class);
        // The single saved place on that list is taken as row 0.
        row(rows(list, 1), 0).performClick();
        answer(home, list);
    }

    /** Home with a saved consignor in Hangzhou and a saved receiver in Shanghai chosen, and its price shown. */
    private HomeActivity homeWithBothEnds() {
        // The logged-in customer is kept so later checks can read its mobile and balance.
        customer = login();
        // The flag chooses the side. True places the consignor on the start side, which the
        // carrier list offers, and false places the receiver, which the collector list offers.
        place(true, "杭州市东站", 120.155, 30.274);
        place(false, "上海市虹桥路1号", 121.473, 31.230);
        HomeActivity home = start(HomeActivity.class, null);
        chooseSaved(home, R.id.btn_list_carrier);
        chooseSaved(home, R.id.btn_list_collector);
        // The price view only shows once both ends are chosen and the route has been priced.
        waitFor(() -> home.findViewById(R.id.ll_price_view).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Releases from Home with the button and waits for the order screen's price. */
    private ReleaseOrderActivity release(HomeActivity home, int button) {
        click(home, button);
        ReleaseOrderActivity ro = next(home, ReleaseOrderActivity.class);
        // The price text ends with the yuan sign only once the screen has its priced answer.
        waitFor(() -> text(ro, R.id.tv_price).endsWith("元"));
        return ro;
    }

    @Test
    public void homeTakesTheStartFromTheMapAndTheEndFromTheSavedReceivers() {
        customer = login();
        Store.Place saved = place(false, "上海市虹桥路1号", 121.473, 31.230);
        HomeActivity home = start(HomeActivity.class, null);

        click(home, R.id.btn_start_ads);
        SelectAddressActivity picker = next(home, SelectAddressActivity.class);
        ((EditText) picker.findViewById(R.id.et_search_key)).setText("杭州市东站");
        ListView list = picker.findViewById(R.id.list_view);
        // The search answers asynchronously, so the test waits for its one result before picking
        // it.
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        answer(home, picker);
        // Picking a map place on the start side opens the contact screen for it, which saves the
        // place with a name and phone.
        CarrierInfoActivity info = next(home, CarrierInfoActivity.class);
        assertEquals("杭州市东站", text(info, R.id.tv_address));
        ((EditText) info.findViewById(R.id.et_name)).setText("张三");
        ((EditText) info.findViewById(R.id.et_phone)).setText("13800000001");
        click(info, R.id.btn_sure);
        waitFor(info::isFinishing);
        answer(home, info);
        assertEquals("杭州市东站", text(home, R.id.tv_start_ad));
        assertEquals("13800000001", text(home, R.id.tv_start_phone));
        // The place saved through the contact screen is the last one in the store. It is marked as
        // a consignor and carries the city id of the picked point.
        Store.Place added = server.store.places.get(server.store.places.size() - 1);
        assertTrue(added.consignor);
        assertEquals("330100", added.cityId);

        chooseSaved(home, R.id.btn_list_collector);
        assertEquals(saved.address, text(home, R.id.tv_end_ad));
        assertEquals(saved.contactway, text(home, R.id.tv_end_phone));
    }

    @Test
    public void homePricesTheRouteForTheTruckAndTheMode() {
        HomeActivity home = homeWithBothEnds();
        assertEquals("164.8公里", text(home, R.id.tv_distance));
        // 斜板车 across cities: 300 start + 6 a km beyond 10 km, less the 20 yuan coupon
        assertEquals("1208.86元", text(home, R.id.tv_price));
        assertEquals("-20.0", text(home, R.id.tv_coup_price));
        // Switching to the next mode reprices the same route. The return-car button prices it
        // lower, at 1001.06.
        click(home, R.id.btn_vp_next);
        waitFor(() -> text(home, R.id.tv_price).equals("1438.67元"));
        click(home, R.id.btn_back_car);
        waitFor(() -> text(home, R.id.tv_price).equals("1001.06元"));

        // A return price below the 1001.06 reference is refused with a toast and the dialog stays
        // open. 1100 is accepted and shown as 1100.0.
        click(home, R.id.btn_back_price);
        ((TextView) dialog().findViewById(R.id.tv_price)).setText("1000");
        click(dialog().findViewById(R.id.btn_submit));
        assertEquals("修改价格不低于平台参考返程车价格", toast());
        ((TextView) dialog().findViewById(R.id.tv_price)).setText("1100");
        click(dialog().findViewById(R.id.btn_submit));
        assertEquals("1100.0元", text(home, R.id.tv_price));

        click(home, R.id.btn_to_order_next2);
        Intent ro = started(home);
        assertEquals(3, ro.getIntExtra("truck_mode", -1));
        assertEquals(1, ro.getIntExtra("carType", -1));
        // Both extras carry the amount above the reference in hundredths: 110000 − 100106 = 9894.
        assertEquals(110000 - 100106, ro.getIntExtra("backPrice", 0));
        assertEquals(110000 - 100106, ro.getIntExtra("newBackPrice", 0));
    }

    @Test
    public void homeReleasesOnlyWithBothEnds() {
        customer = login();
        place(true, "杭州市东站", 120.155, 30.274);
        HomeActivity home = start(HomeActivity.class, null);
        // The start is checked before the end, so the second toast appears only after the start is
        // chosen. Neither attempt starts a screen.
        click(home, R.id.btn_to_order_now);
        assertEquals("请选择发车地址", toast());
        chooseSaved(home, R.id.btn_list_carrier);
        click(home, R.id.btn_to_order_now);
        assertEquals("请选择收车地址", toast());
        assertNull(started(home));
    }

    @Test
    public void releaseShowsTheOrderHomeChose() {
        HomeActivity home = homeWithBothEnds();
        ReleaseOrderActivity ro = release(home, R.id.btn_to_order_now);
        assertEquals("杭州市东站", text(ro, R.id.tv_address1));
        assertEquals(customer.mobile, text(ro, R.id.tv_info2));
        assertEquals("164.8公里", text(ro, R.id.tv_distance));
        // The release screen shows the route, contact and price that Home worked out.
        assertEquals(text(home, R.id.tv_price), text(ro, R.id.tv_price));
    }

    /** Chooses the series 奔驰GLE, which does not fit Home's truck type. */
    private void benzGle(ReleaseOrderActivity ro) {
        click(ro, R.id.tv_car_type);
        SelectCarTypeActivity cars = next(ro, SelectCarTypeActivity.class);
        ListView brands = cars.findViewById(R.id.car_list_view);
        // The brand list loads asynchronously and holds five brands. Benz is then found by name,
        // not by a fixed position.
        waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 5);
        int benz = 0;
        while (!((SortModel) brands.getAdapter().getItem(benz)).getName().equals("奔驰")) benz++;
        shadowOf(brands).performItemClick(benz);
        // Picking a brand opens a popup of its series, and item 1 is the series named in the doc
        // comment.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) pop.getContentView().findViewById(R.id.series_list_view)).performItemClick(1);
    }

    @Test
    public void aSeriesThatDoesNotFitAsksForTheTruckTypeMarkingTheFittingOnes() {
        ReleaseOrderActivity ro = release(homeWithBothEnds(), R.id.btn_to_order_now);
        benzGle(ro);
        assertEquals("奔驰GLE", text(ro, R.id.tv_car_type));
        View types = dialog();
        // The truck type dialog marks only types 2 and 3 as fitting the chosen series.
        assertEquals(View.GONE, types.findViewById(R.id.tv_tui_1).getVisibility());
        assertEquals(View.VISIBLE, types.findViewById(R.id.tv_tui_2).getVisibility());
        assertEquals(View.VISIBLE, types.findViewById(R.id.tv_tui_3).getVisibility());
        assertEquals(View.GONE, types.findViewById(R.id.tv_tui_4).getVisibility());
        // the dialog's opening asks the price again, unchanged: let that answer show it first
        ((TextView) ro.findViewById(R.id.tv_price)).setText("");
        waitFor(() -> text(ro, R.id.tv_price).equals("1208.86元"));
        // Truck type 2 shows its label and reprices to 1438.67, the same price Home showed for its
        // next mode.
        click(types.findViewById(R.id.tv_car_2));
        assertEquals("落地板", text(ro, R.id.tv_make_time));
        waitFor(() -> text(ro, R.id.tv_price).equals("1438.67元"));
    }

    @Test
    public void insuranceInspectionAndTipAddToTheTotal() {
        ReleaseOrderActivity ro = release(homeWithBothEnds(), R.id.btn_to_order_now);
        // The additions are checked in order: insurance 400 gives 1608.86, inspection 50 gives
        // 1658.86, and the 61 tip gives 1719.86.
        assertEquals("1208.86元", text(ro, R.id.tv_price));
        premium(ro, 1);
        assertEquals("200万元(￥400)", text(ro, R.id.tv_safe_price));
        assertEquals("1608.86元", text(ro, R.id.tv_price));

        inspect(ro);
        assertEquals("已选择", text(ro, R.id.tv_check_price));
        assertEquals("1658.86元", text(ro, R.id.tv_price));

        click(ro, R.id.tv_thanks_price);
        ((EditText) dialog().findViewById(R.id.dialog_input)).setText("30");
        click(dialog().findViewById(R.id.tv_sure));
        // A tip of 30 is under the minimum of 61 and is refused while the dialog stays open. Its
        // first preset button then sets exactly 61.
        assertEquals("小费最低为：61元，添加失败", toast());
        click(dialog().findViewById(R.id.btn1));
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals("61元", text(ro, R.id.tv_thanks_price));
        assertEquals("1719.86元", text(ro, R.id.tv_price));

        click(ro, R.id.btn_price_detail);
        // The price detail opens as the latest popup and lists each part of the total separately.
        View detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("300.0", text(detail, R.id.tv_start_price));
        assertEquals("-20.0", text(detail, R.id.tv_coup_price));
        assertEquals("61.0", text(detail, R.id.tv_thank_price));
        assertEquals("400.0", text(detail, R.id.tv_in_fee));
        assertEquals("50.0", text(detail, R.id.tv_in_check));
    }

    @Test
    public void aNewTruckTypeKeepsTheTotalOfTheTipAndInsuranceAsTheOrderStoresIt() {
        ReleaseOrderActivity ro = release(homeWithBothEnds(), R.id.btn_to_order_now);
        // Each priced step blanks the price first, so a later wait cannot pass on the text left
        // from the previous price.
        priced(ro, () -> benzGle(ro));
        priced(ro, () -> click(dialog().findViewById(R.id.tv_car_2)));
        premium(ro, 1);
        tip(ro, R.id.btn1);
        priced(ro, () -> click(ro, R.id.tv_make_time));
        priced(ro, () -> click(dialog().findViewById(R.id.tv_car_3)));
        tip(ro, R.id.btn2);
        inspect(ro);
        String total = text(ro, R.id.tv_price);
        click(ro, R.id.btn_pay_order);
        waitFor(ro::isFinishing);
        // The total shown on screen must equal the stored amount paid, in hundredths, divided by
        // 100, within 0.001.
        assertEquals(server.store.orders.get(0).amountPaid / 100.0, Double.parseDouble(total.replace("元", "")), 0.001);
    }

    /** Does the step, which asks the price again, and waits for the price it shows. */
    private void priced(ReleaseOrderActivity ro, Runnable step) {
        ((TextView) ro.findViewById(R.id.tv_price)).setText("");
        step.run();
        waitFor(() -> text(ro, R.id.tv_price).endsWith("元"));
    }

    private void tip(ReleaseOrderActivity ro, int button) {
        // Opens the tip dialog, takes the preset on the given button and confirms it.
        click(ro, R.id.tv_thanks_price);
        click(dialog().findViewById(button));
        click(dialog().findViewById(R.id.tv_sure));
    }

    /** Adds the car inspection on its screen. */
    private void inspect(ReleaseOrderActivity ro) {
        click(ro, R.id.tv_check_price);
        CheckServiceActivity check = next(ro, CheckServiceActivity.class);
        // The inspection price loads first, and checking its box before that could be undone by
        // the load.
        waitFor(() -> text(check, R.id.tv_price).equals("￥50.0"));
        click(check, R.id.iv_check);
        click(check, R.id.btn_commit);
    }

    @Test
    public void remarkTimeAndCustomerServiceOfTheOrder() {
        // This button reserves the order, so submitting it needs a chosen time, unlike the
        // immediate-order button.
        ReleaseOrderActivity ro = release(homeWithBothEnds(), R.id.btn_to_order_next);
        click(ro, R.id.tv_remark);
        click(((ViewGroup) dialog().findViewById(R.id.id_flowlayout)).getChildAt(0));
        ((EditText) dialog().findViewById(R.id.dialog_input)).setText("钥匙在前台");
        click(dialog().findViewById(R.id.btn_sure));
        // The chosen tag and the typed remark are joined by a comma.
        assertEquals("事故车,钥匙在前台", text(ro, R.id.tv_remark));

        click(ro, R.id.btn_pay_order);
        // A reserved order without a time is refused before anything is sent.
        assertEquals("请先选择预约时间", toast());
        click(ro, R.id.ll_make_time);
        click(dialog().findViewById(R.id.btn_sure));
        assertTrue(text(ro, R.id.tv_make_time2).contains(" 到 "));

        click(ro, R.id.im_right);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.list_pop_call));
        click(dialog().findViewById(R.id.tv_sure));
        // Calling customer service asks for confirmation and then starts a dial intent for the
        // service number resource.
        assertEquals("tel:" + ro.getString(R.string.customer_service_tel), started(ro).getDataString());
    }

    /** Chooses the time the dialog offers (the next hour) and submits the order. */
    private void submitReserved(ReleaseOrderActivity ro) {
        click(ro, R.id.ll_make_time);
        click(dialog().findViewById(R.id.btn_sure));
        click(ro, R.id.btn_pay_order);
    }

    @Test
    public void aReservedOrderPaysItsBondFromTheBalanceAndWaits() {
        HomeActivity home = homeWithBothEnds();
        ReleaseOrderActivity ro = release(home, R.id.btn_to_order_next);
        submitReserved(ro);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null);
        // The order is stored in state 1 with a bond of 12200 hundredths, which the pay dialog
        // shows as 122.0.
        Order o = server.store.orders.get(0);
        assertEquals(1, o.customerOrderSource);
        assertEquals(12200, o.bailAmountB);
        assertEquals("122.0", text(dialog(), R.id.tv_pay_price));
        click(dialog().findViewById(R.id.btn_pay));
        waitFor(ro::isFinishing);
        // Paying from the balance finishes the release screen, starts the waiting screen for the
        // stored order, and moves it to state 2.
        Intent wait = started(ro);
        assertEquals(WaitOrderActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals(o.id, wait.getIntExtra("ID", 0));
        assertEquals(2, o.customerOrderSource);
        // The 12200 bond comes off the 50000 balance.
        assertEquals(50000 - 12200, customer.accountBalance);
        // Home clears its start address and price view after the order, and its order count
        // becomes 1.
        assertEquals("", text(home, R.id.tv_start_ad));
        assertEquals(View.GONE, home.findViewById(R.id.ll_price_view).getVisibility());
        waitFor(() -> text(home, R.id.tv_order_number).equals("1"));
    }

    @Test
    public void anUnpaidBondIsOfferedToPayOrToCancelBeforeTheNextOrder() {
        ReleaseOrderActivity ro = release(homeWithBothEnds(), R.id.btn_to_order_next);
        submitReserved(ro);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null);
        click(dialog().findViewById(R.id.btn_select_alipay));
        // Choosing Alipay without an answer set leaves the bond unpaid, so the first order stays
        // in state 1.
        click(dialog().findViewById(R.id.btn_pay));
        Order unpaid = server.store.orders.get(0);
        click(ro, R.id.btn_pay_order);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        assertEquals("您有重复未支付订单", text(dialog(), R.id.tv_dialog_content));
        assertEquals(1, unpaid.customerOrderSource);
        // Cancelling in the duplicate dialog cancels the unpaid order to state 22. A second order
        // is stored in state 1 and its pay dialog opens.
        click(dialog().findViewById(R.id.tv_cancel));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null);
        assertEquals(22, unpaid.customerOrderSource);
        assertEquals(1, server.store.orders.get(1).customerOrderSource);
        click(dialog().findViewById(R.id.btn_close));
        click(ro, R.id.btn_pay_order);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        // Confirming instead of cancelling sends the customer to the order list and finishes the
        // release screen.
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals(MyOrderActivity.class.getName(), started(ro).getComponent().getClassName());
        assertTrue(ro.isFinishing());
    }

    @Test
    public void orderingAgainFillsTheOrderAndKeepsItsTotalAcrossInsuranceChanges() {
        ReleaseOrderActivity ro = release(homeWithBothEnds(), R.id.btn_to_order_now);
        premium(ro, 1);
        tip(ro, R.id.btn1);
        click(ro, R.id.btn_pay_order);
        waitFor(ro::isFinishing);

        MyOrderActivity orders = myOrders(0);
        // Ordering again from the list opens the release screen filled from the stored order,
        // including its receiver, insurance and tip.
        click(row(rows(orders, 0, 1), 0).findViewById(R.id.btn_order_again2));
        ReleaseOrderActivity again = next(orders, ReleaseOrderActivity.class);
        waitFor(() -> text(again, R.id.tv_price).endsWith("元"));
        assertEquals("上海市虹桥路1号", text(again, R.id.tv_address2));
        assertEquals("200万元(￥400)", text(again, R.id.tv_safe_price));
        assertEquals("61元", text(again, R.id.tv_thanks_price));
        String total = text(again, R.id.tv_price);
        // Changing the insurance away and back must give the same totals each time, so each
        // level's fee replaces the previous one rather than adding to it.
        premium(again, 0);
        String one = text(again, R.id.tv_price);
        premium(again, 2);
        premium(again, 0);
        assertEquals(one, text(again, R.id.tv_price));
        premium(again, 1);
        assertEquals(total, text(again, R.id.tv_price));
    }

    /** Chooses the insurance level at the position (n + 1 times 100万). */
    private void premium(ReleaseOrderActivity ro, int position) {
        click(ro, R.id.tv_safe_price);
        SelectPremiumActivity premium = next(ro, SelectPremiumActivity.class);
        // Grid position 0 is 1 million, 1 is 2 million and 2 is 3 million.
        shadowOf((GridView) premium.findViewById(R.id.premium_grid_view)).performItemClick(position);
        click(premium, R.id.btn_sure);
    }

    @Test
    public void aShortTripIsReservedAtLeastHalfAnHourAhead() {
        customer = login();
        place(true, "杭州市东站", 120.155, 30.274);
        // Both ends are in Hangzhou, which makes this a short trip.
        place(false, "杭州市西湖", 120.130, 30.250);
        HomeActivity home = start(HomeActivity.class, null);
        chooseSaved(home, R.id.btn_list_carrier);
        chooseSaved(home, R.id.btn_list_collector);
        ReleaseOrderActivity ro = release(home, R.id.btn_to_order_next);
        click(ro, R.id.ll_make_time);
        ((OptionsPickerView) ShadowDialog.getLatestDialog()).setSelectOptions(0, TimeTool.getNowHour(), 0);
        submitWheel();
        assertEquals("短途请提前30分钟预约", toast());
        assertEquals("", text(ro, R.id.tv_make_time2));
        click(ro, R.id.ll_make_time);
        // The wheel's default choice is accepted and shown as a date with a time on the hour or
        // the half hour.
        submitWheel();
        assertTrue(text(ro, R.id.tv_make_time2).matches("\\d{4}-\\d{2}-\\d{2} \\d{1,2}:(00|30)"));
    }

    private void submitWheel() {
        ArrayList<View> sure = new ArrayList<>();
        // The picker's confirm button is found by its text and the first match is clicked.
        dialog().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(sure.get(0));
    }
}
