package com.quavatro.scrsskapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;

import base.BaseActivity;

import collections.CollectionUtils;

import com.google.android.material.navigation.NavigationView;

import core.TableRenderer;

import navigation.NavController;
import navigation.NavDeepLinkBuilder;
import navigation.NavDeepLinkRequest;
import navigation.NavDestination;
import navigation.NavGraph;

import navigationui.AppBarConfig;
import navigationui.NavDestinationListener;
import navigationui.NavItemSelectedListener;
import navigationui.NavViewListener;

import tuples.Pair;

import app.ui.UiHelper;

import util.StringUtils;

import widget.OpenableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Drawer-based home screen whose toolbar and drawer are driven by the navigation controller.
 */
public class HomeActivity extends BaseActivity {
    public AppBarConfig appBarConfiguration;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // On these destinations the up action closes the drawer instead of navigating (see
        // navigateUp).
        Set<Integer> topLevelDestinationIds = new HashSet<>(Arrays.asList(
                R.id.nav_home, R.id.nav_ftm, R.id.nav_news, R.id.nav_managementbody,
                R.id.nav_logout, R.id.nav_usvikas, R.id.nav_twd
        ));
        appBarConfiguration = new AppBarConfig(topLevelDestinationIds, drawer);
        NavController navController = TableRenderer.findNavController(this);
        navController.addOnDestinationChangedListener(new NavDestinationListener(this, appBarConfiguration));
        navigationView.setNavigationItemSelectedListener(new NavItemSelectedListener(navController, navigationView));
        // The listener holds the NavigationView only weakly, so the controller's listener list
        // does not keep the view alive.
        WeakReference<NavigationView> weakReference = new WeakReference<>(navigationView);
        navController.addOnDestinationChangedListener(new NavViewListener(weakReference, navController));
        UiHelper uiHelper = new UiHelper();
        String[] values = UiHelper.readPrefs(this, new String[]{
                        getResources().getString(R.string.prefdirector)},
                new String[]{""});
        // The home item is hidden when the director pref is missing, empty or an empty JSON object
        // "{}".
        if (values[0].equals("{}") || values[0].equals("")) {
            navigationView.getMenu().findItem(R.id.nav_home).setVisible(false);
        }
    }

    // Closes the drawer on top-level destinations, otherwise rebuilds the deep link task stack or pops the back stack
    @Override
    public final boolean navigateUp() {
        NavController navController = TableRenderer.findNavController(this);
        AppBarConfig appBarConfig = appBarConfiguration;
        OpenableLayout drawerLayout = appBarConfig.openableLayout;
        NavDestination currentDestination = navController.getCurrentDestination();

        // The drawer branch applies only when a drawer was given to the app bar configuration.
        if (drawerLayout != null && currentDestination != null && StringUtils.matchDestination(currentDestination, appBarConfig.topLevelDestinationIds)) {
            drawerLayout.close();
            return true;
        } else if (navController.getBackStackSize() == 1) {
            boolean deepLinkHandled = false;
            Bundle extras = null;
            Activity activity = navController.activity;
            if (activity != null) {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    extras = intent.getExtras();
                }
            }
            // No deep link id array means the activity was not started from a deep link, so the up
            // target is found by walking the graph.
            if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                NavDestination currentDestination2 = navController.getCurrentDestination();
                int destId = currentDestination2.id;
                for (NavGraph parent = currentDestination2.parent; parent != null; parent = parent.parent) {
                    // The walk climbs while each destination is its parent's start destination.
                    // Example: A is the start of graph G1, G1 sits in a root whose start is B, so
                    // up opens the root.
                    if (parent.startDestId != destId) {
                        Bundle b = new Bundle();
                        Activity activity2 = navController.activity;
                        if (activity2 != null && activity2.getIntent() != null) {
                            Activity activity3 = navController.activity;
                            // When started with a data URI, the original intent and the arguments
                            // matched from it travel into the new task's extras.
                            if (activity3.getIntent().getData() != null) {
                                Activity activity4 = navController.activity;
                                b.putParcelable("android-support-nav:controller:deepLinkIntent", activity4.getIntent());
                                NavGraph navGraph = navController.graph;
                                Activity activity5 = navController.activity;
                                Intent intent = activity5.getIntent();
                                NavDeepLinkRequest deepLinkRequest = new NavDeepLinkRequest(intent);
                                NavDestination.MatchResult matchResult = navGraph.match(deepLinkRequest);
                                if (matchResult != null) {
                                    Bundle destinationArguments = matchResult.destination.addInDefaultArgs(matchResult.matchingArgs);
                                    b.putAll(destinationArguments);
                                }
                            }
                        }
                        NavDeepLinkBuilder navDeepLinkBuilder = new NavDeepLinkBuilder(navController);
                        int i = parent.id;
                        // The builder holds only the parent, so the new task's stack begins at
                        // that destination.
                        navDeepLinkBuilder.destinations.clear();
                        navDeepLinkBuilder.destinations.add(new NavDeepLinkBuilder.DeepLinkDestination(i, null));

                        if (navDeepLinkBuilder.graph != null) {
                            navDeepLinkBuilder.ensureGraph();
                        }
                        navDeepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", b);
                        // The current activity is finished so it does not stay beneath the newly
                        // started task.
                        navDeepLinkBuilder.build().startActivities();
                        Activity act = navController.activity;
                        if (act != null) {
                            act.finish();
                        }
                        deepLinkHandled = true;
                        break;
                    }
                    destId = parent.id;
                }
            } else {
                // The task is rebuilt from the deep link extras only when the controller marked
                // the deep link as handled.
                if (navController.deepLinkHandled) {
                    Activity a = navController.activity;
                    Intent intent2 = a.getIntent();
                    Bundle extras2 = intent2.getExtras();
                    int[] intArray = extras2.getIntArray("android-support-nav:controller:deepLinkIds");
                    ArrayList<Integer> deepLinkList = new ArrayList<>(intArray.length);
                    for (int id : intArray) {
                        deepLinkList.add(id);
                    }
                    ArrayList<Bundle> deepLinkArgs = extras2.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                    if (deepLinkList.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    // The last id is the deepest, current destination, and removing it leaves its
                    // ancestors. Example: ids [10, 20, 30] give 30 and the chain [10, 20].
                    int deepestDestId = deepLinkList.remove(CollectionUtils.lastIndex(deepLinkList)).intValue();
                    if (deepLinkArgs != null) {
                        if (deepLinkArgs.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        // The last argument bundle is removed as well, so arguments stay
                        // index-aligned with the remaining ids.
                        deepLinkArgs.remove(CollectionUtils.lastIndex(deepLinkArgs));
                    }
                    // A deep link of a single id has no ancestor to rebuild, so the Activity
                    // default is used.
                    if (!deepLinkList.isEmpty()) {
                        NavGraph navGraph2 = navController.getGraph();
                        NavDestination grandParent = NavController.findDestination(navGraph2, deepestDestId);
                        // A graph id is compared through its start destination, since that is the
                        // destination actually displayed.
                        if (grandParent instanceof NavGraph) {
                            deepestDestId = NavGraph.Companion.findStartDestination((NavGraph) grandParent).id;
                        }
                        NavDestination currentDestination3 = navController.getCurrentDestination();
                        // The task is rebuilt only while the user is still on the deep-linked
                        // destination.
                        if (currentDestination3 != null && deepestDestId == currentDestination3.id) {
                            NavDeepLinkBuilder builder = new NavDeepLinkBuilder(navController);
                            Bundle b2 = CollectionUtils.bundleOf(new Pair<>("android-support-nav:controller:deepLinkIntent", intent2));
                            Bundle bundle2 = extras2.getBundle("android-support-nav:controller:deepLinkExtras");
                            if (bundle2 != null) {
                                b2.putAll(bundle2);
                            }
                            builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", b2);
                            int i2 = 0;
                            for (Object ino : deepLinkList) {
                                int i3 = i2 + 1;
                                // The index can only turn negative through int overflow.
                                if (i2 < 0) {
                                    CollectionUtils.throwIndexOverflow();
                                    throw null;
                                }
                                int destinationId = ((Number) ino).intValue();
                                Bundle arguments = deepLinkArgs != null ? deepLinkArgs.get(i2) : null;
                                builder.destinations.add(new NavDeepLinkBuilder.DeepLinkDestination(destinationId, arguments));
                                if (builder.graph != null) {
                                    builder.ensureGraph();
                                }
                                i2 = i3;
                            }
                            builder.build().startActivities();
                            Activity act2 = navController.activity;
                            if (act2 != null) {
                                act2.finish();
                            }
                            deepLinkHandled = true;
                        }
                    }
                }
            }
            // If no task was started, the Activity's default up handling runs.
            return deepLinkHandled || super.navigateUp();
        } else if (!navController.backQueue.isEmpty()) {
            NavDestination currentDestination4 = navController.getCurrentDestination();
            if (navController.popBackStackTo(currentDestination4.id, true, false) && navController.popBackStack()) {
                return true;
            }
        }
        return false || super.navigateUp();
    }

    @Override
    public final void onBackPressed() {
        // Back presses on this screen go through the shared handler.
        UiHelper.handleBackPress(this);
    }
}
