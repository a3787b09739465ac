/*
 * Resolves the folder that update packages download into, once, when the class first loads.
 */
package app.audio.lib.ui.config;

import android.os.Environment;

import java.io.File;

import app.audio.base.ui.BasePresenter;

/**
 * Where downloaded update packages go: the app's external Download directory, ending in a
 * separator.
 */
public class AppConfig {
    /**
     * Runs at class initialization, so BasePresenter.getContext() must already return a context
     * when AppConfig is first touched.
     */
    public static final String DOWNLOAD_PATH = BasePresenter.getContext()
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
}
