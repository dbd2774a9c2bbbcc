package sdk;

/**
 * Stand-in for an outside SDK that the app initialises with an app key and secret (both blank in
 * the source) while starting push and analytics. Not rebuilt: it only records the keys.
 */
public class ThirdPartySdk {

    public static String appKey;
    public static String appSecret;

    public static void init(String key, String secret) {
        appKey = key;
        appSecret = secret;
    }
}
