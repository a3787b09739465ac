package cn.calnotec.speechtotext.mvp.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.audio.ui.dialog.base.base.InputTimeDialog;
import cn.calnotec.speechtotext.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

/**
 * The time-range editor (long files, or the "easy" edit setting) on a 4 s WAV: the range is typed
 * into the time dialog, edits run through ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyEditFileActivityTest extends EditTestBase {

    private EasyEditFileActivity open() {
        Intent intent = new Intent(app, EasyEditFileActivity.class)
                .putExtra("key_path", wav("clip.wav", 4).getPath()).putExtra("key_filename", "clip");
        EasyEditFileActivity activity = Robolectric.buildActivity(EasyEditFileActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the start (tv_start) or end (tv_end) time dialog and types s seconds ms. */
    private static void type(EasyEditFileActivity activity, int field, String seconds, String millis) {
        click(activity, field);
        InputTimeDialog dialog = activity.timeDialog;
        dialog.getHourView().setText("00");
        dialog.getMinuteView().setText("00");
        dialog.getSecondView().setText(seconds);
        dialog.getMillisView().setText(millis);
        click(dialog.rightButton);
    }

    @Test
    public void typedRangeIsCutIntoAOneSecondEntry() {
        EasyEditFileActivity activity = open();
        assertEquals(4000, activity.durationMs, 50);

        type(activity, R.id.tv_start, "01", "000");
        type(activity, R.id.tv_end, "02", "000");
        assertEquals(1000, activity.startMs);
        assertEquals(2000, activity.endMs);

        click(activity, R.id.ll_container_cut);
        click(activity.cutDialog.rightView);
        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, rows.size());
        assertEquals("剪辑-clip", rows.get(0).getTitle());
        assertEquals(1000, durationMs(rows.get(0).getFileLocalPath()), 50);
        assertTrue(activity.successDialog.dialog.isShowing());
    }

    @Test
    public void timeDialogKeepsTheRangeInsideTheFileAndDeleteShortensIt() {
        EasyEditFileActivity activity = open();
        int duration = activity.durationMs;

        type(activity, R.id.tv_start, "09", "000");
        assertEquals("输入时间需小于最大值", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.startMs);

        // A start past the end pushes the end to the end of the file.
        type(activity, R.id.tv_end, "01", "000");
        type(activity, R.id.tv_start, "02", "000");
        assertEquals(2000, activity.startMs);
        assertEquals(duration, activity.endMs);

        // Deleting the tail keeps the first two seconds as the working file.
        click(activity, R.id.ll_container_del);
        idle();
        assertEquals(2, activity.pathHistory.size());
        assertEquals(2000, activity.durationMs, 50);
        assertEquals(2000, durationMs(activity.currentPath), 50);
        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());
    }
}
