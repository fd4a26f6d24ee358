/*
 * Helpers that let Robolectric tests drive work finishing on other threads and then read its
 * results. waitFor alternates draining the paused main looper with real sleeps. The row readers
 * only find rows after layout has forced a measure and layout pass. started and startedClass
 * consume the activity's recorded intents one at a time.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

/** Waits for the app's background work and reads what it started. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until done holds (AsyncTasks work on real threads). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before any idling, so one that already holds returns at once.
        // Each failed check idles and sleeps 20 ms; after the check at i = 501 fails, the loop
        // throws, which is about ten seconds of sleeping.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i > 500) {
                throw new AssertionError("timed out");
            }
            // Results that background threads post to the main thread wait in the paused looper
            // until idle runs them. The sleep that follows gives those threads real time to work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lays the activity out on a phone-sized screen, so that lists make their rows. */
    static void layout(Activity activity) {
        // Pending main-thread work, such as posts from setContentView, runs before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Both specs are EXACTLY, so the decor is forced to 1080 by 4000 pixels. The tall height
        // lets a list lay out many rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // The layout bounds match the measured size, starting at the origin.
        root.layout(0, 0, 1080, 4000);
    }

    static View view(RecyclerView list, int position, int id) {
        // A holder exists only for rows that are laid out, so call layout first. A position beyond
        // the laid-out height gives null, and this line then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(RecyclerView list, int position, int id) {
        // The view with that ID must be a TextView, or the cast throws ClassCastException.
        return ((TextView) view(list, position, id)).getText().toString();
    }

    static Intent started(Activity activity) {
        // Each call consumes one recorded intent, so a second call sees the next one started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    static String startedClass(Activity activity) {
        Intent intent = started(activity);
        // An explicit intent gives its class name. An implicit one built with Intent.ACTION_VIEW
        // and no component gives "android.intent.action.VIEW".
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }
}
