// Stand-in for mobile-ffmpeg 4.x (com.arthenica.mobileffmpeg), not served by any registry: only the members this app calls.
package com.arthenica.mobileffmpeg;

/** Global settings of the FFmpeg runner: the statistics callback and the last statistics. */
public class Config {

    private static volatile StatisticsCallback statisticsCallback;
    private static volatile Statistics lastReceivedStatistics;

    private Config() {
    }

    /** Sets the callback that FFmpeg.execute feeds with progress; null turns it off. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** Forgets the statistics of the previous command. */
    public static void resetStatistics() {
        lastReceivedStatistics = null;
    }

    static void statistics(Statistics statistics) {
        lastReceivedStatistics = statistics;
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(statistics);
        }
    }
}
