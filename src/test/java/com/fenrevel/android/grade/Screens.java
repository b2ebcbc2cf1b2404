package com.fenrevel.android.grade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.CalcServer;

/** Drives the screens as a user would, against the calculation server stand-in. */
final class Screens {

    /** Starts the stand-in once for the whole run and points the app's api.url setting at it. */
    static void useServer() throws IOException {
        // Starts a server only when api.url is unset, so one server serves the whole run and an
        // api.url given from outside is used as is.
        if (System.getProperty("api.url") == null) {
            // Port 0 lets the system pick a free port.
            HttpServer server = CalcServer.start(0);
            System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    /** Opens the launcher and picks a calculator from its drawer. */
    static NavActivity open(int navItem) {
        NavActivity activity = Robolectric.buildActivity(NavActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        // Runs the fragment commit, so the chosen screen's views exist when the caller looks them
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Focuses each field in turn and types its value. */
    static void type(Activity activity, int[] fields, String... values) {
        // values needs at least as many entries as fields.
        for (int i = 0; i < fields.length; i++) {
            EditText field = (EditText) activity.findViewById(fields[i]);
            field.requestFocus();
            // The shadow's focus is set too, so getCurrentFocus() returns this field as it would
            // for a user typing.
            shadowOf(activity).setCurrentFocus(field);
            field.setText(values[i]);
        }
    }

    /** Presses Calculate and waits for the answer; then checks each result view's text. */
    static void calculate(Activity activity, int[] results, String... expected) {
        activity.findViewById(R.id.cal).performClick();
        // Only the last result view is awaited; the text is trimmed because reset leaves a single
        // space there.
        TextView last = (TextView) activity.findViewById(results[results.length - 1]);
        await(() -> last.getText().toString().trim().length() > 0);
        for (int i = 0; i < results.length; i++) {
            assertEquals(expected[i], text(activity, results[i]));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void await(BooleanSupplier condition) {
        // 200 rounds of 50 ms give about ten seconds before the assertion below fails. Each round
        // idles the main looper so callbacks posted from the network thread run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for the screen", condition.getAsBoolean());
    }
}
