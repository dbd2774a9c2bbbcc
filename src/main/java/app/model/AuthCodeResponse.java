/*
 * Adds an int skip_authcode and a string random_num to ResponseBase.
 */
package app.model;

public class AuthCodeResponse extends ResponseBase
{

    public int skip_authcode;
    public String random_num;

}
