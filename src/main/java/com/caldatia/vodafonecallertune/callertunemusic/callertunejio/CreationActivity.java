/*
 * Lists the downloaded tunes. The paths come from Glob.getDonwloadTune, and a background task
 * turns each into a RingModel holding its name, path and play length. Back on the main thread, the
 * list adapter is attached either wrapped in an AdMob or Facebook native-ad adapter or plain,
 * depending on the static ad settings in SplashLaunchActivity. ringModels is filled only by the
 * background loop and read only in onPostExecute, which runs after that loop ends.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Adapter.AdapterDownloaded;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.AdsAdMobNativeRecyclerList.AdmobNativeAdAdapter;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.AdsFacebookNativeRecyclerList.FBNativeAdAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class CreationActivity extends AppCompatActivity {



    private LinearLayout adView;
    RecyclerView rv_DownloadedList;
    String TAG="";
    ArrayList<RingModel> ringModels;

    ArrayList<String> ArrDownloadList;
    AdapterDownloaded adapterDownloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        // Full-screen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SplashLaunchActivity.FBInterstitialAdCall(this);

        SplashLaunchActivity.MixBannerAdsCall(this,
                findViewById(R.id.btm10),
                findViewById(R.id.ads2),
                findViewById(R.id.bannerads));

        rv_DownloadedList=findViewById(R.id.rv_DownloadedList);

        ringModels=new ArrayList<>();

        ArrDownloadList=new ArrayList<>();
        // Replaces the empty list made just above; if the returned list is null, size() in the
        // background loop throws.
        ArrDownloadList = Glob.getDonwloadTune();



        // Reading each file's length prepares a MediaPlayer synchronously, so the loop runs off
        // the main thread; onPostExecute runs on the main thread, where the RecyclerView may be
        // touched.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                for (int i=0;i<ArrDownloadList.size();i++)
                {
                    RingModel ringModel=new RingModel();
                    // Name is everything after the last slash, for example "/music/Tune.mp3" gives
                    // "Tune.mp3"; with no slash, lastIndexOf gives -1 and substring(0) keeps the
                    // whole path.
                    ringModel.setRingName(ArrDownloadList.get(i).substring(ArrDownloadList.get(i).lastIndexOf('/')+1));
                    ringModel.setRingPath(ArrDownloadList.get(i));
                    ringModel.setRingDuration(getDuration(ArrDownloadList.get(i)).toString());
                    ringModels.add(ringModel);
                }

                return null;

            }

            @Override
            protected void onPostExecute(Void aVoid) {
                adapterDownloaded=new AdapterDownloaded(CreationActivity.this,ringModels);

                LinearLayoutManager layoutManager=new LinearLayoutManager(CreationActivity.this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rv_DownloadedList.setLayoutManager(layoutManager);

                // CheckAds picks the wrapper. An empty value lets CheckFBAdMobNative choose AdMob
                // "custom" or Facebook, "admob" always uses AdMob "custom", "web" uses whichever
                // id is non-empty (AdMob first, "medium" style), and any other value attaches the
                // plain adapter; every ad wrapper gets 5 as its interval.
                if (SplashLaunchActivity.CheckAds .equals("")) {
                    if (SplashLaunchActivity.CheckFBAdMobNative) {
                        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance, adapterDownloaded, "custom")
                                .adItemInterval(5)
                                .build();
                        rv_DownloadedList.setAdapter(admobNativeAdAdapter);

                    } else {
                        FBNativeAdAdapter fbNativeAdAdapter = FBNativeAdAdapter.Builder.with(SplashLaunchActivity.FB_Native, adapterDownloaded, 5).build();
                        rv_DownloadedList.setAdapter(fbNativeAdAdapter);
                    }

                } else if (SplashLaunchActivity.CheckAds .equals("admob")) {

                        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance, adapterDownloaded, "custom")
                                .adItemInterval(5)
                                .build();
                        rv_DownloadedList.setAdapter(admobNativeAdAdapter);


                } else if (SplashLaunchActivity.CheckAds.equals("web")) {
                    if (!TextUtils.isEmpty(SplashLaunchActivity.AdMob_NativeAdvance)) {
                        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance, adapterDownloaded, "medium")
                                .adItemInterval(5)
                                .build();
                        rv_DownloadedList.setAdapter(admobNativeAdAdapter);
                    } else if (!TextUtils.isEmpty(SplashLaunchActivity.FB_Native)) {
                        FBNativeAdAdapter fbNativeAdAdapter = FBNativeAdAdapter.Builder.with(SplashLaunchActivity.FB_Native, adapterDownloaded, 5).build();
                        rv_DownloadedList.setAdapter(fbNativeAdAdapter);
                    } else {
                        rv_DownloadedList.setAdapter(adapterDownloaded);
                    }
                }
                else
                {
                    rv_DownloadedList.setAdapter(adapterDownloaded);
                }

                super.onPostExecute(aVoid);
            }
        }.execute();



    }




    /**
     * Returns the length as "m:ss" by preparing a throwaway player on the file. For example,
     * 125400 ms becomes 125 s by integer division, giving minute 2 and second 5, so "2:05".
     * Minutes are not limited to two digits.
     */
    public String getDuration(String filPath){
        MediaPlayer mp = new MediaPlayer();

        try {
            mp.setDataSource(filPath);
            mp.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }

        int duration = mp.getDuration() / 1000;
        // Each call creates its own player, so it is released here to free the native decoder
        // before returning.
        mp.release();

        int minute = duration / 60;
        int second = duration % 60;
        String timeString = String.format(Locale.getDefault(), "%d", minute) + ":"
                + String.format(Locale.getDefault(), "%02d", second);
        return timeString;

    }

    /**
     * Public with a single View parameter, the signature android:onClick requires, and it simply
     * delegates to the normal back handling.
     */
    public void onBack (View view)
    {
        onBackPressed();
    }

}
