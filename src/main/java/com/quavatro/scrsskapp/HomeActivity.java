/*
 * Hosts the navigation drawer and ties the toolbar and the drawer menu to one NavController. A
 * fixed set of destinations is treated as top-level. The home menu item is hidden when the stored
 * director preference is empty or "{}". Back presses go to UiHelper, and the up action is handled
 * by NavigationUI using the same configuration built in onCreate.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;

import base.BaseActivity;

import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

import androidx.navigation.Navigation;

import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;



import app.ui.UiHelper;

import util.StringUtils;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

public class HomeActivity extends BaseActivity {
    /**
     * Built in onCreate and reused by onSupportNavigateUp, so the toolbar and the up action agree
     * on which destinations are top-level.
     */
    public AppBarConfiguration appBarConfiguration;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // On these destinations the up action opens the drawer instead of navigating (see
        // navigateUp).
        Set<Integer> topLevelDestinationIds = new HashSet<>(Arrays.asList(
                R.id.nav_home, R.id.nav_ftm, R.id.nav_news, R.id.nav_managementbody,
                R.id.nav_logout, R.id.nav_usvikas, R.id.nav_twd
        ));
        // setOpenableLayout links the drawer, so the up action on a top-level destination opens
        // it.
        appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinationIds).setOpenableLayout(drawer).build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The toolbar must be set as the action bar before setupActionBarWithNavController, which
        // updates that action bar.
        setSupportActionBar(findViewById(R.id.toolbar));
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        UiHelper uiHelper = new UiHelper();
        String[] values = UiHelper.readPrefs(this, new String[]{
                        getResources().getString(R.string.prefdirector)},
                new String[]{""});
        // "{}" and "" both count as having no director data, and either one hides nav_home.
        if (values[0].equals("{}") || values[0].equals("")) {
            navigationView.getMenu().findItem(R.id.nav_home).setVisible(false);
        }
    }

    // Opens the drawer on top-level destinations, otherwise navigates up
    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // If NavigationUI does not handle the up action, it falls through to the default handling.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public final void onBackPressed() {
        UiHelper.handleBackPress(this);
    }
}
