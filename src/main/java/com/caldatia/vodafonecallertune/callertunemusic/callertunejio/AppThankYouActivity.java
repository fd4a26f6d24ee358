/*
 * Shows the thank-you layout, then after CLOSE_DELAY finishes this activity together with every
 * activity beneath it in the task.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown by AppExitActivity's exit button: thanks the user, then closes the app.
 */
public class AppThankYouActivity extends AppCompatActivity {

    private static final long CLOSE_DELAY = 1500; // ms

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        // finishAffinity closes the whole stack of the task, not only this screen.
        new Handler(Looper.getMainLooper()).postDelayed(this::finishAffinity, CLOSE_DELAY);
    }
}
