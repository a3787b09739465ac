/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding through the Bouncy Castle
 * provider, and passes ciphertext as lowercase hex. encrypt zero-pads the UTF-8 key up to a
 * multiple of 16 bytes. decrypt accepts only a 16-character key and pads nothing, so text
 * round-trips when both calls get the same 16-character key and IV string. Both methods return
 * null on any failure.
 */
package app.util;

import java.security.Security;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AesCrypto {
    public static final String TAG = "\u6253\u5370--AES";

    public static String encrypt(String raw, String encKey, String iv) {
        String result = "";
        try {
            byte[] fillKey = encKey.getBytes("UTF-8");
            int fillIndex = fillKey.length % 16;
            if (fillIndex != 0) {
                int fillLength = 0;
                if (fillKey.length % 16 != 0) {
                    fillLength = 1;
                }

                // Rounds the length up to the next multiple of 16: a 10-byte key becomes 16 bytes
                // and a 20-byte key becomes 32, with the tail left zero.
                byte filledKey[] = new byte[(fillKey.length / 16 + fillLength) * 16];
                Arrays.fill(filledKey, (byte) 0);
                System.arraycopy(fillKey, 0, filledKey, 0, fillKey.length);
                fillKey = filledKey;
            }

            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec skeySpec = new SecretKeySpec(fillKey, "AES");
            // The "BC" lookup works because the provider was registered on the line above.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            IvParameterSpec mIV = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, mIV);
            byte[] encrypted = cipher.doFinal(raw.getBytes());
            result = HexCodec.encode(encrypted).toLowerCase();
        } catch (Exception ex) {
            return null;
        }
        return result;
    }

    public static String decrypt(String encrypted, String encKey, String iv) {
        if (encKey == null) {
            return null;
        }
        try {
            // This counts characters, not bytes, and the key is not padded here.
            if (encKey.length() != 16) {
                return null;
            }
            byte[] raw = encKey.getBytes("UTF-8");
            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            IvParameterSpec mIV = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, mIV);

            try {
                byte[] encryptedBytes = HexCodec.decode(encrypted);
                byte[] original = cipher.doFinal(encryptedBytes);
                return new String(original, "UTF-8");
            } catch (Exception ex) {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }
}
