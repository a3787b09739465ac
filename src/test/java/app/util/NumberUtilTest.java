package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilTest {

    @Test
    public void emptyTextParsesToZeroOrOne() {
        assertEquals(0, NumberUtil.parseInt(null));
        assertEquals(12, NumberUtil.parseInt("12"));
        assertEquals(0L, NumberUtil.parseLong(""));
        assertEquals(0f, NumberUtil.parseFloat(""), 0f);
        assertEquals(1f, NumberUtil.parseFloatOrOne("x"), 0f);
        assertEquals(1.25f, NumberUtil.parseFloatOrOne("1.25"), 0f);
    }

    @Test
    public void roundingKeepsTwoPlacesHalfEvenOrTruncated() {
        assertEquals(0.12f, NumberUtil.roundToTwoPlaces(0.125f), 0f);
        assertEquals(-1.23f, NumberUtil.truncateToTwoPlaces(-1.239f), 0f);
        assertEquals(2.1f, NumberUtil.roundToOnePlace(2.19f), 0f);
        assertEquals(0.33f, NumberUtil.divideHalfEven(1f, 3f, 2), 0f);
        assertEquals(0.66f, NumberUtil.divideTruncated(2f, 3f, 2), 0f);
        assertEquals(3.75f, NumberUtil.addRounded(1.5f, 2.25f), 0f);
        assertEquals(-0.75f, NumberUtil.subtractRounded(1.5f, 2.25f), 0f);
        assertEquals(3.38f, NumberUtil.multiplyRounded(1.5f, 2.25f), 0f);
    }

    @Test
    public void countsAbove10000AreShownInWanOrYi() {
        assertEquals("9999", NumberUtil.formatCount(9999));
        assertEquals("1.2万", NumberUtil.formatCount(12345));
        assertEquals("10000.0万", NumberUtil.formatCount(100000000));
        assertEquals("1.5亿", NumberUtil.formatCount(150000000));
    }
}
