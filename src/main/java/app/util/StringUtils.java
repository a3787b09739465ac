/*
 * Static string helpers used around the app: emptiness and equality tests, and path pieces split
 * at the last dot or slash. It also covers ASCII case and full/half-width conversion, reversal,
 * byte-size and clock-time formatting, and a password length check that shows a toast on failure.
 * Most helpers accept null or empty input without throwing.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.DecimalFormat;

public class StringUtils {
    public static boolean isEmpty(CharSequence charSequence) {
        if (charSequence == null || charSequence.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String getExtension(String str) {
        String ext = "";
        if (isEmpty(str)) {
            return ext;
        }

        int i = str.lastIndexOf(".");

        if (i > -1) {
            ext = str.substring(i + 1);
        } else {
            // A name with no dot gets the extension aac, so rec01 gives aac while song.mp3 gives
            // mp3.
            ext = "aac";
        }

        return ext;
    }

    public static String getPathWithoutExtension(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // Requires a dot in str: with none, lastIndexOf gives -1 and substring throws. For
        // example, /a/b.mp3 gives /a/b.
        return str.substring(0, str.lastIndexOf("."));
    }

    public static boolean checkPasswordLength(String pw, Context cxt) {
        // Both bounds are inclusive, so lengths 6 through 30 pass; pw must not be null.
        final int min = 6, max = 30;
        if (pw.length() < min || pw.length() > max) {
            Toast.makeText(cxt, "密码长度只能是" + min + "-" + max + "位", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    public static String capitalize(String str) {
        if (!isEmpty(str) && Character.isLowerCase(str.charAt(0))) {
            char oldFirstChar = str.charAt(0);
            // Subtracting 32 maps an ASCII lower-case letter to its capital, so 'a' (97) becomes
            // 'A' (65).
            char newFirstChar = (char) (oldFirstChar - 32);
            return newFirstChar + str.substring(1);
        } else {
            return str;
        }
    }

    public static String removeExtension(String str) {
        if (str == null || str.length() <= 0) {
            return str;
        }

        int i = str.lastIndexOf('.');

        if (i > -1 && i < str.length()) {
            // Cuts only at the last dot, so a.b.mp3 gives a.b; a name with no dot comes back
            // unchanged.
            return str.substring(0, i);
        } else {
            return str;
        }
    }

    public static String decapitalize(String str) {
        if (!isEmpty(str) && Character.isUpperCase(str.charAt(0))) {
            char oldFirstChar = str.charAt(0);
            // Adding 32 maps an ASCII capital to lower case, so 'A' (65) becomes 'a' (97).
            char newFirstChar = (char) (oldFirstChar + 32);
            return newFirstChar + str.substring(1);
        } else {
            return str;
        }
    }

    public static boolean isEqual(CharSequence cs1, CharSequence cs2) {
        // The same reference, including both null, counts as equal; exactly one null does not.
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length;
        if ((length = cs1.length()) != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        // Non-String sequences, such as a StringBuilder, are compared char by char once the
        // lengths match.
        int i = 0;
        while (i < length) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
            i++;
        }
        return true;
    }

    public static boolean isEqualIgnoreCase(String str1, String str2) {
        // str1 must be non-null unless both arguments are the same reference. The whole length is
        // compared ignoring case, so Abc equals aBC.
        return str1 == str2 || str2 != null && str1.length() == str2.length() && str1.regionMatches(true, 0, str2, 0, str2.length());
    }

    public static boolean isBlank(String paramString) {
        return (paramString == null) || (paramString.trim().length() == 0);
    }

    public static int safeLength(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    public static String reverse(String str) {
        int strLen = safeLength(str);
        if (strLen <= 1) {
            return str;
        } else {
            // Only the first half is walked, swapping each char with its mirror. For abcde, para
            // is 2: index 0 swaps with 4 and 1 with 3, while c stays, giving edcba.
            int para = strLen >> 1;
            char[] export = str.toCharArray();
            char temp = Character.MIN_VALUE;

            for (int i = 0; i < para; ++i) {
                temp = export[i];
                export[i] = export[strLen - i - 1];
                export[strLen - i - 1] = temp;
            }

            return new String(export);
        }
    }

    public static final String[] SPECIAL_REGEX_CHARS = new String[]{
            "$", "(", ")", "*", "+", ".", "[", "]", "?", "/", "^", "{", "}", "\\"
    };

    public static boolean isSpecialChar(String str) {
        for (int i = 0; i < SPECIAL_REGEX_CHARS.length; i++) {
            // Matches only a whole one-character string, so $ is true and a$ is false; str must
            // not be null.
            if (str.equals(SPECIAL_REGEX_CHARS[i])) {
                return true;
            }
        }
        return false;
    }

    public static String toFullWidth(String src) {
        if (isEmpty(src)) {
            return src;
        } else {
            char[] chrs = src.toCharArray();
            int len = chrs.length;
            for (int i = 0; i < len; i++) {
                // Space 32 becomes the ideographic space 12288, and printable ASCII 33 to 126
                // moves up by 65248 into the full-width block. For example, 'A' 65 becomes 65313.
                if (chrs[i] == 32) {
                    chrs[i] = 12288;
                } else if ((33 <= chrs[i]) && (chrs[i] <= 126)) {
                    chrs[i] = (char) (chrs[i] + 65248);
                } else {
                    chrs[i] = chrs[i];
                }
            }

            return new String(chrs);
        }
    }

    public static String toHalfWidth(String src) {
        if (isEmpty(src)) {
            return src;
        } else {
            char[] chrs = src.toCharArray();
            int len = chrs.length;
            for (int i = 0; i < len; i++) {
                // Reverses toFullWidth: 12288 goes back to a space, and 65281 to 65374 move down
                // by 65248, so 65313 gives 'A'. Other chars are kept.
                if (chrs[i] == 12288) {
                    chrs[i] = 32;
                } else if ((65281 <= chrs[i]) && (chrs[i] <= 65374)) {
                    chrs[i] = (char) (chrs[i] - 65248);
                } else {
                    chrs[i] = chrs[i];
                }
            }

            return new String(chrs);
        }
    }

    public static String getCurrencySymbol() {
        return "¥";
    }

    public static String formatSize(int size) {
        String result = "";

        DecimalFormat df = new DecimalFormat("#.00");

        // Sizes are scaled by powers of 1024 with two decimals: 512 gives 512B, 1536 gives 1.50KB,
        // and 1048576 gives 1.00MB.
        if (size < 1024) {
            result = size + "B";
        } else if (size < 1024 * 1024) {
            result = df.format(size * 1.0 / 1024) + "KB";
        } else {
            result = df.format(size * 1.0 / (1024 * 1024)) + "MB";
        }

        return result;
    }


    public static String getFileName(String savePath) {
        if (isEmpty(savePath)) {
            return "";
        }
        // With no slash, lastIndexOf is -1 and the whole string is returned.
        return savePath.substring(savePath.lastIndexOf("/") + 1);
    }

    public static String formatTime(String oldTime) {
        if (TextUtils.isEmpty(oldTime)) {
            return "00:00:00";
        }
        String[] times = oldTime.split(":");

        int hours;
        int ms;
        int sss;

        String time = "00:00:00";

        // Three parts are read as hours:minutes:seconds, and otherwise as minutes:seconds. Each
        // part is zero-padded to two digits, so 1:5:3 gives 01:05:03.
        if (times.length == 3) {
            hours = NumberUtil.parseInt(times[0]);
            String hoursStr;
            if (hours > 9) {
                hoursStr = hours + "";
            } else {
                hoursStr = "0" + hours;
            }

            ms = NumberUtil.parseInt(times[1]) % 60;
            sss = NumberUtil.parseInt(times[2]);

            time = hoursStr + ":" + (ms > 9 ? ms + "" : "0" + ms) + ":" + (sss > 9 ? sss + "" : "0" + sss);
        } else {
            // Input without a colon has one part, and times[1] would throw. Minutes are taken
            // modulo 60 with no carry into hours, so 65:7 gives 00:05:07.
            ms = NumberUtil.parseInt(times[0]) % 60;
            sss = NumberUtil.parseInt(times[1]);
            time = "00" + ":" + (ms > 9 ? ms + "" : "0" + ms) + ":" + (sss > 9 ? sss + "" : "0" + sss);
        }

        return time;
    }


    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }
}
