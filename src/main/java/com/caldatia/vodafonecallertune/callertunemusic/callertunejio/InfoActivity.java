package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Guide screen with a back button.
 */
public class InfoActivity extends AppCompatActivity {


    private ImageView backButton;

    @Override // android.app.Activity
    public void onBackPressed() {
        // Result code 100 only reaches a caller that started this activity for a result.
        setResult(100, new Intent(this, HomeAppActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_info);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SplashLaunchActivity.FBInterstitialAdCall(InfoActivity.this);
        SplashLaunchActivity.MixBannerAdsCall(InfoActivity.this, findViewById(R.id.btm10), findViewById(R.id.ads2), findViewById(R.id.bannerads));

        this.backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new BackClickListener());
    }

    /**
     * Inner, non-static class so it can call the enclosing activity's onBackPressed.
     */
    class BackClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            InfoActivity.this.onBackPressed();
        }
    }

    public void getname(String str) {
        String str2 = "\"http://ringtones.example/Ringtone/" + str + "/";
        String str3 = Environment.getExternalStorageDirectory().toString() + "/Ringtone/" + str + "/";
        File[] listFiles = new File(str3).listFiles();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listFiles.length; i++) {
            sb.append(str2 + listFiles[i].getName() + "\",\n");
        }
        File file = new File(Environment.getExternalStorageDirectory(), "RingtoneTxt");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, str + ".txt");
        try {
            // FileWriter without the append flag replaces any earlier file of the same name.
            FileWriter fileWriter = new FileWriter(file2);
            fileWriter.append(sb);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
