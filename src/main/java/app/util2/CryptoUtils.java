/*
 * Decrypts and encrypts strings with Triple-DES, carrying ciphertext as Base64 text, and generates
 * random strings of uppercase letters and digits. The two cipher methods share only the algorithm
 * name and are otherwise independent. Decryption derives both key and IV from a text key, while
 * encryption takes raw key bytes and relies on the provider's default mode and padding.
 */
package app.util2;

import android.util.Base64;

import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Algorithm name used for the key factory and for both cipher lookups.
     */
    public static final String cipherAlgorithm = "DESede";

    /**
     * The key material is a fixed prefix followed by encryptKey. DESedeKeySpec reads its first 24
     * bytes and throws if there are fewer. The IV is the first 8 characters of encryptKey, so a
     * key shorter than 8 characters throws before decryption starts. Input is Base64 ciphertext
     * and the plaintext is decoded as UTF-8.
     */
    public static String decrypt3DES(String encryptedString, String encryptKey) throws Exception {
        String fullKey = "KEY_PREF" + encryptKey;
        DESedeKeySpec spec = new DESedeKeySpec(fullKey.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(cipherAlgorithm);
        SecretKey theKey = keyFactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance(cipherAlgorithm + "/CBC/PKCS7Padding");
        byte[] iv = encryptKey.substring(0, 8).getBytes();
        IvParameterSpec ivspec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, theKey, ivspec);
        byte[] e = Base64.decode(encryptedString, Base64.DEFAULT);
        byte[] plainText = cipher.doFinal(e);
        return new String(plainText, "utf-8");
    }

    /**
     * The key bytes become the DESede key as given. No mode or padding is named, so the provider
     * default applies. The result is Base64 with no line breaks.
     */
    public static String encrypt3DES(byte[] text, byte[] key) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, cipherAlgorithm);
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encrypted = cipher.doFinal(text);
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }


    public static final String upperAlphanumericChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Appends length characters, each picked by java.util.Random from the 36 entries of
     * upperAlphanumericChars. A length of zero or less gives an empty string.
     */
    public static String randomUpperAlphanumeric(int length) {
        StringBuffer sb = new StringBuffer();
        Random r = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(upperAlphanumericChars.charAt(r.nextInt(upperAlphanumericChars.length())));
        }
        return sb.toString().toUpperCase();
    }

    public static final String alphanumericChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Picks from upperAlphanumericChars, the same set as randomUpperAlphanumeric, so its output
     * has the same form.
     */
    public static String randomUpperAlphanumericCopy(int length) {
        StringBuffer sb = new StringBuffer();
        Random r = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(upperAlphanumericChars.charAt(r.nextInt(upperAlphanumericChars.length())));
        }
        return sb.toString().toUpperCase();
    }


    public static final String letterChars = "abcdefghijkllmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";


    public static final String digitChars = "0123456789";
}
