/*
 * Covers the paths where Calculate gives no numbers. Empty fields, or fields partly refilled after
 * a reset, must raise the input alert. A non-numeric value must leave the result empty and show
 * the server's reason phrase. A reset must clear the fields to "" and the results to " ".
 */
package com.fenrevel.android.grade;

import static com.fenrevel.android.grade.CalculatorsTest.GRADE_ANSWERS;
import static com.fenrevel.android.grade.CalculatorsTest.GRADE_FIELDS;
import static com.fenrevel.android.grade.CalculatorsTest.GRADE_RESULTS;
import static com.fenrevel.android.grade.CalculatorsTest.GRADE_VALUES;
import static com.fenrevel.android.grade.Screens.calculate;
import static com.fenrevel.android.grade.Screens.open;
import static com.fenrevel.android.grade.Screens.text;
import static com.fenrevel.android.grade.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.useServer();
    }

    @Test
    public void emptyFieldsGiveTheAlertAndNoRequest() {
        int[] checkedScreens = {R.id.nav_grade, R.id.nav_approach, R.id.nav_departure, R.id.nav_axle, R.id.nav_ramp,
                R.id.nav_power, R.id.nav_driving, R.id.nav_cooling, R.id.nav_turn};
        for (int screen : checkedScreens) {
            NavActivity activity = open(screen);
            // No await follows the click, so the alert must appear as soon as Calculate is
            // pressed.
            activity.findViewById(R.id.cal).performClick();
            assertInputAlert();
        }
    }

    @Test
    public void drivingSpeedResetLeavesFieldsEmptySoCalculateAlerts() {
        NavActivity activity = open(R.id.nav_driving);
        int[] fields = {R.id.EngineSpeed, R.id.AspectRatio, R.id.RimD, R.id.TyreWidth, R.id.Transfercaseratio,
                R.id.Transmissionratio, R.id.FinalDriveratio};
        type(activity, fields, "3000", "60", "17", "225", "1", "1.5", "3.9");
        activity.findViewById(R.id.reset).performClick();
        // Only two of the seven fields are refilled, so the alert proves that reset emptied the
        // other five rather than keeping the old values.
        type(activity, new int[]{R.id.EngineSpeed, R.id.AspectRatio}, "2500", "55");
        activity.findViewById(R.id.cal).performClick();
        assertInputAlert();
    }

    /** The input alert is up, and no progress dialog (an AlertDialog too) came after it for a request. */
    static void assertInputAlert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Check your input fields or internet connectivity", shadowOf(alert).getMessage().toString());
        // Dismissing the alert means that if the next screen raises none, the stale alert fails
        // isShowing instead of passing in its place.
        alert.dismiss();
    }

    @Test
    public void nonNumericValueShowsTheServersReasonPhrase() {
        NavActivity activity = open(R.id.nav_ramp);
        type(activity, new int[]{R.id.Edittext, R.id.ratiotext}, ".", "2700");
        activity.findViewById(R.id.cal).performClick();
        // The wait is on the Toast, because on this path no result view ever gets text to wait
        // for.
        Screens.await(() -> "Bad Request".equals(ShadowToast.getTextOfLatestToast()));
        // An empty string shows the view was untouched since the screen opened, unlike the " "
        // that a reset writes.
        assertEquals("", text(activity, R.id.Tyre_value));
    }

    @Test
    public void resetClearsInputsAndResults() {
        NavActivity activity = open(R.id.nav_grade);
        type(activity, GRADE_FIELDS, GRADE_VALUES);
        calculate(activity, GRADE_RESULTS, GRADE_ANSWERS);
        activity.findViewById(R.id.reset).performClick();
        for (int field : GRADE_FIELDS) {
            assertEquals("", text(activity, field));
        }
        for (int result : GRADE_RESULTS) {
            // Results read a single space after reset, while fields read empty, so the two checks
            // differ.
            assertEquals(" ", text(activity, result));
        }
    }
}
