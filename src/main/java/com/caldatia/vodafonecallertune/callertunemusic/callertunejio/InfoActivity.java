/*
 * Static guide screen that loads ads and, on back or its back arrow, sets result code 100 and
 * finishes. It also has writeTuneLinks, which turns a folder listing on external storage into a
 * text file of quoted link lines.
 */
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

public class InfoActivity extends AppCompatActivity {


    private ImageView backButton;

    @Override
    public void onBackPressed() {
        // The result reaches only a caller that started this screen for a result; finish then
        // returns to the previous screen rather than starting HomeAppActivity.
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
     * Sends the back arrow through onBackPressed so it sets the same result as the back key.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            InfoActivity.this.onBackPressed();
        }
    }

    /**
     * For each entry in Ringtone/folderName under external storage, appends a line of a quote, the
     * link prefix, the file name, a quote and a comma; for folder Pop holding song.mp3 the line
     * ends in Pop/song.mp3",. The text goes to RingtoneTxt/folderName.txt, and FileWriter replaces
     * any earlier content; write errors are printed and swallowed.
     */
    public void writeTuneLinks(String folderName) {
        String linkPrefix = "\"http://ringtones.example/Ringtone/" + folderName + "/";
        String folderPath = Environment.getExternalStorageDirectory().toString() + "/Ringtone/" + folderName + "/";
        File[] listFiles = new File(folderPath).listFiles();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listFiles.length; i++) {
            sb.append(linkPrefix + listFiles[i].getName() + "\",\n");
        }
        File outputFolder = new File(Environment.getExternalStorageDirectory(), "RingtoneTxt");
        if (!outputFolder.exists()) {
            outputFolder.mkdirs();
        }
        File outputFile = new File(outputFolder, folderName + ".txt");
        try {
            FileWriter fileWriter = new FileWriter(outputFile);
            fileWriter.append(sb);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
