/*
 * Launches MainActivity, waits for the first activity it starts, then builds that screen from the
 * same intent and prints its title and visible texts to standard output. The target is
 * LoginActivity if the class name ends that way, and HomeActivity otherwise. print walks the decor
 * view depth-first and prints each TextView's class, text and hint, all at one indent.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.ServerTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the stand-in server, then MainActivity launched under Robolectric;
 * prints the first screen it opens. Run with -Dtest=StartApp.
 */
public class StartApp extends ServerTest {

    @Test
    public void start() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in this
        // array.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        Class<? extends Activity> first = next[0].getComponent().getClassName().endsWith("LoginActivity")
                ? LoginActivity.class : HomeActivity.class;
        Activity screen = Robolectric.buildActivity(first, next[0]).setup().get();
        System.out.println("First screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            // A view that is not VISIBLE is skipped together with all its children.
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
