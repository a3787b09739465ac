package cn.calnotec.speechtotext.mvp.ui.tool;

import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.audio;
import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.shared;
import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import app.util.HexCodec;
import app.util.StoragePaths;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.SubmitAudioToTextActivity;

@RunWith(RobolectricTestRunner.class)
public class ExtraImportFileActivityTest {

    private static final String AUTHORITY = "com.tencent.mm.external.fileprovider";

    @Before
    public void setUp() {
        ImportFixtures.setUp(true);
    }

    @After
    public void tearDown() {
        ImportFixtures.tearDown();
    }

    /** Another app's share: the system picks this app's screen by the manifest's intent filters. */
    private static ExtraImportFileActivity share(Intent intent) {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ExtraImportFileActivity.class.getName(), target.activityInfo.name);
        intent.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        return Robolectric.buildActivity(ExtraImportFileActivity.class, intent).setup().get();
    }

    @Test
    public void aFileSharedFromAnotherAppsFolderIsCopiedInAndOfferedForTranscription() throws Exception {
        File voice = audio(shared("Android/data/com.tencent.mm/MicroMsg/Download/voice.mp3"), 1);
        Robolectric.setupContentProvider(WeChatFiles.class, AUTHORITY);
        Uri uri = Uri.parse("content://" + AUTHORITY + "/external/Android/data/com.tencent.mm/MicroMsg/Download/voice.mp3");

        ExtraImportFileActivity screen = share(new Intent(Intent.ACTION_SEND)
                .setType("audio/mpeg").putExtra(Intent.EXTRA_STREAM, uri));

        String copy = StoragePaths.getMusicDir() + "voice.mp3";
        assertEquals("系统分享", screen.tvFrom.getText().toString());
        assertEquals(copy, screen.tvPath.getText().toString());
        assertEquals("voice", screen.tvName.getText().toString());
        assertEquals("mp3", screen.tvFormat.getText().toString());
        assertEquals(HexCodec.formatSize(voice.length()), screen.tvSize.getText().toString());
        assertArrayEquals(Files.readAllBytes(voice.toPath()), Files.readAllBytes(new File(copy).toPath()));

        tap(screen, screen.tvBtnImport);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubmitAudioToTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(copy, next.getStringExtra("key_path"));
        assertEquals("voice", next.getStringExtra("key_name"));
        assertEquals(0, next.getIntExtra("key_from", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFileOpenedFromAnotherAppStaysWhereItIs() throws Exception {
        File memo = audio(shared("Download/memo.m4a"), 1);

        ExtraImportFileActivity screen = share(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(memo), "audio/mp4"));

        assertEquals("第三方APP打开", screen.tvFrom.getText().toString());
        assertEquals(memo.getPath(), screen.tvPath.getText().toString());
    }

    @Test
    public void withoutAFileTheImportButtonOnlyWarns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtraImportFileActivity.class);
        ExtraImportFileActivity screen = Robolectric.buildActivity(ExtraImportFileActivity.class, intent).setup().get();

        tap(screen, screen.tvBtnImport);

        assertEquals("导入文件路径异常！导入文件名字尽可能不要含有特殊符号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /** Another app's file provider: "external/…" paths under the shared storage. */
    public static class WeChatFiles extends ContentProvider {
        private static File file(Uri uri) {
            return shared(uri.getPath().substring("/external/".length()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            File f = file(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = OpenableColumns.SIZE.equals(projection[i]) ? (Object) f.length() : f.getName();
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
