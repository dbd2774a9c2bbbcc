/*
 * Holds the key "login_name" as a shared, reassignable static string.
 */
package app.map;

public class LoginConstants {
    public static String loginNameKey = "login_name";
}
