/*
 * Plain holder of three public string fields: authResult, result and version.
 */
package app.family.model;

public class AuthResult {

    public String authResult;
    public String result;
    public String version;
}
