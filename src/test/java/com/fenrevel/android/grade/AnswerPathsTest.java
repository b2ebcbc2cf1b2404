/*
 * Runs every drawer screen, plus the standalone gradeact activity, through the SCREENS table
 * against the local calculation server that Screens.useServer starts. Each test opens a screen,
 * types plain values and presses Calculate. It then checks one outcome: a plain answer, a 400
 * answer, a refused connection, or an answer that arrives after the screen was replaced.
 * calculateUntilTheDialogCloses waits for the loading dialog and returns the latest Toast text.
 * The transport test swaps api.url and clears ApiClient's cached Retrofit, then puts both back.
 */
package com.fenrevel.android.grade;

import static com.fenrevel.android.grade.CalculatorsTest.GRADE_FIELDS;
import static com.fenrevel.android.grade.CalculatorsTest.GRADE_VALUES;
import static com.fenrevel.android.grade.CalculatorsTest.THREE;
import static com.fenrevel.android.grade.Screens.open;
import static com.fenrevel.android.grade.Screens.text;
import static com.fenrevel.android.grade.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** However a request's answer comes back, the loading dialog closes and the screen stays usable. */
@RunWith(RobolectricTestRunner.class)
public class AnswerPathsTest {

    /** Each fragment screen: its drawer item, its fields, plain values for them, and a result view. */
    static final Object[][] SCREENS = {
            {R.id.nav_grade, GRADE_FIELDS, GRADE_VALUES, R.id.Ang_value},
            {R.id.nav_diameter, THREE, new String[]{"195", "65", "15"}, R.id.Ang_value},
            {R.id.nav_approach, new int[]{R.id.GC, R.id.F, R.id.wheel}, new String[]{"220", "800", "330"}, R.id.Tyre_value},
            {R.id.nav_departure, THREE, new String[]{"220", "1000", "330"}, R.id.Tyre_value},
            {R.id.nav_axle, new int[]{R.id.Edittext, R.id.ratiotext, R.id.rimtext, R.id.transfertext, R.id.transtext},
                    new String[]{"15000", "2700", "1500", "300", "3000"}, R.id.Cir_value},
            {R.id.nav_ramp, new int[]{R.id.Edittext, R.id.ratiotext}, new String[]{"220", "2700"}, R.id.Tyre_value},
            {R.id.nav_power, new int[]{R.id.Edittext, R.id.ratiotext}, new String[]{"300", "4000"}, R.id.grade_value},
            {R.id.nav_driving, new int[]{R.id.EngineSpeed, R.id.AspectRatio, R.id.RimD, R.id.TyreWidth,
                    R.id.Transfercaseratio, R.id.Transmissionratio, R.id.FinalDriveratio},
                    new String[]{"3000", "60", "17", "225", "1", "1.5", "3.9"}, R.id.D_value},
            {R.id.nav_cooling, THREE, new String[]{"60", "70", "30"}, R.id.flow_value},
            {R.id.nav_turn, new int[]{R.id.Edittext, R.id.ratiotext, R.id.rimtext, R.id.transtext, R.id.transfertext,
                    R.id.finaldrivetext}, new String[]{"1500", "1480", "2700", "1300", "40", "30"}, R.id.four_value},
    };

    /**
     * useServer starts a server only when api.url is unset, so every test class in the same JVM
     * shares the first server.
     */
    @BeforeClass
    public static void server() throws Exception {
        Screens.useServer();
    }

    @Test
    public void answerShowsWhenNoViewHoldsFocus() {
        for (Object[] screen : SCREENS) {
            NavActivity activity = open((int) screen[0]);
            type(activity, (int[]) screen[1], (String[]) screen[2]);
            // type leaves the last field focused. Clearing that focus makes getCurrentFocus return
            // null, so the answer path must cope with no focused view.
            shadowOf(activity).setCurrentFocus(null);
            calculateUntilTheDialogCloses(activity);
            // Only a non-blank result is required here. CalculatorsTest checks the exact numbers.
            assertTrue(text(activity, (int) screen[3]).trim().length() > 0);
        }
    }

