package cn.calnotec.speechtotext.mvp.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

/**
 * The waveform editor as My audio / the file pickers open it (extras key_path, key_filename) on a
 * 4 s WAV, with every edit run by ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class EditFileActivityTest extends EditTestBase {

    private EditFileActivity open(File file) throws InterruptedException {
        Intent intent = new Intent(app, EditFileActivity.class)
                .putExtra("key_path", file.getPath()).putExtra("key_filename", "clip");
        EditFileActivity activity = Robolectric.buildActivity(EditFileActivity.class, intent).setup().get();
        waitForLoad(activity);
        return activity;
    }

    private static void waitForLoad(EditFileActivity activity) throws InterruptedException {
        activity.loadThread.join();
        idle();
    }

    private static void select(EditFileActivity activity, int startMs, int endMs) {
        activity.startFrame = activity.mWaveformView.pixelsToFramesFromTime(startMs);
        activity.endFrame = endMs < 0 ? activity.maxFrame : activity.mWaveformView.pixelsToFramesFromTime(endMs);
    }

    /** Drags the range bar's handle nearest fromFraction to toFraction of the bar. */
    private static void drag(View bar, float fromFraction, float toFraction) {
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * fromFraction, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth() * toFraction, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth() * toFraction, y, 0));
    }

    @Test
    public void cuttingOneSecondOutOfFourSavesAOneSecondEntryAndLeadsToMyAudio() throws Exception {
        EditFileActivity activity = open(wav("clip.wav", 4));
        assertEquals("格式：wav  总时长：00:00:04", activity.tvInfo.getText().toString());
        assertEquals(View.GONE, activity.tvNavigationBarRight.getVisibility());

        drag(activity.rangeView, 0f, 0.25f);
        drag(activity.rangeView, 1f, 0.5f);
        assertEquals("00:01.000", activity.tvStart.getText().toString());
        assertEquals("00:02.000", activity.tvEnd.getText().toString());
        click(activity, R.id.ll_container_cut);
        click(activity.cutDialog.rightView);

        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, rows.size());
        assertEquals("剪辑-clip", rows.get(0).getTitle());
        assertEquals(1, rows.get(0).getDuration());
        assertEquals(1000, durationMs(rows.get(0).getFileLocalPath()), 50);
        assertTrue(activity.successDialog.dialog.isShowing());

        click(activity.successDialog.rightView);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAduioListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("key_from", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachDeleteRemovesJustTheSelectionAndUndoGoesBack() throws Exception {
        EditFileActivity activity = open(wav("clip.wav", 4));

        // head (0..1 s), tail (1 s..end), middle (1..2 s)
        int[][] cases = {{0, 1000, 3000}, {1000, -1, 1000}, {1000, 2000, 3000}};
        for (int[] c : cases) {
            select(activity, c[0], c[1]);
            click(activity, R.id.ll_container_del);
            waitForLoad(activity);
            assertEquals(2, activity.pathHistory.size());
            assertEquals(c[2], durationMs(activity.currentPath), 50);
            assertEquals(View.VISIBLE, activity.tvNavigationBarRight.getVisibility());

            click(activity, R.id.ll_container_revocation);
            waitForLoad(activity);
            assertEquals(1, activity.pathHistory.size());
            assertEquals(4000, durationMs(activity.currentPath), 50);
        }
        // Deleting makes working files, not entries.
        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());

        // Saving the edited file adds it to My audio and opens the list.
        select(activity, 1000, 2000);
        click(activity, R.id.ll_container_del);
        waitForLoad(activity);
        click(activity, R.id.tv_navigation_bar_right);
        click(activity.saveDialog.rightView);
        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).getDuration());
        assertEquals("成功保存至我的音频列表", ShadowToast.getTextOfLatestToast());
        assertEquals(MyAduioListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wholeFileOrFailedCutSavesNothing() throws Exception {
        File file = wav("clip.wav", 4);
        EditFileActivity activity = open(file);

        click(activity, R.id.ll_container_cut);
        assertEquals("请先选中需要剪辑的音频段", ShadowToast.getTextOfLatestToast());
        assertNull(activity.cutDialog);

        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        select(activity, 1000, 2000);
        click(activity, R.id.ll_container_cut);
        click(activity.cutDialog.rightView);
        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());
        assertFalse(activity.successDialog != null && activity.successDialog.dialog.isShowing());
        assertEquals("剪辑失败", ShadowToast.getTextOfLatestToast());
    }
}
