/*
 * Opens VideoToAudioActivity with key_path pointing at a file in the app's files dir and checks
 * what submitting does. The app field and the ffmpeg, click and durationMs helpers come from
 * EditTestBase. A real one-second clip must yield one wav row in the music dir and a jump to
 * MyAduioListActivity. A text file named .mp4 must only raise messageDialog, leaving the database
 * and navigation untouched.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import app.util.StoragePaths;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

/**
 * Video to audio as Home opens it after picking a video (extra key_path).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioActivityTest extends EditTestBase {

    private VideoToAudioActivity open(File video) {
        // The screen takes the video's path from this extra.
        Intent intent = new Intent(app, VideoToAudioActivity.class).putExtra("key_path", video.getPath());
        return Robolectric.buildActivity(VideoToAudioActivity.class, intent).setup().get();
    }

    @Test
    public void videosAudioTrackBecomesAWavEntryAndMyAudioOpens() {
        File video = new File(app.getFilesDir(), "trip.mp4");
        // ffmpeg builds the clip from lavfi sources: a 64x48 test pattern at 10 fps and a 440 Hz
        // sine sampled at 8000 Hz, cut to 1 s and encoded as mpeg4 and aac; -y overwrites a
        // leftover file.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=64x48:rate=10", "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=8000",
                "-t", "1", "-c:v", "mpeg4", "-c:a", "aac", "-shortest", "-y", video.getPath());
        VideoToAudioActivity activity = open(video);
        assertEquals("trip.mp4", activity.tvName.getText().toString());

        // Picks the wav output before submitting, which the .wav suffix check relies on.
        click(activity, R.id.ll_container_wav);
        click(activity, R.id.tv_btn_submit);

        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, rows.size());
        String path = rows.get(0).getFileLocalPath();
        // The title is a fixed prefix followed by the video name without its extension.
        assertEquals("视频转音频-trip", rows.get(0).getTitle());
        assertTrue(path.startsWith(StoragePaths.getMusicDir()) && path.endsWith(".wav"));
        // A delta of 100 accepts anything from 900 to 1100 ms of audio.
        assertEquals(1000, durationMs(path), 100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAduioListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("key_from", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFileWithoutMediaAddsNothing() throws Exception {
        File video = new File(app.getFilesDir(), "broken.mp4");
        // The file exists and is readable but holds no media streams.
        try (FileWriter out = new FileWriter(video)) {
            out.write("not a video");
        }
        VideoToAudioActivity activity = open(video);
        click(activity, R.id.tv_btn_submit);

        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());
        // On failure the screen shows messageDialog, starts nothing and stays open.
        assertTrue(activity.messageDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
