/*
 * Draws the player's play mode as an icon, and optionally a label, reading the mode from the
 * player presenter singleton. When show is true the mode is toggled first, so the new value is
 * drawn. Mode 0 is shown as loop and mode 1 as repeat; any other value leaves the views unchanged.
 * The imported BasePresenter only supplies the application context, while the fully qualified one
 * holds the play mode.
 */
package app.util;

import android.widget.ImageView;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;
import app.audio.base.ui.BasePresenter;

public class PlayModeIconUtils {
    public static void setPlayModeIcon(ImageView show_mode, boolean show) {
        int mode = app.player.binding.presenter.BasePresenter.getInstance().getPlayMode();
        if (show) {
            // The value returned by the toggle replaces the one read above, so the icon shows the
            // mode just switched to.
            mode = app.player.binding.presenter.BasePresenter.getInstance().togglePlayMode();
        }

        switch (mode) {
            case 0:
                show_mode.setImageResource(R.drawable.play_for);
                if (show) {
                    // The toast appears only when the mode was toggled, not on a plain refresh.
                    ToastUtils.showToast(BasePresenter.getContext()
                            .getString(R.string.play_mode_loop)
                    );
                }
                break;
            case 1:
                show_mode.setImageResource(R.drawable.play_for1);
                if (show) {
                    ToastUtils.showToast(BasePresenter.getContext()
                            .getString(R.string.play_mode_repeat)
                    );
                }
                break;
            default:
                break;
        }
    }

    public static void setPlayModeIconAndText(final ImageView iv_show_mode, final TextView tv_show_mode, boolean show) {
        int mode = app.player.binding.presenter.BasePresenter.getInstance().getPlayMode();
        if (show) {
            // Same toggle-then-draw order as setPlayModeIcon, but the label is updated instead of
            // showing a toast.
            mode = app.player.binding.presenter.BasePresenter.getInstance().togglePlayMode();
        }

        switch (mode) {
            case 0:
                iv_show_mode.setImageResource(R.drawable.loop_order);
                tv_show_mode.setText(BasePresenter.getContext().getString(R.string.play_mode_loop));
                break;
            case 1:
                iv_show_mode.setImageResource(R.drawable.loop_only_one);
                tv_show_mode.setText(BasePresenter.getContext().getString(R.string.play_mode_repeat));
                break;
            default:
                break;
        }
    }
}
