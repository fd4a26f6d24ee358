/*
 * Checks two pieces of the bundled SDK code under Robolectric from the outside. The first test
 * pushes a faked LTE signal through the shadow TelephonyManager and waits for the monitor's status
 * string to follow it. The second polls a laid-out view's visibility and shows that the poller
 * stops once its callback returns false.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.common.PhoneStateMonitor;
import com.startapp.sdk.adsbase.visibility.ViewPoller;
import com.startapp.sdk.adsbase.visibility.ViewVisibility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignalAndVisibilityTest {

    @Test
    public void theMonitorStatusFollowsTheSignalLevel() throws Exception {
        // The monitor is initialized with the application context and read back through its shared
        // instance, so both calls must see the same singleton.
        Context context = RuntimeEnvironment.getApplication();
        PhoneStateMonitor.initialize(context);
        // This is the status string expected before any signal reading has reached the monitor.
        assertEquals("e106", PhoneStateMonitor.getInstance().getStatus());
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        // Registration may finish on another thread, so the test waits until the monitor's
        // listener is on the shadow. A signal pushed before that would have no listener to reach.
        TestSupport.waitFor(() -> shadowOf(telephony).getListener() != null);
        // The signal holds one LTE cell with an RSRP of -90. The expected status is whatever level
        // Android derives from that signal, so the test never hard-codes the level.
        SignalStrength strength = SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                List.of(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-90).build())).build();
        shadowOf(telephony).setSignalStrength(strength);
        // The status is compared as the level's decimal string, for example "2" for level 2.
        TestSupport.waitFor(() -> String.valueOf(strength.getLevel()).equals(PhoneStateMonitor.getInstance().getStatus()));
    }

    @Test
    public void thePollerReportsVisibilityUntilItsListenerStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 200));
        TestSupport.layout(activity);
        // A null view is reported as not visible rather than causing a throw.
        assertFalse(ViewVisibility.isVisible(null, 0));

        List<Boolean> reports = new ArrayList<>();
        // After each report the callback hides the view, so the next poll sees it invisible. It
        // returns true, which keeps polling, only while fewer than two reports exist.
        new ViewPoller(view, 50, visible -> {
            reports.add(visible);
            view.setVisibility(View.INVISIBLE);
            return reports.size() < 2;
        });
        // A full second of looper time leaves room for many more polls. Getting exactly true and
        // then false therefore shows that returning false stopped the poller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(true, false), reports);
    }
}
