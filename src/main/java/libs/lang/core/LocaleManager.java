/*
 * Works like a builder. The static init(Application) creates an instance, and the store and
 * default-locale init overloads set one field each and return the same object. build returns that
 * object unchanged, and fields never set stay null.
 */
package libs.lang.core;

import android.app.Application;

import java.util.Locale;

import app.audio.base.ui.locale.store.SharedPreferenceStore;

/**
 * The app's language settings: the store of the chosen language and the default locale.
 */
public class LocaleManager {
    private final Application application;
    private SharedPreferenceStore store;
    private Locale defaultLocale;

    private LocaleManager(Application application) {
        this.application = application;
    }

    /**
     * Every call makes a new manager, and nothing is shared between managers.
     */
    public static LocaleManager init(Application application) {
        return new LocaleManager(application);
    }

    public LocaleManager init(SharedPreferenceStore store) {
        this.store = store;
        return this;
    }

    public LocaleManager init(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
        return this;
    }

    public LocaleManager build() {
        return this;
    }
}
