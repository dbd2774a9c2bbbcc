package app.util2;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The key exchange of the request protocol. Each request's random 3DES key (dec_key) travels
 * RSA-encrypted (RSA/ECB/PKCS1Padding, 1024 bits, Base64 without line breaks: 172 characters)
 * with the server's public key below; the server holds the private key. An encrypted answer
 * ("data2") starts with its own 3DES key, RSA-encrypted with the private key, which this public
 * key opens.
 */
public class KeyCipher {

    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1BSDJkMck5WcrtDGNh2vVrLyqYi3mS5G7u8qr4MpEIoxfQJoWi8y9sQ9GfXu8FXnNzIpRM6DB480+Q9yyvvVObTrPGvsFwgY/A+gAO6CoJ5Vy+dZDfx4EQ82IT6GCzRhzgVbOsXTNaRUhOsQWOYnhHq0E7tiFgVqSUnGhSCFCaQIDAQAB";
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey publicKey() throws Exception {
        byte[] der = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static String encryptKey(String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey());
        return Base64.encodeToString(cipher.doFinal(key.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /** The main host (https://api.example/) takes the same key exchange. */
    public static String encryptKeyForMainHost(String key) throws Exception {
        return encryptKey(key);
    }

    public static String decryptKey(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicKey());
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8");
    }
}
