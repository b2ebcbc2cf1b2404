/*
 * Opens MainActivity and checks that each of its input layouts shows its hint. It also checks that
 * two of the activity's EditText fields point at the views with the matching ids.
 */
package com.fenrevel.android.grade;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensWithItsNineLabelledInputs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.Email, R.id.ratio, R.id.rim_view, R.id.transview, R.id.transfer,
                R.id.Finaldrive, R.id.torque, R.id.Mass, R.id.Co_efficient};
        String[] hints = {"W=Tyre width", "Aspect Ratio", "d = Rim Diameter", "ig = Transmission ratio",
                "ic = Transfer case ratio", "io = Final Drive ratio of driven axle", "tp = Engine torque",
                "M = Over all combined mass", "Coefficient of rolling resistence"};
        // ids and hints pair up by index, so reordering one array without the other fails the
        // test.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(hints[i], ((TextInputLayout) activity.findViewById(ids[i])).getHint().toString());
        }
        // Only the first and last field members are compared with their views.
        assertEquals(activity.findViewById(R.id.Edittext), activity.Tyrewidthed);
        assertEquals(activity.findViewById(R.id.Co_efficienttext), activity.edCo_efficient);
    }
}
