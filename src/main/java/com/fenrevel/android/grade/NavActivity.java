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
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        if (savedInstanceState == null) {
            show(new Grade());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_diameter:
                show(new Diameter());
                break;
            case R.id.nav_approach:
                show(new approach());
                break;
            case R.id.nav_departure:
                show(new departure());
                break;
            case R.id.nav_axle:
                show(new axle());
                break;
            case R.id.nav_ramp:
                show(new ramp());
                break;
            case R.id.nav_power:
                show(new power_output());
                break;
            case R.id.nav_driving:
                show(new driving_speed());
                break;
            case R.id.nav_cooling:
                show(new coolingAir());
                break;
            case R.id.nav_turn:
                show(new turn_cir());
                break;
            default:
                show(new Grade());
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
