package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void fileNamePartsOfAPath() {
        assertEquals("song.mp3", StringUtils.getFileName("/a/b/song.mp3"));
        assertEquals("song", StringUtils.getFileName("song"));
        assertEquals("", StringUtils.getFileName(null));
        assertEquals("mp3", StringUtils.getExtension("/a/b/song.mp3"));
        assertEquals("aac", StringUtils.getExtension("song"));
        assertEquals("", StringUtils.getExtension(""));
        assertEquals("/a/song", StringUtils.removeExtension("/a/song.mp3"));
        assertEquals("song", StringUtils.removeExtension("song"));
        assertEquals("/a/song", StringUtils.getPathWithoutExtension("/a/song.mp3"));
    }

    @Test
    public void sizesAndTimesAreFormatted() {
        assertEquals("512B", StringUtils.formatSize(512));
        assertEquals("1.50KB", StringUtils.formatSize(1536));
        assertEquals("2.00MB", StringUtils.formatSize(2 * 1024 * 1024));
        assertEquals("00:05:07", StringUtils.formatTime("5:7"));
        assertEquals("12:01:30", StringUtils.formatTime("12:61:30"));
        assertEquals("00:00:00", StringUtils.formatTime(""));
    }

    @Test
    public void caseWidthAndComparisons() {
        assertEquals("Abc", StringUtils.capitalize("abc"));
        assertEquals("aBC", StringUtils.decapitalize("ABC"));
        assertEquals("cba", StringUtils.reverse("abc"));
        assertEquals("ＡＢ　", StringUtils.toFullWidth("AB "));
        assertEquals("AB ", StringUtils.toHalfWidth("ＡＢ　"));
        assertTrue(StringUtils.isEqual(new StringBuilder("x"), "x"));
        assertTrue(StringUtils.isEqualIgnoreCase("aB", "Ab"));
        assertTrue(StringUtils.isBlank("  "));
        assertTrue(StringUtils.isSpecialChar("$"));
        assertFalse(StringUtils.isSpecialChar("a"));
    }
}
