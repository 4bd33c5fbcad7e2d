package com.lanririo.costomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.server.FakeServer;
import stub.server.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh server stand-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected FakeServer server;

    @Before
    public void startServer() throws Exception {
        server = new FakeServer();
        server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs the seeded customer in, as a login leaves the preferences. */
    protected Store.Customer login() {
        Store.Customer c = server.store.byMobile("13900000001");
        c.token = "test-token";
        RuntimeEnvironment.getApplication().getSharedPreferences("costomer", 0).edit()
                .putString("customerId", String.valueOf(c.customerId)).putString("token", c.token)
                .putString("phone", c.mobile).putString("NickName", c.nickName).apply();
        return c;
    }

    protected <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the app's answers arrive there). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks and lets the click finish (ButterKnife ignores clicks until its last one has). */
    protected void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The screen the given one started last, or null. */
    protected Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
