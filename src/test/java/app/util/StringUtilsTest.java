/*
 * Checks the path helpers of StringUtils (file name, extension, extension removal) on paths with
 * and without a dot, and on null or empty input. It also checks the byte-size formatter across the
 * B, KB and MB ranges.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void fileNamePartsOfAPath() {
        assertEquals("song.mp3", StringUtils.getFileName("/a/b/song.mp3"));
        assertEquals("song", StringUtils.getFileName("song"));
        // A null path gives an empty name rather than an exception.
        assertEquals("", StringUtils.getFileName(null));
        assertEquals("mp3", StringUtils.getExtension("/a/b/song.mp3"));
        // A name with no dot gets "aac" as its extension, while an empty string gives an empty
        // extension.
        assertEquals("aac", StringUtils.getExtension("song"));
        assertEquals("", StringUtils.getExtension(""));
        assertEquals("/a/song", StringUtils.removeExtension("/a/song.mp3"));
        assertEquals("song", StringUtils.removeExtension("song"));
    }

    @Test
    public void sizesAreFormatted() {
        assertEquals("512B", StringUtils.formatSize(512));
        // 1536 / 1024 = 1.5, which is printed with two decimals and the KB unit. Below 1024 the
        // count is printed as whole bytes.
        assertEquals("1.50KB", StringUtils.formatSize(1536));
        assertEquals("2.00MB", StringUtils.formatSize(2 * 1024 * 1024));
    }
}
