/*
 * Static helpers for turning strings into numbers with fixed fallbacks and doing float arithmetic
 * through BigDecimal with fixed-scale rounding. Every arithmetic method converts its float
 * arguments to BigDecimal, rounds with half-even or truncating mode, and converts back to float.
 * formatCount turns a count into a short string in units of 万 or 亿.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @Description: 关于数字运算的工具类
 */
public class NumberUtil {

    /**
     * 字符串转long型，空串或null返回0
     */
    public static long parseLong(String strObj) {
        long resultObj = 0;
        // Only null and the exact empty string fall back to 0; a string such as " " or "abc" still
        // reaches Long.parseLong and throws NumberFormatException.
        if (strObj != null && !strObj.equals("")) {
            resultObj = Long.parseLong(strObj);
        }
        return resultObj;
    }

    /**
     * 字符串转int型，空串或null返回0
     */
    public static int parseInt(String strObj) {
        int resultObj = 0;
        if (strObj != null && !strObj.equals("")) {
            resultObj = Integer.parseInt(strObj);
        }
        return resultObj;
    }

    /**
     * 字符串转float型，空串或null返回0
     */
    public static float parseFloat(String strObj) {
        float resultObj = 0;

        if (strObj != null && !strObj.equals("")) {
            resultObj = Float.parseFloat(strObj);
        }
        return resultObj;

    }

    /**
     * 字符串转float型,null、空串或解析异常时返回1
     */
    public static float parseFloatOrOne(String strObj) {
        // 1 is the fallback here instead of 0, and the catch below also turns unparsable text into
        // 1, so "abc" gives 1.0f.
        float resultObj = 1.0f;
        try {
            if (strObj != null && !strObj.equals("")) {
                resultObj = Float.parseFloat(strObj);
            }

        } catch (Exception e) {
            return 1.0f;
        }
        return resultObj;

    }

    /**
     * 保留2位小数（四舍六入五成双）
     */
    public static float roundToTwoPlaces(float f) {
        // new BigDecimal(float) keeps the exact binary value of the float, so 2.675f is really
        // 2.67499995… and rounds to 2.67, not 2.68.
        BigDecimal b = new BigDecimal(f);
        return b.setScale(2, BigDecimal.ROUND_HALF_EVEN).floatValue();
    }

    /**
     * 保留2位小数（直接舍去多余位）
     */
    public static float truncateToTwoPlaces(float f) {
        BigDecimal b = new BigDecimal(f);
        // ROUND_DOWN moves toward zero, so 1.239f gives 1.23 and -1.239f gives -1.23.
        return b.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
    }


    /**
     * 相除（四舍六入五成双）
     *
     * @param f1    被除数
     * @param f2    除数
     * @param scale 精度（小数位数）
     */
    public static float divideHalfEven(float f1, float f2, int scale) {
        try {
            if (scale < 0) {
                throw new IllegalAccessException("精确度不能小于0");
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        BigDecimal b1 = new BigDecimal(Float.valueOf(f1));
        BigDecimal b2 = new BigDecimal(Float.valueOf(f2));
        // A zero divisor makes BigDecimal.divide throw ArithmeticException; scale sets how many
        // digits the quotient keeps before it becomes a float.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_EVEN).floatValue();
    }

    /**
     * 相除（直接舍去多余位）
     *
     * @param f1    被除数
     * @param f2    除数
     * @param scale 精度（小数位数）
     */
    public static float divideTruncated(float f1, float f2, int scale) {
        try {
            if (scale < 0) {
                throw new IllegalAccessException("精确度不能小于0");
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        BigDecimal b1 = new BigDecimal(Float.valueOf(f1));
        BigDecimal b2 = new BigDecimal(Float.valueOf(f2));
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).floatValue();
    }

    /**
     * 相减，保留2位小数（四舍六入五成双）
     */
    public static float subtractRounded(float f1, float f2) {
        BigDecimal b1 = new BigDecimal(Float.valueOf(f1));
        BigDecimal b2 = new BigDecimal(Float.valueOf(f2));
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_EVEN).floatValue();
    }

    /**
     * 相加，保留2位小数（四舍六入五成双）
     */
    public static float addRounded(float f1, float f2) {
        BigDecimal b1 = new BigDecimal(Float.valueOf(f1));
        BigDecimal b2 = new BigDecimal(Float.valueOf(f2));
        return b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_EVEN).floatValue();
    }


    /**
     * 相乘，保留2位小数（四舍六入五成双）
     */
    public static float multiplyRounded(float f1, Float f2) {
        BigDecimal b1 = new BigDecimal(Float.valueOf(f1));
        // f2 is a boxed Float, so a null f2 throws NullPointerException when it is unboxed.
        BigDecimal b2 = new BigDecimal(Float.valueOf(f2));
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_EVEN).floatValue();
    }


    /**
     * 保留1位小数（直接舍去多余位）
     */
    public static float roundToOnePlace(float f) {
        BigDecimal b = new BigDecimal(f);
        // Despite the name, this truncates: 3.99f gives 3.9.
        return b.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
    }

    /**
     * 返回1到100000之间的随机整数
     */
    public static int randomInt() {
        double r = Math.random();
        // Math.random() is in [0,1), so r*100000+1 lies in [1,100001) and the cast truncates it to
        // 1..100000.
        return (int) (r * 100000 + 1);
    }

    /**
     * 超过多少亿和多少万的时候，显示特定格式
     *
     * @param n 整数
     */
    public static String formatCount(int n) {
        DecimalFormat df = new DecimalFormat("###.0");
        String count = null;
        // Values below 10000, negatives included, are printed as plain integers, e.g. 9999 gives
        // "9999".
        if (n < 10000) {
            count = "" + n;
        } else if (n <= 100000000) {
            // For example, 123456 / 10000 is 12.3456, which formats as "12.3万". Exactly 100000000
            // still lands here and gives "10000.0万".
            count = df.format(n / 10000.0f) + "万";
        } else {
            count = df.format(n / 10000.0f / 10000) + "亿";
        }

        return count;
    }

}
