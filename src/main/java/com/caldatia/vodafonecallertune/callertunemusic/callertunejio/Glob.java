/*
 * Shared constants and a helper that lists the .mp3 files in the SetCallerTune folder at the root
 * of external storage, newest order not guaranteed.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Glob {

    /**
     * Slashes on both sides let it be appended directly to the storage root path.
     */
    public static final String FOLDER_Name = "/SetCallerTune/";//SetCallerTune


    public static final String KEY_POSITION = "Position";
    public static final String KEY_BL_OFFLINE = "setbooleanoffline";
    public static final String KEY_BUNDLE = "Path";



    /**
     * Lists the folder before trying to create it, so when it does not exist yet listFiles gives
     * null and the result is empty. Regular files whose path contains ".mp3" are kept, then the
     * list is reversed from listFiles order, which File does not sort.
     */
    public static ArrayList<String> getDonwloadTune() {
        final ArrayList<String> arrAudioPath = new ArrayList<>();
        File dir2 = Environment.getExternalStorageDirectory();
        File dir = new File(dir2.getAbsolutePath() + Glob.FOLDER_Name);
        File[] fileName = dir.listFiles();
        String str = null;
        try {
            // mkdir returns false when the folder already exists, so the "not created" message
            // also prints on every ordinary call.
            if (dir.mkdir()) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dir.exists() && fileName != null && fileName.length != 0) {
            for (int i = 0; i < fileName.length; i++) {
                if (fileName[i].isFile()) {
                    str = fileName[i].getPath();
                }
                // contains, not endsWith, so a file named a.mp3.bak is kept as well.
                if (fileName[i].isFile() && str.contains(".mp3")) {
                    arrAudioPath.add(str);
                    Log.d("sdkjgh", str);
                }

            }
        }
        Collections.reverse(arrAudioPath);
        return arrAudioPath;
    }


}
