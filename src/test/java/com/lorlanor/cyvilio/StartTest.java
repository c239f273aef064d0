/*
 * Launches SplashActivity, waits for it to start MainActivity, builds that activity from the same
 * intent and prints the visible texts of each screen. The static texts helper collects the text of
 * every visible, non-empty TextView depth-first, and the other test classes use it to read
 * screens.
 */
package com.lorlanor.cyvilio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Starts the app from its launcher against the stand-in backend and prints what each screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsHomeFeed() {
        Backend.server();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        print(splash.get());
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        Backend.waitFor(() -> Shadows.shadowOf(splash.get()).peekNextStartedActivity() != null);
        android.content.Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("MainActivity"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // More than three texts is taken as the feed having loaded.
        Backend.waitFor(() -> texts(main.getWindow().getDecorView()).size() > 3);
        Backend.settle(1000);
        print(main);
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible is skipped together with all its children, even children that
        // are themselves set visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are dropped, so callers count only words actually shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Children are visited in index order after their parent, which gives depth-first order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
