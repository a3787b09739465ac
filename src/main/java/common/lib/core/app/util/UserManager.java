/*
 * Gives static access to login, membership and transcription-time checks, each forwarding to one
 * static BasePresenter method with no state or caching of its own.
 */
package common.lib.core.app.util;

import app.voice.text.core.util.settings.BasePresenter;

/**
 * The user helper's login, membership and transcription-time facts under the names the video
 * submit screen uses.
 */
public class UserManager {

    /**
     * Every method reads the current value on each call, so callers see changes without refreshing
     * anything.
     */
    public static class Vip {

        public static boolean isLoggedIn() {
            return BasePresenter.hasToken();
        }

        public static boolean isMember() {
            return BasePresenter.isBvip();
        }

        /** Remaining transcription time in seconds. */
        public static int getUsableSeconds() {
            return BasePresenter.getSurplusSwitchTime();
        }

        /** Longest file that may be transcribed, in seconds. */
        public static int getMaxSeconds() {
            return BasePresenter.getVoiceTextMaxTime();
        }

        /** Whether the free partial transcription is offered. */
        public static boolean isDurationAllowed() {
            return BasePresenter.isTrySwitchTextEnabled();
        }
    }
}
