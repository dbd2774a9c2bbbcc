package standin;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in server (test side): reads the app's field encryption (app.http.BaseRequest.signParams).
 * The app sends {@code dec_key} = Base64(RSA/ECB/PKCS1Padding(stand-in's public key, 24-char key)), and
 * each field named in BaseRequest's encryptKeys as Base64(DESede/ECB/PKCS5Padding(key, UTF-8 value)).
 * The private key is data/standin/wire-key.txt (PKCS#8, Base64). Answers go back as plain JSON (the app
 * reads an answer without "data2" as it is). The signature (key, sign) is not checked.
 */
final class Wire {
    /** The field names BaseRequest encrypts (its encryptKeys). */
    static final String[] ENCRYPTED = {"login_name", "login_auth_code", "sfzh", "auth_code", "pwd", "password",
            "newpwd", "amt", "tr_amt", "sms_code", "total_amount", "account_no", "mob_data", "order_amt",
            "before_amt", "txn_amt", "tel", "mobile", "sjhm", "new_mobile", "code", "cert_no", "card_no",
            "reserve_mobile", "reply_tel", "card_bal", "bank_card_no", "car_no", "user_id", "invite_code",
            "imgAuthCode", "imgUniCode", "certNo"};

    private static PrivateKey privateKey;

    private Wire() {
    }

    static void decodeFields(Req r) {
        String decKey = r.params.get("dec_key");
        if (decKey == null || decKey.isEmpty()) return;
        String key = plainKey(decKey);
        if (key == null) return;
        for (String f : ENCRYPTED) {
            String v = r.params.get(f);
            if (v == null || v.isEmpty()) continue;
            try {
                Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
                String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(v)), StandardCharsets.UTF_8);
                r.params.put(f, plain);
                r.json.put(f, plain);
            } catch (Exception notEncrypted) {
                // sent in the clear: keep it
            }
        }
    }

    /** The 24-character key from dec_key: RSA-encrypted as agreed, else Base64 of the key, else the key itself. */
    static String plainKey(String decKey) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, privateKey());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(decKey)), StandardCharsets.UTF_8);
        } catch (Exception notRsa) {
            try {
                byte[] b = Base64.getMimeDecoder().decode(decKey);
                if (b.length == 24) return new String(b, StandardCharsets.UTF_8);
            } catch (Exception notBase64) {
                // fall through
            }
            return decKey.length() == 24 ? decKey : null;
        }
    }

    private static synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            InputStream in = StandInServer.data("wire-key.txt");
            String b64 = new String(Req.readAll(in), StandardCharsets.US_ASCII).trim();
            in.close();
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64)));
        }
        return privateKey;
    }
}
