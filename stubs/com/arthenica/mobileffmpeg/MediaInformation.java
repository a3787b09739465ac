// Stand-in for mobile-ffmpeg 4.x (com.arthenica.mobileffmpeg), not served by any registry: only the members this app calls.
package com.arthenica.mobileffmpeg;

import java.util.List;

/** What FFmpeg.getMediaInformation read about a file. */
public class MediaInformation {

    private final Long duration;
    private final String format;
    private final List<StreamInformation> streams;
    private final Long bitrate;

    public MediaInformation(Long duration, String format, List<StreamInformation> streams, Long bitrate) {
        this.duration = duration;
        this.bitrate = bitrate;
        this.format = format;
        this.streams = streams;
    }

    /** Duration in milliseconds. */
    public Long getDuration() {
        return duration;
    }

    /** The container format as ffprobe names it, e.g. "wav" or "mp3". */
    public String getFormat() {
        return format;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }

    /** Overall bit rate in bit/s. */
    public Long getBitrate() {
        return bitrate;
    }
}
