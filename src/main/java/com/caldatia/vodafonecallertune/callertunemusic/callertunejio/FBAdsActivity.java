/*
 * Hub screen that asks for storage permission, loads interstitial, banner and native ads through
 * SplashLaunchActivity's static helpers, and sends its two main buttons to the audio cutter or the
 * caller-tune home by handing the target Intent to an interstitial helper. A BillingProcessor is
 * created and initialized in onCreate, queried at once by purchasemethod, and released in
 * onDestroy. Its purchase and error callbacks write the shared static flag
 * SplashLaunchActivity.RemoveAds, which AdsVisibility reads to show or hide the remove-ads button.
 * A settings popup offers rate, share, privacy and more-apps links, and the back key opens
 * AppExitActivity instead of leaving.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.appjoinercuttermusic.soundfile.MainActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

/**
 * Registered as its own billing handler, so the BillingProcessor callbacks at the end of the class
 * run on this activity.
 */
public class FBAdsActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {


    ImageView MP3Cutter,CallerTune;

    /**
     * Settings popup built by initiatePopupWindow; every tap on the settings button replaces it
     * with a new instance, and each menu listener dismisses whichever instance is current.
     */
    PopupWindow popupWindow;
    RelativeLayout PopupSet, RemoveAds;

    /**
     * Created and initialized in onCreate, read by purchasemethod and RemoveAdsFun, released in
     * onDestroy.
     */
    BillingProcessor bp;
    /**
     * RootMain is the anchor view for the remove-ads popup shown by RemoveAdsFun.
     */
    RelativeLayout Main, RootMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_ads);
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Runs before any view lookup; when either permission is missing it only sends the
        // request, so the folders are created only on a later onCreate that finds both already
        // granted.
        permission();

        SplashLaunchActivity.FBInterstitialAdCall(FBAdsActivity.this);

        SplashLaunchActivity.MixBannerAdsCall(FBAdsActivity.this, findViewById(R.id.btm10), findViewById(R.id.ads2), findViewById(R.id.bannerads));
        SplashLaunchActivity.MixNativeAdsCall(FBAdsActivity.this, findViewById(R.id.shimmer_300), findViewById(R.id.fl_adplaceholder), findViewById(R.id.banner_image), findViewById(R.id.nativeAds), findViewById(R.id.sNativeAds));
        Main = findViewById(R.id.menu_h);
        RootMain = findViewById(R.id.ry_banner);

        MP3Cutter = findViewById(R.id.mp3);
        CallerTune = findViewById(R.id.caller);

        MP3Cutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               Intent I= new Intent(FBAdsActivity.this, MainActivity.class);
                // startActivity is not called here; the helper receives the Intent and does the
                // navigation.
                SplashLaunchActivity.InterstitialAdsCall(FBAdsActivity.this, I);
            }
        });

        CallerTune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent I= new Intent(FBAdsActivity.this, HomeAppActivity.class);
                SplashLaunchActivity.InterstitialAdsCall(FBAdsActivity.this, I);
            }
        });





        PopupSet = findViewById(R.id.iv_setting);
        PopupSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                initiatePopupWindow(v);
            }
        });


        //**** Remove Ads_new Subscription PopUp
        bp = new BillingProcessor(this, getString(R.string.LICENSE_KEY), this);
        bp.initialize();
        // Runs after initialize and before AdsVisibility, so the button visibility set below
        // already reflects the stored purchases.
        purchasemethod();

        // Called before RemoveAds is assigned on the next line, which works because AdsVisibility
        // looks the view up itself.
        AdsVisibility();
        RemoveAds = findViewById(R.id.iv_remove_ads);
        RemoveAds.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RemoveAdsFun();
            }
        });


        //******** GIF Click Fuction
        GifImageView gifImageView = findViewById(R.id.iv1);
        GifImageView gifImageView2 = findViewById(R.id.iv2);

        gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both GIF views open the same static URL string from SplashLaunchActivity through
                // whatever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(SplashLaunchActivity.QurekaAds);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        gifImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(SplashLaunchActivity.QurekaAds);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });




    }


    /**
     * Inflates the settings menu and shows it near the top-right corner; any exception while
     * building or showing it is printed and swallowed, so the tap then does nothing.
     */
    private void initiatePopupWindow(View v) {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popupset, null);

            LinearLayout Rate = layout.findViewById(R.id.rate);
            LinearLayout Share = layout.findViewById(R.id.share);
            LinearLayout Privacy = layout.findViewById(R.id.privacy);
            LinearLayout More = layout.findViewById(R.id.more);

            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A focusable popup receives key events, so the back key goes to it while it is open.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);

            popupWindow.setAnimationStyle(R.style.animationName);

            // Offsets are dp turned into px by getDensity: at density 3.0, x puts the popup 15 px
            // in from the right edge and y is the settings button's height plus 15 px from the
            // top.
            popupWindow.showAtLocation(PopupSet, Gravity.RIGHT | Gravity.TOP, FBAdsActivity.getDensity(5), PopupSet.getHeight() + FBAdsActivity.getDensity(5));

            //************ App Rate Us


            Rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store page is built from the runtime package name, so it follows
                    // whatever application id the build produces.
                    String link = getPackageName();
                    Intent viewIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + link));
                    startActivity(viewIntent);
                    popupWindow.dismiss();

                }
            });


            Share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String app_name = getResources().getString(R.string.app_name);
                    String link = getPackageName();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Shared text is the app name, a newline, then the store details link for this
                    // package.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, app_name + " \n" + " : https://play.google.com/store/apps/details?id=" + link);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                    popupWindow.dismiss();
                }
            });


             /*************** Privacy Link *******************/

            Privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashLaunchActivity.PrivacyPolicy));
                    startActivity(privacy);
                    popupWindow.dismiss();
                }
            });


            More.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MoreApps is appended as the developer id value of the store URL.
                    Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+ SplashLaunchActivity.MoreApps));
                    startActivity(more);
                    popupWindow.dismiss();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
         // super is not called and the activity is not finished, so back always opens
         // AppExitActivity and this screen stays on the stack beneath it.
         startActivity(new Intent(this, AppExitActivity.class));
    }

    /**
     * Converts dp to px with the system display density and truncates: 5 dp at density 2.625 gives
     * 13.125, cast to 13.
     */
    public static int getDensity(double height) {
        return (int) (height * Resources.getSystem().getDisplayMetrics().density);
    }



    /**
     * Requests both storage permissions together if either is missing, using request code 0; only
     * when both are already granted does it create an app-named folder under the public Pictures
     * directory and an Android/data folder for this package, ignoring the mkdirs results.
     */
    private void permission() {
        int REQUEST_EXTERNAL_STORAGE = 0;
        String[] PERMISSIONS_STORAGE = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (ContextCompat.checkSelfPermission(FBAdsActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(FBAdsActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                ) {
            ActivityCompat.requestPermissions(FBAdsActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }else {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = String.valueOf(Environment.getExternalStorageDirectory()) ;
            String packageName = this.getPackageName();

            File appDataFolder = new File(path+"/Android/data/"+packageName+"/");
            if (!appDataFolder.exists()) {
                appDataFolder.mkdirs();
            }
        }

    }




    /**
     * Recomputes the shared RemoveAds flag from the billing cache: the six-month product sets it
     * true or false, then the one-year product can only turn it on, so owning either gives true
     * and owning neither gives false. An exception leaves the flag at whatever was written before
     * it.
     */
    private void purchasemethod() {
        try {

            if (bp.isPurchased(FBAdsActivity.this.getString(R.string.subscribe_ad_remove_6month_key))) {
                SplashLaunchActivity.RemoveAds = true;
            } else {
                SplashLaunchActivity.RemoveAds = false;
            }

            // either subscription removes the ads
            if (bp.isPurchased(FBAdsActivity.this.getString(R.string.subscribe_ad_remove_1year_key))) {
                SplashLaunchActivity.RemoveAds = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the subscription offer at the bottom of the screen; close and not-now only dismiss it,
     * while the month and year rows each start bp.subscribe for their product id and then dismiss.
     * The outcome arrives later through onProductPurchased or onBillingError.
     */
    private void RemoveAdsFun() {

        LayoutInflater inflater = (LayoutInflater) FBAdsActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_remove_ads_new, null);
        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);
        TextView tv_not_now = (TextView) layout.findViewById(R.id.tv_not_now);
        RelativeLayout month = (RelativeLayout) layout.findViewById(R.id.month);
        RelativeLayout year = (RelativeLayout) layout.findViewById(R.id.year);

        final PopupWindow popupWindowExit = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowExit.setFocusable(true);
        popupWindowExit.setOutsideTouchable(false);
        popupWindowExit.setAnimationStyle(R.style.animationExit);
        // getDensity(0) is 0, so with Gravity.BOTTOM the popup is raised from the bottom edge by
        // exactly RootMain's height in px.
        popupWindowExit.showAtLocation(RootMain, Gravity.BOTTOM, FBAdsActivity.getDensity(0), RootMain.getHeight() + FBAdsActivity.getDensity(0));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowExit.dismiss();
            }
        });


        tv_not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowExit.dismiss();
            }
        });

        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month row subscribes the six-month product id, the same key purchasemethod
                // checks first.
                bp.subscribe(FBAdsActivity.this, FBAdsActivity.this.getString(R.string.subscribe_ad_remove_6month_key));
                popupWindowExit.dismiss();
            }
        });


        year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.subscribe(FBAdsActivity.this, FBAdsActivity.this.getString(R.string.subscribe_ad_remove_1year_key));
                popupWindowExit.dismiss();
            }
        });

    }

    /**
     * Looks the button up on every call, so it works no matter whether onCreate has assigned
     * RemoveAds yet; GONE also removes it from the layout.
     */
    private void AdsVisibility() {
        RemoveAds = findViewById(R.id.iv_remove_ads);
        if (SplashLaunchActivity.RemoveAds) {
            RemoveAds.setVisibility(View.GONE);
        } else {
            RemoveAds.setVisibility(View.VISIBLE);
        }

    }

    /**
     * productId is not checked, so a purchase of either subscription sets the flag and hides the
     * button.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Toast.makeText(FBAdsActivity.this, "Payment Success", Toast.LENGTH_SHORT).show();
        SplashLaunchActivity.RemoveAds = true;
        AdsVisibility();
    }

    /**
     * Restored history is not applied here; the flag is set from stored purchases only by
     * purchasemethod during onCreate.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Every billing error, whatever errorCode holds, clears the shared flag and shows the button
     * again.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Toast.makeText(FBAdsActivity.this, "Cancle", Toast.LENGTH_SHORT).show();
        SplashLaunchActivity.RemoveAds = false;
        AdsVisibility();
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onDestroy() {
        // bp is null only if onCreate never reached its creation; release ends the billing
        // connection with the screen.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }


}
