/*
 * A Robolectric test that runs the format-conversion, reverse and speed presenters on one short
 * WAV. Both presenters report to one fake Screen, which records toasts, messages and some
 * callbacks in call order. The test checks that exact sequence, then that three rows with the
 * expected durations and titles were written to the audio-file table.
 */
package app.audio.editor.ui.main.presenter.audio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.audio.common.main.ui.mvp.contract.AudioSpeedContract;
import app.audio.common.main.ui.speed.presenter.AudioSpeedPresenter;
import app.audio.editor.ui.main.contract.audio.AudioFileContract;
import cn.calnotec.speechtotext.mvp.ui.tool.EditTestBase;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

/**
 * The audio tools no screen starts yet: each result is a new My audio entry.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest extends EditTestBase {

    /** Records what the presenters tell their screen. */
    static class Screen implements AudioFileContract.AudioFileListCallback, AudioSpeedContract.View {
        /**
         * The whole list is compared in order, so any extra toast or callback breaks the test.
         */
        final List<String> calls = new ArrayList<>();
        final Activity activity = Robolectric.setupActivity(AppCompatActivity.class);

        public void showLoading() { }
        public void hideLoading() { }
        public void showToast(String message) { calls.add(message); }
        public void showMessage(String message) { calls.add(message); }
        public void showEmpty() { }
        public void reload() { }
        public Context getContext() { return activity; }
        public Activity getActivity() { return activity; }
        public void refreshFolderList(boolean refreshFolder) { }
        public void updateText(String text) { }
        public void closeEditor() { }
        public void refreshList() { calls.add("refreshList"); }
        public void onReverseAudioSuccess() { calls.add("reversed"); }
        public void onExtractAccompanimentSuccess() { }
        public void showDialog() { }
        public void startRecording() { }
        public void finish() { calls.add("finish"); }
    }

    @Test
    public void formatConversionAndSpeedChangeAddEntries() {
        // The 2 matches the duration expected below for unchanged outputs, and the double-speed
        // copy is expected at half of it.
        File wav = wav("song.wav", 2);
        String music = app.getExternalFilesDir(null) + "/";
        Screen screen = new Screen();

        AudioFilePresenter tools = new AudioFilePresenter();
        tools.attachView(screen);
        // Only "song" is passed as the title, and the last assertion expects the presenter to have
        // added its own prefix.
        tools.convertFormat("song", wav.getPath(), music + "song.mp3");
        tools.reverseAudio("倒放-song", wav.getPath(), music + "reversed.wav");

        AudioSpeedPresenter speed = new AudioSpeedPresenter();
        speed.attachView(screen);
        speed.convertAudio("2.0", "变速-song", wav.getPath(), music + "fast.wav");

        // Each presenter's success text is followed by its follow-up callback: refreshList after
        // conversion, reversed after reverse and finish after the speed change.
        assertEquals(List.of("转格式成功，已保存至文件列表", "refreshList", "倒放音频成功，已保存至文件列表", "reversed",
                "变速成功，已保存至文件列表", "finish"), screen.calls);
        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(3, rows.size());
        for (AudioFileBean row : rows) {
            // The row title doubles as the failure message. The speed-changed row should last 1 s
            // (2 s at speed 2.0), and the other two rows 2 s.
            assertEquals(row.getTitle(), row.getTitle().equals("变速-song") ? 1 : 2, row.getDuration());
        }
        // The converted row is the one whose file ends in .mp3.
        assertEquals("转格式-song", DBAudioFileUtils.queryAllAudioFile().stream()
                .filter(r -> r.getFileLocalPath().endsWith(".mp3")).findFirst().get().getTitle());
    }
}
