/*
 * Computes the path once, when the class is first initialised, so the context from
 * BasePresenter.getContext must already be available by then.
 */
package base.lib.core.common.constant;

import java.io.File;

import app.audio.base.ui.BasePresenter;

/**
 * Where cloud files are downloaded to: the app-specific external "download" directory, with a
 * trailing separator.
 */
public class AudioConstants {
    public static final String DOWNLOAD_DIR = BasePresenter.getContext()
            .getExternalFilesDir("download").getAbsolutePath() + File.separator;
}
