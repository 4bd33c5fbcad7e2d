/*
 * Checks the home screen with the seeded customer logged in. The tests cover the car-type pager
 * and route tabs, the drawer's profile and logout, the call menu and the location permission
 * request. A last test checks a screen that closes itself at once.
 */
package com.lanririo.costomer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanririo.costomer.activity.HomeActivity;
import com.lanririo.costomer.activity.TranslucentActivity;
import com.lanririo.costomer.activity.login.LoginActivity;
import com.lanririo.costomer.base.HttpTikT;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    @Test
    public void pagerTabsAndPanelFollowTheChoice() {
        login();
        HomeActivity home = start(HomeActivity.class, null);
        assertEquals("斜板车", text(home, R.id.tv_car_type));
        // The next button advances the pager one page, and the car-type label follows the page.
        click(home, R.id.btn_vp_next);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp)).getCurrentItem());
        assertEquals("落地板", text(home, R.id.tv_car_type));

        // Switching to return trips hides the direct-route panel and shows the return panels. The
        // visible indicator moves from the direct tab to the return tab; the direct indicator
        // becomes INVISIBLE, so it keeps its space.
        click(home, R.id.btn_back_car);
        assertEquals("返程车", text(home, R.id.tv_route_type));
        assertEquals(View.GONE, home.findViewById(R.id.ll_zhifa).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_shunlu).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_back_price).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_back_car_indicator).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.btn_direct_indicator).getVisibility());

        click(home, R.id.btn_hide);
        assertEquals(View.GONE, home.findViewById(R.id.ll_car_msg).getVisibility());
    }

    @Test
    public void drawerShowsTheCustomerAndLogsOut() {
        login();
        HomeActivity home = start(HomeActivity.class, null);
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The name and phone come from the preferences that login() wrote.
        assertEquals("张先生", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13900000001", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_phone)).getText().toString());
        // Logging out opens the login screen and leaves no token in the preferences. Because the
        // read uses an empty default, a cleared token and a removed one both pass.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        Intent next = started(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", HttpTikT.preferences(RuntimeEnvironment.getApplication()).getString("token", ""));
    }

    @Test
    public void menuCallsCustomerService() {
        login();
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.im_right);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.list_pop_call));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure));
        Intent dial = started(home);
        // ACTION_DIAL only fills in the dialer, so no call permission is involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + home.getString(R.string.customer_service_tel), dial.getDataString());
    }

    @Test
    public void locationButtonAsksForTheLocationPermission() {
        login();
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.btn_location);
        // Under Robolectric the request is recorded rather than shown, so the test reads it back
        // from the shadow.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void translucentScreenFinishes() {
        // The screen finishes during setup, with no login needed.
        assertTrue(start(TranslucentActivity.class, null).isFinishing());
    }
}
