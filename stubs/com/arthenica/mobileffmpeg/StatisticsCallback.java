// Stand-in for mobile-ffmpeg 4.x (com.arthenica.mobileffmpeg), not served by any registry: only the members this app calls.
package com.arthenica.mobileffmpeg;

/** Receives the progress of a running FFmpeg.execute. */
public interface StatisticsCallback {

    void apply(Statistics statistics);
}
