package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import app.audio.core.ui.util.media.SupportedFormats;

@RunWith(RobolectricTestRunner.class)
public class AudioFileCheckerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String name, byte[] data) throws IOException {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void audioFileIsANonEmptyFileWithAnAudioExtension() throws IOException {
        String mp3 = write("a.MP3", new byte[]{1}).getPath();
        String empty = write("b.wav", new byte[0]).getPath();
        String text = write("c.txt", new byte[]{1}).getPath();

        assertTrue(AudioFileChecker.isAudioFile(mp3));
        assertTrue(AudioFileChecker.isAudio(mp3));
        assertFalse(AudioFileChecker.isAudioFile(empty));
        assertFalse(AudioFileChecker.isAudioFile(text));
        assertFalse(AudioFileChecker.isAudioFile(null));
        assertTrue(AudioFileChecker.isValid(text));
        assertFalse(AudioFileChecker.isValid(empty));
        assertTrue(AudioFileChecker.exists(empty));
        assertEquals(1, AudioFileChecker.getFileSize(mp3));
        assertEquals(-1, AudioFileChecker.getFileSize(tmp.getRoot() + "/none.mp3"));
        assertTrue(AudioFileChecker.isValidDir(tmp.getRoot()));
        assertTrue(SupportedFormats.isSupported("FLAC") && SupportedFormats.isSupported("/x/y.ogg"));
        assertFalse(SupportedFormats.isSupported("/x/y.txt"));
    }

    @Test
    public void pcmSlicesAreJoinedInListOrder() throws IOException {
        String a = write("1.pcm", new byte[]{1, 2}).getPath();
        String b = write("2.pcm", new byte[]{3}).getPath();
        File out = new File(tmp.getRoot(), "merged/all.pcm");

        assertTrue(AudioFileChecker.mergePcmFiles(out, Arrays.asList(b, a)));
        assertArrayEquals(new byte[]{3, 1, 2}, Files.readAllBytes(out.toPath()));
        assertFalse(AudioFileChecker.mergePcmFiles(out, Arrays.asList(a, tmp.getRoot() + "/missing.pcm")));
    }
}
