package app.audio.base.ui.locale.store;

/**
 * Where the language the user chooses is kept.
 */
public class SharedPreferenceStore {
}
