/*
 * Checks where MainActivity sends the user: to login when no mobile number is saved, with the
 * update state stored first, and to home when a number is saved. Each start waits for the next
 * started activity and expects MainActivity to be finishing.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ui.UiHelper;
import testsupport.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTest {

    private Intent start() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertTrue(main.isFinishing());
        return next[0];
    }

    private String[] prefs(String... keys) {
        // A bare Activity serves as the preferences context, and the defaults are null for keys
        // that were never saved.
        return UiHelper.readPrefs(Robolectric.buildActivity(Activity.class).get(), keys, new String[keys.length]);
    }

    @Test
    public void withoutSavedNumberOpensLoginAndKeepsUpdateState() {
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
        String[] update = prefs("prefpfive", "prefpeight");
        // Both update-state values must have been filled by the server fetch before login opens.
        assertFalse(update[0].isEmpty());
        assertFalse(update[1].isEmpty());
    }

    @Test
    public void withSavedNumberOpensHome() {
        UiHelper.writePrefs(Robolectric.buildActivity(Activity.class).get(), new String[]{"prefmobile"}, new String[]{"9822012345"});
        assertEquals(HomeActivity.class.getName(), start().getComponent().getClassName());
    }
}
