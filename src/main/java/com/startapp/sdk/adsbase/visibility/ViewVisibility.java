/*
 * Rules out null, detached, hidden or fully off-screen views, then compares the on-screen part of
 * the view's area with a percentage threshold; the private constructor leaves only the static
 * method.
 */
package com.startapp.sdk.adsbase.visibility;

import android.graphics.Rect;
import android.view.View;

/**
 * How much of a view shows on screen.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    /**
     * False for a null view and for one that is not attached or not shown; otherwise true when at
     * least threshold percent of the view's area is visible on screen.
     */
    public static boolean isVisible(View view, int threshold) {
        if (view == null || !view.isAttachedToWindow() || !view.isShown()) {
            return false;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return false;
        }
        // Sizes are multiplied as longs so large views cannot overflow. For example, a 100×200
        // view showing 100×50 at threshold 25 gives 5000×100 = 500000 against 25×20000 = 500000,
        // so it counts as visible; a zero-area view never does.
        long area = (long) view.getWidth() * view.getHeight();
        long visibleArea = (long) visible.width() * visible.height();
        return area > 0 && visibleArea * 100 >= (long) threshold * area;
    }
}
