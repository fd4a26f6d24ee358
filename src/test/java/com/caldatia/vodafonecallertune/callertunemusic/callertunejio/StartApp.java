/*
 * Runs the app from its splash screen to the activity that follows it under Robolectric, and dumps
 * the result to standard output. Robolectric only records started activities instead of opening
 * them. So the test takes the splash's first started intent and builds that activity itself,
 * passing it the intent. It then walks that activity's content view depth-first, one line per
 * visible view.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host here, Robolectric, as the README says; kept out of the test run. It
 * does the device's part (the lifecycle-process start-up provider), launches SplashLaunchActivity,
 * lets the splash hand over, and prints the activity now showing with its visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // This runs before the splash is built, so the lifecycle initializer has already run when
        // the first activity starts. The authority is the application ID plus the suffix the
        // lifecycle library uses.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, BuildConfig.APPLICATION_ID + ".lifecycle-process");
        Activity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
        System.out.println("Launched: " + splash.getClass().getSimpleName());
        // The paused main looper's clock moves ahead three seconds, running any delayed posts due
        // in that span. A splash delay longer than this leaves next null, and the splash itself is
        // printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This pops the first intent the splash passed to startActivity, which is null if it
        // started nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity showing = splash;
        if (next != null) {
            try {
                // The intent's component names the class, and asSubclass throws ClassCastException
                // if that class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The activity is built with the started intent, so its getIntent sees the extras
                // the splash put there.
                showing = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                // The checked exception is wrapped so the test fails with its cause without
                // declaring it.
                throw new IllegalStateException(e);
            }
            // This runs work that the new activity's setup posted and that is due now, without
            // moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Now showing: " + showing.getClass().getSimpleName());
        // android.R.id.content is the frame that holds setContentView's views, so the decor's own
        // bars are left out.
        print(showing.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName gives only the name part of the ID. IDs that are not
                // resources, such as generated ones, throw NotFoundException, so the raw number is
                // printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces: the content frame prints with two spaces, and its
                // children with four.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
