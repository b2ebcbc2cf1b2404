/*
 * Walks the launcher's drawer through every item. After each pick it checks the fragment in
 * content_frame, the action bar title and that the drawer closed. A second test checks that back
 * on gradeact starts NavActivity and finishes gradeact.
 */
package com.fenrevel.android.grade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavActivityTest {

    @Test
    public void launcherShowsGradeAndEachDrawerItemOpensItsScreenWithItsTitle() {
        NavActivity activity = Robolectric.buildActivity(NavActivity.class).setup().get();
        // On first launch Grade fills the frame and has already set its title.
        assertEquals(Grade.class, activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
        assertEquals("Gradeability", activity.getSupportActionBar().getTitle().toString());

        // The list ends with nav_grade, so returning to Grade from another screen is covered as
        // well.
        Object[][] items = {
                {R.id.nav_diameter, Diameter.class, "Diameter of Tyre"},
                {R.id.nav_approach, approach.class, "Approach Angle"},
                {R.id.nav_departure, departure.class, "Departure Angle"},
                {R.id.nav_axle, axle.class, "Axle Load of Distribution"},
                {R.id.nav_ramp, ramp.class, "Ramp Break Over Angle"},
                {R.id.nav_power, power_output.class, "Power Output"},
                {R.id.nav_driving, driving_speed.class, "Driving Speed"},
                {R.id.nav_cooling, coolingAir.class, "Cooling Air Flow Rate"},
                {R.id.nav_turn, turn_cir.class, "Turning Circle Radius"},
                {R.id.nav_grade, Grade.class, "Gradeability"},
        };
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        for (Object[] item : items) {
            // The drawer is opened without animation, so each pick starts from an open drawer that
            // closeDrawer must then close.
            drawer.openDrawer(Gravity.START, false);
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            // Idling a second lets the fragment transaction and the drawer's close animation run
            // before the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawer.computeScroll(); // the frame that settles the drawer's closing slide
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(item[1], activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
            assertEquals(item[2], activity.getSupportActionBar().getTitle().toString());
            // A drawer left open would cover the chosen screen.
            assertEquals(false, drawer.isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void backFromTheGradeActivityReturnsToTheLauncherAndFinishesIt() {
        gradeact activity = Robolectric.buildActivity(gradeact.class).setup().get();
        // Back on gradeact should start the launcher and also finish gradeact.
        activity.onBackPressed();
        // getNextStartedActivity returns the intent that Robolectric recorded when the activity
        // was started.
        assertEquals(NavActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
