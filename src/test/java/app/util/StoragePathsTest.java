package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.audio.base.ui.BasePresenter;

@RunWith(RobolectricTestRunner.class)
public class StoragePathsTest {

    @Test
    public void eachDirIsAnAppExternalDirWithATrailingSeparator() {
        BasePresenter.application = RuntimeEnvironment.getApplication();
        File root = BasePresenter.application.getExternalFilesDir(null);

        assertEquals(new File(root, "audio").getPath() + "/", StoragePaths.getAudioDir());
        assertEquals(new File(root, "temp").getPath() + "/", StoragePaths.getTempDir());
        assertEquals(new File(root, "record").getPath() + "/", StoragePaths.getRecordDir());
        assertEquals(new File(root, "music").getPath() + "/", StoragePaths.getMusicDir());
        assertEquals(new File(root, "cache").getPath() + "/", StoragePaths.getCacheDir());
        assertTrue(new File(StoragePaths.getRecordDir()).isDirectory());
    }
}
