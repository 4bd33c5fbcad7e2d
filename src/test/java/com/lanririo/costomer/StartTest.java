/*
 * Checks where the app goes on launch: a logged-out start is sent from Home to login, and a
 * logged-in customer stays on Home, which shows the number of unfinished orders counted on the
 * server.
 */
package com.lanririo.costomer;

import android.content.Intent;
import android.widget.TextView;

import com.lanririo.costomer.activity.HomeActivity;
import com.lanririo.costomer.activity.login.LoginActivity;

import org.junit.Test;

import stub.server.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void loggedOutUserIsSentToLogin() {
        // With no login, Home must start the login screen and finish itself.
        HomeActivity home = start(HomeActivity.class, null);
        Intent next = started(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void loggedInUserStaysOnHomeWithTheUnfinishedCount() {
        // An order in state 2 that belongs to the logged-in customer is added straight to the
        // store; Home's count must reach "1".
        Order order = new Order();
        order.customerId = login().customerId;
        order.customerOrderSource = 2;
        server.store.orders.add(order);
        HomeActivity home = start(HomeActivity.class, null);
        assertFalse(home.isFinishing());
        TextView count = home.findViewById(R.id.tv_order_number);
        waitFor(() -> count.getText().toString().equals("1"));
    }
}
