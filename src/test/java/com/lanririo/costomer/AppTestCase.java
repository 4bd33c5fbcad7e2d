package com.lanririo.costomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.FakeServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh server stand-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected FakeServer server;
    /**
     * Every screen built here, so stopServer can close it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new FakeServer();
        server.start(0);
    }

    /** Closes the screens as Android would, so their subscriptions and timers end with the test. */
    @After
    public void stopServer() {
        // Screens the app has already destroyed are skipped; the rest close before the server
        // stops.
        for (ActivityController<?> screen : screens) if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        server.stop();
    }

    /** Logs the seeded customer in, as a login leaves the preferences. */
    protected Store.Customer login() {
        // The token goes on the stored customer and into the preferences, so the app and the
        // server hold the same one.
        Store.Customer c = server.store.byMobile("13900000001");
        c.token = "test-token";
        // apply() changes the in-memory preferences at once, so the next screen started reads
        // them.
        RuntimeEnvironment.getApplication().getSharedPreferences("costomer", 0).edit()
                .putString("customerId", String.valueOf(c.customerId)).putString("token", c.token)
                .putString("phone", c.mobile).putString("NickName", c.nickName).apply();
        return c;
    }

    protected <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return screen(screen, intent).get();
    }

    protected <T extends Activity> ActivityController<T> screen(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    /** Follows the screen's last start to the screen it opened. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = started(from);
        // Fails when the last screen opened is not the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return screen(screen, intent).get();
    }

    protected String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The screen's list, once it shows count rows. */
    protected RecyclerView rows(Activity list, int count) {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Waits for exactly count rows, e.g. 10 after the first page and 20 after the second.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** The row at position, scrolled into view and laid out. */
    protected View row(RecyclerView rv, int position) {
        // A fixed 480x4000 layout gives the list room to place rows before one is asked for.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        rv.scrollToPosition(position);
        // The scroll is carried out on the main looper; idling lets it finish before the holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String rowText(RecyclerView rv, int position, int id) {
        return text(row(rv, position), id);
    }

    /** Runs the main looper until the condition holds (the app's answers and its real-time timers' polls arrive there). */
    protected void waitFor(BooleanSupplier condition) {
        // 30 s of real time, since the server answers on its own threads.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            // The sleep lets those threads run between looper passes.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks and lets the click finish (ButterKnife ignores clicks until its last one has). */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Hands the answer of a screen opened for a result back to the one that opened it. */
    protected void answer(Activity from, Activity screen) {
        // Robolectric matches the answer to the request by the opened screen's own intent.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The screen the given one started last, or null. */
    protected Intent started(Activity from) {
        // The intent is taken off the queue: asking again gives the next one, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
