/*
 * Lists saved favourite tunes from FavouriteDBManager in a vertical RecyclerView, wrapping
 * FavoriteAdapter in a native-ad adapter chosen by the static SplashLaunchActivity.CheckAds
 * string. The database is opened in onCreate, its rows and the open manager are handed to the
 * adapter, and it is closed in onDestroy, so the adapter can use the manager only while this
 * activity lives.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Adapter.FavoriteAdapter;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.AdsAdMobNativeRecyclerList.AdmobNativeAdAdapter;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.AdsFacebookNativeRecyclerList.FBNativeAdAdapter;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Database.FavouriteDBManager;

public class FavoriteActivity extends AppCompatActivity {
    private LinearLayout adView;
    private RelativeLayout ll_Ad_Progress;
    String TAG = "";
    RecyclerView rv_FavoriteTune;
    FavoriteAdapter favoriteAdapter;
    FavouriteDBManager favouriteDBManager;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favorite);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SplashLaunchActivity.FBInterstitialAdCall(FavoriteActivity.this);
        SplashLaunchActivity.MixBannerAdsCall(FavoriteActivity.this, findViewById(R.id.btm10), findViewById(R.id.ads2), findViewById(R.id.bannerads));


        favouriteDBManager = new FavouriteDBManager(this);
        // open must come before getAllData below; the same open manager is also passed to the
        // adapter.
        favouriteDBManager.open();

        this.rv_FavoriteTune = findViewById(R.id.rv_FavoriteTune);
        this.favoriteAdapter = new FavoriteAdapter(this, this.favouriteDBManager.getAllData(), this.favouriteDBManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rv_FavoriteTune.setLayoutManager(linearLayoutManager);


        // Adapter choice: "fb" uses the AdMob wrapper when CheckFBAdMobNative is set and the FB
        // wrapper otherwise; "admob" always uses AdMob; "web" prefers a non-empty AdMob id, then a
        // non-empty FB id, then the plain list; any other value shows the plain list. Every ad
        // wrapper here uses an interval of 5, and the "custom" and "medium" strings are passed
        // straight to the AdMob builder.
        if (SplashLaunchActivity.CheckAds.equals("fb")) {
            if (SplashLaunchActivity.CheckFBAdMobNative) {
                this.rv_FavoriteTune.setAdapter(AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance, this.favoriteAdapter, "custom").adItemInterval(5).build());
            } else {
                this.rv_FavoriteTune.setAdapter(FBNativeAdAdapter.Builder.with(SplashLaunchActivity.FB_Native, this.favoriteAdapter, 5).build());
            }
        } else if (SplashLaunchActivity.CheckAds.equals("admob")) {
            this.rv_FavoriteTune.setAdapter(AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance, this.favoriteAdapter, "custom").adItemInterval(5).build());
        } else if (SplashLaunchActivity.CheckAds.equals("web")) {

            if (!TextUtils.isEmpty(SplashLaunchActivity.AdMob_NativeAdvance)) {
                //Admob
                this.rv_FavoriteTune.setAdapter(AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance, this.favoriteAdapter, "medium").adItemInterval(5).build());
            } else if (!TextUtils.isEmpty(SplashLaunchActivity.FB_Native)) {
                //FB
                this.rv_FavoriteTune.setAdapter(FBNativeAdAdapter.Builder.with(SplashLaunchActivity.FB_Native, this.favoriteAdapter, 5).build());
            } else {
                this.rv_FavoriteTune.setAdapter(this.favoriteAdapter);
            }
        } else {
            this.rv_FavoriteTune.setAdapter(this.favoriteAdapter);
        }

    }


    /**
     * Takes a View so it can serve as a click handler; it behaves exactly like the back key.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, releasing the manager the adapter was given.
        favouriteDBManager.close();
        super.onDestroy();
    }

}
