package app.voice.common.audio.config;

import java.io.File;

import app.audio.base.ui.BasePresenter;

/**
 * Where exported audio goes: the app's external "export" directory, ending in a separator.
 */
public class StorageConfig {
    public static String rootDir = BasePresenter.getContext().getExternalFilesDir("export").getAbsolutePath() + File.separator;
}
