/*
 * Keeps one LocaleManager statically; each init replaces the last.
 */
package libs.lang.core;

/**
 * Holds the app's {@link LocaleManager}.
 */
public class RxLang {
    private static LocaleManager localeManager;

    public static void init(LocaleManager manager) {
        localeManager = manager;
    }
}
