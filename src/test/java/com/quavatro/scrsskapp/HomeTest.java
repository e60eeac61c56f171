/*
 * Robolectric tests of the home screen, run against the test server that ServerTest provides. Each
 * test first writes a session into the shared preferences as login does, then builds HomeActivity.
 * The saved director JSON decides whether the drawer's home item and the daily figures appear. The
 * tests then drive the navigation drawer, the date picker on the figures screen, the logout dialog
 * and the restart through MainActivity that follows it, the double back press that exits, and the
 * TWD web view.
 */
package com.quavatro.scrsskapp;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.quavatro.scrsskapp.ui.FTM_Tonnage.FTM_TonnageFragment;
import com.quavatro.scrsskapp.ui.ManagementBody.ManagementBodyFragment;
import com.quavatro.scrsskapp.ui.USVikas.USVikas;
import com.quavatro.scrsskapp.ui.home.HomeFragment;
import com.quavatro.scrsskapp.ui.news.NewsFragment;
import com.quavatro.scrsskapp.ui.logout.LogoutFragment;
import com.quavatro.scrsskapp.ui.twd.TwdFragment;
import com.quavatro.scrsskapp.ui.twd.UrlLoadingClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import testsupport.ServerTest;
import util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ServerTest {
    /**
     * A saved director record. With it the drawer shows the home item, and the home screen loads
     * figures from the server.
     */
    private static final String DIRECTOR = "{\"directorId\":\"1\",\"directorName\":\"Prakash Ganpatrao Deshmukh\","
            + "\"directorDesignation\":\"Chairman\",\"directorPhoto\":\"files/photo.png\",\"admin\":\"1\"}";

    private SharedPreferences prefs;

    /** Saves the session as login does, then opens the home screen. */
    private HomeActivity start(String mobile, String director, String farmers) {
        Context c = RuntimeEnvironment.getApplication();
        // Kept in a field so later checks can see what logout clears or keeps.
        prefs = c.getSharedPreferences(c.getString(R.string.sharedpref), Context.MODE_PRIVATE);
        prefs.edit().putString(c.getString(R.string.prefmobile), mobile).putString(c.getString(R.string.prefdirector), director)
                .putString(c.getString(R.string.preffarmer), farmers).putString(c.getString(R.string.preftransporter), "[]")
                .putString(c.getString(R.string.prefmukadam), "[]").putString(c.getString(R.string.preftodnidar), "[]").commit();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /**
     * Destinations live in the nav host's child fragment manager, and the last fragment in its
     * list is taken as the screen now shown.
     */
    private static Fragment shown(HomeActivity activity) {
        List<Fragment> all = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    /** The shown text with its digits in plain form (the date picker switches the app to Marathi digits). */
    private static String text(TextView view) {
        return StringUtils.normalize(view.getText().toString());
    }

    private static void pick(HomeActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        waitFor(() -> true);
    }

    @Test
    public void withoutDirectorTheHomeItemIsHiddenAndTheRoleTilesShow() {
        // A director of "{}" counts as no director.
        HomeActivity activity = start("9822012345", "{}", "[{\"farmerCode\":\"1201\",\"farmerName\":\"Shankar Dattatray Patil\"}]");
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertTrue(activity.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        // Without a director the home item is hidden, TWD stays visible and the start screen is
        // the FTM tonnage fragment.
        assertFalse(menu.findItem(R.id.nav_home).isVisible());
        assertTrue(menu.findItem(R.id.nav_twd).isVisible());
        // The current destination is found in the nav host's child manager under the same
        // container id.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                .findFragmentById(R.id.nav_host_fragment) instanceof FTM_TonnageFragment);
    }

    @Test
    public void directorSeesTheDaysFiguresAndAnotherDateReloadsThem() {
        HomeActivity activity = start("9822054321", DIRECTOR, "[]");
        assertTrue(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home).isVisible());
        TextView shiftA = activity.findViewById(R.id.txtshifta), toDate = activity.findViewById(R.id.txtusgalittodate);
        // Today is past the season's figures: nothing today, the whole season to date.
        waitFor(() -> toDate.getText().length() > 0);
        assertEquals("0.000", text(shiftA));
        assertEquals("19237.000", text(toDate));

        // Tapping the date opens a DatePickerDialog. Month 10 means November, because DatePicker
        // counts months from 0.
        activity.findViewById(R.id.txtgalapdate).performClick();
        waitFor(() -> true);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(2024, 10, 19);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The figures reload for 19/11/2024, and the previous-date field shows the day before,
        // 18/11/2024.
        waitFor(() -> text(shiftA).equals("1655.000"));
        assertEquals("9516.500", text(toDate));
        assertEquals("19/11/2024", text(activity.findViewById(R.id.txtgalapdate)));
        assertEquals("18/11/2024", text(activity.findViewById(R.id.txtprevdate)));
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        HomeActivity activity = start("9822054321", DIRECTOR, "[]");
        // Each pair holds a drawer item id and the fragment class it must show. Home comes last,
        // after the other screens.
        Object[][] items = {{R.id.nav_ftm, FTM_TonnageFragment.class}, {R.id.nav_news, NewsFragment.class},
                {R.id.nav_managementbody, ManagementBodyFragment.class}, {R.id.nav_usvikas, USVikas.class},
                {R.id.nav_home, HomeFragment.class}};
        for (Object[] item : items) {
            pick(activity, (Integer) item[0]);
            assertEquals(item[1], shown(activity).getClass());
        }
    }

    @Test
    public void logoutConfirmClearsTheSessionAndRestartsWithTheUpdateState() {
        HomeActivity activity = start("9822054321", DIRECTOR, "[]");
        pick(activity, R.id.nav_logout);
        Fragment logout = shown(activity);
        assertTrue(logout instanceof LogoutFragment);
        ((LogoutFragment) logout).getDialog().findViewById(R.id.btnplogout).performClick();
        // Confirming logout empties every saved preference.
        assertTrue(prefs.getAll().isEmpty());
        // Logout starts MainActivity and finishes this activity.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // MainActivity fetches the update state (the video key) again, then opens login.
        MainActivity start = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Logout emptied prefpfive, so a non-empty value shows that MainActivity's fetch wrote it
        // again.
        assertFalse(prefs.getString("prefpfive", "").isEmpty());
    }

    @Test
    public void logoutCancelKeepsTheUser() {
        HomeActivity activity = start("9822054321", DIRECTOR, "[]");
        pick(activity, R.id.nav_logout);
        ((LogoutFragment) shown(activity)).getDialog().findViewById(R.id.btnpcancellogout).performClick();
        waitFor(() -> true);
        assertFalse(shown(activity) instanceof LogoutFragment);
        assertEquals("9822054321", prefs.getString("prefmobile", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void secondBackPressWithinTheWaitCloses() {
        HomeActivity activity = start("9822012345", "{}", "[]");
        // The first back press only shows the backclick toast.
        activity.onBackPressed();
        waitFor(() -> true);
        assertEquals(activity.getString(R.string.backclick),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToastText)).getText().toString());
        assertFalse(activity.isFinishing());
        // After 2000 ms the wait has run out, so the next press counts as a first press again.
        // Only the press right after it closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Lets the pending wait expire before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    @Test
    public void upOnATopLevelScreenOpensTheDrawerAndTwdShowsItsWebView() {
        HomeActivity activity = start("9822054321", DIRECTOR, "[]");
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // On a top-level destination, Up opens the drawer instead of going back, and it returns
        // true as handled.
        assertTrue(activity.onSupportNavigateUp());
        // The drawer slides open frame by frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms (one second in all), with a draw at each step so the drawer
        // animation advances.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        pick(activity, R.id.nav_twd);
        assertTrue(shown(activity) instanceof TwdFragment);
        WebView web = activity.findViewById(R.id.frtwdsite);
        // TwdFragment loads the home page into the frtwdsite WebView.
        assertEquals("http://www.company-home.example/", shadowOf(web).getLastLoadedUrl());
        // Links open inside the same view.
        assertTrue(new UrlLoadingClient().shouldOverrideUrlLoading(web, "http://www.company-home.example/news"));
        assertEquals("http://www.company-home.example/news", shadowOf(web).getLastLoadedUrl());
    }
}
