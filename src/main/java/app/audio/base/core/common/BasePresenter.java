package app.audio.base.core.common;

import java.io.File;

/**
 * Constants of the network layer.
 */
public class BasePresenter {

    /** Folder of the HTTP response cache, in the app's cache folder. */
    public static final String CACHE_PATH = app.audio.base.ui.BasePresenter.getContext().getCacheDir()
            .getAbsolutePath() + File.separator + "http_cache";
}
