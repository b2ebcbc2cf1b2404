/*
 * Checks every calculator end to end against the local calculation server. Each test types known
 * inputs, presses Calculate, and compares each result view's text with a value worked out by hand.
 * The GRADE_ tables and THREE are shared: AnswerPathsTest and ErrorPathsTest import them. Field
 * and value arrays pair up by index, as do result and answer arrays.
 */
package com.fenrevel.android.grade;

import static com.fenrevel.android.grade.Screens.calculate;
import static com.fenrevel.android.grade.Screens.open;
import static com.fenrevel.android.grade.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each calculator from its start: typed values in, the server's answers on screen. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * The order matters: type puts GRADE_VALUES[i] into GRADE_FIELDS[i]. So 0.9 goes to
     * Co_efficienttext and 0.015 to Over_Co_efficienttext.
     */
    static final int[] GRADE_FIELDS = {R.id.Edittext, R.id.ratiotext, R.id.rimtext, R.id.transtext,
            R.id.transfertext, R.id.finaldrivetext, R.id.torquetext, R.id.Masstext, R.id.Co_efficienttext,
            R.id.Over_Co_efficienttext};
    // W 205, Asp 55, d 16 in, ig 3.5, ic 1, io 4.1, Tp 200 Nm, M 1500 kg, efficiency 0.9, rolling 0.015:
    // D = 406.4 + 225.5 = 631.9 mm, Cr = pi D, Ft = 200*3.5*4.1*0.9 / 0.31595 m, G = 100 (Ft/(M g) - 0.015)
    static final String[] GRADE_VALUES = {"205", "55", "16", "3.5", "1", "4.1", "200", "1500", "0.9", "0.015"};
    /**
     * calculate waits until the last id here, Ang_value, is non-blank. So this list must end with
     * a view that the answer fills.
     */
    static final int[] GRADE_RESULTS = {R.id.DTed, R.id.CRed, R.id.Fted, R.id.grade_value, R.id.Ang_value};
    /**
     * Traced from the comment above: pi x 631.9 = 1985.17, and 2583 / 0.31595 = 8175.34. Then
     * 8175.34 / (1500 x 9.81) = 0.5556, and minus 0.015, times 100, gives 54.06. Finally
     * atan(0.5406) = 28.39 degrees.
     */
    static final String[] GRADE_ANSWERS = {"631.90", "1985.17", "8175.34", "54.06", "28.39"};

    /**
     * These are the three generic input ids that the diameter, departure and cooling screens
     * share.
     */
    static final int[] THREE = {R.id.Edittext, R.id.ratiotext, R.id.rimtext};

    @BeforeClass
    public static void server() throws Exception {
        Screens.useServer();
    }

    @Test
    public void gradeability() {
        NavActivity activity = open(R.id.nav_grade);
        type(activity, GRADE_FIELDS, GRADE_VALUES);
        calculate(activity, GRADE_RESULTS, GRADE_ANSWERS);
        // Beyond the numbers, the grade value must be drawn in #0077CC, and the fragment's loading
        // dialog must be closed once the answer is in.
        assertEquals(Color.parseColor("#0077CC"), ((TextView) activity.findViewById(R.id.grade_value)).getCurrentTextColor());
        assertFalse(((Grade) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)).dialog.isShowing());
    }

    @Test
    public void gradeabilityActivity() {
        // gradeact uses the same field and result ids as the Grade fragment, so the same tables
        // drive it.
        Activity activity = Robolectric.buildActivity(gradeact.class).setup().get();
        type(activity, GRADE_FIELDS, GRADE_VALUES);
        calculate(activity, GRADE_RESULTS, GRADE_ANSWERS);
    }

    @Test
    public void tyreDiameter() {
        NavActivity activity = open(R.id.nav_diameter);
        type(activity, THREE, "195", "65", "15");
        calculate(activity, new int[]{R.id.Ang_value}, "634.50"); // 15 * 25.4 + 2 * 195 * 0.65
    }

    @Test
    public void approachAngle() {
        NavActivity activity = open(R.id.nav_approach);
        type(activity, new int[]{R.id.GC, R.id.F, R.id.wheel}, "220", "800", "330");
        // 2 atan(220 / (800 + sqrt(800^2 + 220^2 - 2*330*220))) = 2 atan(220 / 1537.02)
        calculate(activity, new int[]{R.id.Tyre_value}, "16.29");
    }

    @Test
    public void departureAngle() {
        NavActivity activity = open(R.id.nav_departure);
        type(activity, THREE, "220", "1000", "330");
        // 2 atan(220 / (1000 + sqrt(1000^2 + 220^2 - 2*330*220))) = 2 atan(220 / 1953.35)
        calculate(activity, new int[]{R.id.Tyre_value}, "12.87");
    }

    @Test
    public void axleLoadDistribution() {
        // The answer puts F2 in Tyre_value and F1 in Cir_value: 15000 x 1200 / 2700 = 6666.67 and
        // 15000 x 1500 / 2700 = 8333.33.
        NavActivity activity = open(R.id.nav_axle);
        // G 15000, I 2700, S 1500, front axle I1 300, rear axle I2 3000
        type(activity, new int[]{R.id.Edittext, R.id.ratiotext, R.id.rimtext, R.id.transfertext, R.id.transtext},
                "15000", "2700", "1500", "300", "3000");
        // F2 = 15000 (1500 - 300) / 2700, F1 = 15000 (3000 - 1500) / 2700
        calculate(activity, new int[]{R.id.Tyre_value, R.id.Cir_value}, "6666.67", "8333.33");
    }

    @Test
    public void rampBreakOverAngle() {
        // In numbers, 440 / 2700 = 0.163, whose atan is 9.26 degrees, doubled to 18.51.
        NavActivity activity = open(R.id.nav_ramp);
        type(activity, new int[]{R.id.Edittext, R.id.ratiotext}, "220", "2700");
        calculate(activity, new int[]{R.id.Tyre_value}, "18.51"); // 2 atan(440 / 2700)
    }

    @Test
    public void powerOutput() {
        // In numbers, 1,200,000 x 2 pi = 7,539,822, and divided by 60000 that is 125.66.
        NavActivity activity = open(R.id.nav_power);
        type(activity, new int[]{R.id.Edittext, R.id.ratiotext}, "300", "4000");
        calculate(activity, new int[]{R.id.grade_value}, "125.66"); // 300 * 4000 * 2 pi / 60000 kW
    }

    @Test
    public void drivingSpeed() {
        // Three views are filled: torquetext gets the circumference, Dtext the diameter and
        // D_value the speed. For the speed, 0.06 x 3000 x 2.20477 = 396.86, and divided by 5.85
        // that is 67.84.
        NavActivity activity = open(R.id.nav_driving);
        type(activity, new int[]{R.id.EngineSpeed, R.id.AspectRatio, R.id.RimD, R.id.TyreWidth,
                R.id.Transfercaseratio, R.id.Transmissionratio, R.id.FinalDriveratio},
                "3000", "60", "17", "225", "1", "1.5", "3.9");
        // D = 431.8 + 270 = 701.8 mm, Cr = pi D, v = 0.06 * 3000 * 2.20477 m / (1.5 * 3.9 * 1) km/h
        calculate(activity, new int[]{R.id.torquetext, R.id.Dtext, R.id.D_value}, "2204.77", "701.80", "67.84");
    }

    @Test
    public void coolingAirFlowRate() {
        // Tyre_value shows the difference of 40.00. For flow_value, 60 / 48.24 = 1.2438, which
        // rounds to 1.24.
        NavActivity activity = open(R.id.nav_cooling);
        type(activity, THREE, "60", "70", "30");
        // pt = 70 - 30 K, Q = 60 / (1.2 * 1.005 * 40) m3/s
        calculate(activity, new int[]{R.id.Tyre_value, R.id.flow_value}, "40.00", "1.24");
    }

    @Test
    public void turningCircleRadius() {
        // The 100 and 90 in the formulas below are (1500 - 1300) / 2 and (1480 - 1300) / 2. For
        // example, 2700 / sin 40 = 4200.45, and minus 100 that is 4100.45.
        NavActivity activity = open(R.id.nav_turn);
        type(activity, new int[]{R.id.Edittext, R.id.ratiotext, R.id.rimtext, R.id.transtext, R.id.transfertext,
                R.id.finaldrivetext}, "1500", "1480", "2700", "1300", "40", "30");
        // Rof = 2700/sin 30 + 100, Rif = 2700/sin 40 - 100, Ror = 2700/tan 30 + 90, Rir = 2700/tan 40 - 90
        calculate(activity, new int[]{R.id.Tyre_value, R.id.Cir_value, R.id.Tractive_value, R.id.four_value},
                "5500.00", "4100.45", "4766.54", "3127.73");
    }
}
