/*
 * Loads a JSON catalogue of tunes from Firebase Remote Config and shows it as two lists: a
 * horizontal row of categories above a vertical list of tunes. onCreate sets up the loading dialog
 * and the config, then calls checkdata. checkdata fetches the "set_caller_tune" string into
 * catalogueJson. ParseCatalogue then parses it off the main thread into Arr_CATEGORY_TUNE and into
 * ringModels, which gets the links of the first category only. Tapping a category parses
 * catalogueJson again for that entry and rebuilds the tune adapter. In a tune row, play opens
 * MusicPlayerActivity with the whole list, and download copies the file through SaveCallerTune.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.AdsAdMobNativeRecyclerList.AdmobNativeAdAdapter;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.AdsFacebookNativeRecyclerList.FBNativeAdAdapter;
import com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Model.CategoryModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RingtoneListActivity extends AppCompatActivity {
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    RingListAdapter ringListAdapter;
    CategoryListAdapter categoryListAdapter;
    RecyclerView rv_ringlist,rv_TuneCategory;
    /**
     * Tunes of the selected category. ParseCatalogue fills it for category 0, and category taps
     * replace it with a new list. RingListAdapter keeps the list reference it was built with, so
     * every replacement needs a fresh adapter from setRingAdapter.
     */
    ArrayList<RingModel> ringModels;
    /**
     * One entry per element of the "callretune" array, in the same order. Index 0 starts selected.
     */
    ArrayList<CategoryModel> Arr_CATEGORY_TUNE;
    /**
     * The raw Remote Config value, kept so that category taps can parse it again without another
     * fetch.
     */
    String catalogueJson;
    /**
     * Only stopped and released in onBackPressed and onDestroy. Both set it to null, so whichever
     * runs second skips it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    TextView textView;
    /**
     * The custom loading dialog shown by checkdata. It cannot be cancelled, so it stays until
     * ParseCatalogue, the failure listener or the binding of tune row 3 dismisses it.
     */
    Dialog progressDialog;
    int ringCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_list);
        // Starts an interstitial, then banner ads in the three banner container views, through
        // static helpers on SplashLaunchActivity.
        SplashLaunchActivity.FBInterstitialAdCall(RingtoneListActivity.this);
        SplashLaunchActivity.MixBannerAdsCall(RingtoneListActivity.this, findViewById(R.id.btm10),
                findViewById(R.id.ads2), findViewById(R.id.bannerads));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressDialog = new Dialog(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with no parent because the view becomes the dialog's whole content. The next
        // line clears the dialog window's default background.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.loading, null);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        rv_ringlist = findViewById(R.id.rv_ringlist);
        rv_TuneCategory = findViewById(R.id.rv_categorylist);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a minimum fetch interval of 3600 seconds, fetchAndActivate may reuse a value
        // fetched within the last hour instead of contacting the server.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(settings);
        // These defaults are what getString returns when no fetched value is active.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config);
        ringModels = new ArrayList<>();
        Arr_CATEGORY_TUNE = new ArrayList<>();
        // Runs after both lists exist, because ParseCatalogue appends into them.
        checkdata();
    }

    private void checkdata() {
        // Shown before the fetch starts. It is closed either by the failure listener or by
        // ParseCatalogue, after parsing.
        progressDialog.show();
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(RingtoneListActivity.this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // An unsuccessful task also reaches the failure listener, which dismisses
                        // the dialog. This branch only shows a toast.
                        if (task.isSuccessful()) {
                            catalogueJson = mFirebaseRemoteConfig.getString("set_caller_tune");
                            // Parsing and the file write run on a background thread. The lists are
                            // attached to their views later, in onPostExecute.
                            new ParseCatalogue().execute();
                        } else {
                            Toast.makeText(RingtoneListActivity.this, "Fetch failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On failure the loading dialog is dismissed here, since ParseCatalogue never runs
                // and so cannot dismiss it.
                progressDialog.dismiss();
                Toast.makeText(RingtoneListActivity.this,""+e,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes a View so it can serve as a click handler. It routes through onBackPressed so that the
     * player is released before leaving.
     */
    public void onBack(View view) {
        onBackPressed();
   }
    @Override
    public void onBackPressed() {
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        // The null check is needed because onBackPressed may already have released and cleared the
        // player.
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a new RingListAdapter over the current ringModels and chooses what rv_ringlist shows
     * from SplashLaunchActivity.CheckAds. "fb" uses the AdMob wrapper when CheckFBAdMobNative is
     * true and the Facebook wrapper otherwise. "admob" uses the AdMob wrapper. "web" uses AdMob if
     * its id is non-empty, otherwise Facebook if its id is non-empty, otherwise the plain adapter.
     * Any other value uses the plain adapter. The ad wrappers are given an interval of 5.
     */
    private void setRingAdapter() {
        ringListAdapter = new RingListAdapter(this, ringModels);
        rv_ringlist.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_ringlist.setLayoutManager(mLayoutManager);
        if (SplashLaunchActivity.CheckAds.equals("fb")){
            if (SplashLaunchActivity.CheckFBAdMobNative){
                AdmobNativeAdAdapter admobNativeAdAdapter;
                admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance,ringListAdapter,"custom").adItemInterval(5).build();
                rv_ringlist.setAdapter(admobNativeAdAdapter);
            }else {
                FBNativeAdAdapter fbNativeAdAdapter = FBNativeAdAdapter.Builder.with(SplashLaunchActivity.FB_Native,ringListAdapter,5).build();
                rv_ringlist.setAdapter(fbNativeAdAdapter);
            }
        }else if (SplashLaunchActivity.CheckAds.equals("admob")){
            AdmobNativeAdAdapter admobNativeAdAdapter;
            admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance,ringListAdapter,"custom").adItemInterval(5).build();
            rv_ringlist.setAdapter(admobNativeAdAdapter);
        }else if (SplashLaunchActivity.CheckAds.equals("web")){
            if (!TextUtils.isEmpty(SplashLaunchActivity.AdMob_NativeAdvance)){
                AdmobNativeAdAdapter admobNativeAdAdapter;
                // In "web" mode the AdMob wrapper gets the "medium" layout name instead of
                // "custom".
                admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance,ringListAdapter,"medium").adItemInterval(5).build();
                rv_ringlist.setAdapter(admobNativeAdAdapter);
            }else if (!TextUtils.isEmpty(SplashLaunchActivity.FB_Native)){
                FBNativeAdAdapter fbNativeAdAdapter = FBNativeAdAdapter.Builder.with(SplashLaunchActivity.FB_Native,ringListAdapter,5).build();
                rv_ringlist.setAdapter(fbNativeAdAdapter);
            }else {
                rv_ringlist.setAdapter(ringListAdapter);
            }
        }
        else {
            rv_ringlist.setAdapter(ringListAdapter);
        }
    }

    /**
     * Binds each RingModel to a raw_ring row, showing its name and duration, with play and
     * download buttons.
     */
    public class RingListAdapter extends RecyclerView.Adapter<RingListAdapter.MyViewHolder> {
        ArrayList<RingModel> ringArray;
        Context context;

        public RingListAdapter(RingtoneListActivity context, ArrayList<RingModel> ringArray) {
            this.ringArray = ringArray;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivPlayTune;
            public TextView tvRindTitle, tvRindDuration;
            public ImageView ivDownload;

            public MyViewHolder(View view) {
                super(view);
                ivPlayTune = view.findViewById(R.id.ivPlayTune);
                tvRindTitle = view.findViewById(R.id.tv_RingName);
                tvRindDuration = view.findViewById(R.id.tv_RingDuration);
                ivDownload = view.findViewById(R.id.ivDownload);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View itemView = layoutInflater.inflate(R.layout.raw_ring, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The loading dialog is also dismissed when row 3 binds. On a list of four or more
            // rows, it closes as soon as that row is laid out. Dismissing a dialog that is not
            // showing has no effect.
            if (position==3){
                progressDialog.dismiss();
            }
            final RingModel ringModel = ringArray.get(position);
            holder.tvRindTitle.setText(ringModel.getRingName());
            holder.tvRindDuration.setText(ringModel.getRingDuration());
            holder.ivPlayTune.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Play only acts when the tune has a path. It sends the whole list under
                    // "Path" and the row index under "Position"; for example, tapping the third
                    // row sends 2.
                    if (ringModel.getRingPath()!=null){
                        Intent i = new Intent(context, MusicPlayerActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("Path", ringArray);
                        i.putExtras(b);
                        i.putExtra("Position", position);
                       Log.d("skjgposition",""+position);
                        context.startActivity(i);
                    }
                }
            });
            holder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file name passed on is the ring name, which is the last URL segment, so
                    // it keeps the URL's extension.
                    SaveCallerTune(ringModel.getRingPath(), ringModel.RingName);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.ringArray.size();
        }
        /**
         * Queues a DownloadManager request for mediaFile into JioRingtone on external storage,
         * naming the file after the ring name plus ".mp3" (a ring named tune1 becomes
         * JioRingtone/tune1.mp3). It returns the destination path at once, before the download
         * finishes.
         */
        public String saveAs(String mediaFile,int position) {
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            Uri Download_Uri = Uri.parse(mediaFile);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            request.setTitle("Ringtone Download.");
            request.setDescription("Downloading...");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/JioRingtone/");
            File file = null;
            // The folder is created before the destination is set. The result of mkdirs is not
            // checked.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            String donwloadfileName = ringArray.get(position).getRingName()+".mp3";

            file = new File(folder, donwloadfileName);
            request.setDestinationUri(Uri.fromFile(file));
            // The queued download's id is not kept. Progress appears only in the system
            // notification, which stays visible and reports completion.
            downloadManager.enqueue(request);
            return file.getPath();
        }
    }

    /**
     * Parses catalogueJson into categories and the first category's tunes in the background, then
     * attaches both lists to their views on the main thread.
     */
    public class ParseCatalogue extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                try {
                    // First writes the raw catalogue text to Notes/ringtone.txt on external
                    // storage. An IOException there is only printed, and parsing goes on.
                    File path = new File(Environment.getExternalStorageDirectory(), "Notes");
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    File gpxfile = new File(path, "ringtone.txt");
                    FileWriter writer = new FileWriter(gpxfile);
                    writer.append(catalogueJson);
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.i("dsxgfsdx", "" + catalogueJson);
                // Expects an object with a "callretune" array whose elements have a "name" and a
                // "Link" array of URL strings. Bad JSON or a missing key throws JSONException,
                // which stops parsing but keeps the categories and tunes already added.
                JSONObject jsnobject = new JSONObject(catalogueJson);
                JSONArray jsonArray = jsnobject.getJSONArray("callretune");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject explrObject = jsonArray.getJSONObject(i);
                    CategoryModel categoryModel = new CategoryModel();
                    String name = explrObject.getString("name");
                    categoryModel.setName(name);
                    if (i==0){
                        categoryModel.setSelect(true);
                    }else {
                        categoryModel.setSelect(false);
                    }
                    Log.d("askjhf",""+name);
                    // Only category 0's links are loaded here. The links of other categories are
                    // read when their chip is tapped.
                    if (i==0){
                        JSONArray ja2 = explrObject.getJSONArray("Link");
                        for (int j = 0; j < ja2.length(); j++) {
                            RingModel ringmodel = new RingModel();
                            String jsonurl = ja2.getString(j);
                            String ringName = jsonurl.substring(jsonurl.lastIndexOf('/') + 1);
                            ringmodel.setRingPath(jsonurl);
                            ringCount++;
                                ringmodel.setRingName(ringName);
                            ringmodel.setRingPlayPause(false);
                            ringModels.add(ringmodel);
                        }
                    }
                    Arr_CATEGORY_TUNE.add(categoryModel);
                }
            } catch (JSONException e) {
                // onPostExecute still runs after this, so whatever was parsed before the error is
                // still shown.
                progressDialog.dismiss();
            }

            return null;
        }

        @SuppressLint("WrongThread")
        @Override
        protected void onPostExecute(Void result) {
            // The tune adapter is set only if at least one category was parsed. The category list
            // is set even when it is empty.
            if (!Arr_CATEGORY_TUNE.isEmpty()){
                setRingAdapter();
            }
            categoryListAdapter = new CategoryListAdapter(RingtoneListActivity.this, Arr_CATEGORY_TUNE);
            rv_TuneCategory.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(RingtoneListActivity.this);
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_TuneCategory.setLayoutManager(mLayoutManager);
            rv_TuneCategory.setAdapter(categoryListAdapter);
            progressDialog.dismiss();
            super.onPostExecute(result);
        }
    }
    /**
     * Copies the tune at tuneUrl into SetCallerTune/RingName and then opens CreationActivity. An
     * older file with the same name is deleted first so the copy starts from an empty file; a
     * failed copy is deleted too, and only a toast is shown.
     */
    private void SaveCallerTune(String tuneUrl, final String RingName) {
        // Copies go to SetCallerTune on external storage. The folder is created if absent, and the
        // result is not checked.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SetCallerTune/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // RingName is used as the file name unchanged, so a tune with the same name replaces the
        // earlier copy.
        File f = new File(folder, RingName);
        if (f.exists()) {
            f.delete();
        }
        AsyncTask<Void, Void, Void> mDownload = new AsyncTask<Void, Void, Void>() {
            // This local ProgressDialog shadows the activity's progressDialog field inside the
            // task, so the dismiss in onPostExecute closes only this spinner.
            final ProgressDialog progressDialog = new ProgressDialog(RingtoneListActivity.this);
            @Override
            protected void onPreExecute() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Tune is Downloading...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Streams the URL into f in 1024-byte chunks until read returns -1 at the end
                    // of the stream.
                    URL url = new URL(tuneUrl);
                    InputStream in = url.openStream();
                    DataInputStream dis = new DataInputStream(in);
                    byte[] buffer = new byte[1024];
                    int length;
                    FileOutputStream fos = new FileOutputStream(f);
                    while ((length = dis.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                    fos.close();
                    dis.close();

                } catch (MalformedURLException mue) {
                    Log.e("SYNC getUpdate", "malformed url error", mue);
                } catch (IOException ioe) {
                    Log.e("SYNC getUpdate", "io error", ioe);
                    f.delete();
                } catch (SecurityException se) {
                    Log.e("SYNC getUpdate", "security error", se);
                    f.delete();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                progressDialog.dismiss();
                // The file's existence is the only success check, since IOException and
                // SecurityException delete the file.
                if (!f.exists()) {
                    Toast.makeText(RingtoneListActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // CreationActivity is opened without extras.
                Intent i = new Intent(RingtoneListActivity.this,CreationActivity.class);
                startActivity(i);
                super.onPostExecute(result);
            }
        };
        mDownload.execute();
    }
    /**
     * Shows each category as a chip and draws it from its isSelect flag. A tap loads that
     * category's tunes and moves the selection to it.
     */
    private class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryHolder> {
        Context context;
        ArrayList<CategoryModel> arr_category_tune;

        public CategoryListAdapter(RingtoneListActivity ringtoneListActivity, ArrayList<CategoryModel> arr_category_tune) {
            this.arr_category_tune = arr_category_tune;
            this.context = ringtoneListActivity;
        }

        public class CategoryHolder extends RecyclerView.ViewHolder {
                TextView tvCategotyName;
                ImageView ivSelectCate;
            public CategoryHolder(View view) {
                super(view);
                    tvCategotyName = view.findViewById(R.id.tvCategoryName);
                    ivSelectCate = view.findViewById(R.id.ivSelectCate);
            }
        }
        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View itemView = layoutInflater.inflate(R.layout.item_category_ring, parent, false);
            return new CategoryHolder(itemView);
        }
        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(CategoryHolder holder, final int position) {
            holder.tvCategotyName.setText(arr_category_tune.get(position).getName());
            // A selected chip gets cate_select and white text. Every other chip gets cate_unselect
            // and colorPrimary text.
            if (arr_category_tune.get(position).isSelect()){
                holder.ivSelectCate.setImageDrawable(getDrawable(R.drawable.cate_select));
                holder.tvCategotyName.setTextColor(getResources().getColor(R.color.white));
            }else {
                holder.ivSelectCate.setImageDrawable(getDrawable(R.drawable.cate_unselect));
                holder.tvCategotyName.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            holder.ivSelectCate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replaces ringModels with the tapped category's links, which are parsed again
                    // from catalogueJson. If parsing throws, the new list keeps whatever was added
                    // before the error, and that list is still shown.
                    ringModels = new ArrayList<>();
                    try {
                        JSONObject jsnobject = new JSONObject(catalogueJson);
                        JSONArray jsonArray = jsnobject.getJSONArray("callretune");
                        // Indexing the JSON array by the adapter position relies on
                        // arr_category_tune keeping the JSON array order, as ParseCatalogue builds
                        // it.
                        JSONObject explrObject = jsonArray.getJSONObject(position);
                        String name = explrObject.getString("name");
                        Log.d("askjhf",""+name);
                        JSONArray ja2 = explrObject.getJSONArray("Link");
                        for (int j = 0; j < ja2.length(); j++) {
                            RingModel ringmodel = new RingModel();
                            String jsonurl = ja2.getString(j);
                            String ringName = jsonurl.substring(jsonurl.lastIndexOf('/') + 1);
                            ringmodel.setRingPath(jsonurl);
                            ringmodel.setRingName(ringName);
                            ringmodel.setRingPlayPause(false);
                            ringModels.add(ringmodel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rebuilds the tune adapter over the new ringModels, because the old adapter
                    // still holds the previous list.
                    setRingAdapter();
                    // Clears every flag and then sets the tapped one, so exactly one chip shows as
                    // selected. Two rows change, so notifyDataSetChanged rebinds all of them.
                    for (int i = 0; i <arr_category_tune.size() ; i++) {
                        arr_category_tune.get(i).setSelect(false);
                    }
                    arr_category_tune.get(position).setSelect(true);
                    notifyDataSetChanged();
                }
            });

        }
        @Override
        public int getItemCount() {
            return arr_category_tune.size();
        }
    }
}
