/*
 * Hashes a string with MD5 and returns the 32-character lower-case hex digest; generateCode makes
 * the same call.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a seed string into a code fit for a file name: the MD5 digest in lower-case hex.
 */
public class AuthCode {

    public static String encode(String seed) {
        try {
            // String.valueOf turns a null seed into "null", so null and "null" give the same code.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(seed).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking gives the byte's 0..255 value and %02x pads to two digits, so 10 becomes
                // 0a and every byte adds exactly two characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String generateCode(String seed) {
        return encode(seed);
    }
}
