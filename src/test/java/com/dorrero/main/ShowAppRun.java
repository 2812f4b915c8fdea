package com.dorrero.main;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test (surefire's default includes don't match it): the README's start command. Starts the server stand-in and the app
 * from its manifest, prints what the launcher screen shows; -Dtap=id1,id2 taps those views in turn and follows what they start.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowAppRun {
    @Test
    public void show() {
        Activity a = AppRun.launch();
        print(a);
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.isEmpty()) continue;
            View v = AppRun.byId(a, id);
            if (v == null) {
                System.out.println("no view #" + id + " on " + a.getClass().getSimpleName());
                break;
            }
            System.out.println("tap #" + id);
            v.performClick();
            Activity n = AppRun.next(a); // waits (up to the time limit) until the tapped screen has started the next one
            if (n != null) a = n;
            print(a);
        }
    }

    /** Prints the screen laid out, once a layout pass shows the same as the one a second before (what it loads has come). */
    private static void print(Activity a) {
        String[] shown = {""};
        try {
            AppRun.until(() -> {
                AppRun.settle(1000);
                AppRun.layout(a);
                String before = shown[0];
                shown[0] = AppRun.dump(a.getWindow().getDecorView());
                if (!shown[0].equals(before)) throw new AssertionError("the screen still changes");
            });
        } catch (AssertionError stillChanging) {
            // printed as it is at the time limit
        }
        System.out.println("== " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        System.out.print(shown[0]);
    }
}
