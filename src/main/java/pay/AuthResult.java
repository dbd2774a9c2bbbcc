/*
 * Copies resultStatus and result from the raw map, then splits result on "&" and keeps the values
 * of the result_code and auth_code pairs. A null map leaves every field null.
 */
package pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorisation: resultStatus, and from the result text its result_code and
 * auth_code (removeBrackets strips the quotes around the values).
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (!TextUtils.isEmpty(result)) {
            // Pairs are matched by prefix. If two pairs share a prefix, the later one overwrites
            // the earlier.
            for (String value : result.split("&")) {
                if (value.startsWith("result_code")) {
                    resultCode = valueOf(value, removeBrackets);
                } else if (value.startsWith("auth_code")) {
                    authCode = valueOf(value, removeBrackets);
                }
            }
        }
    }

    private static String valueOf(String pair, boolean removeBrackets) {
        // Keeps everything after the first "=". If there is no "=", indexOf gives -1 and the whole
        // pair is kept. Example: auth_code="A1" gives "A1" with its quotes.
        String value = pair.substring(pair.indexOf('=') + 1);
        // The length check protects a lone quote character. Without it, substring(1, 0) would
        // throw.
        if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
