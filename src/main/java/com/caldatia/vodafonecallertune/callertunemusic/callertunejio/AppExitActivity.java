/*
 * Shows the exit screen, placing banner and native ads through the shared static helpers on
 * SplashLaunchActivity, then wires four click targets. Exit starts the thank-you screen in a fresh
 * task and finishes this one. Rate opens the store page for this app's package. Both GIF views
 * open the URL held in SplashLaunchActivity.QurekaAds.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import pl.droidsonroids.gif.GifImageView;

public class AppExitActivity extends AppCompatActivity {

    RelativeLayout exitapp,rateapp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_app);

        // Hands the banner-related views from activity_exit_app to the shared banner helper; if an
        // id is absent from this layout, findViewById returns null for that argument.
        SplashLaunchActivity.MixBannerAdsCall(this,
                findViewById(R.id.btm10),
                findViewById(R.id.ads2),
                findViewById(R.id.bannerads));

        // Same pattern for native ads, with five views (shimmer, placeholder, fallback image and
        // two ad containers) passed in the helper's expected order.
        SplashLaunchActivity.MixNativeAdsCall(this,
                findViewById(R.id.shimmer_300),
                findViewById(R.id.fl_adplaceholder),
                findViewById(R.id.banner_image),
                findViewById(R.id.nativeAds),
                findViewById(R.id.sNativeAds));
        exitapp=findViewById(R.id.exitapp);
        rateapp=findViewById(R.id.rateapp);

        exitapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent  = new Intent(getApplicationContext(), AppThankYouActivity.class);
                // CLEAR_TASK only works together with NEW_TASK; together they clear the current
                // task so the thank-you screen is left alone, and back from it cannot return here
                // or to earlier screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String appPackageName = getPackageName();
                // Uses the runtime package name, so the link follows whatever applicationId is
                // installed; if no app can handle the http VIEW intent, startActivity throws
                // ActivityNotFoundException.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(intent);
            }
        });


        GifImageView iv1 = findViewById(R.id.iv1);
        GifImageView iv2 = findViewById(R.id.iv2);

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static URL is read at click time, so a value assigned after onCreate is
                // still picked up.
                Intent yt = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashLaunchActivity.QurekaAds));
                startActivity(yt);
            }
        });

        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent yt = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashLaunchActivity.QurekaAds));
                startActivity(yt);
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
