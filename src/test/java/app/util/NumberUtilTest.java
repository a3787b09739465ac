/*
 * Checks that NumberUtil.parseInt returns 0 for null and parses plain digits.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilTest {

    @Test
    public void emptyTextParsesToZero() {
        assertEquals(0, NumberUtil.parseInt(null));
        assertEquals(12, NumberUtil.parseInt("12"));
    }
}