    @Test
    public void drivingSpeedResetWithNoViewFocused() {
        NavActivity activity = open(R.id.nav_driving);
        activity.findViewById(R.id.reset).performClick();
        // A single space is what reset leaves in result views. Here reset is pressed with no field
        // typed and nothing focused.
        assertEquals(" ", text(activity, R.id.D_value));
    }

    @Test
    public void errorStatusClosesTheDialogAndShowsItsReason() {
        for (Object[] screen : SCREENS) {
            NavActivity activity = open((int) screen[0]);
            // The first value "." is not a number, and the Toast is expected to carry the reason
            // phrase "Bad Request" rather than any result.
            type(activity, (int[]) screen[1], notANumberFirst((String[]) screen[2]));
            assertEquals("Bad Request", calculateUntilTheDialogCloses(activity));
        }
        // gradeact is an Activity rather than a drawer fragment, so it is built directly and
        // checked the same way.
        gradeact activity = Robolectric.buildActivity(gradeact.class).setup().get();
        type(activity, GRADE_FIELDS, notANumberFirst(GRADE_VALUES));
        assertEquals("Bad Request", calculateUntilTheDialogCloses(activity));
    }

    @Test
    public void transportFailureClosesTheDialogAndTellsTheUser() throws Exception {
        // ApiClient builds its Retrofit once and caches it in this static field. The field must be
        // cleared so the next getClient reads the changed api.url.
        Field cached = ApiClient.class.getDeclaredField("retrofit");
        cached.setAccessible(true);
        String serving = System.getProperty("api.url");
        // Binding port 0 picks a free port. Closing the socket at once leaves nothing listening
        // there, so each request fails before any HTTP answer arrives.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        cached.set(null, null);
        try {
            for (Object[] screen : SCREENS) {
                NavActivity activity = open((int) screen[0]);
                type(activity, (int[]) screen[1], (String[]) screen[2]);
                // Only the presence of a Toast is asserted, not its wording.
                assertNotNull(calculateUntilTheDialogCloses(activity));
            }
            gradeact activity = Robolectric.buildActivity(gradeact.class).setup().get();
            type(activity, GRADE_FIELDS, GRADE_VALUES);
            assertNotNull(calculateUntilTheDialogCloses(activity));
        } finally {
            // Restoring the URL and clearing the cache again lets later tests build a client for
            // the working server.
            System.setProperty("api.url", serving);
            cached.set(null, null);
        }
    }

    @Test
    public void answerAfterTheUserLeftTheScreenIsDropped() {
        // With no call factory set, Retrofit uses an OkHttpClient. Its dispatcher counts the calls
        // still in flight.
        Dispatcher requests = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        for (Object[] screen : SCREENS) {
            NavActivity activity = open((int) screen[0]);
            type(activity, (int[]) screen[1], (String[]) screen[2]);
            activity.findViewById(R.id.cal).performClick();
            // Back closes the dialog, and the drawer puts a fresh copy of the screen in the old one's place.
            ShadowDialog.getLatestDialog().cancel();
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction((int) screen[0], 0);
            // The replacement happens now, so the old fragment is already gone when its answer
            // comes back.
            activity.getSupportFragmentManager().executePendingTransactions();
            // Once no call is running, idling the main looper runs the callback that Retrofit
            // posts there for the old fragment.
            Screens.await(() -> requests.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            // An empty string means the new copy was never written to. A reset would leave " ",
            // and an answer would leave a number.
            assertEquals("", text(activity, (int) screen[3]));
        }
    }

    /** Presses Calculate, waits for the loading dialog to close, and gives the text of any Toast shown. */
    static String calculateUntilTheDialogCloses(Activity activity) {
        // Resetting makes the returned Toast belong to this press. When none is shown, null is
        // returned, which the transport test rejects through assertNotNull.
        ShadowToast.reset();
        activity.findViewById(R.id.cal).performClick();
        // The click shows the loading dialog, so the latest dialog is captured before the wait
        // starts.
        Dialog loading = ShadowDialog.getLatestDialog();
        Screens.await(() -> !loading.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    static String[] notANumberFirst(String[] values) {
        // The copy keeps shared arrays such as GRADE_VALUES intact for the other tests that reuse
        // them.
        String[] typed = values.clone();
        typed[0] = ".";
        return typed;
    }
}
