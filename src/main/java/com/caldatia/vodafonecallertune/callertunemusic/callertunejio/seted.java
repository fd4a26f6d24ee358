package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class seted extends AppCompatActivity {
    /**
     * Holds only the most recently started sound. It is null until one of the play methods runs,
     * and stop does nothing before then.
     */
    Ringtone r;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seted);
    }

    public void ringtone(View view) {
        // Each play stops the earlier Ringtone before it replaces r.
        stop(view);
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
         r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();
    }

    public void alarm(View view) {
        stop(view);
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
         r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();
    }

    public void noti(View view) {
        stop(view);
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
         r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();
    }

    public void stop(View view) {
        if (r != null) {
            r.stop();
        }
    }
}
