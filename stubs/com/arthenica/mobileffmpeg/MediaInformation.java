// Stand-in for mobile-ffmpeg 4.x (com.arthenica.mobileffmpeg), not served by any registry: only the members this app calls.
package com.arthenica.mobileffmpeg;

/** What FFmpeg.getMediaInformation read about a file. */
public class MediaInformation {

    private final Long duration;

    public MediaInformation(Long duration) {
        this.duration = duration;
    }

    /** Duration in milliseconds. */
    public Long getDuration() {
        return duration;
    }
}
