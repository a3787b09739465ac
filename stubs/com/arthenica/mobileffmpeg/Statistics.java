// Stand-in for mobile-ffmpeg 4.x (com.arthenica.mobileffmpeg), not served by any registry: only the members this app calls.
package com.arthenica.mobileffmpeg;

/** One progress report of a running command. */
public class Statistics {

    private final int time;

    /**
     * Only the time is kept; the library's statistics also carry frame number, fps, quality, size,
     * bitrate and speed.
     */
    public Statistics(int time) {
        this.time = time;
    }

    /** Media time processed so far, in milliseconds. */
    public int getTime() {
        return time;
    }
}
