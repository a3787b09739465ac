/*
 * Returns fixed answers: both ad switches always off and the delay always on, so callers always
 * take the no-ad path.
 */
package lib.voice.base.app.util.config;

/**
 * Switches of the splash-ad service. This app carries no ad service (a plain stand-in): the ad and
 * splash-ad switches stay off and the splash waits its short delay before leaving.
 */
public class JDKUtils {

    public static boolean isAdSwitchOn() {
        return false;
    }

    public static boolean isSplashSwitchOn() {
        return false;
    }

    public static boolean isDelayEnabled() {
        return true;
    }
}
