/*
 * Polls on the main thread every 100 ms, starting at construction, whether a weakly held view
 * passes a visibility threshold, reporting each result to a listener until it returns false or
 * stop is called.
 */
package com.startapp.sdk.adsbase.visibility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewPoller {

    private static final int DELAY = 100; // ms

    private final WeakReference<View> viewRef;
    private final int threshold;
    /**
     * Main looper, so checks and callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ViewPoller(View view, int threshold, UpdateListener listener) {
        this.viewRef = new WeakReference<>(view);
        this.threshold = threshold;

        // Re-checks the weakly held view on the main thread until the listener returns false
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                boolean visible = ViewVisibility.isVisible(
                        viewRef.get(),
                        threshold
                );

                if (listener.onUpdate(visible)) {
                    handler.postDelayed(this, DELAY);
                }
            }

        }, DELAY);
    }

    public void stop() {
        // A null token clears every pending post, ending polling.
        handler.removeCallbacksAndMessages(null);
    }

    public interface UpdateListener {

        /**
         * Returning true schedules the next check.
         */
        boolean onUpdate(boolean visible);

    }

}
