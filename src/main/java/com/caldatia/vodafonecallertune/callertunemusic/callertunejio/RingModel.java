/*
 * Holds one tune's name, path, duration text and play state through plain getters and setters with
 * no checks. Being Serializable lets an ArrayList of these travel as an Intent extra, as
 * FavouritesTest does with Glob.KEY_BUNDLE.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio;

import java.io.Serializable;

/**
 * A tune: its name, its path (a URL or a file) and duration, and whether it is playing. A list of
 * them travels to MusicPlayerActivity in an Intent.
 */
public class RingModel implements Serializable {
    /**
     * Public, unlike the other three fields, so it can be read or set directly as well as through
     * its accessors.
     */
    public String RingName;
    private String RingPath;
    private String RingDuration;
    private boolean RingPlayPause;

    public String getRingName() {
        return RingName;
    }

    public void setRingName(String ringName) {
        RingName = ringName;
    }

    public String getRingPath() {
        return RingPath;
    }

    public void setRingPath(String ringPath) {
        RingPath = ringPath;
    }

    public String getRingDuration() {
        return RingDuration;
    }

    public void setRingDuration(String ringDuration) {
        RingDuration = ringDuration;
    }

    public void setRingPlayPause(boolean ringPlayPause) {
        RingPlayPause = ringPlayPause;
    }
}
