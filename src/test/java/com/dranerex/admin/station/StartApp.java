/*
 * Starts the app from its launcher intent and follows each screen it opens by itself, printing
 * what each screen shows. run builds an activity from the intent that started it and prints its
 * view tree. It then moves the main looper forward in 100 ms steps, for up to 5 s, until another
 * activity start is recorded. When no start arrives in that time, the loop ends. activityClass
 * turns the intent's component name into the class Robolectric needs, and the two print overloads
 * walk the decor view depth-first.
 */
package com.dranerex.admin.station;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the host that starts the app as a phone would, from the manifest's launcher, with
 * fresh app data. It lets time pass, follows each screen the app starts and prints what it shows.
 * Run with the back-office stand-in running: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity this is null, so the loop never runs and
        // only the closing message is printed.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views exist before they are printed.
            Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            print(screen);
            // Cleared so that a screen which starts nothing within the wait ends the run.
            next = null;
            // At most 50 steps of 100 ms, which is 5 s of looper time, ending early once a start
            // is recorded.
            for (int waited = 0; waited < 5000 && next == null; waited += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // idleFor only moves the looper's simulated clock, so this real pause gives work
                // on other threads time to post back to the main thread.
                Thread.sleep(10);
                // Takes the oldest recorded start, or null if none has been recorded since the
                // last call.
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println("(the app waits for the user here)");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A class name missing from the test classpath ends the run with an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is a subclass; for an input the hint is
        // printed instead of the text.
        if (view instanceof EditText) {
            System.out.println(indent + "[input: " + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "[picture]");
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println(indent + "[pager of " + ((ViewPager) view).getAdapter().getCount() + " pages]");
        }
        // Children keep the parent's indent, so the output is a flat list in tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
