/*
 * Keeps one shared play mode for the player and works out the next and previous list positions
 * from it. The mode is read from user preferences when INSTANCE is created, and togglePlayMode
 * saves it back and posts a RefreshEvent so listeners can update.
 */
package app.player.binding.presenter;

import app.base.library.common.app.EventBus;
import app.audio.voice.ui.event.player.RefreshEvent;
import app.user.prefs.UserPrefs;

public class BasePresenter {
    public static final int MODE_SEQUENTIAL = 0;
    public static final int MODE_REPEAT = 1;
    public static BasePresenter INSTANCE = new BasePresenter();
    public static final String[] MODE_NAMES = new String[]{"顺序播放", "重复播放"};
    public int playMode = (Integer) UserPrefs.getPreference("play_mode", MODE_SEQUENTIAL);
    public int index = 0;
    public static BasePresenter getInstance() {
        return INSTANCE;
    }
    public int getPlayMode() {
        return playMode;
    }
    public String getPlayModeName() {
        // playMode is used as an index, so it must stay within 0 to MODE_NAMES.length - 1.
        return MODE_NAMES[playMode];
    }
    /**
     * Cycles through MODE_NAMES, so with two names the mode alternates 0, 1, 0; the new mode is
     * posted on EventBus and saved under "play_mode".
     */
    public int togglePlayMode() {
        playMode = (playMode + 1) % MODE_NAMES.length;
        // announce the change and persist the new mode
        EventBus.getDefault().post(new RefreshEvent());
        UserPrefs.savePreference("play_mode", playMode);
        return playMode;
    }
    /**
     * A one-item list always gives 0, and repeat mode keeps the current item only when fromUser is
     * true. Otherwise the position wraps: with size 5, current 2 gives 3 and current 4 gives 0.
     */
    public int getNextPosition(boolean fromUser, int size, int current) {
        if (size == 1) {
            return 0;
        }
        if (playMode == MODE_REPEAT && fromUser) {
            return current >= 0 ? current : 0;
        }
        if (current == size - 1) {
            return 0;
        }
        return current < size - 1 ? current + 1 : current;
    }
    /**
     * Play mode is ignored here and the position wraps backwards: with size 5, current 0 gives 4
     * and current 3 gives 2.
     */
    public int getPrevPosition(int size, int current) {
        if (size == 1) {
            return 0;
        }
        if (current == 0) {
            return size - 1;
        }
        return current > 0 ? current - 1 : current;
    }
}
