/*
 * Extends the logout screen interface of the settings contract with closePage, so the settings
 * screen is that view and can also close itself.
 */
package app.audio.ui.mvp.common.base;

import app.audio.voice.ui.main.contract.settings.EventBus;

/**
 * The settings screen (AppSetActivity).
 */
public interface OrderDetailCallback {

    interface OnDetailChangeListener extends EventBus.AudioFileListCallback {
        void closePage();
    }
}
