/*
 * Shows one short toast when deleting an audio range fails; the message is the same for every
 * code.
 */
package app.audio.main.ui.helper;

import app.util.ToastUtils;

/**
 * Tells the user that deleting a range of an audio file failed.
 */
public class ResultHandler {

    /** code: the failure code the edit emitted. */
    public static void handleDeleteResult(int code) {
        ToastUtils.showShort("音频段删除失败");
    }
}
