/*
 * Caller-tune menu screen: it loads ads, constructs a FavouriteDatabaseHelper, then binds four
 * image buttons to one onClick that opens downloads, favourites, the guide or the tune list
 * through the interstitial helper. Button binding depends on write-storage permission, and
 * favourites and the tune list also need an active network.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database.FavouriteDatabaseHelper;
import com.facebook.shimmer.ShimmerFrameLayout;

public class HomeAppActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG;
    ImageView ivDownload, ivFavourite, ivGuide, ivStartTune;
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    private LinearLayout frameLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home_main_app);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SplashLaunchActivity.FBInterstitialAdCall(HomeAppActivity.this);
        SplashLaunchActivity.MixBannerAdsCall(HomeAppActivity.this, findViewById(R.id.btm10), findViewById(R.id.ads2), findViewById(R.id.bannerads));
        SplashLaunchActivity.MixNativeAdsCall(HomeAppActivity.this, findViewById(R.id.shimmer_300), findViewById(R.id.fl_adplaceholder), findViewById(R.id.banner_image), findViewById(R.id.nativeAds), findViewById(R.id.sNativeAds));

        new FavouriteDatabaseHelper(this);
        // Without the permission, onCreate returns before any listener is bound;
        // onRequestPermissionsResult creates the activity again once the permission is granted.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        this.ivStartTune = findViewById(R.id.ivStartTune);
        this.ivFavourite = findViewById(R.id.ivFavourite);
        this.ivDownload = findViewById(R.id.ivDownload);
        this.ivGuide = findViewById(R.id.ivGuide);
        this.ivStartTune.setOnClickListener(this);
        this.ivFavourite.setOnClickListener(this);
        this.ivDownload.setOnClickListener(this);
        this.ivGuide.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is ignored and only the first result is read; on a denial nothing happens,
        // so the buttons stay unbound.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    /**
     * True when an active network exists and is connected or still connecting, so a connection
     * being set up counts as online; no active network means false.
     */
    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View view) {
        // Downloads and the guide open without a network check; favourites and the tune list show
        // a toast and stay here when offline.
        switch (view.getId()) {
            case R.id.ivDownload:
                SplashLaunchActivity.InterstitialAdsCall(HomeAppActivity.this, new Intent(this, CreationActivity.class));
                return;
            case R.id.ivFavourite:
                if (!isOnline()) {
                    Toast.makeText(this, "you are not connected to the internet.", Toast.LENGTH_SHORT).show();
                    return;
                }
                SplashLaunchActivity.InterstitialAdsCall(HomeAppActivity.this, new Intent(this, FavoriteActivity.class));
                return;
            case R.id.ivGuide:
                SplashLaunchActivity.InterstitialAdsCall(HomeAppActivity.this, new Intent(this, InfoActivity.class));
                return;
            case R.id.ivStartTune:
                if (!isOnline()) {
                    Toast.makeText(this, "you are not connected to the internet.", Toast.LENGTH_SHORT).show();
                    return;
                }
                SplashLaunchActivity.InterstitialAdsCall(HomeAppActivity.this, new Intent(this, RingtoneListActivity.class));
                return;
            default:
                return;
        }
    }
}
