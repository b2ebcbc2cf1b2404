/*
 * Hosts every calculator screen in one activity: a navigation drawer lists them, and the chosen
 * one is placed as a fragment in content_frame. onCreate wires the drawer toggle to the action bar
 * and sets this activity as the listener for the drawer's menu. A menu pick maps the item id to a
 * newly built fragment in screenFor, swaps it in through show and closes the drawer. The toggle
 * field is shared by onCreate and onOptionsItemSelected, so the toggle must be built before any
 * menu press reaches the activity.
 */
package com.fenrevel.android.grade;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Launcher: a drawer lists every calculator, and the chosen one fills the content frame. Each
 * calculator sets the action bar title itself.
 */
public class NavActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;
    ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        // The home button enabled here is the one the toggle turns into the drawer icon. syncState
        // runs after the listener is added so the icon matches the drawer's current open or closed
        // state.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // This only runs on the first creation. After a recreation the fragment manager restores
        // whatever was in content_frame, and replacing it with Grade would throw away the user's
        // current calculator.
        if (savedInstanceState == null) {
            show(new Grade());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press by opening or closing the drawer. Any other
        // item falls through to the default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each pick builds a new fragment, so reopening a calculator from the drawer gives empty
        // fields and results. Returning true lets NavigationView mark the item as selected.
        show(screenFor(item.getItemId()));
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private Fragment screenFor(int itemId) {
        switch (itemId) {
            case R.id.nav_diameter:
                return new Diameter();
            case R.id.nav_approach:
                return new approach();
            case R.id.nav_departure:
                return new departure();
            case R.id.nav_axle:
                return new axle();
            case R.id.nav_ramp:
                return new ramp();
            case R.id.nav_power:
                return new power_output();
            case R.id.nav_driving:
                return new driving_speed();
            case R.id.nav_cooling:
                return new coolingAir();
            case R.id.nav_turn:
                return new turn_cir();
            // nav_grade has no case of its own. It lands here, as does any id that is not listed.
            default:
                return new Grade();
        }
    }

    private void show(Fragment fragment) {
        // The replace removes whatever fragment content_frame held. commit is asynchronous, which
        // is why the tests idle the main looper or call executePendingTransactions before they
        // inspect the new screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
