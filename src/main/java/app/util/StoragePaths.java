package app.util;

import java.io.File;

import app.audio.base.ui.BasePresenter;
import app.constant.StorageDirs;

/**
 * Each getter returns an absolute app-specific external directory with a trailing separator, so
 * callers can append a file name directly.
 */
public class StoragePaths {

    public static String getAudioDir() {
        // getExternalFilesDir returns null when external storage is unavailable, which makes
        // getAbsolutePath throw here.
        return BasePresenter.getContext().getExternalFilesDir(StorageDirs.DIR_AUDIO).getAbsolutePath() + File.separator;
    }

    public static String getTempDir() {
        return BasePresenter.getContext().getExternalFilesDir(StorageDirs.DIR_TEMP).getAbsolutePath() + File.separator;
    }

    public static String getRecordDir() {
        return BasePresenter.getContext().getExternalFilesDir(StorageDirs.DIR_RECORD).getAbsolutePath() + File.separator;
    }

    public static String getMusicDir() {
        return BasePresenter.getContext().getExternalFilesDir(StorageDirs.DIR_MUSIC).getAbsolutePath() + File.separator;
    }

    public static String getCacheDir() {
        return BasePresenter.getContext().getExternalFilesDir(StorageDirs.DIR_CACHE).getAbsolutePath() + File.separator;
    }

    /**
     * Where the recorder keeps the PCM pieces of a WAV recording until it is saved; what is left
     * here after a killed recording is merged again at the next start.
     */
    public static String getPcmSliceDir() {
        return getTempDir() + "pcm" + File.separator;
    }

    /**
     * The temporary location of the WAV recording in progress (its PCM pieces).
     */
    public static String getTempRecordPath() {
        return getPcmSliceDir();
    }
}
