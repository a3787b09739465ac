/*
 * Checks the popup audio player that a list row opens: playing a file, seeking, toggling pause
 * with repeated taps on the same row, and releasing when closed. It also checks that a file the
 * player cannot open shows a toast. Robolectric's ShadowMediaPlayer supplies the media: each test
 * registers either media info or an exception for one path before the popup touches it.
 * Main-looper idling then runs the posted prepare and start steps.
 */
package app.ui.home.audio.list.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import cn.calnotec.speechtotext.R;

/** The popup player My audio opens for a row: play, pause on a second tap, seek, release on close. */
@RunWith(RobolectricTestRunner.class)
public class AudioAuditionPopupTest {

    @Test
    public void playsTheRowPausesOnASecondTapAndReleasesWhenClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String path = "/sdcard/a.mp3";
        // The shadow player reports a 90000 ms duration and prepares with no delay for this path,
        // so the seek bar maximum below equals 90000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(90000, 0));
        AudioAuditionPopup popup = new AudioAuditionPopup(activity);
        ImageView row = new ImageView(activity);
        row.setTag(0);

        popup.play("a", path, "", row);
        // Prepare and start are posted to the main looper, so nothing plays until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.mediaPlayer.isPlaying());
        assertEquals(90000, popup.seekBar.getMax());
        assertEquals("格式:mp3", popup.infoText.getText().toString());
        assertEquals(R.mipmap.item_pause, shadowOf(row.getDrawable()).getCreatedFromResId());

        // The shadow player advances its position with the looper clock while playing: seeking to
        // 30000 and running 500 ms gives about 30000 + 500 = 30500, and 100 ms of slack is
        // allowed.
        popup.seekTo(30000, popup.mediaPlayer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(30500, popup.mediaPlayer.getCurrentPosition(), 100);

        // A second call with the same path and row pauses instead of restarting, and the row icon
        // switches back to the play image.
        popup.play("a", path, "", row);
        assertFalse(popup.mediaPlayer.isPlaying());
        assertEquals(R.mipmap.item_play, shadowOf(row.getDrawable()).getCreatedFromResId());

        // A third call resumes playback, so stopPlay is exercised on a playing player: the player
        // reference is cleared and the window is dismissed.
        popup.play("a", path, "", row);
        popup.stopPlay();
        assertNull(popup.mediaPlayer);
        assertFalse(popup.popupWindow.isShowing());
    }

    @Test
    public void anUnreadableFileShowsAToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String path = "/sdcard/broken.mp3";
        // With an exception registered, the shadow player throws when this path is set as its data
        // source, which the popup reports as a toast without staying open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("bad"));
        AudioAuditionPopup popup = new AudioAuditionPopup(activity);
        ImageView row = new ImageView(activity);
        row.setTag(1);

        popup.play("broken", path, "", row);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("播放文件异常", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.popupWindow.isShowing());
    }
}
