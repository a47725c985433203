/*
 * Decrypts Base64 text with AES in CBC mode with PKCS7 padding, using a fixed key built into the
 * code. Callers such as QR-code parsing get plain UTF-8 text back.
 */
package app.core;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesCrypto {

    public static String decrypt(String value) {
       String plaintext = null;

        try {
            // a mesma chave e usada como IV
            String key = "AES_KEY_16_BYTES";
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF8"), "AES");
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF8"));

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);

            byte[] decrypted = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));
            plaintext = new String(decrypted, "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure, such as bad Base64, bad padding or bad bytes, is printed and swallowed, so
        // an empty string is the only failure signal callers can test for.
        return plaintext == null ? "" : plaintext;
    }
}
