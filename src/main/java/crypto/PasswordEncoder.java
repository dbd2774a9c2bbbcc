package crypto;

import java.security.MessageDigest;

/**
 * Encodes a password before it is sent: the upper-case hex MD5 of its UTF-8 bytes. Registration,
 * login and password changes use the same encoding, so the server compares encoded values only.
 */
public class PasswordEncoder {

    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02X", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String password) {
        return encode(password);
    }
}
