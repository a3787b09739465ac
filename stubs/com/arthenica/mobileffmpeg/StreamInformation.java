// Stand-in for mobile-ffmpeg 4.x (com.arthenica.mobileffmpeg), not served by any registry: only the members this app calls.
package com.arthenica.mobileffmpeg;

/** One stream of a media file. */
public class StreamInformation {

    private final Long sampleRate;

    public StreamInformation(Long sampleRate) {
        this.sampleRate = sampleRate;
    }

    public Long getSampleRate() {
        return sampleRate;
    }
}
